/*
 * Hands a ProductDetailFragment its presenter, typed as the ProductDetailContract.Presenter
 * interface, so any implementation bound to that interface can be injected. injectMembers fetches
 * one from the provider, and injectPresenter assigns it to the fragment's field.
 */
package com.ralnoza.mea.productdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector implements MembersInjector<ProductDetailFragment> {
  private final Provider<ProductDetailContract.Presenter> presenterProvider;

  public ProductDetailFragment_MembersInjector(Provider<ProductDetailContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(Provider<ProductDetailContract.Presenter> presenterProvider) {
    return new ProductDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ProductDetailFragment instance, ProductDetailContract.Presenter presenter) {
    // A plain field write with no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
