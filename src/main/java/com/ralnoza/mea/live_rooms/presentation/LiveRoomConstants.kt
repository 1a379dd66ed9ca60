/*
 * Shared string keys for fragment results and Bundle extras in the live room screens.
 * KEY_LIVE_ROOM_NAVIGATION, EXTRA_LIVE_ROOM_NAVIGATION and EXTRA_LIVE_ROOM_CO_HOST_UPDATE hold the
 * same string.
 */
package com.ralnoza.mea.live_rooms.presentation

internal const val KEY_NAVIGATE_JOIN_LIVE_ROOM = "navigate_join_live_room"
internal const val KEY_LIVE_ROOM_CO_HOST_STATUS = "live_room_ch_status"
internal const val KEY_RESUME_CAMERA_PREVIEW = "resume_camera_preview"
internal const val KEY_LIVE_ROOM_NAVIGATION = "live_room_navigation"

internal const val KEY_CAROUSAL_ITEM_CLICKED = "carousel_item_clicked"
internal const val EXTRA_LIVE_ROOM_ID = "live_room_id"
internal const val EXTRA_LIVE_ROOM_USER_ROLE = "live_room_user_role"
internal const val EXTRA_LIVE_ROOM_IMAGE_URL = "live_room_image_url"
/**
 * Same value as EXTRA_LIVE_ROOM_NAVIGATION, so in one Bundle both name the same entry.
 */
internal const val EXTRA_LIVE_ROOM_CO_HOST_UPDATE = "live_room_navigation"
internal const val EXTRA_LIVE_ROOM_NAVIGATION = "live_room_navigation"
internal const val EXTRA_LIVE_ROOM_CO_HOST_IS_CAM_ON = "live_room_is_cam_on"
internal const val EXTRA_LIVE_ROOM_CO_HOST_IS_FRONT_CAM = "live_room_is_front_cam"
internal const val EXTRA_LIVE_ROOM_CO_HOST_IS_MIC_ON = "live_room_is_mic_on"
