/*
 * Exposes device values read through KooSysInfo, plus a music flag, to callers that pick a
 * function by name through one lazily created shared instance. The constructor registers one
 * Method per lowercase name with the base Module. Execute lowercases the requested name, finds its
 * Method and returns that Method's string, or an empty string for a null, empty or unregistered
 * name.
 */
package talravia.core;

import android.content.Context;
import android.util.Log;

import java.util.Locale;

import kooframework.core.KooSysInfo;

import talravia.export.Method;

public class KooSysAdapter extends talravia.export.Module {
	private static final String TAG = KooSysAdapter.class.getSimpleName();
	
	public KooSysAdapter(Context context) {
		super("koosysmodule");
		mContext = context;

		// Keys must stay lowercase because Execute lowercases the requested name before Find, so a
		// mixed-case key would never match.
		Register("getimsi", new GetIMSI());
		Register("getimei", new GetIMEI());
		Register("getmno", new GetMNO());
		Register("getversion", new GetVersion());
		Register("getmusiccontrol", new GetMusicControl());

		Log.i(TAG, "Init");
	}
	
	public void SetMusicControl(boolean musicBool) {
		if (musicBool) {
			music = "1";
		} else {
			music = "0";
		}
	}

	public class GetIMSI implements Method {

		@Override
		public String Execute(String Param, String JSCallback) {
			return KooSysInfo.getIMSI(mContext);
		}
	}

	public class GetIMEI implements Method {
		@Override
		public String Execute(String Param, String JSCallback) {
			return KooSysInfo.getIMEI(mContext);
		}
	}

	public class GetMNO implements Method {
		@Override
		public String Execute(String Param, String JSCallback) {
			return KooSysInfo.getISP(mContext);
		}
	}

	public class GetVersion implements Method {
		@Override
		public String Execute(String Param, String JSCallback) {
			return KooSysInfo.GetVersion(mContext);
		}
	}
	
	public class GetMusicControl implements Method {
		@Override
		public String Execute(String args, String callback) {
			Log.i("mini", "music = " + music);
			return music;
		}
	}
	
	// "2" until SetMusicControl is called, then "1" (on) or "0" (off)
	private String music = "2";

	private Context mContext = null;

	@Override
	public String Execute(String function, String args, String callback) {
		String result = "";
		do {
			if (function == null || function.equals("")) break;

			function = function.toLowerCase(Locale.ROOT);

			Method method = Find(function);
			if (method == null) break;

			result = method.Execute(args, callback);
		} while (false);

		return result;
	}

	/**
	 * The context passed on the first call is kept, and contexts passed on later calls are
	 * ignored.
	 */
	public static KooSysAdapter SharedKooSysAdapter(Context context) {
		if (msKooSysAdapter == null) {
			synchronized (KooSysAdapter.class) {
				if (msKooSysAdapter == null) {
					msKooSysAdapter = new KooSysAdapter(context);
				}
			}
		}
		return msKooSysAdapter;

	}

	private static volatile KooSysAdapter msKooSysAdapter = null;
}
