package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.GetHistory;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideHistoryFactory implements Factory<GetHistory> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideHistoryFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetHistory get() {
    return provideHistory(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideHistoryFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideHistoryFactory(module, repoProvider);
  }

  public static GetHistory provideHistory(ChatViewModule module, AppDataSource repo) {
    // The module method decides whether a new GetHistory is returned; this line only forwards it
    // after the null check.
    return Preconditions.checkNotNullFromProvides(module.provideHistory(repo));
  }
}
