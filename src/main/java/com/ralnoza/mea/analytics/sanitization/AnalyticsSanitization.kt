/*
 * Common contract for per-tracker key checks, value checks and value cleanup.
 */
package com.ralnoza.mea.analytics.sanitization

interface AnalyticsSanitization {

    fun isValidKey(v: String): Boolean
    fun isValidValue(v: String): Boolean
    fun sanitizeValue(v: String): String
}
