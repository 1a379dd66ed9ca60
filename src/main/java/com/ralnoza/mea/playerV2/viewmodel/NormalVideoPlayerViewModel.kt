/*
 * Loads a video's information and changes its follow state through the injected data source,
 * publishing results in LiveData fields for observers. A fetch sets videoInformation and clears
 * isLoading once a response carries data. Unsuccessful replies and exceptions are retried after a
 * delay. A follow change raises followProgress before the request and lowers it again on success
 * with data, on an unsuccessful reply or on an exception, publishing the returned follow data when
 * present.
 */
package com.ralnoza.mea.playerV2.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.channel_v2.FollowResponseDataV2
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalVideoPlayerViewModel @Inject constructor(
    private val appDataSource: AppDataSource
) : ViewModel() {

    val videoInformation = MutableLiveData<NormalVideoInformation>()
    /**
     * Starts true and is set false only after information with non-null data has arrived.
     */
    val isLoading = MutableLiveData(true)
    val followProgress = MutableLiveData(false)
    val showReportOptions = MutableLiveData(false)

    val followStatusUpdated = MutableLiveData<FollowResponseDataV2>()

    fun onReportOptionsClicked() {
        showReportOptions.postValue(true)
    }

    // Keeps retrying every two seconds until the information has been loaded
    fun fetchNormalVideoInformation(videoId: Int, mediaType: String) {
        // Each retry calls this method again after waiting 2000 ms, which launches a fresh
        // coroutine.
        viewModelScope.launch {
            try {
                val response = appDataSource.fetchNormalVideoInformation(videoId, mediaType)
                if (response.isSuccessful && response.body() != null) {
                    // Values are set on the main dispatcher; a successful reply whose data is null
                    // neither updates state nor retries.
                    withContext(Dispatchers.Main) {
                        response.body()?.let {
                            it.data?.let { info ->
                                videoInformation.value = info
                                isLoading.value = false
                            }
                        }
                    }
                } else {
                    delay(2000L)
                    fetchNormalVideoInformation(videoId, mediaType)
                }

            } catch (e: Exception) {
                delay(2000L)
                fetchNormalVideoInformation(videoId, mediaType)
            }
        }
    }

    /**
     * Calls the data source directly on the caller's thread, without a coroutine.
     */
    fun fetchLocalUser() : AppUser? {
        return appDataSource.getLocalUser()
    }

    fun changeFollowingState(videoId: Int, followState : Boolean) {
        // postValue lets this be called from any thread, and the flag is raised before the request
        // starts.
        followProgress.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = appDataSource.updateFollowingStatus(videoId, followState)
                if (response.isSuccessful && response.body() != null) {
                    withContext(Dispatchers.Main) {
                        // followProgress is cleared only when the body carries data; otherwise it
                        // keeps its raised value.
                        response.body()?.data?.let {
                            followProgress.value = false
                            followStatusUpdated.value = it
                        }
                    }
                } else {
                    followProgress.postValue(false)
                }
            } catch (e: Exception) {
                // Errors are logged and only the progress flag is reset; followStatusUpdated keeps
                // its previous value.
                e.printStackTrace()
                Log.d("Follow Error", Unit.toString())
                followProgress.postValue(false)
            }
        }
    }
}
