package ch.ubique.viadi.sdk.hafas;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "ch.ubique.viadi.sdk.hafas";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String API_VERSION_PREFIX = "v1/";
}
