/*
 * Keeps the context and keys given to init in one process-wide instance, and reads the device IMEI
 * through that context's TelephonyManager.
 */
package cn.zenvomex.littlesdk.imp.middle;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Keeps what the game hands over when it starts the SDK. */
public class GGodSdkImp {
	private static final GGodSdkImp sInstance = new GGodSdkImp();

	private Context mContext;
	private String mAppKey;
	private String mAppPrivateKey;

	public static GGodSdkImp instance() {
		return sInstance;
	}

	public void init(Context context, String appKey, String appPrivateKey) {
		mContext = context;
		mAppKey = appKey;
		mAppPrivateKey = appPrivateKey;
	}

	public String getAppKey() {
		return mAppKey;
	}

	public String getAppPrivateKey() {
		return mAppPrivateKey;
	}

	public String getImei() {
		// Works only after init: before it mContext is null and this line throws
		// NullPointerException.
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
