package de.sybero.geza2d;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.sybero.geza2d";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1803;
  public static final String VERSION_NAME = "1.80";
}
