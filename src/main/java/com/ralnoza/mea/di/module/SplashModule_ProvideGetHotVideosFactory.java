/*
 * Supplies DownloadHotVideos for the splash flow by passing the AppDataSource and an Android
 * Context to SplashModule.provideGetHotVideos. get() resolves the repository first, then the
 * context. It hands both, with the stored module, to the static provideGetHotVideos, which throws
 * a NullPointerException if the module returns null.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideGetHotVideosFactory implements Factory<DownloadHotVideos> {
  private final SplashModule module;

  private final Provider<AppDataSource> repoProvider;

  // Which Context arrives here is decided by the binding that feeds this provider, not by this
  // class; it is passed through to the module unchanged.
  private final Provider<Context> contextProvider;

  public SplashModule_ProvideGetHotVideosFactory(SplashModule module,
      Provider<AppDataSource> repoProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DownloadHotVideos get() {
    return provideGetHotVideos(module, repoProvider.get(), contextProvider.get());
  }

  public static SplashModule_ProvideGetHotVideosFactory create(SplashModule module,
      Provider<AppDataSource> repoProvider, Provider<Context> contextProvider) {
    return new SplashModule_ProvideGetHotVideosFactory(module, repoProvider, contextProvider);
  }

  public static DownloadHotVideos provideGetHotVideos(SplashModule instance, AppDataSource repo,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetHotVideos(repo, context));
  }
}
