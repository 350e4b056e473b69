package com.calberen.reflection;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
