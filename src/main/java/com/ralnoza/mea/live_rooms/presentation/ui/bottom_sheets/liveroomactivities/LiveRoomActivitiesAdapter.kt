/*
 * Shows ActivityItem rows in a RecyclerView through ListAdapter, which compares old and new lists
 * with ActivityDiffCallBack. The list property wraps currentList and submitList. Each bound row
 * forwards taps to a single optional listener held by the adapter.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.liveroomactivities

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.databinding.ListItemLrActivityBinding

class LiveRoomActivitiesAdapter :
    ListAdapter<ActivityItem, LiveRoomActivitiesAdapter.ActivityViewHolder>(ActivityDiffCallBack()) {

    /**
     * Stays null until setOnItemClickListener is called, and taps do nothing until then.
     */
    private var onItemClickListener: ((ActivityItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (ActivityItem) -> Unit){
        this.onItemClickListener = listener
    }

    /**
     * Assigning calls submitList, which may compute the diff in the background, so reading list
     * right after an assignment can still return the previous items.
     */
    var list: List<ActivityItem>
        get() = currentList
        set(value) {
            submitList(value)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActivityViewHolder {
        return ActivityViewHolder(
            ListItemLrActivityBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        // Uses the item's own id. The position must lie within currentList.
        return list[position].id
    }

    /**
     * Counts from currentList, the same list that onBindViewHolder indexes.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(
        holder: ActivityViewHolder,
        position: Int,
    ) {
        holder.bind(currentList[position], position)
    }

    inner class ActivityViewHolder(private val binding: ListItemLrActivityBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(data: ActivityItem, position: Int) {
            binding.apply {
                root.setOnClickListener {
                    // The listener is read when the tap happens, so a listener set after binding
                    // still gets the tapped item.
                    onItemClickListener?.invoke(data)
                }
            }
        }
    }
}
