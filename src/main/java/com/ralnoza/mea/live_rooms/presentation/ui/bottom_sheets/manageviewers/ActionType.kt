/*
 * Lists the three moderation actions a viewer row can report.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

enum class ActionType {
    SetModerator, Ban, Kick
}
