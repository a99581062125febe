package com.quarovo.gansidui;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
