package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.SendSocketMessage;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideSendMsgFactory implements Factory<SendSocketMessage> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideSendMsgFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public SendSocketMessage get() {
    return provideSendMsg(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideSendMsgFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideSendMsgFactory(module, repoProvider);
  }

  /**
   * Static so a caller with a module and repository in hand can build the use case without a
   * provider.
   */
  public static SendSocketMessage provideSendMsg(ChatViewModule module, AppDataSource repo) {
    return Preconditions.checkNotNullFromProvides(module.provideSendMsg(repo));
  }
}
