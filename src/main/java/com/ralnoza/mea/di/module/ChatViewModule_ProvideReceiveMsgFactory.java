package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.ReceiveSocketMesage;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideReceiveMsgFactory implements Factory<ReceiveSocketMesage> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideReceiveMsgFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public ReceiveSocketMesage get() {
    // The repository provider is asked again on each call; repeated calls may or may not share a
    // repository, depending on its scoping.
    return provideReceiveMsg(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideReceiveMsgFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideReceiveMsgFactory(module, repoProvider);
  }

  public static ReceiveSocketMesage provideReceiveMsg(ChatViewModule module, AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(module.provideReceiveMsg(repo));
  }
}
