/*
 * Fetches audio room search categories, search tabs and paged tab results from AppDataSource, and
 * publishes them into LiveData fields for the screen to observe. Every fetch follows the same
 * path: the request runs on Dispatchers.IO, then a nested coroutine on Main checks errorCode. A
 * code of 0 publishes the data, any other code publishes the server message, and HTTP failures or
 * exceptions publish an empty string to showErrorMessage. Each call starts a new CoroutineScope
 * rather than viewModelScope, so onCleared does not cancel a request still in flight.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchCategoriesResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabListResponse
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabResponse
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.coroutineExceptionUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRoomSearchViewModel @Inject constructor(private val appDataSource: AppDataSource) :
    ViewModel() {

    val appState = MutableLiveData<GetAppState.ResponseValue>()
    val selectedCategories = MutableLiveData<List<String>>()

    val audioRoomSearchCategoriesList =
        MutableLiveData<List<AudioRoomSearchCategoriesResponse>>()

    val audioRoomSearchTabData =
        MutableLiveData<List<AudioRoomSearchTabResponse>>()

    val audioRoomSearchTabListData =
        MutableLiveData<List<AudioRoomSearchTabListResponse>>()

    /**
     * An empty string means an HTTP failure, an exception, or a server error with no message;
     * otherwise it holds the server's message.
     */
    val showErrorMessage = MutableLiveData<String>()


    override fun onCleared() {
        super.onCleared()

    }

    fun getAudioRoomCategories(){
        CoroutineScope(Dispatchers.IO+ coroutineExceptionUtils()).launch {
            try {
                val response = appDataSource.fetchAudioRoomSearchCategories()
                if (response.isSuccessful && response.body() != null) {
                    // The switch to Main is needed because the else branch assigns value directly,
                    // which LiveData allows only on the main thread.
                    launch(Dispatchers.Main) {
                        when (response.body()?.errorCode) {
                            // A successful response whose errorCode is null publishes nothing, so
                            // observers get neither data nor an error.
                            null -> {}
                            0 -> {
                                response.body()?.data?.let {
                                    // postValue queues delivery even though this already runs on
                                    // Main, unlike the direct setValue in
                                    // fetchAudioRoomSearchTabData.
                                    audioRoomSearchCategoriesList.postValue(it.toMutableList())
                                }

                            }
                            else -> {
                                val errorMsg = response.body()?.message ?: ""
                                showErrorMessage.value = errorMsg
                            }
                        }
                    }
                } else {
                    // This is still on the IO thread, so the value must be posted rather than
                    // assigned.
                    showErrorMessage.postValue("")
                }
            }catch (e:Exception){
                // Any Exception thrown by the fetch ends up here, and its details are dropped in
                // favour of an empty message.
                showErrorMessage.postValue("")
            }
        }
    }

    fun getAudioRoomTabs(){
        CoroutineScope(Dispatchers.IO+ coroutineExceptionUtils()).launch {
            try {
                val response = appDataSource.fetchAudioRoomSearchTabs()
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        when (response.body()?.errorCode) {
                            null -> {}
                            0 -> {
                                response.body()?.data?.let {
                                    audioRoomSearchTabData.postValue(it.toMutableList())
                                }

                            }
                            else -> {
                                val errorMsg = response.body()?.message ?: ""
                                showErrorMessage.value = errorMsg
                            }
                        }
                    }
                } else {
                    showErrorMessage.postValue("")
                }
            }catch (e:Exception){
                showErrorMessage.postValue("")
            }
        }
    }

    /**
     * The arguments go to the data source unchanged, and each success replaces the whole list
     * rather than appending to it. For example, a call with pageNumber 2 leaves only the page-2
     * items in audioRoomSearchTabListData.
     */
    fun fetchAudioRoomSearchTabData(
        tabId: Int,
        pageSize: Int,
        pageNumber:Int,
        categories: List<String>,
        searchQuery: String
    ){

        CoroutineScope(Dispatchers.IO+ coroutineExceptionUtils()).launch {
            try {
                val response = appDataSource.fetchAudioRoomSearchTabListData(tabId,pageSize,pageNumber,categories,searchQuery)
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        when (response.body()?.errorCode) {
                            null -> {}
                            0 -> {
                                response.body()?.data?.let {
                                    audioRoomSearchTabListData.setValue(it.toMutableList())
                                }

                            }
                            else -> {
                                val errorMsg = response.body()?.message ?: ""
                                showErrorMessage.value = errorMsg
                            }
                        }
                    }
                } else {
                    showErrorMessage.postValue("")
                }
            }catch (e:Exception){
                showErrorMessage.postValue("")
            }
        }
    }
    /**
     * The result comes from the data source's local user, may be null, and leaves the appState
     * LiveData untouched.
     */
    fun getAppState() :AppUser? = appDataSource.getLocalUser()
}
