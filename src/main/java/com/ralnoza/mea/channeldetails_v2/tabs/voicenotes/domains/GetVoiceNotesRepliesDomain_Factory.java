/*
 * Produces GetVoiceNotesRepliesDomain objects. create stores an AppDataSource provider, and get
 * resolves it and passes the repository to newInstance, which calls the domain's constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoiceNotesRepliesDomain_Factory implements Factory<GetVoiceNotesRepliesDomain> {
  /**
   * This is the only dependency held. It is final and set once in the constructor, so every domain
   * this factory produces reads from whatever this same provider returns.
   */
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceNotesRepliesDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceNotesRepliesDomain get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceNotesRepliesDomain_Factory create(
      Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceNotesRepliesDomain_Factory(repositoryProvider);
  }

  public static GetVoiceNotesRepliesDomain newInstance(AppDataSource repository) {
    return new GetVoiceNotesRepliesDomain(repository);
  }
}
