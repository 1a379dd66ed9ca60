/*
 * Lets the user start a live room, or update one already created, and reports the outcome through
 * LiveData. It also relays broadcast cancellations from the room handler. In init the ViewModel
 * registers itself as the handler's join listener, so onCancelBroadcast can receive socket
 * callbacks. createLiveRoom turns the camera and mic LiveData into a media status list and calls
 * the data source on the IO dispatcher. It then posts a success value or an error, together with
 * the loading flag. The room id returned by the first successful call is kept, so later calls
 * update that room instead of creating another.
 */
package com.ralnoza.mea.live_rooms.presentation.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.live_rooms.data.datasource.LiveRoomsDataSource
import com.ralnoza.mea.live_rooms.data.models.CancelBroadcast
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomErrorResponse
import com.ralnoza.mea.live_rooms.data.models.CreateLiveRoomSuccessResponse
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomErrorTypes
import com.ralnoza.mea.live_rooms.data.models.enums.LiveRoomMediaStatus
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomHandler
import com.ralnoza.mea.live_rooms.domain.interfaces.LiveRoomJoinListener
import com.ralnoza.mea.live_rooms.socket.enums.RoomAction
import com.ralnoza.mea.utils.coroutineExceptionUtils
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class JoinLiveRoomViewModel @Inject constructor(
    private val liveRoomsHandler: LiveRoomHandler?,
    private val liveRoomsDataSource: LiveRoomsDataSource,
    private val appDataSource: AppDataSource
): ViewModel(), LiveRoomJoinListener {
    /**
     * Posted true when a request starts, and false when an outcome is reported.
     */
    val createLiveRoomLoadingLiveData = MutableLiveData<Boolean>()
    val createLiveRoomResponseLiveData = MutableLiveData<CreateLiveRoomSuccessResponse>()
    val createLiveRoomErrorLiveData = MutableLiveData<CreateLiveRoomErrorResponse>()
    val cancelBroadcastLiveData = MutableLiveData<Int>()
    /**
     * Both toggles start on. In createLiveRoom, a false or null value adds CAMERA_OFF or MUTED to
     * the request.
     */
    val cameraStatusLiveData = MutableLiveData(true)
    val micStatusLiveData = MutableLiveData(true)

    /**
     * Empty until a create succeeds. After that it holds the returned room id, so later calls go
     * to updateLiveRoom.
     */
    private var liveRoomId: String = ""

    init {
        // With a null handler, no onCancelBroadcast callbacks arrive.
        liveRoomsHandler?.setJoinLiveRoomListener(this)
    }

    fun getUserProfilePicture() : String? = appDataSource.getLocalUser()?.profilePic

    fun createLiveRoom(title: String) {
        createLiveRoomLoadingLiveData.postValue(true)
        viewModelScope.launch(
            context = Dispatchers.IO + coroutineExceptionUtils(),
            block = {
                val mediaStatus = arrayListOf<LiveRoomMediaStatus>()

                if(cameraStatusLiveData.value != true) mediaStatus.add(LiveRoomMediaStatus.CAMERA_OFF)
                if(micStatusLiveData.value != true) mediaStatus.add(LiveRoomMediaStatus.MUTED)

                // An already created room is updated instead of creating a new one
                val response = try {
                    // Example: camera off and mic on gives mediaStatus = [CAMERA_OFF].
                    if (liveRoomId.isNotEmpty()) liveRoomsDataSource.updateLiveRoom(liveRoomId,title,mediaStatus)
                        else liveRoomsDataSource.createLiveRoom(title,mediaStatus)
                } catch (e: CancellationException) {
                    // Rethrown so that cancelling viewModelScope is not reported to the UI as a
                    // GeneralError.
                    throw e
                } catch (e: Exception) {
                    createLiveRoomErrorLiveData.postValue(
                        CreateLiveRoomErrorResponse(
                            LiveRoomErrorTypes.GeneralError
                        )
                    )
                    createLiveRoomLoadingLiveData.postValue(false)
                    // Ends the coroutine before the response checks, because no response exists
                    // after a thrown call.
                    return@launch
                }
                if (response.isSuccessful && response.body() != null && response.body()?.errorCode == 0) {
                    // Success needs all three: an HTTP success, a non-null body and errorCode 0.
                    // Anything else takes the else branch and posts a GeneralError.
                    launch(Dispatchers.Main) {
                        response.body()?.data?.let { data ->
                            when (data) {
                                is CreateLiveRoomSuccessResponse -> {
                                    // Stored so that the next createLiveRoom call updates this
                                    // room.
                                    liveRoomId = data.id.toString()
                                    createLiveRoomResponseLiveData.postValue(data)
                                }
                                is CreateLiveRoomErrorResponse -> {
                                    createLiveRoomErrorLiveData.postValue(data)
                                }
                                else -> {
                                    createLiveRoomErrorLiveData.postValue(
                                        CreateLiveRoomErrorResponse(
                                            LiveRoomErrorTypes.GeneralError
                                        )
                                    )
                                }
                            }
                            createLiveRoomLoadingLiveData.postValue(false)
                        }
                    }
                } else {
                    launch(Dispatchers.Main) {
                        createLiveRoomErrorLiveData.postValue(
                            CreateLiveRoomErrorResponse(
                                LiveRoomErrorTypes.GeneralError
                            )
                        )
                        createLiveRoomLoadingLiveData.postValue(false)
                    }
                }
            }
        )
    }

    /**
     * Only sends the socket event. The confirmation comes back later through onCancelBroadcast.
     */
    fun cancelBroadcast(uid: Int) {
        liveRoomsHandler?.socketEvent(RoomAction.cancelBroadcast, CancelBroadcast(uid))
    }

    override fun onCancelBroadcast(uid: Int) {
        // Uses postValue so the value can be delivered when the handler calls back off the main
        // thread.
        cancelBroadcastLiveData.postValue(uid)
    }

}
