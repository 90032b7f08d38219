// Stand-in for Cocos2d-x plugin-x's PluginListener: the game's activity lifecycle (the plugin's host).
package org.cocos2dx.plugin;

import android.content.Intent;

public interface PluginListener {
	void onStart();

	void onResume();

	void onPause();

	void onStop();

	void onRestart();

	void onDestroy();

	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);
}
