/*
 * Builds JSON records of login and pay events and POSTs each one to the URL in the KOODATA_URL
 * meta-data. Start must run first: it stores the URL and the identity fields that every record
 * repeats. onLogin and onPay wrap their data under "data", with "event" beside the identity
 * fields, and Send posts each record on its own thread. One shared instance comes from
 * SharedKooDataAdapter.
 */
package talravia.core;

import android.content.Context;
import android.util.Log;

import kooframework.core.KooSysInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends the game's login and pay records to the KooData server named by KOODATA_URL. */
public class KooDataAdapter {
	private static final String TAG = KooDataAdapter.class.getSimpleName();

	/**
	 * Stays "" until Start runs. A Send before that fails in new URL(""), whose
	 * MalformedURLException is an IOException, so it is only logged.
	 */
	private String mUrl = "";
	private JSONObject mIds = new JSONObject();

	public void Start(Context context, String gameId, String gameVersion, String channelId,
			String imei, String imsi) {
		mUrl = KooSysInfo.GetMetaDataString(context, "KOODATA_URL");
		try {
			// With org.json, putting a null value removes the key, so a null imei gives a record
			// with no "imei" key.
			mIds = new JSONObject().put("gameId", gameId).put("gameVersion", gameVersion)
					.put("channelId", channelId).put("imei", imei).put("imsi", imsi);
		} catch (JSONException e) {
			Log.e(TAG, "Start", e);
		}
	}

	public void onLogin(String channelList, String payVersion, String loginType) {
		try {
			Send("login", new JSONObject().put("channelList", channelList)
					.put("payVersion", payVersion).put("loginType", loginType));
		} catch (JSONException e) {
			Log.e(TAG, "onLogin", e);
		}
	}

	/**
	 * Malformed payJson throws to the caller, while onLogin logs its own failures.
	 */
	public void onPay(String payJson) throws JSONException {
		Send("pay", new JSONObject(payJson));
	}

	private void Send(String event, JSONObject data) throws JSONException {
		// The record is built from a re-parsed copy of mIds, so putting "event" and "data" never
		// changes the shared identity object.
		final String record = new JSONObject(mIds.toString()).put("event", event).put("data", data)
				.toString();
		// Captured as a final local so the thread uses the URL that was current when the record
		// was sent.
		final String url = mUrl;
		// Each record gets a fresh thread, so records may arrive in any order. A failed send is
		// logged and never retried.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/json");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(record.getBytes(StandardCharsets.UTF_8));
					}
					Log.i(TAG, event + " sent: " + connection.getResponseCode());
					connection.disconnect();
				} catch (IOException e) {
					Log.e(TAG, event + " not sent to " + url, e);
				}
			}
		}).start();
	}

	/**
	 * Synchronized so that two first calls still create only one instance.
	 */
	public static synchronized KooDataAdapter SharedKooDataAdapter() {
		if (msKooDataAdapter == null) {
			msKooDataAdapter = new KooDataAdapter();
		}
		return msKooDataAdapter;
	}

	private static KooDataAdapter msKooDataAdapter = null;
}
