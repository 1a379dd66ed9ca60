/*
 * Creates the SplashPresenter from nine dependencies. The constructor and create only store the
 * module and nine providers; each get() resolves every provider in declared order and forwards the
 * values to SplashModule.provideSplashPresenter through the static helper, which rejects a null
 * presenter. The dependencies include use cases, the repository, a header interceptor and an
 * Android Context. No presenter is retained, so two get() calls run the whole chain twice.
 */
package com.ralnoza.mea.di.module;

import android.content.Context;
import com.ralnoza.mea.billing.domain.GetPendingSubscription;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import com.ralnoza.mea.player.domain.PostStatus;
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.splash.SplashPresenter;
import com.ralnoza.mea.splash.domain.RegisterDevice;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Lets a component obtain a SplashPresenter through Factory.get() without knowing how its nine
 * dependencies are assembled.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  // Module whose provideSplashPresenter builds the presenter; reused unchanged for every call.
  private final SplashModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<RegisterDevice> registerProvider;

  private final Provider<DownloadHotVideos> downloadVideosProvider;

  private final Provider<GetPendingSubscription> pendingSubscriptionProvider;

  private final Provider<PostStatus> postStatusProvider;

  // Header interceptor provider; its value is passed to the presenter as is, with no handling in
  // this factory.
  private final Provider<HeaderInterceptor> myServiceInterceptorProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  // Android Context provider, resolved last on every get(), after all the use cases and the
  // repository.
  private final Provider<Context> contextProvider;

  // Every provider has a distinct type, so swapping two arguments here fails to compile rather
  // than miswiring the presenter.
  public SplashModule_ProvideSplashPresenterFactory(SplashModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> appStateProvider,
      Provider<RegisterDevice> registerProvider, Provider<DownloadHotVideos> downloadVideosProvider,
      Provider<GetPendingSubscription> pendingSubscriptionProvider,
      Provider<PostStatus> postStatusProvider,
      Provider<HeaderInterceptor> myServiceInterceptorProvider,
      Provider<AppDataSource> mRepositoryProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.appStateProvider = appStateProvider;
    this.registerProvider = registerProvider;
    this.downloadVideosProvider = downloadVideosProvider;
    this.pendingSubscriptionProvider = pendingSubscriptionProvider;
    this.postStatusProvider = postStatusProvider;
    this.myServiceInterceptorProvider = myServiceInterceptorProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashPresenter get() {
    // Providers are called left to right, handler first and context last; if one throws, the later
    // ones are not asked and no presenter is built.
    return provideSplashPresenter(module, handlerProvider.get(), appStateProvider.get(),
        registerProvider.get(), downloadVideosProvider.get(), pendingSubscriptionProvider.get(),
        postStatusProvider.get(), myServiceInterceptorProvider.get(), mRepositoryProvider.get(),
        contextProvider.get());
  }

  // Same result as the constructor, offered as a static entry point so callers need not name the
  // constructor.
  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<GetAppState> appStateProvider,
      Provider<RegisterDevice> registerProvider, Provider<DownloadHotVideos> downloadVideosProvider,
      Provider<GetPendingSubscription> pendingSubscriptionProvider,
      Provider<PostStatus> postStatusProvider,
      Provider<HeaderInterceptor> myServiceInterceptorProvider,
      Provider<AppDataSource> mRepositoryProvider, Provider<Context> contextProvider) {
    return new SplashModule_ProvideSplashPresenterFactory(module, handlerProvider, appStateProvider,
        registerProvider, downloadVideosProvider, pendingSubscriptionProvider, postStatusProvider,
        myServiceInterceptorProvider, mRepositoryProvider, contextProvider);
  }

  public static SplashPresenter provideSplashPresenter(SplashModule instance,
      UseCaseHandler handler, GetAppState appState, RegisterDevice register,
      DownloadHotVideos downloadVideos, GetPendingSubscription pendingSubscription,
      PostStatus postStatus, HeaderInterceptor myServiceInterceptor, AppDataSource mRepository,
      Context context) {
    // The module method receives the nine values in the same order get() resolved them; a null
    // presenter becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter(handler, appState, register, downloadVideos, pendingSubscription, postStatus, myServiceInterceptor, mRepository, context));
  }
}
