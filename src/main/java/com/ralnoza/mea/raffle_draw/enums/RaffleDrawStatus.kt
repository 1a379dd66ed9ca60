/*
 * Three raffle entry outcomes, each paired with a camel-case string value.
 */
package com.ralnoza.mea.raffle_draw.enums

enum class RaffleDrawStatus(val value: String) {
    NotEnoughPoints("notEnoughPoints"),
    RaffleEnded("raffleEnded"),
    EntrySuccessful("entrySuccessful"),
}
