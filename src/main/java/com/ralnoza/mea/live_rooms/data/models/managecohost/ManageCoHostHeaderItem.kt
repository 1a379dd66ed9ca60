/*
 * Header list row holding a title and a color value that must be given.
 */
package com.ralnoza.mea.live_rooms.data.models.managecohost

data class ManageCoHostHeaderItem(val title: String = "", val color: Int): ManageCoHostItem
