/*
 * Pairs each of five dialog kinds with a capitalized string kept in type.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class AudioRoomDialogType(val type: String) {
    BAN("Ban"),
    REMOVED("Removed"),
    UNAVAILABLE("Unavailable"),
    TERMINATED("Terminated"),
    UPCOMING("Upcoming")
}
