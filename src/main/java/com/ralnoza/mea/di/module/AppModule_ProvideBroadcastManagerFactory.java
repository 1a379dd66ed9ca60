/*
 * Yields the BroadcastManager from AppModule.provideBroadcastManager. It has no dependencies, so
 * the module and any outer scoping alone decide whether callers share one instance.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.utils.broadcastmanager.BroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideBroadcastManagerFactory implements Factory<BroadcastManager> {
  private final AppModule module;

  public AppModule_ProvideBroadcastManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BroadcastManager get() {
    return provideBroadcastManager(module);
  }

  public static AppModule_ProvideBroadcastManagerFactory create(AppModule module) {
    return new AppModule_ProvideBroadcastManagerFactory(module);
  }

  public static BroadcastManager provideBroadcastManager(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastManager());
  }
}
