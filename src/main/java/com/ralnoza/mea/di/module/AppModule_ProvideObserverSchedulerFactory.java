/*
 * Returns the RxJava Scheduler built by AppModule.provideObserverScheduler. This is a separate
 * binding from the subscriber scheduler, and each get() calls the module method again.
 */
package com.ralnoza.mea.di.module;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideObserverSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideObserverSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideObserverScheduler(module);
  }

  public static AppModule_ProvideObserverSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideObserverSchedulerFactory(module);
  }

  public static Scheduler provideObserverScheduler(AppModule instance) {
    // A null Scheduler from the module triggers NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideObserverScheduler());
  }
}
