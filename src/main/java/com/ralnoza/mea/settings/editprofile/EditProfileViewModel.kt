/*
 * Loads, validates and saves the user's full name and uploads a profile picture. Results are
 * published as one immutable ProfileUiState plus a separate character count. Each request runs in
 * viewModelScope with the stored language, device id and token. On any exception or non-"success"
 * status it sets showErrorMessage instead of throwing. A successful save then looks up an
 * interstitial ad for the edit-profile screen and either hands it to the screen or marks the
 * profile updated.
 */
package com.ralnoza.mea.settings.editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.ads.AdsPlatformEnum
import com.ralnoza.mea.ads.AdsTypeEnum
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.settings.editprofile.data.ProfileDataSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * State of the edit-profile screen. Each one-shot flag stays set until the screen reports it
 * handled.
 */
class EditProfileViewModel @Inject constructor(
    private val profileRepository: ProfileDataSource,
    private val mRepository: AppDataSource
) : ViewModel() {
    /**
     * Only this class writes the state, and update replaces it atomically with a changed copy.
     */
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState

    /**
     * Starts at 0 and is written only by updateFullNameCounterFromUi, so it holds whatever count
     * the screen reports.
     */
    private val _fullNameTextCounter = MutableLiveData(0)
    val fullNameTextCounter: LiveData<Int> = _fullNameTextCounter
    /**
     * The last name known to be on the server, set by getProfile and after a successful save.
     */
    private var fullNameInitialValue = ""
    /**
     * Tracks the text field; getProfile resets it to the loaded name.
     */
    private var fullNameValue = ""

    /**
     * Missing stored values become empty strings, so the requests never receive null.
     */
    private fun lang() = mRepository.getCurrentLanguage() ?: ""
    private fun deviceId() = mRepository.getDeviceId() ?: ""
    private fun token() = mRepository.getAccessToken() ?: ""

    fun getProfile() {
        viewModelScope.launch {
            try {
                val response = profileRepository.getProfile(lang(), "YOUR_API_KEY", deviceId(), token())
                val user = response.body()?.responseData?.user
                // All three conditions must hold. An HTTP 200 with status "fail", for example, or
                // a success with no user, takes the error branch.
                if (response.isSuccessful && response.body()?.status == "success" && user != null) {
                    // A null name from the server becomes an empty initial value.
                    fullNameInitialValue = user.fullName ?: ""
                    fullNameValue = fullNameInitialValue
                    _uiState.update { it.copy(user = user, userProfileImage = user.profilePic) }
                } else {
                    _uiState.update { it.copy(showErrorMessage = true) }
                }
            } catch (exception: Exception) {
                _uiState.update { it.copy(showErrorMessage = true) }
            }
        }
    }

    /**
     * Names of 2 to 60 characters pass, as the screen's own length check says.
     */
    fun justCheckFieldsValidity(fullName: String): Boolean = fullName.length in 2..60

    fun validateProfileData(fullName: String): Boolean {
        // The checks stop at the first failure and raise only its flag: "" sets the empty flag,
        // "a" the invalid one, and "Ann" passes.
        if (fullName.isEmpty()) {
            _uiState.update { it.copy(isFullNameFieldEmpty = true) }
            return false
        }
        if (!justCheckFieldsValidity(fullName)) {
            _uiState.update { it.copy(isFullNameFieldInValid = true) }
            return false
        }
        return true
    }

    /**
     * A saved name is followed by the screen's interstitial when the ad server has one; without
     * one the screen closes as updated.
     */
    fun updateProfile(fullName: String) {
        // Set before launching, so the screen shows progress at once.
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            try {
                val response = profileRepository.updateProfile(lang(), "YOUR_API_KEY", deviceId(), token(), fullName)
                if (response.isSuccessful && response.body()?.status == "success") {
                    // Changed only after the server accepts the name, so a failed save keeps the
                    // old initial value.
                    fullNameInitialValue = fullName
                    // A failed ad lookup becomes null, so the save still counts as done.
                    val ads = try {
                        mRepository.fetchAds(
                            NavigationAppSectionEnum.EditProfile.screenName,
                            AdsTypeEnum.Interstitial.type,
                            AdsPlatformEnum.AdManager.platform,
                            null
                        ).body()?.data
                    } catch (exception: Exception) {
                        null
                    }
                    // A null payload and an empty ad list both take the path that reports the
                    // profile updated.
                    if (ads != null && ads.ads.isNotEmpty()) {
                        _uiState.update { it.copy(isLoading = false, adsInfo = ads, showAds = true) }
                    } else {
                        _uiState.update { it.copy(isLoading = false, isProfileUpdated = true) }
                    }
                } else {
                    _uiState.update { it.copy(isLoading = false, showErrorMessage = true) }
                }
            } catch (exception: Exception) {
                _uiState.update { it.copy(isLoading = false, showErrorMessage = true) }
            }
        }
    }

    fun uploadImage(filePath: String) {
        _uiState.update { it.copy(isImageUploading = true) }
        viewModelScope.launch {
            try {
                val response = profileRepository.uploadImage(lang(), "YOUR_API_KEY", deviceId(), token(), filePath)
                val uploaded = response.isSuccessful && response.body()?.status == "success"
                // On success this also clears an error flag left by an earlier request.
                _uiState.update { it.copy(isImageUploading = false, showErrorMessage = !uploaded) }
            } catch (exception: Exception) {
                _uiState.update { it.copy(isImageUploading = false, showErrorMessage = true) }
            }
        }
    }

    fun getFullNameInitialValue(): String = fullNameInitialValue

    fun updateFullNameValueFromUi(value: String) {
        fullNameValue = value
    }

    fun updateFullNameCounterFromUi(count: Int) {
        _fullNameTextCounter.value = count
    }

    fun profileUpdated() = _uiState.update { it.copy(isProfileUpdated = false) }

    fun adsInfoShown() = _uiState.update { it.copy(adsInfo = null) }

    fun resetShowAds() = _uiState.update { it.copy(showAds = false) }

    fun adsNextScreenOpened() = _uiState.update { it.copy(adsShowNextScreen = false) }

    /**
     * Clearing the user and image after the screen draws them stops later state emissions from
     * drawing them again.
     */
    fun userProfileRendered() = _uiState.update { it.copy(user = null) }

    fun userProfileImageShown() = _uiState.update { it.copy(userProfileImage = null) }

    /**
     * Clears both name errors together, whichever one was raised.
     */
    fun inValidFullNameErrorShown() = _uiState.update { it.copy(isFullNameFieldInValid = false, isFullNameFieldEmpty = false) }

    fun errorMessageShown() = _uiState.update { it.copy(showErrorMessage = false) }
}
