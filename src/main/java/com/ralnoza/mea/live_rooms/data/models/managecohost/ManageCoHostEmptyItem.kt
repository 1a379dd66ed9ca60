/*
 * Empty-state list row; iconId is required, title and desc have defaults.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

data class ManageCoHostEmptyItem(val title: String = "", val desc: String = "", val iconId: Int): ManageCoHostItem
