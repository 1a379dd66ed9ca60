/*
 * Rounds a Float to a given number of decimal places.
 */
@file:JvmName("UrlConnectionInstrumentationKt")

package com.conviva.instrumentation.tracker

import kotlin.math.pow
import kotlin.math.roundToInt

internal fun Float.roundTo(numFractionDigits: Int): Float {
    return try {
        // For 3.14159f with 2 the factor is 100, and 314.159 rounds to 314, giving 3.14; if
        // rounding throws, as for NaN, the value is returned unchanged.
        val factor = 10.0.pow(numFractionDigits.toDouble())
        (this * factor).roundToInt() / factor.toFloat()

    } catch (e: Exception) {
        this
    }
}
