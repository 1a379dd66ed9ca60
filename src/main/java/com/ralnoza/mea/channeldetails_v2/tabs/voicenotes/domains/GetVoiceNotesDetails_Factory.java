/*
 * Builds GetVoiceNotesDetails objects from an AppDataSource provider. create wraps the provider
 * once, and get then resolves a repository each time it is called and hands it to newInstance,
 * which calls the constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoiceNotesDetails_Factory implements Factory<GetVoiceNotesDetails> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceNotesDetails_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceNotesDetails get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceNotesDetails_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceNotesDetails_Factory(repositoryProvider);
  }

  /**
   * This is static, so code that already holds an AppDataSource can build the object without a
   * Provider. get delegates here.
   */
  public static GetVoiceNotesDetails newInstance(AppDataSource repository) {
    return new GetVoiceNotesDetails(repository);
  }
}
