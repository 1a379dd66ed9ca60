/*
 * Describes a prize by name, description and two image URLs, with an integer entry cost;
 * Serializable.
 */
package com.ralnoza.mea.raffle_draw.models

import java.io.Serializable

class RaffleDrawPrizeInformation(
    val name: String,
    val description: String,
    val imageURL: String,
    val widgetThumbnailURL: String,
    val drawEntryCost: Int
) : Serializable
