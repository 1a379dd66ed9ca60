/*
 * Pairs the user's current points with their current entry count.
 */
package com.ralnoza.mea.raffle_draw.models

class UserRaffleDrawInformation(val currentPoints: Int, val currentEntryCount: Int)
