// Stand-in for the JuHe login SDK (a sign-in service, not rebuilt). By default every call succeeds:
// init answers code 0, login answers a made-up guest account, logout succeeds and exit takes the
// game's own exit. A test's own call to one of the static fail/reject/raise methods asks for the
// failure answers; each is given once. Floating ball and lifecycle calls are logged under "JuHeSdk".
package com.sjjh.juhesdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.utils.JuHeUserInfo;

import java.util.UUID;

import org.json.JSONObject;

public class JuHeSdk {
	public static final String LOG_TAG = "JuHeSdk";
	private static final JuHeSdk sInstance = new JuHeSdk();

	private static String[] sInitFailure, sLoginFailure, sLoginRejection;
	private static String sLogoutFailure;
	private static boolean sChannelExit;
	private static OnLoginCallBack sLoginCallBack;
	private static int sLogins;

	public static JuHeSdk getInstance() {
		return sInstance;
	}

	/** The next init fails with this code and message. */
	public static void failNextInit(String code, String msg) {
		sInitFailure = new String[] { code, msg };
	}

	/** The next login fails with this error code and message. */
	public static void failNextLogin(String code, String msg) {
		sLoginFailure = new String[] { code, msg };
	}

	/** The next login answers user info whose code is this one, not "0". */
	public static void rejectNextLogin(String code, String msg) {
		sLoginRejection = new String[] { code, msg };
	}

	/** The next logout fails with this message. */
	public static void failNextLogout(String msg) {
		sLogoutFailure = msg;
	}

	/** The next exit is the channel's own exit. */
	public static void channelExitNext() {
		sChannelExit = true;
	}

	/** The channel logs the user out: the last login's callback hears of it. */
	public static void raiseChannelLogout(String msg) {
		sLoginCallBack.onLogoutSuccess(msg);
	}

	public void doJuHeInit(Activity activity, OnInitCallBack callBack) {
		if (sInitFailure != null) {
			String[] failure = sInitFailure;
			sInitFailure = null;
			callBack.onInitFailed(failure[0], failure[1], "");
			return;
		}
		try {
			callBack.onInitSuccess(new JSONObject().put("code", 0).put("msg", "init ok"));
		} catch (Exception e) {
			callBack.onInitFailed("-1", e.toString(), "");
		}
	}

	public void doJuHeLogin(OnLoginCallBack callBack) {
		sLoginCallBack = callBack;
		if (sLoginFailure != null) {
			String[] failure = sLoginFailure;
			sLoginFailure = null;
			callBack.onLoginFailed(failure[0], failure[1], "");
			return;
		}
		String code = "0", msg = "login ok";
		if (sLoginRejection != null) {
			code = sLoginRejection[0];
			msg = sLoginRejection[1];
			sLoginRejection = null;
		}
		int n = ++sLogins;
		callBack.onLoginSuccess(new JuHeUserInfo(code, msg, "39", "guest" + n, "channel-user-" + n,
				"Guest " + n, UUID.randomUUID().toString(), "juhe-user-" + n, "juhe_guest" + n));
	}

	public void doJuHeLogout(OnLogoutCallBack callBack) {
		if (sLogoutFailure != null) {
			String msg = sLogoutFailure;
			sLogoutFailure = null;
			callBack.onLogoutFailed(msg);
			return;
		}
		callBack.onLogoutSuccess("logout ok");
	}

	public void doJuHeAppExit(OnAppExitCallBack callBack) {
		if (sChannelExit) {
			sChannelExit = false;
			callBack.ChannelSDKExit();
		} else {
			callBack.GameExit();
		}
	}

	public void doJuHeShowFloat() {
		Log.i(LOG_TAG, "showFloat");
	}

	public void doJuHeHideFloat() {
		Log.i(LOG_TAG, "hideFloat");
	}

	public void onStart() {
		Log.i(LOG_TAG, "onStart");
	}

	public void onResume() {
		Log.i(LOG_TAG, "onResume");
	}

	public void onPause() {
		Log.i(LOG_TAG, "onPause");
	}

	public void onStop() {
		Log.i(LOG_TAG, "onStop");
	}

	public void onRestart() {
		Log.i(LOG_TAG, "onRestart");
	}

	public void onDestroy() {
		Log.i(LOG_TAG, "onDestroy");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(LOG_TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onNewIntent(Intent intent) {
		Log.i(LOG_TAG, "onNewIntent");
	}
}
