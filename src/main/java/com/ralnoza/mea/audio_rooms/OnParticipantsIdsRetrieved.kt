/*
 * Fetches details for the given participant ids in the current room. A successful response with a
 * body is handed to onParticipantsDetailsResponse on the main thread. Failed responses and empty
 * bodies are dropped without notice.
 */
package com.ralnoza.mea.audio_rooms

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.onParticipantsIdsRetrieved(
    imp: RoomHandlerImp,
    usersIds: List<Int>
) {
    Log.w("test1_log", "getMembers : what we send $usersIds")
    val response = imp.appDataSource.getAudioRoomParticipants(
        imp._roomId,
        usersIds
    )
    if (response.isSuccessful) {
        if (response.body() != null) {
            // The body check above is what makes the handler's non-null body assertion hold.
            launch(Dispatchers.Main) {
                onParticipantsDetailsResponse(
                    imp,
                    response
                )
            }
        }
    }
}
