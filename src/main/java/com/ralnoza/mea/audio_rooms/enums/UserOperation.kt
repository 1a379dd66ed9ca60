/*
 * Three operation kinds: add, remove and update.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class UserOperation {
    Add,
    Remove,
    Update
}
