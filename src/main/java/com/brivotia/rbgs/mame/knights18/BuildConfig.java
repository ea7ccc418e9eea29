package com.brivotia.rbgs.mame.knights18;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.brivotia.rbgs.mame.knights18";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "34";
  public static final int VERSION_CODE = 34;
}
