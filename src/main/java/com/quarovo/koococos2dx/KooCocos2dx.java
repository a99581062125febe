package com.quarovo.koococos2dx;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import talravia.core.KooSysAdapter;
import talravia.export.ChannelExport;

public abstract class KooCocos2dx extends Cocos2dxActivity {
	/** Called by the game's native code to buy the prop id. */
	public abstract void _pay(String id);

	/** The game's side of a payment's result, in the native library. */
	public static native void payCB(String id, boolean result, String msg);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KooSysAdapter kooSysAdapter = KooSysAdapter.SharedKooSysAdapter(this);
		ChannelExport.SharedChannelExport().RegisterModule(
				kooSysAdapter.GetModuleName(), kooSysAdapter);
	}
}
