package com.zalririx.sdk.internal;

/**
 * The SDK's build settings: a release build.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
