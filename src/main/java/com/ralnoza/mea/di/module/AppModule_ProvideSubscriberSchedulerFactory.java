/*
 * Returns the RxJava Scheduler that AppModule.provideSubscriberScheduler creates, a binding kept
 * apart from the observer scheduler. Each get() calls the module method again.
 */
package com.ralnoza.mea.di.module;

import io.reactivex.Scheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvideSubscriberSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideSubscriberSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideSubscriberScheduler(module);
  }

  public static AppModule_ProvideSubscriberSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideSubscriberSchedulerFactory(module);
  }

  public static Scheduler provideSubscriberScheduler(AppModule instance) {
    // The module's Scheduler is checked for null, and a NullPointerException is thrown if it is
    // missing.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriberScheduler());
  }
}
