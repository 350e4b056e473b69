package com.actionbarsherlock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
