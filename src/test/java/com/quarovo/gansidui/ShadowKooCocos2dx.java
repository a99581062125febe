package com.quarovo.gansidui;

import com.quarovo.koococos2dx.KooCocos2dx;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/** Stands for the game's native library: records each payCB that reaches it. */
@Implements(KooCocos2dx.class)
public class ShadowKooCocos2dx extends ShadowActivity {
	static final List<String> msPayCBs = new ArrayList<String>();

	@Implementation
	protected static void payCB(String id, boolean result, String msg) {
		msPayCBs.add(id + " " + result + " " + msg);
	}
}
