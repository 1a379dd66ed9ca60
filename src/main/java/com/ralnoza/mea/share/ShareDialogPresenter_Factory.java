/*
 * Builds ShareDialogPresenter objects for Dagger from two dependencies, a UseCaseHandler and a
 * GetShareSections use case. The factory stores one provider for each. get() resolves both and
 * passes them to newInstance, which calls the presenter constructor, so every call yields a new
 * presenter.
 */
package com.ralnoza.mea.share;

import com.ralnoza.mea.share.domain.GetShareSections;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ShareDialogPresenter_Factory implements Factory<ShareDialogPresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetShareSections> getShareSectionsProvider;

  public ShareDialogPresenter_Factory(Provider<UseCaseHandler> handlerProvider,
      Provider<GetShareSections> getShareSectionsProvider) {
    this.handlerProvider = handlerProvider;
    this.getShareSectionsProvider = getShareSectionsProvider;
  }

  @Override
  public ShareDialogPresenter get() {
    // Java evaluates arguments left to right, so the handler is resolved before the use case. If
    // the first provider throws, the second is never called.
    return newInstance(handlerProvider.get(), getShareSectionsProvider.get());
  }

  // This is equivalent to the public constructor. Because the two parameter types differ, swapping
  // the providers would fail to compile rather than wiring the wrong dependency.
  public static ShareDialogPresenter_Factory create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetShareSections> getShareSectionsProvider) {
    return new ShareDialogPresenter_Factory(handlerProvider, getShareSectionsProvider);
  }

  // Lets a caller that already holds both dependencies build the presenter directly.
  public static ShareDialogPresenter newInstance(UseCaseHandler handler,
      GetShareSections getShareSections) {
    return new ShareDialogPresenter(handler, getShareSections);
  }
}
