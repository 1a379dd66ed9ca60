/*
 * Eleven message kinds covering joins, reactions, role changes, removals, hands, termination,
 * muting and gifts.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class MessageType {
    userJoined,
    userReacted,
    userRoleChanged,
    userKicked,
    userBanned,
    userLeft,
    userRaisedHand,
    userLoweredHand,
    roomTerminated,
    userMuteToggled,
    giftWasSent,
}
