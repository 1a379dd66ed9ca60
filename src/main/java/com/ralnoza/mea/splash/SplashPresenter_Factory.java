/*
 * Builds SplashPresenter objects for Dagger from nine dependencies: a UseCaseHandler, the
 * GetAppState, RegisterDevice, DownloadHotVideos, GetPendingSubscription and PostStatus use cases,
 * a HeaderInterceptor, an AppDataSource and a Context. The factory keeps one provider per
 * constructor parameter. get() resolves all nine and hands them to newInstance, which calls the
 * presenter constructor, so each get() yields a new presenter. create() and the public constructor
 * build the same factory.
 */
package com.ralnoza.mea.splash;

import android.content.Context;

import com.ralnoza.mea.billing.domain.GetPendingSubscription;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor;
import com.ralnoza.mea.player.domain.PostStatus;
import com.ralnoza.mea.selectlanguage.domain.DownloadHotVideos;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.splash.domain.RegisterDevice;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  // The providers are declared in the same order as the SplashPresenter constructor parameters,
  // which is the order get() resolves them.
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> appStateProvider;

  private final Provider<RegisterDevice> registerDeviceProvider;

  private final Provider<DownloadHotVideos> downloadVideosProvider;

  private final Provider<GetPendingSubscription> pendingSubscriptionProvider;

  private final Provider<PostStatus> postStatusProvider;

  private final Provider<HeaderInterceptor> myServiceInterceptorProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  private final Provider<Context> contextProvider;

  // This only stores the nine providers. No dependency is resolved until get() is called, so
  // constructing the factory cannot fail on a missing or failing binding.
  public SplashPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateProvider,
      Provider<RegisterDevice> registerDeviceProvider,
      Provider<DownloadHotVideos> downloadVideosProvider,
      Provider<GetPendingSubscription> pendingSubscriptionProvider,
      Provider<PostStatus> postStatusProvider,
      Provider<HeaderInterceptor> myServiceInterceptorProvider,
      Provider<AppDataSource> mRepositoryProvider, Provider<Context> contextProvider) {
    this.handlerProvider = handlerProvider;
    this.appStateProvider = appStateProvider;
    this.registerDeviceProvider = registerDeviceProvider;
    this.downloadVideosProvider = downloadVideosProvider;
    this.pendingSubscriptionProvider = pendingSubscriptionProvider;
    this.postStatusProvider = postStatusProvider;
    this.myServiceInterceptorProvider = myServiceInterceptorProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashPresenter get() {
    // Arguments are evaluated left to right, so the handler is resolved first and the Context
    // last. If any provider throws, the ones after it are not called and no presenter is built.
    return newInstance(handlerProvider.get(), appStateProvider.get(), registerDeviceProvider.get(), downloadVideosProvider.get(), pendingSubscriptionProvider.get(), postStatusProvider.get(), myServiceInterceptorProvider.get(), mRepositoryProvider.get(), contextProvider.get());
  }

  // This matches the constructor's parameter order. Since all nine parameter types differ, passing
  // the providers in the wrong order fails to compile instead of silently wiring the wrong
  // dependency.
  public static SplashPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> appStateProvider,
      Provider<RegisterDevice> registerDeviceProvider,
      Provider<DownloadHotVideos> downloadVideosProvider,
      Provider<GetPendingSubscription> pendingSubscriptionProvider,
      Provider<PostStatus> postStatusProvider,
      Provider<HeaderInterceptor> myServiceInterceptorProvider,
      Provider<AppDataSource> mRepositoryProvider, Provider<Context> contextProvider) {
    return new SplashPresenter_Factory(handlerProvider, appStateProvider, registerDeviceProvider, downloadVideosProvider, pendingSubscriptionProvider, postStatusProvider, myServiceInterceptorProvider, mRepositoryProvider, contextProvider);
  }

  // Lets a caller that already holds all nine dependencies build a presenter without any
  // providers.
  public static SplashPresenter newInstance(UseCaseHandler handler, GetAppState appState,
      RegisterDevice registerDevice, DownloadHotVideos downloadVideos,
      GetPendingSubscription pendingSubscription, PostStatus postStatus,
      HeaderInterceptor myServiceInterceptor, AppDataSource mRepository, Context context) {
    // Arguments are matched to the SplashPresenter constructor by position. If that constructor's
    // parameters change, this call, get(), and the field and parameter lists above must change
    // with it.
    return new SplashPresenter(handler, appState, registerDevice, downloadVideos, pendingSubscription, postStatus, myServiceInterceptor, mRepository, context);
  }
}
