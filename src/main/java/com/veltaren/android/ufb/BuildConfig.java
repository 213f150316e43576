package com.veltaren.android.ufb;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.veltaren.android.ufb";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mainApp";
  public static final int VERSION_CODE = 312;
  public static final String VERSION_NAME = "5.61.1";
  public static final boolean DEBUG = false;
  public static final boolean ENABLE_BACKDOOR_LOGIN = false;
  public static final boolean INSTRUCTOR_MODE_DEFAULT = false;
}
