/*
 * Exposes the IO coroutine dispatcher from CoroutineDispatchersModule as a factory with no
 * dependencies of its own, so get() only delegates to the module each time.
 */
package com.ralnoza.mea.di.module;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoroutineDispatchersModule_ProvideIODispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineDispatchersModule module;

  public CoroutineDispatchersModule_ProvideIODispatcherFactory(CoroutineDispatchersModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    // Asks the module on every call; whether the same dispatcher comes back is up to the module
    // method.
    return provideIODispatcher(module);
  }

  public static CoroutineDispatchersModule_ProvideIODispatcherFactory create(CoroutineDispatchersModule module) {
    return new CoroutineDispatchersModule_ProvideIODispatcherFactory(module);
  }

  public static CoroutineDispatcher provideIODispatcher(CoroutineDispatchersModule instance) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideIODispatcher());
  }
}
