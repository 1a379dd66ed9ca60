/*
 * Lists the live-room socket actions, each with an action string. In every constant shown, the
 * action string is spelled exactly like the constant itself.
 */
package com.ralnoza.mea.live_rooms.socket.enums

/**
 * The action string is stored apart from the constant's name. Renaming a constant leaves its
 * string unchanged unless the argument is edited as well. Adding an action means adding both the
 * constant and its string.
 */
enum class RoomAction(val action: String) {
    banReasonsList("banReasonsList"),
    kickReasonsList("kickReasonsList"),
    kick("kick"),
    ban("ban"),
    activateRoom("activateRoom"),
    getBannedParticipants("getBannedParticipants"),
    toggleParticipantBan("toggleParticipantBan"),
    getRaisedHandStatus("getRaisedHandStatus"),
    toggleHandRaised("toggleHandRaised"),
    raisedHandResponseReceived("raisedHandResponseReceived"),
    mute("mute"),
    replyToCoHostInvitation("replyToCoHostInvitation"),
    startBroadcast("startBroadcast"),
    cancelBroadcast("cancelBroadcast"),
    stopCoHost("stopCoHost"),
    getCohostManagementList("getCohostManagementList"),
    inviteToCohost("inviteToCohost"),
    changeCoHostUserStatus("changeCoHostUserStatus"),
    toggleMediaStatus("toggleMediaStatus"),
    disableMediaForUser("disableMediaForUser"),
    getStreamingUsersUpdate("getStreamingUsersUpdate"),
    getRoomFeedback("getRoomFeedback"),
    setRoomFeedback("setRoomFeedback"),
    terminateRoom("terminateRoom")
}
