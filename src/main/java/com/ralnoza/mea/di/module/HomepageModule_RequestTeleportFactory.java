/*
 * Supplies RequestTeleporter by passing the AppDataSource from repoProvider to
 * HomepageModule.requestTeleport. The factory stores only the module and the provider, and each
 * get() resolves the repository again before calling the module.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.homepage.domain.RequestTeleporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomepageModule_RequestTeleportFactory implements Factory<RequestTeleporter> {
  private final HomepageModule module;

  private final Provider<AppDataSource> repoProvider;

  public HomepageModule_RequestTeleportFactory(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public RequestTeleporter get() {
    return requestTeleport(module, repoProvider.get());
  }

  public static HomepageModule_RequestTeleportFactory create(HomepageModule module,
      Provider<AppDataSource> repoProvider) {
    return new HomepageModule_RequestTeleportFactory(module, repoProvider);
  }

  public static RequestTeleporter requestTeleport(HomepageModule instance, AppDataSource repo) {
    // Throws NullPointerException if the module's requestTeleport returns null.
    return Preconditions.checkNotNullFromProvides(instance.requestTeleport(repo));
  }
}
