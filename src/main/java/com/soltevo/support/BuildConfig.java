package com.soltevo.support;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
