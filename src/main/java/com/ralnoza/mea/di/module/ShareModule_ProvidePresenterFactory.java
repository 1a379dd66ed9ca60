/*
 * Creates ShareDialogPresenter objects by resolving a UseCaseHandler and a GetShareSections use
 * case and giving both to ShareModule.providePresenter. Construction and create only store the
 * module and the two providers. get() does the resolving each time it is called and passes the
 * result through the static providePresenter, which refuses a null presenter.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.share.ShareDialogPresenter;
import com.ralnoza.mea.share.domain.GetShareSections;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareModule_ProvidePresenterFactory implements Factory<ShareDialogPresenter> {
  private final ShareModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetShareSections> getShareSectionsProvider;

  public ShareModule_ProvidePresenterFactory(ShareModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetShareSections> getShareSectionsProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.getShareSectionsProvider = getShareSectionsProvider;
  }

  @Override
  public ShareDialogPresenter get() {
    // The handler is resolved before getShareSections because Java evaluates arguments left to
    // right. Whether each lookup yields a fresh or a shared instance depends on how those
    // providers are bound, not on this factory.
    return providePresenter(module, handlerProvider.get(), getShareSectionsProvider.get());
  }

  public static ShareModule_ProvidePresenterFactory create(ShareModule module,
      Provider<UseCaseHandler> handlerProvider,
      Provider<GetShareSections> getShareSectionsProvider) {
    return new ShareModule_ProvidePresenterFactory(module, handlerProvider, getShareSectionsProvider);
  }

  public static ShareDialogPresenter providePresenter(ShareModule instance,
      UseCaseHandler handler, GetShareSections getShareSections) {
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, getShareSections));
  }
}
