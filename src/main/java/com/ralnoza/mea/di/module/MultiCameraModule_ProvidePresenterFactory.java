/*
 * Provides a MultiCameraAnglesPresenter whose only input is a use-case handler taken from its
 * provider; MultiCameraModule.providePresenter does the building. get forwards to the static
 * providePresenter, which adds the null check.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.player.multi_camera_angles.MultiCameraAnglesPresenter;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MultiCameraModule_ProvidePresenterFactory implements Factory<MultiCameraAnglesPresenter> {
  private final MultiCameraModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  public MultiCameraModule_ProvidePresenterFactory(MultiCameraModule module,
      Provider<UseCaseHandler> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public MultiCameraAnglesPresenter get() {
    // A fresh handler lookup happens on every get, and the presenter returned is whatever the
    // module creates for that call.
    return providePresenter(module, handlerProvider.get());
  }

  public static MultiCameraModule_ProvidePresenterFactory create(MultiCameraModule module,
      Provider<UseCaseHandler> handlerProvider) {
    return new MultiCameraModule_ProvidePresenterFactory(module, handlerProvider);
  }

  public static MultiCameraAnglesPresenter providePresenter(MultiCameraModule instance,
      UseCaseHandler handler) {
    // A null presenter from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler));
  }
}
