package com.JalriNix;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
