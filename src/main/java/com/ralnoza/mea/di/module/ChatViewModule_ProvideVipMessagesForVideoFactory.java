package com.ralnoza.mea.di.module;

import com.ralnoza.mea.chatview.domain.GetVideoVIPMessagesDomain;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatViewModule_ProvideVipMessagesForVideoFactory implements Factory<GetVideoVIPMessagesDomain> {
  private final ChatViewModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChatViewModule_ProvideVipMessagesForVideoFactory(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetVideoVIPMessagesDomain get() {
    // A new repository lookup happens per call; whether that yields the same instance is up to the
    // provider.
    return provideVipMessagesForVideo(module, repoProvider.get());
  }

  public static ChatViewModule_ProvideVipMessagesForVideoFactory create(ChatViewModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChatViewModule_ProvideVipMessagesForVideoFactory(module, repoProvider);
  }

  public static GetVideoVIPMessagesDomain provideVipMessagesForVideo(ChatViewModule module,
      AppDataSource repo) {
    // The null check applies to whatever the module returns, so a null use case never reaches code
    // that depends on this type.
    return Preconditions.checkNotNullFromProvides(module.provideVipMessagesForVideo(repo));
  }
}
