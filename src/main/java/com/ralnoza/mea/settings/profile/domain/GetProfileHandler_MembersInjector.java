/*
 * Fills the handler and getProfile fields of an already constructed GetProfileHandler.
 * injectMembers resolves one value from each of its two providers and writes it through a static
 * helper. This is why the object must exist before injection runs.
 */
package com.ralnoza.mea.settings.profile.domain;

import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class GetProfileHandler_MembersInjector implements MembersInjector<GetProfileHandler> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<GetProfile> getProfileProvider;

  public GetProfileHandler_MembersInjector(Provider<UseCaseHandler> handlerProvider,
      Provider<GetProfile> getProfileProvider) {
    this.handlerProvider = handlerProvider;
    this.getProfileProvider = getProfileProvider;
  }

  public static MembersInjector<GetProfileHandler> create(Provider<UseCaseHandler> handlerProvider,
      Provider<GetProfile> getProfileProvider) {
    return new GetProfileHandler_MembersInjector(handlerProvider, getProfileProvider);
  }

  @Override
  public void injectMembers(GetProfileHandler instance) {
    // The handler is assigned before getProfile. Each injectMembers call asks both providers
    // again, so injecting the same object twice can replace its fields with different objects.
    injectHandler(instance, handlerProvider.get());
    injectGetProfile(instance, getProfileProvider.get());
  }

  // The field is written directly, so GetProfileHandler.handler cannot be private. A null instance
  // fails here with a NullPointerException.
  public static void injectHandler(GetProfileHandler instance, UseCaseHandler handler) {
    instance.handler = handler;
  }

  // This follows the same direct-write rule as injectHandler, so GetProfileHandler.getProfile must
  // be visible within this package.
  public static void injectGetProfile(GetProfileHandler instance, GetProfile getProfile) {
    instance.getProfile = getProfile;
  }
}
