/*
 * Three hand states, with loading declared between lowered and raised.
 */
package com.ralnoza.mea.audio_rooms.enums

enum class RaiseHandStateEnum {
    lowerHand,
    loading,
    raisedHand
}
