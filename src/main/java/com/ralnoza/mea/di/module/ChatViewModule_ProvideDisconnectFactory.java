package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.DisconnectSocket;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideDisconnectFactory implements Factory<DisconnectSocket> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideDisconnectFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public DisconnectSocket get() {
    return provideDisconnect(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideDisconnectFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideDisconnectFactory(module, repoProvider);
  }

  public static DisconnectSocket provideDisconnect(ChatViewModule module, AppDataSource repo) {
    // A null from provideDisconnect fails here, at the point of provision, rather than later where
    // the use case is used.
    return Preconditions.checkNotNullFromProvides(module.provideDisconnect(repo));
  }
}
