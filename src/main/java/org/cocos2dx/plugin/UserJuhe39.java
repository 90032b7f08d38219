/*
 * Adapts the JuHeSdk aggregation SDK to the plugin framework's user interface. The constructor
 * registers the instance for lifecycle forwarding, records its own method names for capability
 * queries, and starts SDK initialisation once per process. Login, logout, toolbar and exit calls
 * are posted to the main thread, and their SDK callbacks report to UserWrapper.onActionResult with
 * numeric codes: 0/1 init, 2/3 login, 4/5 logout, 10 exit. All state is static, so callbacks use
 * whichever instance and Activity were constructed last; a successful login fills the token and
 * ids that getSessionID, getAccessToken and getAnnounce read.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sjjh.callback.OnAppExitCallBack;
import com.sjjh.callback.OnInitCallBack;
import com.sjjh.callback.OnLoginCallBack;
import com.sjjh.callback.OnLogoutCallBack;
import com.sjjh.juhesdk.JuHeSdk;
import com.sjjh.utils.JuHeUserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class UserJuhe39 implements InterfaceUser, PluginListener {
	private static final String LOG_TAG = "UserJuhe39";

	/**
	 * Shared by every instance and overwritten by each constructor; toasts and SDK init use
	 * whichever Activity was set last.
	 */
	private static Activity mContext = null;
	/**
	 * Passed as the source in every onActionResult call; set by the constructor.
	 */
	private static UserJuhe39 mJuhe39 = null;
	private static boolean bDebug = false;
	/**
	 * Makes doJuHeInit run at most once per process, even if several instances are constructed.
	 */
	private static boolean mDidInit = false;
	
	/**
	 * Set true only by a login callback whose code is "0"; cleared by both logout paths.
	 */
	private static boolean mIsLogined = false;
	private static String mToken = "";
	private static String mChannelUID = "";
	private static String mChannelUserName = "";
	private static String mJuheUID = "";
	private static String mJuheUserName = "";
	private static String mJuheChannelId = "";

	/**
	 * Read from plugin metadata in initSDK; getAnnounce puts the id in its query string.
	 */
	private static int mAnnounceID = 0;
	private static String mAnnounceUrl = "";
	
	private static String mPackageName = "";
	
	private static JuHeUserInfo mJuheUserInfo = null;
	/**
	 * Holds the names of every method declared on this class, private ones such as initSDK
	 * included; isSupportFunction answers from this set, so any method added here is reported as
	 * supported.
	 */
	private static Set<String> mDeclaredMethods = new LinkedHashSet<String>();
	
	// for exception code
	private static final Map<String, String> mErrorCodeDict = new HashMap<String, String>();
	
	protected static void LogE(String msg, Exception e) {
		Log.e(LOG_TAG, msg, e);
		e.printStackTrace();
	}
	
	protected static void LogD(String msg) {
		Log.d(LOG_TAG, msg);
	}

	/**
	 * The Context must be an Activity, or the cast throws before any field is set. Exceptions from
	 * reflection or initSDK are printed and swallowed, so construction still completes.
	 */
	public UserJuhe39(Context context) {
		mContext = (Activity)context;
		mJuhe39 = this;
		
		PluginWrapper.addListener(this);
		
		mPackageName = context.getApplicationInfo().packageName;
		
		LogD("UserJuhe39 constructor");

		try {
	        Method[] ms = this.getClass().getDeclaredMethods();
	        for (Method m : ms) {
	            mDeclaredMethods.add(m.getName());
	        }
			initSDK();		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initSDK() {
		if (!mDidInit) {
			// Code 0 in the success payload reports action 0; any other code, or an exception
			// while reading the payload, reports action 1.
			JuHeSdk.getInstance().doJuHeInit(mContext, new OnInitCallBack() {

				@Override
				public void onInitSuccess(JSONObject info) {
					//注意：初始化只能进行一次 不能进行多次
					try {
						LogD("initSDK = " + info.toString());
						int recode = info.optInt("code");
						if (recode == 0){
							Toast.makeText(mContext, "初始化成功", Toast.LENGTH_SHORT).show();
							UserWrapper.onActionResult(mJuhe39, 0, "");
						}else{
							String msgString = info.optString("msg");
							String erroInfo=String.format("初始化失败:msg = %s",msgString);
							Toast.makeText(mContext, erroInfo, Toast.LENGTH_SHORT).show();
							UserWrapper.onActionResult(mJuhe39, 1, msgString);
						}	
					} catch (Exception e) {
						LogE("doJuHeInit", e);
						UserWrapper.onActionResult(mJuhe39, 1, "");
					}

														
				}

				@Override
				public void onInitFailed(String errorcode, String errormsg, String errorext) {
					String erroInfo=String.format("初始化失败:errorCode = %s errorMsg = %s errorExt = %s",errorcode,errormsg,errorext);
					Toast.makeText(mContext, erroInfo, Toast.LENGTH_SHORT).show();
					
					UserWrapper.onActionResult(mJuhe39, 1, "");
				}
				
			});	

			//初始化公告信息
			mAnnounceID = PluginWrapper.getMDInt("39juhe_announceID");
			mAnnounceUrl = PluginWrapper.getMDString("39juhe_announceUrl");
			
			LogD("39juhe_announceID = " + mAnnounceID);
			LogD("39juhe_announceUrl = " + mAnnounceUrl);
			
			// The flag is set as soon as doJuHeInit returns, not when its callback arrives, so a
			// failed init is never retried by later instances.
			mDidInit = true;
		}
	}
	
	@Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		LogD("initDeveloperInfo invoked " + cpInfo.toString());
	}
	
	@Override
	public void setDebugMode(boolean debug) {
		bDebug = debug;
	}

	@Override
	public String getSDKVersion() {
		return "";
	}

	@Override
	public String getPluginVersion() {
		return "";
	}
	
	@Override
	public void login() {
		// A repeated login reports code 2 with "Already logined!" and never reaches the SDK.
		if (isLogined())
        {            
            UserWrapper.onActionResult(mJuhe39, 2, "Already logined!");
            return;
        }
		
		PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {

					//成功登陆的话会返回JuHeUserInfo对象
					@Override
					public void onLoginSuccess(JuHeUserInfo juUserInfo) {
						mJuheUserInfo = juUserInfo;

						Log.d("kxd", "Demo login result , getChannel_id = " + juUserInfo.getChannel_id());
						Log.d("kxd", "Demo login result , getChannel_name = " + juUserInfo.getChannel_name());
						Log.d("kxd", "Demo login result , getChannel_userid = " + juUserInfo.getChannel_userid());
						Log.d("kxd", "Demo login result , getCode = " + juUserInfo.getCode());
						Log.d("kxd", "Demo login result , getMsg = " + juUserInfo.getMsg());
						Log.d("kxd", "Demo login result , getJuhe_nickname = " + juUserInfo.getJuhe_nickname());
						Log.d("kxd", "Demo login result , getJuhe_token = " + juUserInfo.getJuhe_token());
						Log.d("kxd", "Demo login result , getJuhe_userid = " + juUserInfo.getJuhe_userid());
						Log.d("kxd", "Demo login result , getJuhe_username = " + juUserInfo.getJuhe_username());
						//获得相应的数据
						String channel_id = juUserInfo.getChannel_id();
						String channel_name = juUserInfo.getChannel_name();
						String channel_userid = juUserInfo.getChannel_userid();
						String code = juUserInfo.getCode();
						String juhe_token = juUserInfo.getJuhe_token();
						String juhe_userid = juUserInfo.getJuhe_userid();
						String juhe_username = juUserInfo.getJuhe_username();

						/**
						 * 此处返回的code仍然会有 0 以及 非0的情况
						 * 0:直接成功
						 *
						 * 非0:登录失败
						 */
						if("0".equals(code)){
							// Only code "0" stores the session fields. For example, code "500105"
							// reports action 3 with "User login failed code:500105" and leaves any
							// earlier session values untouched.
							mIsLogined = true;
							mToken = juhe_token;
							mChannelUID = channel_userid;
							mChannelUserName = channel_name;
							mJuheUID = juhe_userid;
							mJuheUserName = juhe_username;
							mJuheChannelId = channel_id;
							UserWrapper.onActionResult(mJuhe39, 2, "User login succeed");
						}else{
							UserWrapper.onActionResult(mJuhe39, 3, "User login failed code:" + code);
							Toast.makeText(mContext, juUserInfo.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}

					//登陆失败会返回错误码
					@Override
					public void onLoginFailed(String errorcode, String errormsg, String errorext) {
						Log.v("errorCode = " + errorcode ,"errorMsg = " + errormsg + "errorExt = " + errorext);                       
                        String msg = errormsg;
                        // A code found in the table replaces the SDK text: "-2" reports the
                        // table's token message, while an unlisted code passes errormsg through
                        // unchanged.
                        if (mErrorCodeDict.containsKey(errorcode))
                        {
                            msg = mErrorCodeDict.get(errorcode);
                        }
                                                
                    	UserWrapper.onActionResult(mJuhe39, 3, msg);
					}
					
					//注销登录回调
					@Override
					public void onLogoutSuccess(String msg) {
						// A logout started from the SDK's own UI arrives through this login
						// callback and reports action 4, the same as logout().
						mIsLogined = false;
		                UserWrapper.onActionResult(mJuhe39, 4, msg);
					}
				});
            }
        });		
	}

	@Override
	public void logout() {
		PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	JuHeSdk.getInstance().doJuHeLogout(new OnLogoutCallBack() {

    				@Override
    				public void onLogoutSuccess(String msg) {
    					LogD("Demo logout success , msg = " + msg);				

                        // Clears only the flag; the token and ids stay, but getSessionID and
                        // getAccessToken return "" while the flag is false.
                        mIsLogined = false;
                        UserWrapper.onActionResult(mJuhe39, 4, msg);
    				}

    				@Override
    				public void onLogoutFailed(String msg) {
    					LogD("Demo logout onLogoutFailed , msg = " + msg);
    					UserWrapper.onActionResult(mJuhe39, 5, msg);
    				}
    			});
            }
        });		
	}

	@Override
	public boolean isLogined() {
		return mIsLogined;
	}

	@Override
	public String getSessionID() {
		// The session id is the channel user id, not the aggregator user id.
		String strRet = "";
        if (isLogined()) 
        {            
            strRet = mChannelUID;
        }
        return strRet;
	}

	@Override
	public String getAccessToken() {
		String strRet = "";
        if (isLogined()) 
        {            
            strRet = mToken;
        }
        return strRet;
	}

	@Override
	public boolean isSupportFunction(String function) {
		// An exact, case-sensitive name match: "showToolBar" yields true, while "ShowToolBar"
		// yields false.
		return mDeclaredMethods.contains(function);
	}
	
	public String getJuheUserId() {
		return mJuheUID;
	}

    public String getChannelUserName() {
        return mChannelUserName;
    }

    public String getJuheUserName() {
        return mJuheUserName;
    }
	
	public String getChannelID() {
		// Built from the package name alone: package "a.b" gives "android.a.b", whether or not a
		// user is logged in.
		return "android." + mPackageName;
	}

	//游戏中弹出悬浮球
	public void showToolBar(final int toolBarPlace) {
        // The toolBarPlace argument is not used; the SDK picks the float position.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	JuHeSdk.getInstance().doJuHeShowFloat();
            }
        });
    }

	public void hideToolBar() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            	JuHeSdk.getInstance().doJuHeHideFloat();
            }
        });
    }

	public void exitGame() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
				//退出游戏的回调
				//GameExit方法是在cp自已界面点击退出按钮是进行的方法
				//ChannelSDKExit方法是渠道自带退出界面点击退出按钮时的回调
            	JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {
					
					@Override
					public void GameExit() {
						// Only GameExit reports action 10; ChannelSDKExit just logs.
						UserWrapper.onActionResult(mJuhe39, 10, "");
					}

					@Override
					public void ChannelSDKExit() {
						Log.d("kxd", "ChannelSDKExit");
					}
				});
            }
        });		
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1, then closes it and returns the
	 * collected bytes.
	 */
	private byte[] readDataFrom(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		while( (len = inStream.read(buffer)) != -1 ){
			outStream.write(buffer, 0, len);
		}
		inStream.close();
		return outStream.toByteArray();
	}
	
	public String getAnnounce() {

		// Without a configured URL no request is made and "" is returned.
		if (TextUtils.isEmpty(mAnnounceUrl)) {
			LogD("getAnnounce fail url empty");
			return "";
		}
		
		String packageName = mContext.getPackageName();
		String channelid = mJuheChannelId;
		String strURL = String.format("%s?id=%d&platform=android&channelid=%s&packageid=%s", mAnnounceUrl, mAnnounceID, channelid, packageName);
		LogD("getAnnounce: " + strURL);
		String responseStr = "";
		HttpURLConnection http = null;
		try {
			URL url = new URL(strURL);
			http = (HttpURLConnection) url.openConnection();
			// Requesting identity encoding keeps the body uncompressed, so the bytes can be
			// decoded as UTF-8 directly.
			http.setRequestProperty("Accept-Encoding", "identity"); 
            // The call blocks its thread for up to 10 s to connect and 15 s to read.
            http.setConnectTimeout(10 * 1000);
            http.setReadTimeout(15 * 1000);
            http.setRequestMethod("GET");
            http.connect();
			int code = http.getResponseCode();
			// A non-200 status returns "". A JSON body without a "content" key also yields ""
			// through optString.
			if (code == HttpURLConnection.HTTP_OK) {
				InputStream in = http.getInputStream();
				byte[] data =readDataFrom(in);
				responseStr =new String(data,"UTF-8");
				JSONObject json = new JSONObject(responseStr);
				responseStr = json.optString("content");
			} else {
				LogD("getAnnounce: fail code:" + code);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// On any exception, including invalid JSON, the exception's toString() is returned as
			// the result.
			return e.toString();
		} finally {
			// This runs on the exception path as well, so the connection is released either way.
			if (http != null) {
				http.disconnect();
			}
		}
		
		return responseStr;
	}
	//--------关于生命周期-------------
	@Override
	public void onStart() {
		LogD("onStart");
		// Each lifecycle hook logs and forwards to the SDK singleton unchanged.
		JuHeSdk.getInstance().onStart();
	}

	@Override
	public void onResume() {
		LogD("onResume");
		JuHeSdk.getInstance().onResume();
	}

	@Override
	public void onPause() {
		LogD("onPause");
		JuHeSdk.getInstance().onPause();
	}

	@Override
	public void onStop() {
		LogD("onStop");
		JuHeSdk.getInstance().onStop();
	}

	@Override
	public void onRestart() {
		LogD("onRestart");
		JuHeSdk.getInstance().onRestart();
	}

	@Override
	public void onDestroy() {
		LogD("onDestroy");
		JuHeSdk.getInstance().onDestroy();
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		LogD("onActivityResult");
		JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
		// Returns true whatever the SDK did with the result.
		return true;
	}

	@Override
	public void onNewIntent(Intent intent) {
		LogD("onNewIntent");
		JuHeSdk.getInstance().onNewIntent(intent);
	}

    static {    	
    	// Keys are the string codes as delivered to onLoginFailed; negative codes come from the
    	// client side, six-digit codes from the aggregation server.
    	mErrorCodeDict.put("-1", "渠道sdk登录失败");
    	mErrorCodeDict.put("-2", "获取token失败");
    	mErrorCodeDict.put("-3", "获取userinfo失败");
    	mErrorCodeDict.put("-4", "allow_login返回，禁止登录");

    	mErrorCodeDict.put("-1000", "聚合服务端返回数据为空 ");
    	mErrorCodeDict.put("500001", "验证接口错误");
    	mErrorCodeDict.put("500002", "您当日累计在线游戏时间已经达到3小时，请绑定身份证信息");
    	mErrorCodeDict.put("500003", "您未满18周岁，并且已经累计在线游戏时间已经达到3小时，今日已无法再游戏");
    	mErrorCodeDict.put("500100", "未知错误");
    	mErrorCodeDict.put("500101", "游戏包id不存在");
    	mErrorCodeDict.put("500102", "游戏包里面配置的渠道id错误");
    	mErrorCodeDict.put("500103", "游戏包里面配置的应用id错误");
    	mErrorCodeDict.put("500104", "渠道方用户数据没有拿到");
    	mErrorCodeDict.put("500105", "禁止登录");
    	mErrorCodeDict.put("500106", "access_token绑定异常");
    	mErrorCodeDict.put("500201", "下单用户记录不存在");
    	mErrorCodeDict.put("500202", "下单验证模块错误");
    	mErrorCodeDict.put("500203", "下单异常");
    }
}
