/*
 * Pairs a prize image URL with a draw update for a finished draw.
 */
package com.ralnoza.mea.raffle_draw.models

class RaffleDrawEndedInformation (val prizeImageURL: String, val drawInformation: RaffleDrawUpdate)
