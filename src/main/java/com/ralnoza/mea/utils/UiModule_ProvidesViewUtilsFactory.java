package com.ralnoza.mea.utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies ViewUtils from UiModule.providesViewUtils, a new one on each get().
 */
public final class UiModule_ProvidesViewUtilsFactory implements Factory<ViewUtils> {
  @Override
  public ViewUtils get() {
    return providesViewUtils();
  }

  public static ViewUtils providesViewUtils() {
    return Preconditions.checkNotNullFromProvides(UiModule.INSTANCE.providesViewUtils());
  }
}
