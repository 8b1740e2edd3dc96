package com.garnolia.common;

/**
 * Build flags of the common module. DEBUG_MODE is false in release builds; a debug build sets it to
 * true.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.garnolia.common";
  public static final String BUILD_TYPE = "release";
  public static Boolean DEBUG_MODE = false;
}
