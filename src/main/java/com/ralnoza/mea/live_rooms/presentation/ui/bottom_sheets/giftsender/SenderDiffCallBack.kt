/*
 * Diffs GiftUser rows: id decides identity, and equals decides whether a row is rebound, so a
 * changed field with the same id updates in place.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender

import androidx.recyclerview.widget.DiffUtil
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftUser

class SenderDiffCallBack : DiffUtil.ItemCallback<GiftUser>() {
    override fun areItemsTheSame(oldItem: GiftUser, newItem: GiftUser) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: GiftUser, newItem: GiftUser) = oldItem == newItem
}
