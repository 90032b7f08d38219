// Stand-in for the JuHe login SDK's init callback (a sign-in service, not rebuilt).
package com.sjjh.callback;

import org.json.JSONObject;

public interface OnInitCallBack {
	void onInitSuccess(JSONObject info);

	void onInitFailed(String errorcode, String errormsg, String errorext);
}
