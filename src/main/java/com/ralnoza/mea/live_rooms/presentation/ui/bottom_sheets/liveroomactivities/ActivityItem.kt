/*
 * Pairs the id-only row type with its DiffUtil callback. Because equality compares only id, a row
 * matched by id is always reported as unchanged.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.liveroomactivities

import androidx.recyclerview.widget.DiffUtil

/**
 * One row of the live room's activities list.
 */
data class ActivityItem(val id: Long)

class ActivityDiffCallBack : DiffUtil.ItemCallback<ActivityItem>() {
    override fun areItemsTheSame(oldItem: ActivityItem, newItem: ActivityItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ActivityItem, newItem: ActivityItem) = oldItem == newItem
}
