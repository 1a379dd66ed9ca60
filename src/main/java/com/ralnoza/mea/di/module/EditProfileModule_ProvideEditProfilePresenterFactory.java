/*
 * Builds an EditProfilePresenter from a use-case handler plus the EditProfile and GetProfile use
 * cases, each drawn from its own provider when get is called. Construction only records the module
 * and the three providers, so a null provider fails on the first get, not at creation. The static
 * provideEditProfilePresenter holds the path that get uses: call the module, then reject a null
 * result.
 */
package com.ralnoza.mea.di.module;

import com.ralnoza.mea.settings.editprofile.EditProfilePresenter;
import com.ralnoza.mea.settings.editprofile.domain.EditProfile;
import com.ralnoza.mea.settings.profile.domain.GetProfile;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditProfileModule_ProvideEditProfilePresenterFactory implements Factory<EditProfilePresenter> {
  private final EditProfileModule module;

  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<EditProfile> editProfileProvider;

  private final Provider<GetProfile> getProfileProvider;

  public EditProfileModule_ProvideEditProfilePresenterFactory(EditProfileModule module,
      Provider<UseCaseHandler> handlerProvider, Provider<EditProfile> editProfileProvider,
      Provider<GetProfile> getProfileProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
    this.editProfileProvider = editProfileProvider;
    this.getProfileProvider = getProfileProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // The three providers are queried in handler, editProfile, getProfile order. The result is not
    // stored, so repeated get calls return whatever the module builds each time.
    return provideEditProfilePresenter(module, handlerProvider.get(), editProfileProvider.get(), getProfileProvider.get());
  }

  public static EditProfileModule_ProvideEditProfilePresenterFactory create(
      EditProfileModule module, Provider<UseCaseHandler> handlerProvider,
      Provider<EditProfile> editProfileProvider, Provider<GetProfile> getProfileProvider) {
    return new EditProfileModule_ProvideEditProfilePresenterFactory(module, handlerProvider, editProfileProvider, getProfileProvider);
  }

  public static EditProfilePresenter provideEditProfilePresenter(EditProfileModule instance,
      UseCaseHandler handler, EditProfile editProfile, GetProfile getProfile) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEditProfilePresenter(handler, editProfile, getProfile));
  }
}
