/*
 * Carries a single base path string as an immutable value.
 */
package com.ralnoza.mea.gifts.models

data class GiftConfig(
    val basePath: String,
)
