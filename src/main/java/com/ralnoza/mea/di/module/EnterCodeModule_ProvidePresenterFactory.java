/*
 * Assembles the enter-code presenter from three inputs: a use-case handler, a ConfirmPassword use
 * case and SharedPreferences, each pulled from its provider when get runs. The module's
 * providePresenter does the actual construction. This class only sequences the provider lookups
 * and checks that the module returned a value. create and the public constructor are
 * interchangeable ways to bind the module and providers.
 */
package com.ralnoza.mea.di.module;

import android.content.SharedPreferences;

import com.ralnoza.mea.registration.forgotpassword.domain.ConfirmPassword;
import com.ralnoza.mea.registration.forgotpassword.entercode.EnterCodeContract;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EnterCodeModule_ProvidePresenterFactory implements Factory<EnterCodeContract.Presenter> {
  private final EnterCodeModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<ConfirmPassword> confirmPasswordProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public EnterCodeModule_ProvidePresenterFactory(EnterCodeModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<ConfirmPassword> confirmPasswordProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.confirmPasswordProvider = confirmPasswordProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public EnterCodeContract.Presenter get() {
    // Lookups run left to right (handler, confirmPassword, prefs), so a provider that throws stops
    // the later ones from being queried.
    return providePresenter(module, handlerProvider.get(), confirmPasswordProvider.get(), prefsProvider.get());
  }

  public static EnterCodeModule_ProvidePresenterFactory create(EnterCodeModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<ConfirmPassword> confirmPasswordProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new EnterCodeModule_ProvidePresenterFactory(module, handlerProvider, confirmPasswordProvider, prefsProvider);
  }

  public static EnterCodeContract.Presenter providePresenter(EnterCodeModule instance,
      UseCaseHandler handler, ConfirmPassword confirmPassword, SharedPreferences prefs) {
    // Throws NullPointerException when the module yields null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, confirmPassword, prefs));
  }
}
