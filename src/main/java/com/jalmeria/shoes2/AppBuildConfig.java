/*
 * Fixed release-build constants; A25175AppApplication uses BASE_URL as the API base unless the
 * "shoes.api.url" system property overrides it.
 */
package com.jalmeria.shoes2;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalmeria.shoes2.public";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "1.3.930";

  /** Default API base URL. */
  public static final String BASE_URL = "http://api.example/shoes/";

  public static final boolean USE_MOCK_DATA = false;

  public static final boolean ENABLE_DEBUG_TOOLS = true;
}
