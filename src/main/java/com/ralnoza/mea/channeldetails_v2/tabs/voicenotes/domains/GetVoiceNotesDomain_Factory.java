/*
 * Creates GetVoiceNotesDomain objects for the dependency graph. The factory keeps one
 * AppDataSource provider, and each get call turns the provider's current repository into a new
 * domain through newInstance.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoiceNotesDomain_Factory implements Factory<GetVoiceNotesDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceNotesDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceNotesDomain get() {
    // A new GetVoiceNotesDomain is constructed on every call, because newInstance always uses new.
    // Only the repository may be reused, and only if the provider returns the same one.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceNotesDomain_Factory create(Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceNotesDomain_Factory(repositoryProvider);
  }

  public static GetVoiceNotesDomain newInstance(AppDataSource repository) {
    return new GetVoiceNotesDomain(repository);
  }
}
