package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.DeleteMessage;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideDeleteFactory implements Factory<DeleteMessage> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideDeleteFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public DeleteMessage get() {
    return provideDelete(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideDeleteFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideDeleteFactory(module, repoProvider);
  }

  /**
   * Static so a caller holding a module and a repository can get the use case without a provider.
   */
  public static DeleteMessage provideDelete(ChatViewModule module, AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(module.provideDelete(repo));
  }
}
