/*
 * Backs the create-audio-room screen: it loads room categories and creation details from
 * AppDataSource, then creates a room from the bound topic title and a chosen category id. Network
 * calls run on the IO dispatcher, while LiveData writes go back to Main, either through a nested
 * Main launch or through postValue. Results reach observers wrapped in Event. showLoading is
 * raised before the create call and lowered again on each outcome path.
 */
package com.ralnoza.mea.audio_rooms.create_audio_room

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.audio_rooms.models.AudioRoomCategory
import com.ralnoza.mea.audio_rooms.models.AudioRoomCreationDetails
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.ErrorResponse
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.coroutineExceptionUtils
import com.ralnoza.mea.utils.Event
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.ralnoza.mea.analytics.enums.Event as AnalyticsEvent

class CreateAudioRoomViewModel @Inject constructor(
    private val appDataSource: AppDataSource
) : ViewModel() {

    val toastMessage = MutableLiveData<Event<String>>()
    val errorResponse = MutableLiveData<Event<ErrorResponse>>()
    var categoriesList = MutableLiveData<Event<List<AudioRoomCategory>>>()
    var creationDetails = MutableLiveData<Event<AudioRoomCreationDetails>>()
    var showLoading = MutableLiveData<Event<Boolean>>()
    /**
     * Read with !! in createNewAudioRoom, so it must hold a value before that call; a null title
     * throws there.
     */
    var topicTitle = ObservableField<String>()
    var createdAudioRoomId = MutableLiveData<Event<Int>>()


    private fun toastMessage(message: String) {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                toastMessage.value = Event("Toast : $message")
            }
        }
    }

    /**
     * Wraps the error in an Event and sets it from a Main coroutine, so it can be called from any
     * dispatcher. createNewAudioRoom uses it for response bodies whose errorCode or status marks a
     * failure.
     */
    internal fun errorCodeReceived(response: ErrorResponse) {
        viewModelScope.launch {
            launch(Dispatchers.Main) {
                errorResponse.value = Event(response)
            }
        }
    }

    fun getAudioRoomCategories() {
        // Categories and creation details are fetched one after the other in the same coroutine
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            val categoriesResponse = appDataSource.getAudioRoomCategories()
            // A failed or empty categories response is skipped, and the details fetch still runs.
            // An exception instead ends the coroutine and goes to the coroutineExceptionUtils
            // handler, so neither value is set.
            if (categoriesResponse.isSuccessful && categoriesResponse.body() != null) {
                launch(Dispatchers.Main) {
                    categoriesList.value = Event(categoriesResponse.body()!!.data)
                }
            }

            val roomCreationResponse = appDataSource.getCreateAudioRoomDetails()
            if (roomCreationResponse.isSuccessful && roomCreationResponse.body() != null) {
                launch(Dispatchers.Main) {
                    creationDetails.value = Event(roomCreationResponse.body()!!.data)
                }
            }

        }
    }

    fun createNewAudioRoom(categoryId: Int) {
        AnalyticsManager.getInstance().track(
            AnalyticsEvent.AUDIO_ROOM_CREATE_BUTTON_CLICKED,
            AnalyticsParamUtils.createAudioRoomButtonPressedParams("createAudioRoom")
        )
        // setValue is used directly, so this method must be called on the main thread.
        showLoading.value = Event(true)
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            // On an exception the spinner is lowered with postValue, because this runs on IO, and
            // the exception is rethrown to the handler.
            val response = try {
                appDataSource.createAudioRoom(topicTitle.get()!!, categoryId)
            } catch (e: Exception) {
                showLoading.postValue(Event(false))
                throw e
            }
            if (response.isSuccessful && response.body() != null) {
                launch(Dispatchers.Main) {
                    showLoading.value = Event(false)
                    // Both checks must pass. For example, errorCode 0 with a status other than
                    // "success" takes the error branch and reports body.message.
                    if (response.body()!!.errorCode == 0 && response.body()!!.status == "success") {
                        AnalyticsManager.getInstance().track(
                            AnalyticsEvent.AUDIO_ROOM_CREATED,
                            AnalyticsParamUtils.createdAudioRoomParams(categoryId)
                        )
                        createdAudioRoomId.value = Event(response.body()!!.data!!.id)
                    } else {
                        response.body()?.let { body ->
                            errorCodeReceived(
                                ErrorResponse(
                                    body.errorCode,
                                    body.message!!
                                )
                            )
                        }
                    }
                }
            } else {
                // A non-2xx code or an empty body only hides the spinner; nothing is sent to
                // errorResponse.
                showLoading.postValue(Event(false))
            }
        }
    }


}
