/*
 * Immutable snapshot that EditProfileActivity renders on each emission. Flags default to false and
 * objects to null, and the activity handles each true flag or non-null object once, then
 * acknowledges it.
 */
package com.ralnoza.mea.settings.editprofile

import com.ralnoza.mea.ads.models.AdsInfoResponse
import com.ralnoza.mea.data.model.AppUser

data class ProfileUiState(
    val isLoading: Boolean = false,
    val isImageUploading: Boolean = false,
    val isProfileUpdated: Boolean = false,
    val isFullNameFieldEmpty: Boolean = false,
    val isFullNameFieldInValid: Boolean = false,
    val showErrorMessage: Boolean = false,
    val userProfileImage: String? = null,
    val adsInfo: AdsInfoResponse? = null,
    val adsShowNextScreen: Boolean = false,
    val showAds: Boolean = false,
    val user: AppUser? = null
)
