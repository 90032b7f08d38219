// Stand-in for Cocos2d-x plugin-x's PluginWrapper (the plugin's host): keeps the game's activity and
// the plugins that listen to its lifecycle; the game's activity calls it for each lifecycle event.
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PluginWrapper {
	private static Activity sContext;
	private static final List<PluginListener> sListeners = new ArrayList<PluginListener>();

	public static void init(Activity context) {
		sContext = context;
	}

	public static void addListener(PluginListener listener) {
		sListeners.add(listener);
	}

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	private static Bundle metaData() throws PackageManager.NameNotFoundException {
		return sContext.getPackageManager()
				.getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
	}

	public static int getMDInt(String key) {
		try {
			return metaData().getInt(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getMDString(String key) {
		try {
			return metaData().getString(key);
		} catch (Exception e) {
			return null;
		}
	}

	public static void onStart() {
		for (PluginListener l : sListeners) l.onStart();
	}

	public static void onResume() {
		for (PluginListener l : sListeners) l.onResume();
	}

	public static void onPause() {
		for (PluginListener l : sListeners) l.onPause();
	}

	public static void onStop() {
		for (PluginListener l : sListeners) l.onStop();
	}

	public static void onRestart() {
		for (PluginListener l : sListeners) l.onRestart();
	}

	public static void onDestroy() {
		for (PluginListener l : sListeners) l.onDestroy();
	}

	public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		boolean handled = false;
		for (PluginListener l : sListeners) handled |= l.onActivityResult(requestCode, resultCode, data);
		return handled;
	}

	public static void onNewIntent(Intent intent) {
		for (PluginListener l : sListeners) l.onNewIntent(intent);
	}
}
