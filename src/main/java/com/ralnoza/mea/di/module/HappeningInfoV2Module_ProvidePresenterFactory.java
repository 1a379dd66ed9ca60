/*
 * Builds a HappeningInfoTabV2Presenter for Dagger by resolving seven dependencies from their
 * providers and passing them, in a fixed order, to HappeningInfoV2Module.providePresenter. The
 * factory holds only the module and the providers. It keeps no presenter of its own, so each get()
 * resolves every provider again and asks the module once more. Whether the presenter or its use
 * cases end up shared depends on those providers and the module, not on this class.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails_v2.domain.ChangeFollowingState;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.happening_details_v2.domain.GetChannelInformationV2;
import com.ralnoza.mea.happening_details_v2.domain.GetHappeningInfoV2;
import com.ralnoza.mea.happening_details_v2.domain.GetStaticImageAdsV2;
import com.ralnoza.mea.happening_details_v2.info.HappeningInfoTabV2Presenter;
import com.ralnoza.mea.selectlanguage.domain.GetAppState;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HappeningInfoV2Module_ProvidePresenterFactory implements Factory<HappeningInfoTabV2Presenter> {
  // The module whose providePresenter does the actual construction; it is fixed when the factory
  // is built and used by every get().
  private final HappeningInfoV2Module module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetAppState> getAppStateProvider;

  private final Provider<GetHappeningInfoV2> getHappeningInfoV2Provider;

  private final Provider<ChangeFollowingState> changeFollowingStateProvider;

  private final Provider<GetChannelInformationV2> getChannelFollowingInfoProvider;

  private final Provider<GetStaticImageAdsV2> getStaticImageAdsProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  public HappeningInfoV2Module_ProvidePresenterFactory(HappeningInfoV2Module module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetHappeningInfoV2> getHappeningInfoV2Provider,
      Provider<ChangeFollowingState> changeFollowingStateProvider,
      Provider<GetChannelInformationV2> getChannelFollowingInfoProvider,
      Provider<GetStaticImageAdsV2> getStaticImageAdsProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getAppStateProvider = getAppStateProvider;
    this.getHappeningInfoV2Provider = getHappeningInfoV2Provider;
    this.changeFollowingStateProvider = changeFollowingStateProvider;
    this.getChannelFollowingInfoProvider = getChannelFollowingInfoProvider;
    this.getStaticImageAdsProvider = getStaticImageAdsProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public HappeningInfoTabV2Presenter get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // from the handler to the repository. If one of them throws, the later providers are never
    // asked and no presenter is built.
    return providePresenter(module, handlerProvider.get(), getAppStateProvider.get(), getHappeningInfoV2Provider.get(), changeFollowingStateProvider.get(), getChannelFollowingInfoProvider.get(), getStaticImageAdsProvider.get(), mRepositoryProvider.get());
  }

  // create only stores the module and providers and resolves nothing, so a component can wire this
  // factory before the providers' own dependencies are ready.
  public static HappeningInfoV2Module_ProvidePresenterFactory create(HappeningInfoV2Module module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetAppState> getAppStateProvider,
      Provider<GetHappeningInfoV2> getHappeningInfoV2Provider,
      Provider<ChangeFollowingState> changeFollowingStateProvider,
      Provider<GetChannelInformationV2> getChannelFollowingInfoProvider,
      Provider<GetStaticImageAdsV2> getStaticImageAdsProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new HappeningInfoV2Module_ProvidePresenterFactory(module, handlerProvider, getAppStateProvider, getHappeningInfoV2Provider, changeFollowingStateProvider, getChannelFollowingInfoProvider, getStaticImageAdsProvider, mRepositoryProvider);
  }

  public static HappeningInfoTabV2Presenter providePresenter(HappeningInfoV2Module instance,
      UseCaseHandler handler,
      GetAppState getAppState,
      GetHappeningInfoV2 getHappeningInfoV2,
      ChangeFollowingState changeFollowingState,
      GetChannelInformationV2 getChannelFollowingInfo,
      GetStaticImageAdsV2 getStaticImageAds,
      AppDataSource mRepository) {
    // Each parameter has a distinct type, so passing two of them in the wrong order would not
    // compile. A null from the module method becomes a NullPointerException here instead of
    // surfacing later where the presenter is used.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getAppState, getHappeningInfoV2, changeFollowingState, getChannelFollowingInfo, getStaticImageAds, mRepository));
  }
}
