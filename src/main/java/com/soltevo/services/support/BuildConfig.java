package com.soltevo.services.support;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
