package com.me.ZappyBird.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
