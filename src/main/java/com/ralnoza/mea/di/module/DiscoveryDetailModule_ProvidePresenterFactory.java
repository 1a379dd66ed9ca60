/*
 * Builds the discovery presenter from a use-case handler, a section-details list use case and a
 * status-posting use case, via DiscoveryDetailModule.providePresenter. get() resolves all three
 * providers at call time and passes them through the static providePresenter, which rejects a null
 * presenter. No presenter is cached, so every get() produces whatever the module returns on that
 * call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.discovery.DiscoveryContract;
import com.ralnoza.mea.player.domain.PostStatus;
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryDetailModule_ProvidePresenterFactory implements Factory<DiscoveryContract.Presenter> {
  private final DiscoveryDetailModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetSectionDetailsList> getSectionDetailsListProvider;

  // Status-posting use case; like the other providers it is resolved only when get() runs.
  private final Provider<PostStatus> postStatusProvider;

  public DiscoveryDetailModule_ProvidePresenterFactory(DiscoveryDetailModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetSectionDetailsList> getSectionDetailsListProvider,
      Provider<PostStatus> postStatusProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getSectionDetailsListProvider = getSectionDetailsListProvider;
    this.postStatusProvider = postStatusProvider;
  }

  @Override
  public DiscoveryContract.Presenter get() {
    // Arguments are resolved left to right: handler first, then the section list, then the status
    // use case.
    return providePresenter(module, handlerProvider.get(), getSectionDetailsListProvider.get(),
        postStatusProvider.get());
  }

  public static DiscoveryDetailModule_ProvidePresenterFactory create(DiscoveryDetailModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetSectionDetailsList> getSectionDetailsListProvider,
      Provider<PostStatus> postStatusProvider) {
    return new DiscoveryDetailModule_ProvidePresenterFactory(module, handlerProvider,
        getSectionDetailsListProvider, postStatusProvider);
  }

  public static DiscoveryContract.Presenter providePresenter(DiscoveryDetailModule instance,
      UseCaseHandler handler, GetSectionDetailsList getSectionDetailsList, PostStatus postStatus) {
    // The argument order here must match the module method's parameter order; a null result throws
    // a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getSectionDetailsList, postStatus));
  }
}
