/*
 * Chat availability as integer statuses: 1 available, 2 not available.
 */
package com.ralnoza.mea.enums

enum class ChatAvailability(val status: Int) {
    AVAILABLE(1),
    NOT_AVAILABLE(2)
}
