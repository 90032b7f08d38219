// Stand-in for the JuHe login SDK's user info (a sign-in service, not rebuilt).
package com.sjjh.utils;

public class JuHeUserInfo {
	private final String code, msg, channelId, channelName, channelUserId, juheNickname, juheToken, juheUserId, juheUsername;

	public JuHeUserInfo(String code, String msg, String channelId, String channelName, String channelUserId,
			String juheNickname, String juheToken, String juheUserId, String juheUsername) {
		this.code = code;
		this.msg = msg;
		this.channelId = channelId;
		this.channelName = channelName;
		this.channelUserId = channelUserId;
		this.juheNickname = juheNickname;
		this.juheToken = juheToken;
		this.juheUserId = juheUserId;
		this.juheUsername = juheUsername;
	}

	public String getCode() { return code; }

	public String getMsg() { return msg; }

	public String getChannel_id() { return channelId; }

	public String getChannel_name() { return channelName; }

	public String getChannel_userid() { return channelUserId; }

	public String getJuhe_nickname() { return juheNickname; }

	public String getJuhe_token() { return juheToken; }

	public String getJuhe_userid() { return juheUserId; }

	public String getJuhe_username() { return juheUsername; }
}
