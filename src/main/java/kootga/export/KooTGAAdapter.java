/*
 * Starts the TalkingData game-analytics SDK with an app id and a channel id, under the module name
 * "kootgamodule".
 */
package kootga.export;

import android.content.Context;

import com.tendcloud.tenddata.TalkingDataGA;

import talravia.export.Module;

public class KooTGAAdapter extends Module {
	public KooTGAAdapter() {
		super("kootgamodule");
	}

	public void Start(Context context, String appId, String channelId) {
		TalkingDataGA.init(context, appId, channelId);
	}
}
