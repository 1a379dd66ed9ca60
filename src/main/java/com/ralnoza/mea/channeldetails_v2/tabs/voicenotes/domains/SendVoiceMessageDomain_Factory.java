/*
 * Yields SendVoiceMessageDomain objects for the dependency graph. get draws an AppDataSource from
 * the stored provider and builds the domain through newInstance, which simply calls the
 * constructor with it.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendVoiceMessageDomain_Factory implements Factory<SendVoiceMessageDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public SendVoiceMessageDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SendVoiceMessageDomain get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * The static create and the public constructor have the same effect. Both store the provider
   * without resolving it, so no repository is requested until get runs.
   */
  public static SendVoiceMessageDomain_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new SendVoiceMessageDomain_Factory(repositoryProvider);
  }

  public static SendVoiceMessageDomain newInstance(AppDataSource repository) {
    return new SendVoiceMessageDomain(repository);
  }
}
