/*
 * Reads the app's manifest meta-data, its version name and the SIM and device identifiers through
 * Android system services, all as static calls with no state of their own. GetChannelID and
 * GetGameID only pass the caller's key to GetMetaDataString, and GameVersion only calls
 * GetVersion. The telephony getters return whatever TelephonyManager gives.
 */
package kooframework.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

public class KooSysInfo {
	private static final String TAG = KooSysInfo.class.getSimpleName();

	/** The application's meta-data value as text (numbers too), "" when absent. */
	public static String GetMetaDataString(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// metaData is null when the manifest declares no meta-data at all, so it is checked
			// before the lookup. A numeric entry such as GAME_ID comes back as an Integer, and
			// toString turns 3003 into "3003".
			Object value = metaData == null ? null : metaData.get(key);
			if (value != null) {
				return value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "GetMetaDataString " + key, e);
		}
		// Reached both for a key that is not in the manifest and after a failed package lookup.
		return "";
	}

	public static String GetChannelID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetGameID(Context context, String key) {
		return GetMetaDataString(context, key);
	}

	public static String GetVersion(Context context) {
		try {
			// The manifest's versionName, which is "1.0" in the tests.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "GetVersion", e);
			return "";
		}
	}

	public static String GameVersion(Context context) {
		return GetVersion(context);
	}

	public static String getIMEI(Context context) {
		return getTelephonyManager(context).getDeviceId();
	}

	public static String getIMSI(Context context) {
		return getTelephonyManager(context).getSubscriberId();
	}

	/** The SIM's operator code, MCC+MNC. */
	public static String getISP(Context context) {
		return getTelephonyManager(context).getSimOperator();
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}
