/*
 * Gives an existing LanguageSelectionActivity its presenter: injectMembers requests one
 * SelectLanguagePresenter from the stored provider, and injectPresenter writes it into the
 * activity's field.
 */
package com.ralnoza.mea.selectlanguage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LanguageSelectionActivity_MembersInjector implements MembersInjector<LanguageSelectionActivity> {
  private final Provider<SelectLanguagePresenter> presenterProvider;

  public LanguageSelectionActivity_MembersInjector(
      Provider<SelectLanguagePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LanguageSelectionActivity> create(
      Provider<SelectLanguagePresenter> presenterProvider) {
    return new LanguageSelectionActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LanguageSelectionActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      LanguageSelectionActivity instance, SelectLanguagePresenter presenter) {
    // The activity's presenter field is assigned directly, so it must be reachable from this
    // package and cannot be private; a second injection replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
