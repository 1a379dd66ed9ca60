/*
 * Builds MultiCameraAnglesPresenter objects from a UseCaseHandler provider. get asks the provider
 * for a handler on each call and forwards it to newInstance, which runs the presenter's
 * constructor.
 */
package com.ralnoza.mea.player.multi_camera_angles;

import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiCameraAnglesPresenter_Factory implements Factory<MultiCameraAnglesPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  public MultiCameraAnglesPresenter_Factory(Provider<UseCaseHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MultiCameraAnglesPresenter get() {
    return newInstance(handlerProvider.get());
  }

  public static MultiCameraAnglesPresenter_Factory create(Provider<UseCaseHandler> handlerProvider) {
    return new MultiCameraAnglesPresenter_Factory(handlerProvider);
  }

  /**
   * Static, so a caller that already holds a handler can build a presenter without going through a
   * provider.
   */
  public static MultiCameraAnglesPresenter newInstance(UseCaseHandler handler) {
    return new MultiCameraAnglesPresenter(handler);
  }
}
