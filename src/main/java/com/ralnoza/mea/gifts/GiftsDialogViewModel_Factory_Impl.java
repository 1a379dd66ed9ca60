/*
 * Implements GiftsDialogViewModel.Factory by forwarding create(appSection, hideUserList) to the
 * delegate's get with the same arguments.
 */
package com.ralnoza.mea.gifts;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.enums.AppSectionEnum;
import com.ralnoza.mea.gifts.datasource.GiftsDataSource;
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GiftsDialogViewModel_Factory_Impl implements GiftsDialogViewModel.Factory {
  private final GiftsDialogViewModel_Factory delegateFactory;

  GiftsDialogViewModel_Factory_Impl(GiftsDialogViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GiftsDialogViewModel create(AppSectionEnum appSection, boolean hideUserList) {
    return delegateFactory.get(appSection, hideUserList);
  }

  public static Provider<GiftsDialogViewModel.Factory> create(GiftsDialogViewModel_Factory delegateFactory) {
    // InstanceFactory hands out this one Impl object on every get(), so all injection sites share
    // the factory. Each create() call still builds a fresh view model through the delegate.
    return InstanceFactory.create(new GiftsDialogViewModel_Factory_Impl(delegateFactory));
  }
}
