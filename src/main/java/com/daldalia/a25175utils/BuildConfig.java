package com.daldalia.a25175utils;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.daldalia.a25175utils";
  public static final String BUILD_TYPE = "release";
}
