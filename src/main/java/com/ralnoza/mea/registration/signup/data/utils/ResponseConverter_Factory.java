/*
 * Serves ResponseConverter, which takes no dependencies. create returns one shared factory from a
 * holder class that is initialized only on first use, while get() builds a fresh converter on each
 * call.
 */
package com.ralnoza.mea.registration.signup.data.utils;

import dagger.internal.Factory;

public final class ResponseConverter_Factory implements Factory<ResponseConverter> {
  @Override
  public ResponseConverter get() {
    return newInstance();
  }

  public static ResponseConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ResponseConverter newInstance() {
    return new ResponseConverter();
  }

  private static final class InstanceHolder {
    private static final ResponseConverter_Factory INSTANCE = new ResponseConverter_Factory();
  }
}
