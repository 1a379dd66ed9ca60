/*
 * Supplies GetVoiceNotesConfigurationDomain instances to the dependency graph. The graph wraps an
 * AppDataSource provider with create, then calls get whenever it needs the domain. get takes a
 * repository from the provider and passes it to newInstance, which calls the constructor.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains;

import com.ralnoza.mea.data.AppDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVoiceNotesConfigurationDomain_Factory implements Factory<GetVoiceNotesConfigurationDomain> {
  private final Provider<AppDataSource> repositoryProvider;

  public GetVoiceNotesConfigurationDomain_Factory(Provider<AppDataSource> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVoiceNotesConfigurationDomain get() {
    // The provider is asked again on every call. Whether successive domains share one repository
    // depends on how that provider is bound, not on this class.
    return newInstance(repositoryProvider.get());
  }

  public static GetVoiceNotesConfigurationDomain_Factory create(
      Provider<AppDataSource> repositoryProvider) {
    return new GetVoiceNotesConfigurationDomain_Factory(repositoryProvider);
  }

  public static GetVoiceNotesConfigurationDomain newInstance(AppDataSource repository) {
    return new GetVoiceNotesConfigurationDomain(repository);
  }
}
