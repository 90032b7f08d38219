// Stand-in for the JuHe login SDK's logout callback (a sign-in service, not rebuilt).
package com.sjjh.callback;

public interface OnLogoutCallBack {
	void onLogoutSuccess(String msg);

	void onLogoutFailed(String msg);
}
