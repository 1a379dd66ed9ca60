/*
 * Merges fetched participant details into the handler's state: it adds each participant to users,
 * reports the list and raised hands, and may demote the current user, then applies cached mute
 * states.
 */
package com.ralnoza.mea.audio_rooms

import com.ralnoza.mea.audio_rooms.enums.ChangeRoleMethod
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.enums.UserOperation
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantsResponse
import retrofit2.Response

internal fun onParticipantsDetailsResponse(
    imp: RoomHandlerImp,
    response: Response<AudioRoomParticipantsResponse>
) {
    val participants =
        response.body()!!.data
    // Without current user details, the list, raised-hand and demotion steps are skipped, but
    // cached mutes still apply.
    imp.myUserDetails?.let {
        participants.forEach { participant ->
            imp.users = imp.handleUserOperation(participant, UserOperation.Add, imp.users)
        }
        imp.audioRoomListener?.onUsersListChanged(imp.users)
        imp.userWithRaisedHands.addAll(participants.filter { participant -> participant.hasHandRaised })
        imp.audioRoomListener?.onAudioRoomRaisedHandListUpdated(imp.userWithRaisedHands)

        // A speaker, meaning any role besides listener or host, who finds the speaker limit
        // reached drops to listener, and the update is given the prior role.
        if (it.role != Role.LISTENER && it.role != Role.HOST) {
            if (imp.maxSpeakersReached(imp.users)) {
                val originalRole = it.role
                it.role = Role.LISTENER
                imp.updateUserRole(it, originalRole, ChangeRoleMethod.autoSelfDemotion)
            }
        }
    }
    // Replays cached mute states, then clears the cache so later responses don't replay them.
    imp.cachedMutedUsersList.forEach { cachedUser ->
        imp.toggleUserMuteStatus(cachedUser.id, cachedUser.muted)
    }
    imp.cachedMutedUsersList.clear()
}
