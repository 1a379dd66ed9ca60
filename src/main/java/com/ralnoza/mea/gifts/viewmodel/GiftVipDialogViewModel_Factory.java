/*
 * Creates GiftVipDialogViewModel objects, which need no dependencies. create returns one shared
 * factory held in a lazily loaded nested class, while get and newInstance build a fresh view model
 * on every call.
 */
package com.ralnoza.mea.gifts.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GiftVipDialogViewModel_Factory implements Factory<GiftVipDialogViewModel> {
  @Override
  public GiftVipDialogViewModel get() {
    return newInstance();
  }

  public static GiftVipDialogViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GiftVipDialogViewModel newInstance() {
    return new GiftVipDialogViewModel();
  }

  private static final class InstanceHolder {
    private static final GiftVipDialogViewModel_Factory INSTANCE = new GiftVipDialogViewModel_Factory();
  }
}
