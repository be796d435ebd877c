package com.dorrorio.lite;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.dorrorio.lite";
  public static final String BUILD_TYPE = "release";
  public static final String APP_VARIANT = "lite";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "1.0.44-lite";
  // Field from default config.
  public static final String EXPECTED_CERT_SHA256 = "";
}
