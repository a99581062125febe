/*
 * Robolectric tests that launch the Expendables3 game activity against a local KooData server and
 * a shadow of the native payCB. Before each test, launch clears the KooSysAdapter singleton and
 * the recorded payCBs, then creates, starts and resumes a new activity. The tests check startup
 * analytics and the login record, prop purchases through the stub KooPay, the back-key exit
 * dialog, result and destroy forwarding to KooPay, and the system-info functions that scripts call
 * through ChannelExport.
 */
package com.quarovo.gansidui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.quarovo.pay.export.KooPay;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import koodata.KooDataServer;
import kooframework.core.KooSysInfo;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import talravia.core.KooSysAdapter;
import talravia.export.ChannelExport;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowKooCocos2dx.class)
public class Expendables3Test {
	/**
	 * One server serves every test in the class, so records from earlier tests can still be
	 * waiting in its queue.
	 */
	private static KooDataServer msServer;

	private ActivityController<Expendables3> mController;
	private Expendables3 mActivity;

	@BeforeClass
	public static void startServer() throws Exception {
		// the manifest's KOODATA_URL
		msServer = new KooDataServer(18080);
	}

	@AfterClass
	public static void stopServer() {
		msServer.Stop();
	}

	@Before
	public void launch() {
		// Each test is a new launch of the game, whose process holds one KooSysAdapter.
		ReflectionHelpers.setStaticField(KooSysAdapter.class, "msKooSysAdapter", null);
		// The list is static and would otherwise keep payCBs from earlier tests.
		ShadowKooCocos2dx.msPayCBs.clear();
		// setup() runs onCreate, onStart and onResume, so module registration and the startup
		// login record happen before each test body runs.
		mController = Robolectric.buildActivity(Expendables3.class).setup();
		mActivity = mController.get();
	}

	/**
	 * Waits up to 10 seconds for each queued record and discards those of other events. For
	 * example, a leftover login record is dropped while a pay record is awaited. The test fails
	 * only when 10 seconds pass with nothing queued.
	 */
	private static JSONObject record(String event) throws Exception {
		String record;
		while ((record = msServer.mRecords.poll(10, TimeUnit.SECONDS)) != null) {
			JSONObject json = new JSONObject(record);
			if (json.getString("event").equals(event)) {
				return json;
			}
		}
		fail("no " + event + " record reached KooData");
		// Never reached, because fail throws. The line is only there so the method compiles.
		return null;
	}

	@Test
	public void startsTheGame() throws Exception {
		assertFalse(mActivity.isFinishing());
		assertEquals("init appId=7A3C1F0E2B5D4A69 channelId=1001",
				ShadowLog.getLogsForTag("TalkingDataGA").get(0).msg);
		// The record is posted from a background thread, which is why record() polls with a
		// timeout.
		JSONObject login = record("login");
		assertEquals("3003", login.getString("gameId"));
		assertEquals("1001", login.getString("channelId"));
		assertEquals("1.0", login.getString("gameVersion"));
		JSONObject data = login.getJSONObject("data");
		assertEquals("stub", data.getString("channelList"));
		assertEquals("0.0-stub", data.getString("payVersion"));
		assertEquals("sp", data.getString("loginType"));
		assertEquals("1.0", ChannelExport.SharedChannelExport().Execute("koosysmodule", "getversion", "", ""));
	}

	private void buy(String propId, String toast, String payCB, String payResult) throws Exception {
		// The first main-looper task shows the toast. The stub engine's runOnGLThread queues payCB
		// as a later task on the same looper, so after one task payCB has not arrived yet, and
		// idle() runs it.
		mActivity._pay(propId);
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		looper.runOneTask();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// payCB waits for the GL thread
		assertTrue(ShadowKooCocos2dx.msPayCBs.isEmpty());
		looper.idle();
		// remove(0) consumes the entry, so the second purchase in a test sees only its own payCB.
		assertEquals(payCB, ShadowKooCocos2dx.msPayCBs.remove(0));
		JSONObject pay = record("pay").getJSONObject("data");
		assertEquals(payResult, pay.getString("payResult"));
		assertEquals(propId, pay.getString("pointInfo"));
		// The stub KooPay always answers price "0", payUse "stub" and payMethod "sms".
		assertEquals("0", pay.getString("price"));
		assertEquals("stub", pay.getString("payUse"));
		assertEquals("sms", pay.getString("payMethod"));
	}

