/*
 * Selects which limits and log wording a tracker sanitizer applies.
 */
package com.ralnoza.mea.analytics.sanitization

enum class PropertyType {
    Event, UserAttribute
}
