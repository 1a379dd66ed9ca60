/*
 * Injects a WebShopPresenter from its provider into the presenter field of WebShopFragment.
 */
package com.ralnoza.mea.web_Shop;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebShopFragment_MembersInjector implements MembersInjector<WebShopFragment> {
  private final Provider<WebShopPresenter> presenterProvider;

  public WebShopFragment_MembersInjector(Provider<WebShopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WebShopFragment> create(Provider<WebShopPresenter> presenterProvider) {
    return new WebShopFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WebShopFragment instance) {
    // The provider is asked afresh on each injection; injectPresenter can also be called directly
    // with a ready presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(WebShopFragment instance, WebShopPresenter presenter) {
    instance.presenter = presenter;
  }
}
