/*
 * Two invitation states, named as they appear in their text form.
 */
package com.ralnoza.mea.live_rooms.data.models

enum class Status {
    invited,
    invitationRevoked
}
