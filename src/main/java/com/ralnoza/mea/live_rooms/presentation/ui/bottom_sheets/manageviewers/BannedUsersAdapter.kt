/*
 * Shows banned users in a RecyclerView and reports taps on whole rows. A list assigned to the list
 * property goes to ListAdapter, which diffs it with BannedUsersDiffCallBack. Each bound row sets
 * its name and routes a tap on its root view to one callback, set through
 * setOnUserBannedClickListener.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.databinding.ListItemLrBannedUsersBinding

class BannedUsersAdapter :
    ListAdapter<UserItem, BannedUsersAdapter.BannedUsersViewHolder>(
        BannedUsersDiffCallBack()
    ) {

    /**
     * Remains null until a listener is set, and until then row taps are ignored.
     */
    private var onItemClickListener: ((UserItem) -> Unit)? = null

    fun setOnUserBannedClickListener(listener: ((UserItem) -> Unit)) {
        onItemClickListener = listener
    }

    /**
     * Assignment calls submitList, so updates are diffed against the current list.
     */
    var list: List<UserItem>
        get() = currentList
        set(value) {
            submitList(value)
        }

    override fun getItemId(position: Int): Long {
        return list[position].id
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannedUsersViewHolder {

        val binding = ListItemLrBannedUsersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BannedUsersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BannedUsersViewHolder, position: Int) {
        // The position indexes currentList, the list whose size getItemCount returns.
        holder.bind(currentList[position])

    }

    inner class BannedUsersViewHolder(private val binding: ListItemLrBannedUsersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: UserItem) {
            binding.viewerName.text = data.name
            // The listener is reset on each bind, so a recycled row passes its current item.
            binding.root.setOnClickListener {
                onItemClickListener?.invoke(data)
            }
        }
    }
}
