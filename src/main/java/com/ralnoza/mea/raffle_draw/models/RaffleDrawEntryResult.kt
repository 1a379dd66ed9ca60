/*
 * Wraps the raffle draw status reported back after an entry attempt.
 */
package com.ralnoza.mea.raffle_draw.models

import com.ralnoza.mea.raffle_draw.enums.RaffleDrawStatus

class RaffleDrawEntryResult(val status: RaffleDrawStatus)
