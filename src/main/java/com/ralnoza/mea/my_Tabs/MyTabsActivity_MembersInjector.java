/*
 * Injects the tabs activity's presenter. injectMembers pulls a presenter from the provider, and
 * injectPresenter writes it into the activity's field.
 */
package com.ralnoza.mea.my_Tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTabsActivity_MembersInjector implements MembersInjector<MyTabsActivity> {
  private final Provider<MyTabsPresenter> presenterProvider;

  public MyTabsActivity_MembersInjector(Provider<MyTabsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyTabsActivity> create(Provider<MyTabsPresenter> presenterProvider) {
    return new MyTabsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyTabsActivity instance) {
    // A presenter is requested anew each time injection runs; whether it is shared depends on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MyTabsActivity instance, MyTabsPresenter presenter) {
    instance.presenter = presenter;
  }
}
