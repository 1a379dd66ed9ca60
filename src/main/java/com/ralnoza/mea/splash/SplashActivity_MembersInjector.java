/*
 * Gives an already created SplashActivity its presenter. injectMembers takes a SplashPresenter
 * from the stored provider and assigns it through the static injectPresenter helper.
 */
package com.ralnoza.mea.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A fresh provider lookup happens on each call, so repeated injection may replace the
    // activity's presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  // The field is assigned directly, so SplashActivity.presenter must be at least package-visible.
  // A null activity throws NullPointerException here.
  public static void injectPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.presenter = presenter;
  }
}
