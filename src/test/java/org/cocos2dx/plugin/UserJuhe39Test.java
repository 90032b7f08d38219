package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Intent;

import com.sjjh.juhesdk.JuHeSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserJuhe39Test {
	private Activity activity;
	private UserJuhe39 plugin;

	@Before
	public void startGame() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginWrapper.init(activity);
		plugin = newProcessPlugin();
	}

	/** The plugin's state is static: a new game process starts with it unset. */
	private UserJuhe39 newProcessPlugin() throws Exception {
		// Both flags are static, so without this a test would inherit the previous test's login,
		// and a new plugin would report no init.
		setStatic("mDidInit", false);
		setStatic("mIsLogined", false);
		return new UserJuhe39(activity);
	}

	private static void setStatic(String name, Object value) throws Exception {
		Field field = UserJuhe39.class.getDeclaredField(name);
		// The fields may be private, so access checks are turned off; null is the target because
		// the fields are static.
		field.setAccessible(true);
		field.set(null, value);
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static String lastResult() {
		// Throws IndexOutOfBoundsException if nothing has been logged under the tag yet.
		List<String> results = logs(UserWrapper.LOG_TAG);
		return results.get(results.size() - 1);
	}

	/**
	 * Drains the main looper so the login result is logged before the caller checks it.
	 */
	private void login() {
		plugin.login();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startInitsOnceAndReportsZero() throws Exception {
		// The @Before plugin already reported init; this second construction must add nothing,
		// leaving one entry.
		new UserJuhe39(activity);
		assertEquals("[UserJuhe39 0 ]", logs(UserWrapper.LOG_TAG).toString());
	}

	@Test
	public void failedInitReportsOneWithToast() throws Exception {
		// Armed before construction, because init runs when the plugin is built.
		JuHeSdk.failNextInit("-9", "no network");
		newProcessPlugin();
		assertEquals("UserJuhe39 1 ", lastResult());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("no network"));
	}

	@Test
	public void loginKeepsTheUserAndReportsTwo() {
		assertEquals("", plugin.getSessionID());
		assertEquals("", plugin.getAccessToken());
		plugin.login();
		// Still the init report: the login result arrives only once the main looper runs.
		assertEquals("UserJuhe39 0 ", lastResult());
		ShadowLooper.idleMainLooper();
		assertEquals("UserJuhe39 2 User login succeed", lastResult());
		assertTrue(plugin.isLogined());
		assertTrue(plugin.getSessionID().startsWith("channel-user-"));
		// The stub's token is a random UUID string, always 36 characters.
		assertEquals(36, plugin.getAccessToken().length());
		assertTrue(plugin.getJuheUserId().startsWith("juhe-user-"));
		assertTrue(plugin.getChannelUserName().startsWith("guest"));
		assertTrue(plugin.getJuheUserName().startsWith("juhe_guest"));
		// Expected to be "android." joined to the package name, org.cocos2dx.plugin here, which
		// the announce URL also sends as packageid.
		assertEquals("android.org.cocos2dx.plugin", plugin.getChannelID());

		String token = plugin.getAccessToken();
		// Logged in already: the plugin answers at once and the token stays the same, so no new
		// stub login ran.
		plugin.login();
		assertEquals("UserJuhe39 2 Already logined!", lastResult());
		ShadowLooper.idleMainLooper();
		assertEquals(token, plugin.getAccessToken());
	}

	@Test
	public void failedLoginsReportThree() {
		// Code -2 is reported with fixed text, other codes with the SDK's message; a login whose
		// user info carries a nonzero code is reported as failed with that code, and its message
		// is shown as a toast.
		JuHeSdk.failNextLogin("-2", "sdk text");
		login();
		assertEquals("UserJuhe39 3 获取token失败", lastResult());
		JuHeSdk.failNextLogin("777", "sdk text");
		login();
		assertEquals("UserJuhe39 3 sdk text", lastResult());
		JuHeSdk.rejectNextLogin("500105", "rejected");
		login();
		assertEquals("UserJuhe39 3 User login failed code:500105", lastResult());
		assertEquals("rejected", ShadowToast.getTextOfLatestToast());
		assertFalse(plugin.isLogined());
		assertEquals("", plugin.getSessionID());
	}

	@Test
	public void logoutReportsFourAndClearsTheSession() {
		login();
		plugin.logout();
		ShadowLooper.idleMainLooper();
		assertEquals("UserJuhe39 4 logout ok", lastResult());
		assertFalse(plugin.isLogined());
		assertEquals("", plugin.getSessionID());
		assertEquals("", plugin.getAccessToken());
	}

	@Test
	public void failedLogoutReportsFiveAndChannelLogoutFour() {
		login();
		// A failed logout leaves the user logged in.
		JuHeSdk.failNextLogout("busy");
		plugin.logout();
		ShadowLooper.idleMainLooper();
		assertEquals("UserJuhe39 5 busy", lastResult());
		assertTrue(plugin.isLogined());
		// Raised through the callback kept from the last login; it reports 4 and logs the user out
		// without any looper draining.
		JuHeSdk.raiseChannelLogout("channel logout");
		assertEquals("UserJuhe39 4 channel logout", lastResult());
		assertFalse(plugin.isLogined());
	}

	@Test
	public void supportsItsDeclaredMethods() {
		assertTrue(plugin.isSupportFunction("showToolBar"));
		assertTrue(plugin.isSupportFunction("getAnnounce"));
		assertFalse(plugin.isSupportFunction("pay"));
	}

	@Test
	public void toolBarShowsAndHidesOnTheMainThread() {
		// The toolbar calls are posted to the main thread, so nothing reaches the SDK until the
		// looper runs.
		plugin.showToolBar(1);
		assertEquals(0, logs(JuHeSdk.LOG_TAG).size());
		ShadowLooper.idleMainLooper();
		plugin.hideToolBar();
		ShadowLooper.idleMainLooper();
		assertEquals("[showFloat, hideFloat]", logs(JuHeSdk.LOG_TAG).toString());
	}

	@Test
	public void gameExitReportsTenChannelExitNothing() {
		plugin.exitGame();
		ShadowLooper.idleMainLooper();
		assertEquals("UserJuhe39 10 ", lastResult());
		// After the channel's own exit the plugin reports nothing, so only the init and game-exit
		// results remain.
		JuHeSdk.channelExitNext();
		plugin.exitGame();
		ShadowLooper.idleMainLooper();
		assertEquals(2, logs(UserWrapper.LOG_TAG).size());
	}

	@Test
	public void announceAsksTheUrlFromTheManifest() throws Exception {
		PlatformServer server = PlatformServer.start();
		try {
			login();
			// The echoed path shows the query built from manifest values: id 7, platform android,
			// channel 39 and the package id.
			assertEquals("announcement for /notice/get?id=7&platform=android&channelid=39&packageid=org.cocos2dx.plugin",
					plugin.getAnnounce());
		} finally {
			server.stop();
		}
		// With no server, getAnnounce returns the exception text instead of throwing.
		assertTrue(plugin.getAnnounce().startsWith("java.net.ConnectException"));
	}

	@Test
	public void announceIsEmptyWithoutUrl() throws Exception {
		// The plugin is rebuilt after the key is removed, so it starts without an announce URL and
		// answers an empty string.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("39juhe_announceUrl");
		plugin = newProcessPlugin();
		assertEquals("", plugin.getAnnounce());
	}

	@Test
	public void lifecycleReachesTheSdkThroughPluginWrapper() {
		PluginWrapper.onStart();
		PluginWrapper.onResume();
		PluginWrapper.onPause();
		PluginWrapper.onStop();
		PluginWrapper.onRestart();
		PluginWrapper.onNewIntent(new Intent());
		// The plugin is expected to report request code 3 handled; the stub logs resultCode -1,
		// the value of RESULT_OK.
		assertTrue(PluginWrapper.onActivityResult(3, Activity.RESULT_OK, null));
		PluginWrapper.onDestroy();
		List<String> sdk = logs(JuHeSdk.LOG_TAG);
		// Checked with contains, so the order of events is not tested.
		for (String event : new String[] { "onStart", "onResume", "onPause", "onStop", "onRestart", "onNewIntent",
				"onActivityResult 3 -1", "onDestroy" }) {
			assertTrue(event, sdk.contains(event));
		}
	}
}
