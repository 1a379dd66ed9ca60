/*
 * Supplies the UseCaseHandler from AppModule.provideUsecaseHandler. Presenter factories in this
 * package, such as the activation and buy-points ones, take a Provider of this type as their
 * handler input.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideUsecaseHandlerFactory implements Factory<UseCaseHandler> {
  private final AppModule module;

  public AppModule_ProvideUsecaseHandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UseCaseHandler get() {
    return provideUsecaseHandler(module);
  }

  public static AppModule_ProvideUsecaseHandlerFactory create(AppModule module) {
    return new AppModule_ProvideUsecaseHandlerFactory(module);
  }

  public static UseCaseHandler provideUsecaseHandler(AppModule instance) {
    // A null from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUsecaseHandler());
  }
}
