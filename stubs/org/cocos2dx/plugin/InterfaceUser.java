// Stand-in for Cocos2d-x plugin-x's InterfaceUser, the user plugin's protocol (the plugin's host).
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceUser {
	void configDeveloperInfo(Hashtable<String, String> cpInfo);

	void setDebugMode(boolean debug);

	String getSDKVersion();

	String getPluginVersion();

	void login();

	void logout();

	boolean isLogined();

	String getSessionID();

	String getAccessToken();

	boolean isSupportFunction(String functionName);
}
