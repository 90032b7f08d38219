/*
 * A runnable walk-through of a game driving both libraries in one Robolectric process: it loads
 * the UserJuhe39 plugin by reflection as the plugin host would, logs in, reads user fields, shows
 * and hides the toolbar, fetches the announcement, forwards lifecycle events through
 * PluginWrapper, exits and logs out, then starts LittleSDK and makes three platform calls. Nothing
 * is asserted; results are printed. Each asynchronous step is followed by idleMainLooper, because
 * plugin and RPC callbacks are posted to the main looper.
 */
package example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.zenvomex.littlesdk.LittleSDK;
import cn.zenvomex.littlesdk.imp.middle.common.WebAPI;
import cn.zenvomex.littlesdk.web.RPC;

import org.cocos2dx.plugin.InterfaceUser;
import org.cocos2dx.plugin.PluginWrapper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import platform.PlatformServer;

import static org.robolectric.Shadows.shadowOf;

/** The game's part: starts the plugin and the littlesdk as their hosts do. Run: mvn -q test -Dtest=GameExample */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	@Test
	public void run() throws Exception {
		// Routes Log output to stdout so the plugin's result messages appear beside the printed
		// lines.
		ShadowLog.stream = System.out;
		PlatformServer platform = PlatformServer.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginWrapper.init(activity);
		// LittleSDK.getImei later reads this device id back for the login call.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		// The plugin framework loads the plugin by class name with its (Context) constructor.
		Object plugin = Class.forName("org.cocos2dx.plugin.UserJuhe39").getConstructor(Context.class).newInstance(activity);
		InterfaceUser user = (InterfaceUser) plugin;
		user.login();
		// The login result arrives through the main looper, so user fields are read only after
		// draining it.
		ShadowLooper.idleMainLooper();
		System.out.println("isLogined=" + user.isLogined() + " sessionID=" + user.getSessionID()
				+ " accessToken=" + user.getAccessToken() + " juheUserId=" + call(plugin, "getJuheUserId")
				+ " channelUserName=" + call(plugin, "getChannelUserName") + " juheUserName="
				+ call(plugin, "getJuheUserName") + " channelID=" + call(plugin, "getChannelID"));
		System.out.println("isSupportFunction(showToolBar)=" + user.isSupportFunction("showToolBar")
				+ " isSupportFunction(pay)=" + user.isSupportFunction("pay"));
		// showToolBar takes an int and so is looked up with int.class; call() finds only
		// no-argument methods.
		plugin.getClass().getMethod("showToolBar", int.class).invoke(plugin, 1);
		call(plugin, "hideToolBar");
		ShadowLooper.idleMainLooper();
		System.out.println("announce=" + call(plugin, "getAnnounce"));

		// The game's activity hands each lifecycle event to PluginWrapper.
		PluginWrapper.onStart();
		PluginWrapper.onResume();
		PluginWrapper.onPause();
		PluginWrapper.onStop();
		PluginWrapper.onRestart();
		PluginWrapper.onNewIntent(new Intent());
		// Prints true if any registered listener reports the result handled.
		System.out.println("onActivityResult=" + PluginWrapper.onActivityResult(1, Activity.RESULT_OK, null));
		PluginWrapper.onDestroy();
		call(plugin, "exitGame");
		user.logout();
		ShadowLooper.idleMainLooper();

		// The game starts the littlesdk, then calls its platform server.
		LittleSDK.init(activity, "app-key-1", "app-private-key-1");
		RPC.Callback print = new RPC.Callback() {
			@Override
			public void onSuccess(JSONObject result) {
				System.out.println("reply: " + result);
			}

			@Override
			public void onFailure(Exception e) {
				System.out.println("failure: " + e);
			}
		};
		// Each call is joined before the next, so their callbacks queue on the main looper in
		// order and all print at the single drain below.
		WebAPI.login("guest1", "e14fcd72fc01736928c70c08a0328de5", LittleSDK.getImei(), "39", "app-key-1", "1.0", "sign", print).join();
		WebAPI.get_money("token-1", print).join();
		WebAPI.createOrder("token-1", "user-1", "Gold", "gold-100", 100, "order-1", "Game", "app-key-1", 1, "39", "sign", print).join();
		ShadowLooper.idleMainLooper();
		platform.stop();
	}

	/**
	 * Invokes a public no-argument method by name, reaching plugin methods that InterfaceUser does
	 * not declare.
	 */
	private static Object call(Object plugin, String method) throws Exception {
		return plugin.getClass().getMethod(method).invoke(plugin);
	}
}
