/*
 * Supplies RelatedHappeningV2Presenter through RelatedHappeningsV2Module.providePresenter, given a
 * UseCaseHandler and a GetRelatedHappeningV2. The constructor and create store the module with
 * both providers. Each get() resolves the handler, then the related-happenings use case, and calls
 * the static providePresenter. That static method also serves callers that already hold both
 * values, and it null-checks the result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.happening_details_v2.domain.GetRelatedHappeningV2;
import com.ralnoza.mea.happening_details_v2.related_videos.RelatedHappeningV2Presenter;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RelatedHappeningsV2Module_ProvidePresenterFactory implements Factory<RelatedHappeningV2Presenter> {
  private final RelatedHappeningsV2Module module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetRelatedHappeningV2> getRelatedHappeningV2Provider;

  public RelatedHappeningsV2Module_ProvidePresenterFactory(RelatedHappeningsV2Module module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetRelatedHappeningV2> getRelatedHappeningV2Provider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getRelatedHappeningV2Provider = getRelatedHappeningV2Provider;
  }

  @Override
  public RelatedHappeningV2Presenter get() {
    // Both providers are asked on every call, and this factory caches neither their values nor the
    // presenter.
    return providePresenter(module, handlerProvider.get(), getRelatedHappeningV2Provider.get());
  }

  public static RelatedHappeningsV2Module_ProvidePresenterFactory create(RelatedHappeningsV2Module module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetRelatedHappeningV2> getRelatedHappeningV2Provider) {
    return new RelatedHappeningsV2Module_ProvidePresenterFactory(module, handlerProvider, getRelatedHappeningV2Provider);
  }

  public static RelatedHappeningV2Presenter providePresenter(RelatedHappeningsV2Module instance,
      UseCaseHandler handler,
      GetRelatedHappeningV2 getRelatedHappeningV2) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getRelatedHappeningV2));
  }
}
