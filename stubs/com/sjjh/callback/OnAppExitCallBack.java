// Stand-in for the JuHe login SDK's exit callback (a sign-in service, not rebuilt).
package com.sjjh.callback;

public interface OnAppExitCallBack {
	void GameExit();

	void ChannelSDKExit();
}
