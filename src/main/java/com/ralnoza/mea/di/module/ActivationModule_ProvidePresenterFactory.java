/*
 * Builds an ActivationPresenter by taking a use-case handler, the app data source and a
 * LinkAccount use case from their providers and passing them to ActivationModule.providePresenter.
 * The factory keeps no presenter of its own. Every get() resolves the three providers again and
 * calls the module again.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.activation_screen.ActivationPresenter;
import com.ralnoza.mea.activation_screen.domain.LinkAccount;
import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivationModule_ProvidePresenterFactory implements Factory<ActivationPresenter> {
  private final ActivationModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  private final Provider<LinkAccount> linkAccountProvider;

  public ActivationModule_ProvidePresenterFactory(ActivationModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> mRepositoryProvider,
      Provider<LinkAccount> linkAccountProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.mRepositoryProvider = mRepositoryProvider;
    this.linkAccountProvider = linkAccountProvider;
  }

  @Override
  public ActivationPresenter get() {
    // Java evaluates arguments left to right, so the handler is resolved first, then the
    // repository, then LinkAccount, all before the module method runs.
    return providePresenter(module, handlerProvider.get(), mRepositoryProvider.get(),
        linkAccountProvider.get());
  }

  public static ActivationModule_ProvidePresenterFactory create(ActivationModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<AppDataSource> mRepositoryProvider,
      Provider<LinkAccount> linkAccountProvider) {
    return new ActivationModule_ProvidePresenterFactory(module, handlerProvider,
        mRepositoryProvider, linkAccountProvider);
  }

  public static ActivationPresenter providePresenter(ActivationModule instance,
      UseCaseHandler handler, AppDataSource mRepository, LinkAccount linkAccount) {
    // A null return from the module method raises NullPointerException here instead of letting
    // null enter the graph.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(handler, mRepository, linkAccount));
  }
}
