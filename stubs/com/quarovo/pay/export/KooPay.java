// Stand-in for the KooPay billing SDK (carrier SMS and Alipay): nothing is charged, so every payment
// answers "0" (failed) unless a test's own call of SetPaid makes it answer "1".
package com.quarovo.pay.export;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class KooPay {
	private static final String TAG = "KooPay";
	private static boolean msPaid = false;

	public interface KooPayCallBack {
		void onResult(String payResult, String pointinfo, String price, String payUse, String payMethod);
	}

	public static void SetPaid(boolean paid) {
		msPaid = paid;
	}

	public KooPay(Activity activity) {
	}

	public void Init() {
		Log.i(TAG, "Init");
	}

	public String GetChannelList() {
		return "stub";
	}

	public String GetVersion() {
		return "0.0-stub";
	}

	public void pay(String propId, KooPayCallBack callBack) {
		callBack.onResult(msPaid ? "1" : "0", propId, "0", "stub", "sms");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public void onDestroy() {
		Log.i(TAG, "onDestroy");
	}
}
