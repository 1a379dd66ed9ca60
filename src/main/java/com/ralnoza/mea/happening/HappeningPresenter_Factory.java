/*
 * Builds HappeningPresenter objects from a UseCaseHandler and a GetHappenings use case, each drawn
 * from its own Provider. get pulls both and passes them to newInstance, which calls the
 * constructor; create only stores the providers. No instance is kept, so each get yields a new
 * presenter holding whatever handler and use case the providers return at that moment.
 */
package com.ralnoza.mea.happening;

import com.ralnoza.mea.happening.domain.GetHappenings;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HappeningPresenter_Factory implements Factory<HappeningPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetHappenings> getHappeningsProvider;

  public HappeningPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetHappenings> getHappeningsProvider) {
    this.handlerProvider = handlerProvider;
    this.getHappeningsProvider = getHappeningsProvider;
  }

  @Override
  public HappeningPresenter get() {
    return newInstance(handlerProvider.get(), getHappeningsProvider.get());
  }

  public static HappeningPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetHappenings> getHappeningsProvider) {
    return new HappeningPresenter_Factory(handlerProvider, getHappeningsProvider);
  }

  public static HappeningPresenter newInstance(UseCaseHandler handler,
      GetHappenings getHappenings) {
    return new HappeningPresenter(handler, getHappenings);
  }
}