	@Test
	public void buysAProp() throws Exception {
		// The stub answers "0" until SetPaid(true), so this first purchase fails and reports 支付失败.
		buy("prop7", "支付失败", "prop7 false 支付失败", "0");
		KooPay.SetPaid(true);
		try {
			buy("prop8", "支付成功", "prop8 true 支付成功", "1");
		} finally {
			// Resets the static flag even if the purchase fails, so later tests see failed
			// payments again.
			KooPay.SetPaid(false);
		}
	}

	private AlertDialog pressBack() {
		// Back returns false from onKeyDown, but the exit dialog must show.
		assertFalse(mActivity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void leavesTheGame() {
		mActivity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// A key other than back must not open any dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		AlertDialog dialog = pressBack();
		assertEquals("确认退出游戏", shadowOf(dialog).getTitle());
		assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
		assertEquals("返回游戏", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Lets the dismissal run. Returning to the game leaves the activity running.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(mActivity.isFinishing());

		dialog = pressBack();
		assertEquals("退出游戏", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(mActivity.isFinishing());
		// ShadowProcess only records the killed pid, so the test JVM keeps running.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void passesResultsAndTheEndToKooPay() {
		mActivity.onActivityResult(7, Activity.RESULT_OK, null);
		mController.pause().stop().destroy();
		// The KooPay log entries are, in order, Init from launch, this result and onDestroy.
		// Activity.RESULT_OK is -1, which gives "7 -1".
		assertEquals("onActivityResult 7 -1", ShadowLog.getLogsForTag("KooPay").get(1).msg);
		assertEquals("onDestroy", ShadowLog.getLogsForTag("KooPay").get(2).msg);
	}

	@Test
	public void scriptsReadSystemInfo() {
		// The shadow values are set before the calls, so every lookup below sees them.
		ShadowTelephonyManager telephony = shadowOf(mActivity.getSystemService(TelephonyManager.class));
		telephony.setDeviceId("860000000000001");
		telephony.setSubscriberId("460001234567890");
		telephony.setSimOperator("46000");
		ChannelExport channel = ChannelExport.SharedChannelExport();
		assertEquals("860000000000001", channel.Execute("koosysmodule", "GetIMEI", "", ""));
		assertEquals("460001234567890", channel.Execute("koosysmodule", "getimsi", "", ""));
		assertEquals("46000", channel.Execute("koosysmodule", "getmno", "", ""));
		assertEquals("1.0", channel.Execute("koosysmodule", "getversion", "", ""));

		// "2" is the answer before any SetMusicControl call. After that, false gives "0" and true
		// gives "1".
		assertEquals("2", channel.Execute("koosysmodule", "getmusiccontrol", "", ""));
		KooSysAdapter.SharedKooSysAdapter(mActivity).SetMusicControl(false);
		assertEquals("0", channel.Execute("koosysmodule", "getmusiccontrol", "", ""));
		KooSysAdapter.SharedKooSysAdapter(mActivity).SetMusicControl(true);
		assertEquals("1", channel.Execute("koosysmodule", "getmusiccontrol", "", ""));
		Locale locale = Locale.getDefault();
		// Under the Turkish locale, lowercasing "I" gives a dotless ı, so a default-locale
		// lowercase of "GETMUSICCONTROL" would not match "getmusiccontrol". The expected "1"
		// requires the match not to depend on the default locale.
		Locale.setDefault(new Locale("tr", "TR"));
		try {
			assertEquals("1", channel.Execute("koosysmodule", "GETMUSICCONTROL", "", ""));
		} finally {
			Locale.setDefault(locale);
		}

		// A null, empty or unknown function name, or an unknown module, gives "" and throws
		// nothing.
		assertEquals("", channel.Execute("koosysmodule", null, "", ""));
		assertEquals("", channel.Execute("koosysmodule", "", "", ""));
		assertEquals("", channel.Execute("koosysmodule", "getnothing", "", ""));
		assertEquals("", channel.Execute("nomodule", "getimei", "", ""));
	}

	@Test
	public void readsMetaDataAsText() {
		assertEquals("3003", KooSysInfo.GetMetaDataString(mActivity, "GAME_ID"));
		// A missing key gives "", not null.
		assertEquals("", KooSysInfo.GetMetaDataString(mActivity, "NO_SUCH_KEY"));
	}
}
