/*
 * Creates EditProfileViewModel instances for the injector, holding one Provider for the profile
 * data source and one for the app data source until a view model is requested.
 */
package com.ralnoza.mea.settings.editprofile;

import com.ralnoza.mea.data.AppDataSource;
import com.ralnoza.mea.settings.editprofile.data.ProfileDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditProfileViewModel_Factory implements Factory<EditProfileViewModel> {
  // Supplies the first constructor argument, and mRepositoryProvider the second; the order must
  // match the constructor.
  private final Provider<ProfileDataSource> profileRepositoryProvider;

  private final Provider<AppDataSource> mRepositoryProvider;

  public EditProfileViewModel_Factory(Provider<ProfileDataSource> profileRepositoryProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.mRepositoryProvider = mRepositoryProvider;
  }

  @Override
  public EditProfileViewModel get() {
    // Both providers are asked on every get, so each new view model receives whatever instances
    // their bindings yield.
    return newInstance(profileRepositoryProvider.get(), mRepositoryProvider.get());
  }

  public static EditProfileViewModel_Factory create(
      Provider<ProfileDataSource> profileRepositoryProvider,
      Provider<AppDataSource> mRepositoryProvider) {
    return new EditProfileViewModel_Factory(profileRepositoryProvider, mRepositoryProvider);
  }

  // Builds the view model directly from data sources the caller already holds, without the
  // providers.
  public static EditProfileViewModel newInstance(ProfileDataSource profileRepository,
      AppDataSource mRepository) {
    return new EditProfileViewModel(profileRepository, mRepository);
  }
}
