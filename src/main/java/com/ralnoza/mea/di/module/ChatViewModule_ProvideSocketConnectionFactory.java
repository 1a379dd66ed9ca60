package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.ConnectSocket;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideSocketConnectionFactory implements Factory<ConnectSocket> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideSocketConnectionFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ConnectSocket get() {
    return provideSocketConnection(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideSocketConnectionFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideSocketConnectionFactory(module, repoProvider);
  }

  public static ConnectSocket provideSocketConnection(ChatViewModule module, AppDataSource repo) {
    // Any null from the module method fails here, so the presenter factory that takes a
    // ConnectSocket provider never receives null from this path.
    return Preconditions.checkNotNullFromProvides(module.provideSocketConnection(repo));
  }
}
