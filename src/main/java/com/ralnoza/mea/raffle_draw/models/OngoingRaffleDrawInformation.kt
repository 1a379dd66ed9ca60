/*
 * Bundles a prize description with a draw update into one Serializable value, which works because
 * both fields are Serializable too.
 */
package com.ralnoza.mea.raffle_draw.models

import java.io.Serializable

class OngoingRaffleDrawInformation(
    val prizeInformation: RaffleDrawPrizeInformation,
    val drawInformation: RaffleDrawUpdate
) : Serializable
