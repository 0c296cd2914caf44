package com.fennenor.etm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fennenor.etm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "etm";
  public static final int VERSION_CODE = 60;
  public static final String VERSION_NAME = "1.06.15";
}
