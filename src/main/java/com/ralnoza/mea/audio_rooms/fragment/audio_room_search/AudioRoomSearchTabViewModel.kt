/*
 * Loads one page of audio-room search results for a tab and publishes it through LiveData. Each
 * fetch runs on an IO coroutine and checks both the HTTP status and the body's errorCode. It then
 * switches to the main dispatcher to set the list. An unsuccessful response is ignored and an
 * exception is only logged, so observers see no change in either case.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabListResponse
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.coroutineExceptionUtils
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AudioRoomSearchTabViewModel @Inject constructor(
    private val appDataSource: AppDataSource
): ViewModel() {


    /**
     * Holds only the latest page: each successful fetch replaces the value instead of appending to
     * it.
     */
    val audioRoomSearchTabListData = MutableLiveData<List<AudioRoomSearchTabListResponse>>()

    override fun onCleared() {
        super.onCleared()
    }

    fun fetchAudioRoomSearchTabData(tabId: Int, pageSize: Int, pageNo: Int) {
        CoroutineScope(Dispatchers.IO + coroutineExceptionUtils()).launch {
            try {
                val response = appDataSource.fetchAudioRoomSearchTabListData(tabId, pageSize, pageNo, ArrayList(), "")
                if (response.isSuccessful && response.body() != null) {
                    // LiveData must be updated on the main thread
                    launch(Dispatchers.Main) {
                        // A non-zero errorCode or null data leaves the previous list untouched.
                        if (response.body()?.errorCode == 0) {

                            response.body()?.data?.let { audioRoomSearchTabListData.value = it.toMutableList() }

                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Log.e("Error", ex.toString())
            }
        }
    }




}
