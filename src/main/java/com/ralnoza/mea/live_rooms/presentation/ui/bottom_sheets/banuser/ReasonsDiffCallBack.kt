/*
 * Diffs BanItem rows for a list adapter: the same id means the same row, and a row is rebound only
 * when equals reports a change.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser

import androidx.recyclerview.widget.DiffUtil

class ReasonsDiffCallBack : DiffUtil.ItemCallback<BanItem>() {
    override fun areItemsTheSame(oldItem: BanItem, newItem: BanItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: BanItem, newItem: BanItem) = oldItem == newItem
}
