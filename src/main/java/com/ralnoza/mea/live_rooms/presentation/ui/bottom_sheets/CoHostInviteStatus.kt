/*
 * Six states a co-host invite can take; no behaviour is attached here.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets

enum class CoHostInviteStatus {
    NONE,
    PENDING,
    APPROVED,
    REJECTED,
    INVITED,
    CANCELLED,
}
