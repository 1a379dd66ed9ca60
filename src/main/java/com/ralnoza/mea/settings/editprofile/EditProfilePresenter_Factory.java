/*
 * Builds EditProfilePresenter objects: get resolves the use-case handler, the EditProfile use case
 * and the GetProfile use case from their providers. newInstance then passes them to the
 * presenter's constructor in that same order.
 */
package com.ralnoza.mea.settings.editprofile;

import com.ralnoza.mea.settings.editprofile.domain.EditProfile;
import com.ralnoza.mea.settings.profile.domain.GetProfile;
import com.ralnoza.mea.utils.UseCaseHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  private final Provider<UseCaseHandler> handlerProvider;

  private final Provider<EditProfile> editProfileProvider;

  private final Provider<GetProfile> getProfileProvider;

  public EditProfilePresenter_Factory(
      Provider<UseCaseHandler> handlerProvider,
      Provider<EditProfile> editProfileProvider,
      Provider<GetProfile> getProfileProvider) {
    this.handlerProvider = handlerProvider;
    this.editProfileProvider = editProfileProvider;
    this.getProfileProvider = getProfileProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // Each get call asks all three providers again, in the order handler, editProfile, getProfile.
    return newInstance(
        handlerProvider.get(), editProfileProvider.get(), getProfileProvider.get());
  }

  public static EditProfilePresenter_Factory create(
      Provider<UseCaseHandler> handlerProvider,
      Provider<EditProfile> editProfileProvider,
      Provider<GetProfile> getProfileProvider) {
    return new EditProfilePresenter_Factory(handlerProvider, editProfileProvider, getProfileProvider);
  }

  /**
   * Builds a presenter from values already in hand, with no providers involved; get relies on it,
   * and its argument order must follow the constructor.
   */
  public static EditProfilePresenter newInstance(
      UseCaseHandler handler, EditProfile editProfile, GetProfile getProfile) {
    return new EditProfilePresenter(handler, editProfile, getProfile);
  }
}
