/*
 * States of a hand-raise request, each paired with a lowercase text form.
 */
package com.ralnoza.mea.live_rooms.socket.enums

enum class RaiseHandStatus(name: String) {
    NONE("none"), PENDING("pending"), APPROVED("approved"), REJECTED("rejected")
}
