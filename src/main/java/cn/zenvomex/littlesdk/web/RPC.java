/*
 * post wraps the URL, JSON body and Callback in an RPCTask and either runs it on the calling
 * thread or starts it as a new thread. The task calls request, which POSTs the JSON and parses a
 * 200 reply as a JSON object, then posts onSuccess or onFailure to the main looper. Every
 * exception from request, including a non-200 status or a body that is not a JSON object, goes to
 * onFailure. A caller that needs the result joins the returned task, then lets the main looper
 * run.
 */
package cn.zenvomex.littlesdk.web;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts a JSON object to the platform server and hands its JSON reply, or the failure, to a
 * Callback on the main thread.
 */
public class RPC {

	public interface Callback {
		void onSuccess(JSONObject result);

		void onFailure(Exception e);
	}

	/** The running request: a thread the caller can join. */
	public static class RPCTask extends Thread {
		private final String mUrl;
		private final JSONObject mParam;
		private final Callback mCallback;

		RPCTask(String url, JSONObject param, Callback callback) {
			mUrl = url;
			mParam = param;
			mCallback = callback;
		}

		@Override
		public void run() {
			// The callback is posted, not called, so it runs on a later main-looper turn even when
			// run() itself executes on the main thread.
			Handler main = new Handler(Looper.getMainLooper());
			try {
				final JSONObject result = request(mUrl, mParam);
				main.post(new Runnable() {
					@Override
					public void run() {
						mCallback.onSuccess(result);
					}
				});
			} catch (final Exception e) {
				main.post(new Runnable() {
					@Override
					public void run() {
						mCallback.onFailure(e);
					}
				});
			}
		}
	}

	/** With sync true the request runs on the calling thread; the Callback still runs on the main thread. */
	public static RPCTask post(String url, JSONObject param, boolean sync, Callback callback) {
		RPCTask task = new RPCTask(url, param, callback);
		if (sync) {
			// The task is never started here, so a later join on it returns at once.
			task.run();
		} else {
			task.start();
		}
		return task;
	}

	private static JSONObject request(String url, JSONObject param) throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
		try {
			http.setConnectTimeout(10 * 1000);
			http.setReadTimeout(15 * 1000);
			http.setRequestMethod("POST");
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = http.getOutputStream();
			out.write(param.toString().getBytes("UTF-8"));
			out.close();
			int code = http.getResponseCode();
			// Only 200 counts: any other status, even another 2xx, throws before the body is read.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			InputStream in = http.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				body.write(buffer, 0, len);
			}
			in.close();
			// An empty body or a JSON array makes the JSONObject constructor throw JSONException,
			// which reaches onFailure.
			return new JSONObject(new String(body.toByteArray(), "UTF-8"));
		} finally {
			http.disconnect();
		}
	}
}
