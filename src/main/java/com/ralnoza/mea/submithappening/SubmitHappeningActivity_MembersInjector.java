/*
 * Dagger members injector for SubmitHappeningActivity: injectMembers takes a presenter from the
 * provider and passes it to the static injectPresenter, which sets the activity's presenter field
 * and can also be called on its own.
 */
package com.ralnoza.mea.submithappening;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitHappeningActivity_MembersInjector implements MembersInjector<SubmitHappeningActivity> {
  private final Provider<SubmitHappeningPresenter> presenterProvider;

  public SubmitHappeningActivity_MembersInjector(Provider<SubmitHappeningPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SubmitHappeningActivity> create(Provider<SubmitHappeningPresenter> presenterProvider) {
    return new SubmitHappeningActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SubmitHappeningActivity instance) {
    // get() is called once per injected activity.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SubmitHappeningActivity instance,
      SubmitHappeningPresenter presenter) {
    instance.presenter = presenter;
  }
}
