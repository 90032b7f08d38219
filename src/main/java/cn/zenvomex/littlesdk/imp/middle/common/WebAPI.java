/*
 * Turns each platform HTTP endpoint into one static method that packs its arguments into a fresh
 * JSONObject, hands it to RPC.post together with the caller's callback, and returns the RPCTask
 * that call produced. Most methods add the device IMEI read from the shared GGodSdkImp singleton,
 * while a few take it from the caller instead. A handful of gift and balance calls compute their
 * own MD5 sign from the app key pair that singleton holds. Every method catches failures while
 * building or posting, logs them, and returns null instead of throwing, so a null task means no
 * request was started. Responses reach the caller through the callback passed to RPC.post; nothing
 * here reads them.
 */
package cn.zenvomex.littlesdk.imp.middle.common;

import android.util.Log;

import cn.zenvomex.littlesdk.LittleSDK;
import cn.zenvomex.littlesdk.imp.middle.GGodSdkImp;
import cn.zenvomex.littlesdk.utils.CommonUtils;
import cn.zenvomex.littlesdk.web.RPC;

import org.json.JSONObject;

/**
 * Keeps no fields besides the log tag, and every call builds its own JSONObject, so calls share
 * nothing here except the GGodSdkImp singleton several of them read.
 */
public class WebAPI {
	/**
	 * Tag for the failure logs in the catch blocks; the other Log calls in this class pass their
	 * own literal tags.
	 */
	private static final String LOG_TAG = "WebAPI";
	
