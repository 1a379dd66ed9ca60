/*
 * The two media kinds a toggle can switch: microphone and camera.
 */
package com.ralnoza.mea.live_rooms.socket.model.request

enum class LiveRoomMedia {
    microphone, camera
}
