/*
 * Assigns a ShareDialogPresenter to the presenter field of an existing ShareDialog. injectMembers
 * resolves the presenter from the stored provider and writes it through the static injectPresenter
 * helper.
 */
package com.ralnoza.mea.share;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ShareDialog_MembersInjector implements MembersInjector<ShareDialog> {
  private final Provider<ShareDialogPresenter> presenterProvider;

  public ShareDialog_MembersInjector(Provider<ShareDialogPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShareDialog> create(
      Provider<ShareDialogPresenter> presenterProvider) {
    return new ShareDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // The provider is queried on every call, so injecting the same dialog twice can swap in a
    // different presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  // This writes the field directly, so ShareDialog.presenter must be visible within this package.
  // A null instance throws NullPointerException.
  public static void injectPresenter(ShareDialog instance, ShareDialogPresenter presenter) {
    instance.presenter = presenter;
  }
}
