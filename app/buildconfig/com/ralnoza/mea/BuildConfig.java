package com.ralnoza.mea;

/** Made by the build from app/buildconfig: the build type and the hosts this build points at. */
public final class BuildConfig {
  public static final boolean DEBUG = !"release".equals("${build.type}");
  public static final String APPLICATION_ID = "com.ralnoza.mea";
  public static final String BUILD_TYPE = "${build.type}";
  /** The app's REST host (a setting: -Dbackend.url; by default the backend stand-in on this machine). */
  public static final String BASE_URL = "${backend.url}";
}
