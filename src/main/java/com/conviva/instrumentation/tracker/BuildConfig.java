package com.conviva.instrumentation.tracker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.conviva.instrumentation.tracker";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION = "0.2.2 ";
  public static final String TRACKER_VERSION = "0.2.2";
  public static final String TRACKER_LABEL = "andr-0.2.2";
  // tracker job id
  public static final String CI_JOB_ID = "100";
}
