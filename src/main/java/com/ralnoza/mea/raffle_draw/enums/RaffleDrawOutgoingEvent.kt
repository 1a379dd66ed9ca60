/*
 * Pairs two outgoing raffle draw actions with their camel-case string values.
 */
package com.ralnoza.mea.raffle_draw.enums

enum class RaffleDrawOutgoingEvent(val value: String) {
    SubmitDrawEntry("submitDrawEntry"),
    RequestUserInfo("requestUserInfo"),
}
