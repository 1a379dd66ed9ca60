/*
 * Names the live-room events. These constants take no constructor value, so each constant's only
 * text form is its own name.
 */
package com.ralnoza.mea.live_rooms.socket.enums

enum class RoomEvent {
    onKick,
    onProfileUpdate,
    onStreamingUsersUpdate,
    onUserUpdated,
    onBan,
    onError,
    onRaisedHandRequestResponse,
    onCoHostUserStatusChange,
    onCoHostInvitationUpdate,
    onCoHostManagementNotificationBadgeToggled,
    onRaiseHandCountChanged,
    onUserJoined,
    onUserExited,
    onRoomAnnouncement,
    onMediaDisabled,
    onGiftingHUDUpdate,
    onUserCountUpdate,
    onExpel,
    onTopGiftersInfoUpdate,
    onNewGift,
    onBroadcastRoleChange,
    onRoomTerminated,
}
