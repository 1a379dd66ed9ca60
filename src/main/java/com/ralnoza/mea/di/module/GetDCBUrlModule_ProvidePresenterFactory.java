/*
 * Builds the DCB presenter from a use-case handler and a GetDCBUrl use case, the same type
 * GetDCBUrlModule_ProvideGetDCBUrlFactory produces, via GetDCBUrlModule.providePresenter. get()
 * resolves both providers at call time and passes them to the static method, which rejects a null
 * presenter.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.dcb.DcbContract;
import com.ralnoza.mea.dcb.domains.GetDCBUrl;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetDCBUrlModule_ProvidePresenterFactory implements Factory<DcbContract.Presenter> {
  private final GetDCBUrlModule module;

  /**
   * Handler supplied to the presenter; resolved on each get().
   */
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetDCBUrl> getDCBUrlProvider;

  public GetDCBUrlModule_ProvidePresenterFactory(GetDCBUrlModule module, Provider<UseCaseHandler> handlerProvider, Provider<GetDCBUrl> getDCBUrlProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getDCBUrlProvider = getDCBUrlProvider;
  }

  @Override
  public DcbContract.Presenter get() {
    // The handler is resolved before the GetDCBUrl use case, following Java's left-to-right
    // argument order.
    return providePresenter(module, handlerProvider.get(), getDCBUrlProvider.get());
  }

  public static GetDCBUrlModule_ProvidePresenterFactory create(GetDCBUrlModule module, Provider<UseCaseHandler> handlerProvider, Provider<GetDCBUrl> getDCBUrlProvider) {
    return new GetDCBUrlModule_ProvidePresenterFactory(module, handlerProvider, getDCBUrlProvider);
  }

  public static DcbContract.Presenter providePresenter(GetDCBUrlModule module, UseCaseHandler handler, GetDCBUrl getDCBUrl) {
    // Throws a NullPointerException if the module returns a null presenter.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(handler, getDCBUrl));
  }
}
