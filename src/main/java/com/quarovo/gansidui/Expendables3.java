/*
 * Connects the game activity to payment and analytics: startup brings up the analytics modules and
 * the payment object, and payment requests and results pass between the game and the payment
 * callback. A call to `_pay` is queued on `mPayHandler`, which calls `payMobile` to start a
 * payment with `mListener` as the callback. `onResult` stores price and channel details in static
 * fields and calls `payCallback`. `payCallback` then passes the outcome to `payCB` on the GL
 * thread and reports it through `payDataUp`.
 */
package com.quarovo.gansidui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quarovo.koococos2dx.KooCocos2dx;
import com.quarovo.pay.export.KooPay;

import kooframework.core.KooSysInfo;

import talravia.core.KooDataAdapter;
import talravia.export.ChannelExport;

import kootga.export.KooTGAAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class Expendables3 extends KooCocos2dx {

	static {
		// Runs in the static initializer, so the native library is loaded before any instance is
		// created.
		System.loadLibrary("koococos2dx");
	}

	private static final int MSG_PAYCHID = 3;
	/**
	 * These are static and shared by all instances; until the first `onResult` sets them,
	 * `payDataUp` reports these defaults.
	 */
	private static String mMoney = "0";
	private static String sdkName = "-1";
	private static String sdkMethod = "sms";

	private KooPay mKooPay;
	private String mPropId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		kooDataUp();
	}

	private void kooDataUp() {
		KooTGAAdapter kooTGAAdapter = new KooTGAAdapter();
		kooTGAAdapter.Start(this,
				KooSysInfo.GetMetaDataString(this, "TD_APP_ID"),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"));
		ChannelExport.SharedChannelExport().RegisterModule(
				kooTGAAdapter.GetModuleName(), kooTGAAdapter);

		// KooData
		KooDataAdapter.SharedKooDataAdapter().Start(
				this,
				KooSysInfo.GetGameID(this, "GAME_ID"),
				KooSysInfo.GameVersion(this),
				KooSysInfo.GetChannelID(this, "TD_CHANNEL_ID"),
				KooSysInfo.getIMEI(this), KooSysInfo.getIMSI(this));

		// 获取支付通道
		mKooPay = new KooPay(this);
		// `Init` has to run before `GetChannelList` and `GetVersion` are read for the login report
		// below.
		mKooPay.Init();

		KooDataAdapter.SharedKooDataAdapter().onLogin(mKooPay.GetChannelList(),
				mKooPay.GetVersion(), "sp");
	}

	/**
	 * Built during field initialization, so its messages are handled on the looper of the thread
	 * that created the activity.
	 */
	private Handler mPayHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAYCHID:
				String id = (String) msg.obj;
				payMobile(id);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void _pay(String id) {
		// The payment does not start here; the id is posted as a message and handled later by
		// `payMobile`.
		Message msg = mPayHandler.obtainMessage();
		msg.obj = id;
		msg.what = MSG_PAYCHID;
		mPayHandler.sendMessage(msg);
	}

	public void payMobile(String id) {
		// Stored so the result callback can report which item was being bought.
		mPropId = id;
		mKooPay.pay(mPropId, mListener);
	}

	KooPay.KooPayCallBack mListener = new KooPay.KooPayCallBack() {

		@Override
		public void onResult(String payResult, String pointinfo, String price,
				String payUse, String payMethod) {
			// For example, payResult "1" with price "6" sets mMoney to "6", then calls
			// payCallback(mPropId, 1, "支付成功").
			mMoney = price;
			sdkName = payUse;
			sdkMethod = payMethod;
			// Any value other than "1" counts as a failure.
			if (payResult.equals("1")) {
				// 支付成功
				Toast.makeText(Expendables3.this, "支付成功", Toast.LENGTH_LONG)
						.show();
				payCallback(mPropId, 1, "支付成功");
			} else {
				// 支付失败
				Toast.makeText(Expendables3.this, "支付失败", Toast.LENGTH_LONG)
						.show();
				payCallback(mPropId, 0, "支付失败");
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		mKooPay.onActivityResult(requestCode, resultCode, data);
	}

	public void payCallback(String id, int result, String msg) {
		mPropId = id;
		// Only 0 and 1 reach `payCB`; any other result skips the game callback but is still
		// reported below.
		switch (result) {
		case 0:
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					payCB(mPropId, false, msg);
				}
			});
			break;
		case 1:
			runOnGLThread(new Runnable() {
				@Override
				public void run() {
					payCB(mPropId, true, msg);
				}
			});
			break;
		default:
			break;
		}

		// The int becomes a string, so 1 is reported as "1".
		payDataUp(result + "");
	}

	private void payDataUp(String payResult) {
		JSONObject PayData = new JSONObject();
		try {
			PayData.put("payResult", payResult);// 0失败，1成功
			PayData.put("pointInfo", mPropId);// 道具ID
			PayData.put("price", mMoney);// 价格
			PayData.put("payUse", sdkName);// 支付通道
			PayData.put("payMethod", sdkMethod);
			KooDataAdapter.SharedKooDataAdapter().onPay(PayData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs after the superclass teardown.
		mKooPay.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key this returns false after showing the dialog; all other keys go to the
		// superclass.
		boolean bReturn = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog dlg;
			dlg = new AlertDialog.Builder(this)
					.setTitle("确认退出游戏")
					.setPositiveButton("退出游戏",new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,int which) {
											finish();
											// `finish` alone may leave the process running, so the
											// process is killed as well.
											android.os.Process.killProcess(android.os.Process.myPid());
										}
									})
					.setNegativeButton("返回游戏",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							}).create();
			dlg.setCanceledOnTouchOutside(false);
			dlg.show();
		} else
			bReturn = super.onKeyDown(keyCode, event);
		return bReturn;
	}
}
