package com.dallanor.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dallanor.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "7.6.0";
  public static final int VERSION_CODE = 50307566;
  public static final boolean IS_HERMES_ENABLED = true;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
