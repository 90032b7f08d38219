/*
 * Static front door to the SDK: both calls pass straight to the one shared GGodSdkImp, so init
 * must run before getImei.
 */
package cn.zenvomex.littlesdk;

import android.content.Context;

import cn.zenvomex.littlesdk.imp.middle.GGodSdkImp;

/** The SDK's entry: the game starts it once with its app key and private key. */
public class LittleSDK {

	public static void init(Context context, String appKey, String appPrivateKey) {
		GGodSdkImp.instance().init(context, appKey, appPrivateKey);
	}

	public static String getImei() {
		return GGodSdkImp.instance().getImei();
	}
}
