/*
 * Holds one ban reason and whether it is currently selected.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser

data class BanItem(val id: Int, val description: String, var isSelected: Boolean = false)
