/*
 * Hands out a FieldValidator by passing the current Context from its provider to
 * MissingDataModule.provideFieldValidator, on every get call and with no caching in this class.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MissingDataModule_ProvideFieldValidatorFactory implements Factory<FieldValidator> {
  private final MissingDataModule module;

  private final Provider<Context> contextProvider;

  public MissingDataModule_ProvideFieldValidatorFactory(MissingDataModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FieldValidator get() {
    return provideFieldValidator(module, contextProvider.get());
  }

  public static MissingDataModule_ProvideFieldValidatorFactory create(MissingDataModule module,
      Provider<Context> contextProvider) {
    return new MissingDataModule_ProvideFieldValidatorFactory(module, contextProvider);
  }

  public static FieldValidator provideFieldValidator(MissingDataModule instance, Context context) {
    // A null result from the module is turned into a NullPointerException instead of being
    // returned, so a FieldValidator obtained this way is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFieldValidator(context));
  }
}
