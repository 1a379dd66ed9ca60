/*
 * Shows active viewers in a RecyclerView and reports which of three per-row actions was tapped.
 * Rows come from UserItem lists handed to the list property, which passes them to ListAdapter so
 * ActiveUsersDiffCallBack can compute the row changes. Each bound row wires its moderator, ban and
 * kick containers to one shared callback. That callback carries the row's item and the matching
 * ActionType.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.databinding.ListItemLrActiveUsersBinding

class ActiveUsersAdapter :
    ListAdapter<UserItem, ActiveUsersAdapter.ActiveUsersViewHolder>(
        ActiveUsersDiffCallBack()
    ) {

    /**
     * Stays null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var onItemClickListener: ((UserItem, ActionType) -> Unit)? = null

    fun setOnItemClickListener(listener: ((UserItem, ActionType) -> Unit)) {
        onItemClickListener = listener
    }

    /**
     * Reading returns ListAdapter's current list. Assigning it goes through submitList, so a new
     * list is diffed rather than redrawn wholesale.
     */
    var list: List<UserItem>
        get() = currentList
        set(value) {
            submitList(value)
        }

    /**
     * The id is taken straight from the item, so two items with the same id give equal ids.
     */
    override fun getItemId(position: Int): Long {
        return list[position].id
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveUsersViewHolder {

        val binding = ListItemLrActiveUsersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActiveUsersViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActiveUsersViewHolder, position: Int) {
        // Binding reads currentList, the same list that getItemCount sizes, so the position is
        // always in range.
        holder.bind(currentList[position])

    }

    inner class ActiveUsersViewHolder(private val binding: ListItemLrActiveUsersBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: UserItem) {
            binding.viewerName.text = data.name
            // Listeners are replaced on every bind, so a recycled holder reports the item it now
            // shows, not an earlier one.
            binding.setModeratorContainer.setOnClickListener {
                onItemClickListener?.invoke(data, ActionType.SetModerator)
            }
            binding.banContainer.setOnClickListener {
                onItemClickListener?.invoke(data, ActionType.Ban)
            }
            binding.kickContainer.setOnClickListener {
                onItemClickListener?.invoke(data, ActionType.Kick)
            }
        }
    }
}
