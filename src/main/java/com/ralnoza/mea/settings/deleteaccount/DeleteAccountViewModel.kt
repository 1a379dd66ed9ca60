/*
 * Drives the delete-account screen: it loads the deletion reasons from AppDataSource, keeps the
 * picked reason and typed message in LiveData, and sends the delete request, exposing loading,
 * error and success states for the view to observe. fetchDeleteAccountReasons is called first so
 * there are reasons to choose from. onDeleteBtnClicked then reads reasonId and userMessage, as set
 * by onReasonPicked and onTextCountChanged. Network calls run on Dispatchers.IO and report back
 * through postValue. localLogout resets stored session, badge and notification values.
 */
package com.ralnoza.mea.settings.deleteaccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.settings.deleteaccount.models.DeleteAccountReasons
import com.ralnoza.mea.utils.AnalyticsParamUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DeleteAccountViewModel @Inject constructor(val appDataSource: AppDataSource) : ViewModel() {

    val deleteReasonsList: MutableLiveData<List<DeleteAccountReasons>> = MutableLiveData()
    /**
     * Starts true and turns false only once a reasons list has been posted.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    val isDeleteLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val deleteAccountTextCount: MutableLiveData<Int> = MutableLiveData(0)
    val userMessage: MutableLiveData<String> = MutableLiveData("")
    val reasonId: MutableLiveData<Int> = MutableLiveData()
    val onBackPressed: MutableLiveData<Unit> = MutableLiveData()
    val didPickReasonOption: MutableLiveData<Boolean> = MutableLiveData(false)
    val didTypeReasonText: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * An empty string is posted when the request fails without a server message.
     */
    val showErrorMessage: MutableLiveData<String> = MutableLiveData()
    val showSuccessMessage: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Calls itself again after a 2000 ms pause on an unsuccessful response, a null body or an
     * exception, so it keeps retrying until a body arrives. If that body's data is null, no list
     * is posted and isLoading stays true.
     */
    fun fetchDeleteAccountReasons() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val reasons = appDataSource.fetchDeleteAccountReasons()

                if (reasons.isSuccessful && reasons.body() != null) {
                    reasons.body()?.data?.let {
                        deleteReasonsList.postValue(it)
                        isLoading.postValue(false)
                    }
                } else {
                    // Retry after a short pause until the reasons arrive
                    delay(2000)
                    fetchDeleteAccountReasons()
                }
            } catch (e: Exception) {
                delay(2000)
                fetchDeleteAccountReasons()
            }
        }
    }

    fun onReasonPicked(itemId: Int) {
        reasonId.postValue(itemId)
        // Uses setValue directly, which LiveData allows only on the main thread, so these handlers
        // must be called from the UI.
        didPickReasonOption.value = true
    }

    fun onTextCountChanged(deleteDescription: CharSequence) {
        deleteAccountTextCount.postValue(deleteDescription.length)
        // An empty description gives false and one character gives true, so the view can tell
        // whether any text was typed.
        didTypeReasonText.value = deleteDescription.isNotEmpty()
        userMessage.postValue(deleteDescription.toString())
    }

    fun onBackPressed() {
        onBackPressed.value = Unit
    }

    fun onDeleteBtnClicked() {
        // Does nothing while no reason has been picked, since reasonId is then null.
        reasonId.value?.let { pickedId ->
            deleteAccount(pickedId)

            viewModelScope.launch(Dispatchers.Main) {
                AnalyticsManager.getInstance().track(
                    Event.EVENT_DELETE_ACCOUNT_CLICKED,
                    AnalyticsParamUtils.deleteAccountParams(reasonId.value ?: 0)
                )
            }
        }
    }

    fun deleteAccount(reasonId: Int) {

        isDeleteLoading.postValue(true)

        viewModelScope.launch(Dispatchers.IO) {

            try {
                val response =
                    appDataSource.deleteAccount(reasonId, userMessage.value ?: "")

                if (response.isSuccessful && response.body() != null) {
                    isDeleteLoading.postValue(false)

                    // Only a status of exactly "success" counts. Any other status shows the
                    // server's message, or "" if that message is null.
                    if (response.body()?.status.equals("success")) {
                        launch(Dispatchers.Main) {
                            showSuccessMessage.postValue(Unit)
                        }
                    } else {
                        showErrorMessage.postValue(response.body()?.message ?: "")
                    }
                } else {
                    isDeleteLoading.postValue(false)
                    showErrorMessage.postValue("")
                }
            } catch (e: Exception) {
                isDeleteLoading.postValue(false)
                showErrorMessage.postValue("")
            }


        }
    }

    /**
     * Clears the access token and stored user, marks the app as logged out and resets counters,
     * badges and notification flags to their defaults.
     */
    fun localLogout() {
        appDataSource.saveDailyChallengesDate(0)
        appDataSource.saveUserCheckInNotificationsState(true)
        appDataSource.saveChallengesNotificationsState(true)
        appDataSource.saveChallengesNotificationsState(true)
        appDataSource.saveProfileBadgeVisibility(false)
        appDataSource.saveTabBadgeVisibility(false)
        appDataSource.clearVoiceRoomQuestionsDB()
        appDataSource.setLogout(true)
        appDataSource.setSignInState(false)
        appDataSource.saveAccessToken("")
        appDataSource.saveUser(null)
        appDataSource.setViewCount(0)
    }

}
