/*
 * Lists the five raffle draw event kinds, none carrying a string value.
 */
package com.ralnoza.mea.raffle_draw.enums

enum class RaffleDrawIncomingEvent {
    Inactive,
    Active,
    Ended,
    WinnerAnnounced,
    Update,
}
