/*
 * Shows an announced winner's photo and prize image; userName here may be null.
 */
package com.ralnoza.mea.raffle_draw.models

class RaffleDrawWinnerAnnouncedInformation(
    val prizeImageURL: String,
    val userPhotoURL: String,
    val userName: String?
)
