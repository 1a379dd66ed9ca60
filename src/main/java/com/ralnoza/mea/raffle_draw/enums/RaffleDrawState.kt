/*
 * Four raffle draw states, whose constant names are written in lower camel case.
 */
package com.ralnoza.mea.raffle_draw.enums

enum class RaffleDrawState {
    inactive,
    active,
    ended,
    winnerAnnounced,
}
