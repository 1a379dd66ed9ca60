/*
 * Hands a MultiCameraAnglesFragment its presenter. injectMembers asks the stored provider for one
 * and passes it to injectPresenter, which writes the fragment's field directly, so that field
 * cannot be private.
 */
package com.ralnoza.mea.player.multi_camera_angles;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiCameraAnglesFragment_MembersInjector implements MembersInjector<MultiCameraAnglesFragment> {
  private final Provider<MultiCameraAnglesPresenter> presenterProvider;

  public MultiCameraAnglesFragment_MembersInjector(Provider<MultiCameraAnglesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiCameraAnglesFragment> create(Provider<MultiCameraAnglesPresenter> presenterProvider) {
    return new MultiCameraAnglesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiCameraAnglesFragment instance) {
    // The provider is asked again on every call, so injecting the same fragment twice overwrites
    // its presenter field.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MultiCameraAnglesFragment instance, MultiCameraAnglesPresenter presenter) {
    instance.presenter = presenter;
  }
}
