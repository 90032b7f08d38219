/*
 * Robolectric tests for WebAPI: each request goes to a local PlatformServer whose reply, as the
 * assertions read it, echoes the host and path it was sent to and the fields it received, plus
 * flags such as paid. Before each test the TelephonyManager gets a fixed device id and LittleSDK
 * is started with app key "key" and private key "secret", so fields taken from the device or the
 * SDK can be checked against known values. The helper posted joins the request, drains the main
 * looper so the callback fires, and returns the echoed fields.
 */
package cn.zenvomex.littlesdk.imp.middle.common;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.zenvomex.littlesdk.LittleSDK;
import cn.zenvomex.littlesdk.web.RPC;

import java.net.ConnectException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import platform.PlatformServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebAPITest {
	/**
	 * Calls such as logout take no IMEI argument yet are still expected to send this value, so
	 * they must get it from the device set up in startSdk.
	 */
	private static final String IMEI = "356938035643809";
	/**
	 * Endpoints are compared as host plus path; the ad endpoints answer under other hosts with
	 * port 8080.
	 */
	private static final String HOST = "www.platform.example";

	private PlatformServer server;
	/**
	 * Written by the callback on the main looper; posted clears both before each wait so an
	 * earlier result cannot pass a later assertion.
	 */
	private JSONObject reply;
	private Exception failure;
	private final RPC.Callback callback = new RPC.Callback() {
		@Override
		public void onSuccess(JSONObject result) {
			reply = result;
		}

		@Override
		public void onFailure(Exception e) {
			failure = e;
		}
	};

	@Before
	public void startSdk() throws Exception {
		// setup() takes the activity through create, start and resume so it serves as a working
		// Context.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// get_money is expected to send this app key back as client_id.
		LittleSDK.init(activity, "key", "secret");
		server = PlatformServer.start();
	}

	@After
	public void stopServer() {
		// Runs even when a test fails; the failure test has already stopped the server, so stop is
		// called twice there.
		server.stop();
	}

	/** Waits for the request, hands the reply to the callback and returns the fields the server received at url. */
	private JSONObject posted(RPC.RPCTask task, String url) throws Exception {
		reply = null;
		failure = null;
		// Works whether or not WebAPI started the task: join on a thread that never started
		// returns immediately.
		task.join();
		// The callback waits in the main looper's queue, so reply and failure stay null until it
		// is drained.
		ShadowLooper.idleMainLooper();
		// Checked first so a failed request shows its exception instead of a NullPointerException
		// on reply.
		assertNull(failure);
		assertEquals(url, reply.getString("host") + reply.getString("path"));
		return reply.getJSONObject("fields");
	}

	private void postedWithImei(RPC.RPCTask task, String path) throws Exception {
		assertEquals(IMEI, posted(task, HOST + path).getString("imei"));
	}

	@Test
	public void accounts() throws Exception {
		// Login is checked for its credentials too; the other account calls only for endpoint and
		// IMEI.
		JSONObject fields = posted(WebAPI.login("u1", "pw", IMEI, "39", "key", "1.0", "s", callback), HOST + "/oauth2/login");
		assertEquals("u1", fields.getString("username"));
		assertEquals("pw", fields.getString("password"));
		postedWithImei(WebAPI.register("u1", "pw", IMEI, "39", "key", "1.0", "s", callback), "/oauth2/register");
		postedWithImei(WebAPI.logout("u1", "key", "1.0", "s", callback), "/oauth2/logout");
		postedWithImei(WebAPI.fastRegister(IMEI, "39", "key", "1.0", "s", callback), "/oauth2/fast_register_v04");
		// The two fastRegisterPhone overloads go to different paths: fast_register_phone for the
		// short form, fast_phone_register for the full one.
		postedWithImei(WebAPI.fastRegisterPhone("138", callback), "/oauth2/fast_register_phone");
		postedWithImei(WebAPI.fastRegisterPhone("138", "t", IMEI, "39", "key", "1.0", "s", callback), "/oauth2/fast_phone_register");
		postedWithImei(WebAPI.bindAccount("u1", "u2", "pw", "key", "s", callback), "/oauth2/bind_username");
		postedWithImei(WebAPI.changePassword("tok", "old", "new", callback), "/user/change_password");
		assertEquals("tok", posted(WebAPI.me("tok", callback), HOST + "/user/me").getString("access_token"));
	}

	@Test
	public void identityEmailPhone() throws Exception {
		// checkIdentity and identifyCheck, like bindIdentity and identify, are expected at the
		// same path.
		postedWithImei(WebAPI.checkIdentity("tok", callback), "/user/identity_check");
		postedWithImei(WebAPI.identifyCheck("tok", callback), "/user/identity_check");
		postedWithImei(WebAPI.bindIdentity("tok", "name", "id", callback), "/user/identity");
		postedWithImei(WebAPI.identify("tok", "name", "id", callback), "/user/identity");
		postedWithImei(WebAPI.checkEmail("tok", callback), "/user/check_email");
		postedWithImei(WebAPI.bindEmail("tok", "a@b.example", callback), "/user/bind_email");
		postedWithImei(WebAPI.checkPhone("tok", callback), "/user/check_phone");
		postedWithImei(WebAPI.bindPhone("tok", "138", callback), "/user/bind_phone");
		postedWithImei(WebAPI.activePhone("tok", "1234", callback), "/user/active_phone");
	}

	@Test
	public void passwordRecovery() throws Exception {
		postedWithImei(WebAPI.changePasswordByPhone("u1", callback), "/user/cp_phone");
		postedWithImei(WebAPI.changePasswordByEmail("u1", callback), "/user/cp_email");
		// The path keeps its capital A, and the comparison is case-sensitive.
		postedWithImei(WebAPI.getAccount("138", callback), "/user/cp_Account");
		postedWithImei(WebAPI.confirmChangePasswordByPhone("u1", "pw", "1234", callback), "/user/ccp_phone");
		postedWithImei(WebAPI.confirmChangePasswordByEmail("u1", "pw", "1234", callback), "/user/ccp_email");
	}

	@Test
	public void reportingAndUpdates() throws Exception {
		postedWithImei(WebAPI.install("app", IMEI, "39", callback), "/data/install");
		postedWithImei(WebAPI.uninstall("app", IMEI, "39", callback), "/data/uninstall");
		postedWithImei(WebAPI.active("u1", "1", "app", IMEI, "39", callback), "/data/active");
		// The generic calls send the caller's JSON object as the fields and take a path relative
		// to HOST.
		JSONObject param = new JSONObject().put("app_id", "app");
		assertEquals("app", posted(WebAPI.upload("data/upload", param, callback), HOST + "/data/upload").getString("app_id"));
		posted(WebAPI.checkUpdate("game/check", param, callback), HOST + "/game/check");
		// The new ad calls ignore their path argument: "ignored" still lands on their fixed paths.
		posted(WebAPI.adupload("ad/upload", param, callback), "api.promo.example:8080/ad/upload");
		posted(WebAPI.newAdUpload("ignored", param, callback), "newapi.promo.example:8080/game/index/index/");
		posted(WebAPI.newAdCheckUpdate("ignored", param, callback), "newapi.promo.example:8080/game/Package/check");
	}

	@Test
	public void gamesAndNews() throws Exception {
		postedWithImei(WebAPI.getNotify("u1", IMEI, callback), "/notify/get");
		postedWithImei(WebAPI.getNews("app", 1, 10, callback), "/game/news_list");
		postedWithImei(WebAPI.getSupport("app", callback), "/game/support");
		postedWithImei(WebAPI.gameDetail("app", callback), "/game/detail");
		assertEquals("app", posted(WebAPI.gameList("app", callback), HOST + "/game/list").getString("app_id"));
		// game_get_list takes no arguments yet is expected to send device as the string "1".
		assertEquals("1", posted(WebAPI.game_get_list(callback), HOST + "/game/get_list").getString("device"));
	}

	@Test
	public void giftsAreSignedWithThePrivateKey() throws Exception {
		postedWithImei(WebAPI.getGiftList("app", 1, 10, callback), "/game/gift_list");
		postedWithImei(WebAPI.getGift("key", "tok", "g1", "s", callback), "/game/get_gift");
		// The same sign is expected from gift, gift_user_list, get_money and get_sjdjq, all given
		// token "tok"; giftChange, which also sends a gift id, is expected to give a different
		// one.
		String sign = "4e30f872a3f1ec3484280cd3b5da4b73";
		assertEquals(sign, posted(WebAPI.gift("tok", callback), HOST + "/gift/list").getString("sign"));
		assertEquals(sign, posted(WebAPI.gift_user_list("tok", callback), HOST + "/gift/user_list").getString("sign"));
		JSONObject fields = posted(WebAPI.giftChange("tok", "g1", callback), HOST + "/gift/exchange");
		assertEquals("afd900a0a2bda755161059cec2046610", fields.getString("sign"));
		assertEquals("g1", fields.getString("gift_id"));
	}

	@Test
	public void walletIsSignedWithThePrivateKey() throws Exception {
		JSONObject fields = posted(WebAPI.get_money("tok", callback), HOST + "/user/get_money");
		assertEquals("key", fields.getString("client_id"));
		assertEquals(IMEI, fields.getString("imei"));
		assertEquals("4e30f872a3f1ec3484280cd3b5da4b73", fields.getString("sign"));
		assertEquals("4e30f872a3f1ec3484280cd3b5da4b73", posted(WebAPI.get_sjdjq("tok", callback), HOST + "/user/get_djq").getString("sign"));
	}

	@Test
	public void paymentsAreNotConfirmed() throws Exception {
		// The amount passed as 100 is expected back under the field name account.
		JSONObject fields = posted(WebAPI.createOrder("tok", "1", "Gold", "g100", 100, "o1", "Game", "key", 1, "39", "s", callback), HOST + "/pay/create_order");
		assertEquals(100, fields.getInt("account"));
		// The server marks orders unpaid, so these tests check only that each payment request
		// reaches its endpoint.
		assertFalse(reply.getBoolean("paid"));
		postedWithImei(WebAPI.createOrderNew("tok", "1", "Gold", "g100", 100, "o1", "Game", "key", 1, "39", "1", "x", "y", "s", "Game", callback), "/pay/create_order_new");
		postedWithImei(WebAPI.getPayConfig("key", 100, "1.0", "s", callback), "/pay/config");
		postedWithImei(WebAPI.payLaka("tok", "o1", "c1", "cp", 100, "1", callback), "/pay/laka");
		postedWithImei(WebAPI.checkLaKa("tok", "o1", "c1", "1", callback), "/pay/laka_check");
		postedWithImei(WebAPI.mo9("tok", "o1", 100, callback), "/pay/mo9");
		postedWithImei(WebAPI.unionPay("tok", "o1", 100, callback), "/pay/unionpay2");
		postedWithImei(WebAPI.smsUmInfo("tok", callback), "/pay/sms_um_info");
		postedWithImei(WebAPI.smsUmCheck("tok", "o1", callback), "/pay/sms_um_check");
		// sendYeePayCheck is expected to carry the IMEI under terminalid.
		assertEquals(IMEI, posted(WebAPI.sendYeePayCheck("Game", 100, "tok", "o1", "1", callback), HOST + "/pay/yibao").getString("terminalid"));
		postedWithImei(WebAPI.getPrepayId("o1", callback), "/pay/wx");
		postedWithImei(WebAPI.sjbPay("tok", "o1", callback), "/pay/sj_pay");
		postedWithImei(WebAPI.sjdjqPay("tok", "o1", callback), "/pay/sjdjq_pay");
		postedWithImei(WebAPI.getWeiFuTongPayTokenId("o1", callback), "/wft/gettokenid");
		// reply is the last call's, from /wft/gettokenid.
		assertFalse(reply.getBoolean("paid"));
	}

	@Test
	public void failureReachesTheCallbackWhenNoServerAnswers() throws Exception {
		// With the server stopped the connection is refused, and the ConnectException reaches
		// onFailure through the main looper.
		server.stop();
		// Bypasses posted; reply and failure are still null because JUnit builds a new test
		// instance for each test.
		WebAPI.me("tok", callback).join();
		ShadowLooper.idleMainLooper();
		assertNull(reply);
		assertTrue(failure instanceof ConnectException);
	}
}
