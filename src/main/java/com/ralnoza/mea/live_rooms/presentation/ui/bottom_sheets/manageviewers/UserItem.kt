/*
 * Defines the viewer row and two DiffUtil callbacks with identical rules. id decides identity, and
 * data-class equality over id and name decides whether a row is redrawn, so a renamed user with
 * the same id updates in place.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

import androidx.recyclerview.widget.DiffUtil

/**
 * One viewer row of the manage-viewers lists.
 */
data class UserItem(val id: Long, val name: String = "")

class ActiveUsersDiffCallBack : DiffUtil.ItemCallback<UserItem>() {
    override fun areItemsTheSame(oldItem: UserItem, newItem: UserItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UserItem, newItem: UserItem) = oldItem == newItem
}

class BannedUsersDiffCallBack : DiffUtil.ItemCallback<UserItem>() {
    override fun areItemsTheSame(oldItem: UserItem, newItem: UserItem) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: UserItem, newItem: UserItem) = oldItem == newItem
}
