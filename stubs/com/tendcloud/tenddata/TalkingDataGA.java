// Stand-in for the TalkingData game-analytics SDK: it only logs what it was started with.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TalkingDataGA {
	public static void init(Context context, String appId, String channelId) {
		Log.i("TalkingDataGA", "init appId=" + appId + " channelId=" + channelId);
	}
}
