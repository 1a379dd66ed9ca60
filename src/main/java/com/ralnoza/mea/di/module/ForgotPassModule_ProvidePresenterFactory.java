/*
 * Supplies the forgot-password presenter by gathering a use-case handler, the ForgotPassword use
 * case and SharedPreferences from their providers and forwarding them to
 * ForgotPassModule.providePresenter. The providers are stored unchecked at construction, so a null
 * provider shows up only as a NullPointerException on get. get delegates to the static
 * providePresenter, which any caller holding the three values can call directly.
 */
package com.ralnoza.mea.di.module;

import android.content.SharedPreferences;

import com.ralnoza.mea.registration.forgotpassword.ForgotPasswordContract;
import com.ralnoza.mea.registration.forgotpassword.domain.ForgotPassword;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForgotPassModule_ProvidePresenterFactory implements Factory<ForgotPasswordContract.Presenter> {
  private final ForgotPassModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<ForgotPassword> forgotpasswordProvider;

  private final Provider<SharedPreferences> prefsProvider;

  public ForgotPassModule_ProvidePresenterFactory(ForgotPassModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<ForgotPassword> forgotpasswordProvider,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.forgotpasswordProvider = forgotpasswordProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ForgotPasswordContract.Presenter get() {
    // Arguments are evaluated in order, so the ForgotPassword use case is requested after the
    // handler and before the preferences. Each call requests all three again.
    return providePresenter(module, handlerProvider.get(), forgotpasswordProvider.get(), prefsProvider.get());
  }

  public static ForgotPassModule_ProvidePresenterFactory create(ForgotPassModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<ForgotPassword> forgotpasswordProvider,
      Provider<SharedPreferences> prefsProvider) {
    return new ForgotPassModule_ProvidePresenterFactory(module, handlerProvider, forgotpasswordProvider, prefsProvider);
  }

  public static ForgotPasswordContract.Presenter providePresenter(ForgotPassModule instance,
      UseCaseHandler handler, ForgotPassword forgotpassword, SharedPreferences prefs) {
    // A null result from the module causes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, forgotpassword, prefs));
  }
}
