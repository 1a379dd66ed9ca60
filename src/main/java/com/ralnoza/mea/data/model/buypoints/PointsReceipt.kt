/*
 * Pairs a purchase's original JSON with its signature; both default empty.
 */
package com.ralnoza.mea.data.model.buypoints

data class PointsReceipt(
    val originalJson: String = "",
    val signature: String = ""
)
