/*
 * Holds two integer counts, entries and total; Serializable so it can nest in
 * OngoingRaffleDrawInformation.
 */
package com.ralnoza.mea.raffle_draw.models

import java.io.Serializable

class RaffleDrawUpdate(val entries: Int, val total: Int) : Serializable
