/*
 * Variant parameter and its persist flag, both kept as strings.
 */
package com.ralnoza.mea.deeplinks

data class Variants(
    val variant: String,
    val persistVariant: String,
)
