/*
 * Two raffle screens named as help sources, with lowercase constant names.
 */
package com.ralnoza.mea.raffle_draw.enums

enum class RaffleHelpSource {
    raffleDrawEntry,
    raffleDrawWinners,
}
