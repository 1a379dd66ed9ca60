/*
 * Supplies the GetChannelOtherMediaV2 use case by handing the repository from repoProvider to
 * ChannelV2OtherMediaModule.provideGetChannelOtherMediaV2. No result is stored, so each get()
 * repeats the lookup and the module call.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.channeldetails_v2.tabs.other_media.domain.GetChannelOtherMediaV2;
import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory implements Factory<GetChannelOtherMediaV2> {
  private final ChannelV2OtherMediaModule module;

  private final Provider<AppDataSource> repoProvider;

  public ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory(ChannelV2OtherMediaModule module,
      Provider<AppDataSource> repoProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
  }

  @Override
  public GetChannelOtherMediaV2 get() {
    // If repoProvider throws, the module method is not called and the exception propagates out of
    // get().
    return provideGetChannelOtherMediaV2(module, repoProvider.get());
  }

  public static ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory create(ChannelV2OtherMediaModule module,
      Provider<AppDataSource> repoProvider) {
    return new ChannelV2OtherMediaModule_ProvideGetChannelOtherMediaV2Factory(module, repoProvider);
  }

  // Callers that already hold the module and a repository can build the use case through this
  // static method without any Provider.
  public static GetChannelOtherMediaV2 provideGetChannelOtherMediaV2(ChannelV2OtherMediaModule instance,
      AppDataSource repo) {
    // A null from the module becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideGetChannelOtherMediaV2(repo));
  }
}
