// Stand-in for Cocos2d-x plugin-x's UserWrapper (the plugin's host): the game isn't here, so each
// action result is logged under one tag, as "<plugin class> <code> <message>".
package org.cocos2dx.plugin;

import android.util.Log;

public class UserWrapper {
	public static final String LOG_TAG = "UserWrapper";

	/**
	 * Only logs the result, unlike plugin-x, which passes it on to native code.
	 */
	public static void onActionResult(InterfaceUser plugin, int code, String msg) {
		Log.i(LOG_TAG, plugin.getClass().getSimpleName() + " " + code + " " + msg);
	}
}