	/**
	 * Appends url to the platform base with no separator added, e.g. url "a/b" gives base + "a/b"
	 * and "/a/b" gives a double slash. Returns null if RPC.post throws.
	 */
	public static RPC.RPCTask checkUpdate(String url, JSONObject param, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			// String concatenation turns a null url into the text "null" rather than throwing, so
			// the post is still attempted.
			task = RPC.post("http://www.platform.example/" + url, param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Joins url to the same base in the same way as checkUpdate, so the caller's url alone decides
	 * which endpoint is hit.
	 */
	public static RPC.RPCTask upload(String url, JSONObject param, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			task = RPC.post("http://www.platform.example/" + url, param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Posts to a second host on port 8080 rather than the platform base, joining url the same way
	 * as checkUpdate.
	 */
	public static RPC.RPCTask adupload(String url, JSONObject param, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			// param.toString() runs before the post, so a null param throws NullPointerException
			// here; the catch below swallows it and the method returns null without posting.
			Log.e("kxd",  "adupload ;params = " + param.toString());
			task = RPC.post("http://api.promo.example:8080/" + url, param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}

	/**
	 * Posts param to a fixed game index path on a third host on port 8080.
	 */
	public static RPC.RPCTask newAdUpload(String url, JSONObject param, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			task = RPC.post("http://newapi.promo.example:8080/game/index/index/", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}

	/**
	 * Posts param to a fixed package-check path on the same third host as newAdUpload.
	 */
	public static RPC.RPCTask newAdCheckUpdate(String url, JSONObject param, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			task = RPC.post("http://newapi.promo.example:8080/game/Package/check", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}

	/**
	 * Reports an install with app_id, imei and channel all taken from the caller, not from
	 * GGodSdkImp, so the caller decides which device id is sent.
	 */
	public static RPC.RPCTask install(String app_id, String imei, String channel, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			// org.json's put with a null value removes the key instead of storing null, so a null
			// argument here and in the other methods is simply absent from the request body.
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			param.put("imei", imei);
			param.put("channel", channel);
			Log.d("kxd", "install");
			task = RPC.post("http://www.platform.example/data/install", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Sends the same three fields as install, posted to the uninstall path.
	 */
	public static RPC.RPCTask uninstall(String app_id, String imei, String channel, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			param.put("imei", imei);
			param.put("channel", channel);
			task = RPC.post("http://www.platform.example/data/uninstall", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Adds username and gateway to the install fields; gateway is a String here, while createOrder
	 * takes it as an int.
	 */
	public static RPC.RPCTask active(String username, String gateway, String app_id, String imei, String channel, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("gateway", gateway);
			param.put("app_id", app_id);
			param.put("imei", imei);
			param.put("channel", channel);
			task = RPC.post("http://www.platform.example/data/active", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}

	/**
	 * The passwordMd5 value goes out under "password" exactly as received, with no hashing here,
	 * and sign is likewise sent as the caller computed it.
	 */
	public static RPC.RPCTask register(String username, String passwordMd5, String imei, String channel, String client_id, String version, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("password", passwordMd5);
			param.put("imei", imei);
			param.put("channel", channel);
			param.put("client_id", client_id);
			param.put("version", version);
			param.put("sign", sign);
			task = RPC.post("http://www.platform.example/oauth2/register", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * username names the existing account and bind_username the one being attached, whose password
	 * goes under bind_password; imei is read from GGodSdkImp rather than passed in.
	 */
	public static RPC.RPCTask bindAccount(String username, String bind_username, String passwordMd5, String client_id, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("bind_username", bind_username);
			param.put("bind_password", passwordMd5);
			param.put("client_id", client_id);
			// If GGodSdkImp.instance() or getImei() throws, the catch below returns null and
			// nothing is posted; a null IMEI is dropped from the body by put.
			param.put("imei", GGodSdkImp.instance().getImei());
			param.put("sign", sign);
			task = RPC.post("http://www.platform.example/oauth2/bind_username", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Identifies the user by access_token rather than username and sends the old and new values
	 * unchanged under old_password and new_password.
	 */
	public static RPC.RPCTask changePassword(String access_token, String oldPasswordMd5, String passwordMd5, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("old_password", oldPasswordMd5);
			param.put("new_password", passwordMd5);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/change_password", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * One-argument overload: imei is read from GGodSdkImp and only imei and phone are sent, unlike
	 * the overload further down that also carries token, channel, client_id, version and sign.
	 */
	public static RPC.RPCTask fastRegisterPhone(String phone, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			String imei = GGodSdkImp.instance().getImei();
			JSONObject param = new JSONObject();
			param.put("imei", imei);
			param.put("phone", phone);
			Log.e("ggggggg", ""+param);
			task = RPC.post("http://www.platform.example/oauth2/fast_register_phone", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Registers by device alone, with no username or password; imei, channel, client_id, version
	 * and the caller-computed sign make up the whole body.
	 */
	public static RPC.RPCTask fastRegister(String imei, String channel, String client_id, String version, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("imei", imei);
			param.put("channel", channel);
			param.put("client_id", client_id);
			param.put("version", version);
			param.put("sign", sign);
			task = RPC.post("http://www.platform.example/oauth2/fast_register_v04", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Differs from the one-argument overload in taking imei from the caller and adding token,
	 * channel, client_id, version and sign to the phone number.
	 */
	public static RPC.RPCTask fastRegisterPhone(String phone, String token, String imei, String channel, String client_id, String version, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("imei", imei);
			param.put("channel", channel);
			param.put("client_id", client_id);
			param.put("version", version);
			param.put("sign", sign);
			param.put("token", token);
			param.put("phone", phone);
			task = RPC.post("http://www.platform.example/oauth2/fast_phone_register", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Carries the same seven fields as register, posted to the login path; sign is passed through
	 * as the caller computed it.
	 */
	public static RPC.RPCTask login(String username, String passwordMd5, String imei, String channel, String client_id, String version, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("channel", channel);
			param.put("password", passwordMd5);
			param.put("username", username);
			param.put("imei", imei);
			param.put("client_id", client_id);
			param.put("version", version);
			param.put("sign", sign);
			task = RPC.post("http://www.platform.example/oauth2/login", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * The account argument travels under the key "username", and imei comes from GGodSdkImp.
	 */
	public static RPC.RPCTask logout(String account, String client_id, String version, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", account);
			param.put("client_id", client_id);
			param.put("version", version);
			param.put("imei", GGodSdkImp.instance().getImei());
			param.put("sign", sign);
			task = RPC.post("http://www.platform.example/oauth2/logout", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Always asks for just the "id" field of the user behind access_token.
	 */
	public static RPC.RPCTask me(String access_token, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("fields", "id");
			task = RPC.post("http://www.platform.example/user/me", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * account and gateway are ints and are written as JSON numbers, while every other field is a
	 * string; imei is read from GGodSdkImp and sign is taken as given.
	 */
	public static RPC.RPCTask createOrder(String access_token, String user_id, String product_name, String product_id, 
			int account, String app_order_id, String app_name, String client_id, int gateway, String channel, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("user_id", user_id);
			param.put("product_name", product_name);
			param.put("product_id", product_id);
			param.put("account", account);
			param.put("app_order_id", app_order_id);
			param.put("app_name", app_name);
			param.put("client_id", client_id);
			param.put("gateway", gateway);
			param.put("channel", channel);
			param.put("imei", GGodSdkImp.instance().getImei());
			param.put("sign", sign);
			task = RPC.post("http://www.platform.example/pay/create_order", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	/**
	 * Extends createOrder's body with order_type, extra, extend and gamename, keeps the same int
	 * handling for account and gateway, and posts to a separate create path.
	 */
	public static RPC.RPCTask createOrderNew(String access_token, String user_id, String product_name, String product_id,
			int account, String app_order_id, String app_name, String client_id, int gateway, String channel, String order_Type,
			String extra, String extend, String sign, String game, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("user_id", user_id);
			param.put("product_name", product_name);
			param.put("product_id", product_id);
			param.put("account", account);
			param.put("app_order_id", app_order_id);
			param.put("app_name", app_name);
			param.put("client_id", client_id);
			param.put("gateway", gateway);
			param.put("channel", channel);
			// The order_Type parameter is written under the lower-case key order_type.
			param.put("order_type", order_Type);
			param.put("extra", extra);
			param.put("extend", extend);
			param.put("sign", sign);
			// The game argument travels under the key gamename.
			param.put("gamename", game);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/create_order_new", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	/**
	 * Sends only access_token and imei; identifyCheck builds the same body for the same path.
	 */
	public static RPC.RPCTask checkIdentity(String access_token, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/identity_check", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Submits name and identity for the user behind access_token; identify builds the same body
	 * for the same path.
	 */
	public static RPC.RPCTask bindIdentity(String access_token, String name, String identity, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("name", name);
			param.put("identity", identity);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/identity", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Sends only token and imei, posted to the email-check path; bindEmail is the call that
	 * carries an address.
	 */
	public static RPC.RPCTask checkEmail(String access_token, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/check_email", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Submits email for the user behind access_token, with imei from GGodSdkImp.
	 */
	public static RPC.RPCTask bindEmail(String access_token, String email, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("email", email);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/bind_email", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	
	/**
	 * Sends only token and imei, posted to the phone-check path; bindPhone and activePhone carry
	 * the phone and the verify value.
	 */
	public static RPC.RPCTask checkPhone(String access_token, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/check_phone", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Submits phone for the user behind access_token; activePhone is the call that later sends a
	 * verify value for the same token.
	 */
	public static RPC.RPCTask bindPhone(String access_token, String phone, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("phone", phone);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/bind_phone", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	
	/**
	 * Pairs the verify value with access_token and imei, posted to the phone activation path.
	 */
	public static RPC.RPCTask activePhone(String access_token, String verify, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("verify", verify);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/active_phone", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Same body and path as checkIdentity.
	 */
	public static RPC.RPCTask identifyCheck(String access_token, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/identity_check", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Same body and path as bindIdentity.
	 */
	public static RPC.RPCTask identify(String access_token, String name, String identity, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("name", name);
			param.put("identity", identity);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/identity", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}
		return task;
	}
	
	/**
	 * Keys the phone-based password change by username alone, with no token;
	 * confirmChangePasswordByPhone is the call that carries the new password and verify value.
	 */
	public static RPC.RPCTask changePasswordByPhone(String username, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/cp_phone", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Email counterpart of changePasswordByPhone, with the same username and imei body posted to
	 * the email path.
	 */
	public static RPC.RPCTask changePasswordByEmail(String username, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/cp_email", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * The phone is sent under the key "telephone", not the "phone" key used by the other methods.
	 */
	public static RPC.RPCTask getAccount(String phone, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("telephone", phone);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/cp_Account", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends username, password and verify with imei; the password goes out exactly as received,
	 * with no hashing here.
	 */
	public static RPC.RPCTask confirmChangePasswordByPhone(String username, String password, String verify, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("password", password);
			param.put("verify", verify);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/ccp_phone", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Email counterpart of confirmChangePasswordByPhone, with the same four fields.
	 */
	public static RPC.RPCTask confirmChangePasswordByEmail(String username, String password, String verify, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("password", password);
			param.put("verify", verify);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/ccp_email", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Takes imei from the caller and never calls GGodSdkImp, so it does not depend on that
	 * singleton being ready.
	 */
	public static RPC.RPCTask getNotify(String username, String imei, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("username", username);
			param.put("imei", imei);
			task = RPC.post("http://www.platform.example/notify/get", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * page and size are ints sent as JSON numbers, and nothing here checks them, so zero or
	 * negative values reach the server unchanged.
	 */
	public static RPC.RPCTask getGiftList(String app_id, int page, int size, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			param.put("page", page);
			param.put("size", size);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/game/gift_list", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Here the caller supplies sign, whereas giftChange computes its own from the app key pair.
	 */
	public static RPC.RPCTask getGift(String client_id, String access_token, String gift_id, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("access_token", access_token);
			param.put("gift_id", gift_id);
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/game/get_gift", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Uses the same app_id, page, size and imei body as getGiftList, posted to the news list path.
	 */
	public static RPC.RPCTask getNews(String app_id, int page, int size, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			param.put("page", page);
			param.put("size", size);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/game/news_list", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends app_id plus imei from GGodSdkImp.
	 */
	public static RPC.RPCTask getSupport(String app_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/game/support", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends app_id alone, with no imei, which makes it one of the few calls here that never reads
	 * GGodSdkImp.
	 */
	public static RPC.RPCTask gameList(String app_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			task = RPC.post("http://www.platform.example/game/list", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Computes its own sign as the MD5 of the private key followed by each field name and value in
	 * alphabetical key order. With private key K, token "t1" and client id "c9", the hashed text
	 * is K + "access_tokent1client_idc9". client_id comes from getAppKey() rather than a
	 * parameter.
	 */
	public static RPC.RPCTask get_money(String token,RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			String client_id = GGodSdkImp.instance().getAppKey();
			String app_key =GGodSdkImp.instance().getAppPrivateKey();
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("access_token", token);
			// The signed text covers only access_token and client_id; imei is added to the body
			// afterwards and is not hashed.
			String sign = CommonUtils.instance().md5(
					app_key+"access_token"+token+"client_id"+client_id);		
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/get_money", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Signs and builds the body exactly like get_money, posted to the get_djq path.
	 */
	public static RPC.RPCTask get_sjdjq(String token,RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			String client_id = GGodSdkImp.instance().getAppKey();
			String app_key =GGodSdkImp.instance().getAppPrivateKey();
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("access_token", token);
			String sign = CommonUtils.instance().md5(
					app_key+"access_token"+token+"client_id"+client_id);		
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/user/get_djq", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Takes no caller data; the body always holds device "1".
	 */
	public static RPC.RPCTask game_get_list(RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("device", "1");
			task = RPC.post("http://www.platform.example/game/get_list", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Signs exactly like get_money over access_token and client_id and asks for the gift list of
	 * the user behind token.
	 */
	public static RPC.RPCTask gift(String token,RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			String client_id = GGodSdkImp.instance().getAppKey();
			String app_key =GGodSdkImp.instance().getAppPrivateKey();
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("access_token", token);
			String sign = CommonUtils.instance().md5(
					app_key+"access_token"+token+"client_id"+client_id);		
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/gift/list", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
		
	}
	
	/**
	 * Adds gift_id to both the body and the signed text after client_id, keeping alphabetical key
	 * order: token "t1", client "c9" and gift "g5" give K + "access_tokent1client_idc9gift_idg5".
	 */
	public static RPC.RPCTask giftChange(String token,String gift_id,RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			String client_id = GGodSdkImp.instance().getAppKey();
			String app_key =GGodSdkImp.instance().getAppPrivateKey();
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("access_token", token);
			param.put("gift_id", gift_id);
			String sign = CommonUtils.instance().md5(
					app_key+"access_token"+token+"client_id"+client_id+"gift_id"+gift_id);		
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/gift/exchange", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
		
	}
	
	/**
	 * Signed the same way as gift over the same two fields, posted to the user_list path.
	 */
	public static RPC.RPCTask gift_user_list(String token,RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			String client_id = GGodSdkImp.instance().getAppKey();
			String app_key =GGodSdkImp.instance().getAppPrivateKey();
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("access_token", token);
			String sign = CommonUtils.instance().md5(
					app_key+"access_token"+token+"client_id"+client_id);		
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/gift/user_list", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
		
	}
	
	
	/**
	 * Sends app_id plus imei, posted to the game detail path.
	 */
	public static RPC.RPCTask gameDetail(String app_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("app_id", app_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/game/detail", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * account is an int written as a JSON number; sign and version come from the caller and imei
	 * from GGodSdkImp.
	 */
	public static RPC.RPCTask getPayConfig(String client_id, int account, String version, String sign, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("client_id", client_id);
			param.put("account", account);
			param.put("version", version);
			param.put("sign", sign);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/config", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * card_id and card_password are sent as given; amount goes out under the key "amout" and
	 * gateway under "channel".
	 */
	public static RPC.RPCTask payLaka(String access_token, String order_id, String card_id, String card_password, int amount, String gateway, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("card_id", card_id);
			param.put("card_password", card_password);
			param.put("amout", amount);
			param.put("channel", gateway);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/laka", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Looks up a card payment by order_id and card_id with gateway under "channel"; no amount or
	 * card password is sent.
	 */
	public static RPC.RPCTask checkLaKa(String access_token, String order_id, String card_id, String gateway, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("card_id", card_id);
			param.put("channel", gateway);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/laka_check", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends order_id and amount, the latter under the key "amout", for the user behind
	 * access_token.
	 */
	public static RPC.RPCTask mo9(String access_token, String order_id, int amount, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("amout", amount);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/mo9", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends the same three fields as mo9, amount again under "amout", posted to the unionpay2
	 * path.
	 */
	public static RPC.RPCTask unionPay(String access_token, String order_id, int amount, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("amout", amount);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/unionpay2", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends access_token and imei only.
	 */
	public static RPC.RPCTask smsUmInfo(String access_token, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/sms_um_info", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Mixes caller values with fixed ones: transtime is the epoch time in milliseconds when the
	 * body is built, identity_type is 2, terminaltype is 0, and fcallbackurl is a constant
	 * address. user_id travels as identity_id and app_name as product_name.
	 */
	public static RPC.RPCTask sendYeePayCheck(String app_name,int amount,String access_token,String order_id,String user_id,RPC.Callback callback){
		RPC.RPCTask task = null;
		try{
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("transtime", System.currentTimeMillis());
			param.put("identity_id", user_id);
			param.put("identity_type", 2);
			param.put("product_name", app_name);
			param.put("terminaltype", 0);
			// terminalid is read from LittleSDK.getImei(), while the imei field below comes from
			// GGodSdkImp, so the two values are taken from different objects.
			param.put("terminalid", LittleSDK.getImei());
			param.put("amount", amount);
			param.put("fcallbackurl", "http://www.portal.example");
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/yibao", param, false, callback);
		}catch(Exception e){
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends only order_id and imei; whatever the server returns for this order reaches the caller
	 * through the callback.
	 */
	public static RPC.RPCTask getPrepayId(String order_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("order_id", order_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/wx", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends access_token and order_id with imei, posted to the sms_um_check path that follows
	 * smsUmInfo's.
	 */
	public static RPC.RPCTask smsUmCheck(String access_token, String order_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/sms_um_check", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Asks the server to pay order_id for the user behind access_token.
	 */
	public static RPC.RPCTask sjbPay(String access_token, String order_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/sj_pay", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Same three fields as sjbPay, posted to the sjdjq_pay path.
	 */
	public static RPC.RPCTask sjdjqPay(String access_token, String order_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("access_token", access_token);
			param.put("order_id", order_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/pay/sjdjq_pay", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
	
	/**
	 * Sends only order_id and imei, posted to the wft token path; like every method here it
	 * returns null rather than throwing when the request cannot be started.
	 */
	public static RPC.RPCTask getWeiFuTongPayTokenId(String order_id, RPC.Callback callback) {
		RPC.RPCTask task = null;
		try {
			JSONObject param = new JSONObject();
			param.put("order_id", order_id);
			param.put("imei", GGodSdkImp.instance().getImei());
			task = RPC.post("http://www.platform.example/wft/gettokenid", param, false, callback);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d(LOG_TAG, e.getMessage());
		}catch(ExceptionInInitializerError e){
			e.printStackTrace();
		}
		return task;
	}
}
