package com.prileren.messages;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
