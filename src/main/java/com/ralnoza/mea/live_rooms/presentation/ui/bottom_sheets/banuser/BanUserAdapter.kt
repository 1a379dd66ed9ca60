/*
 * Shows ban reasons as rows the user can select one at a time. Rows come from the ListAdapter's
 * current list, which the list property exposes and replaces through submitList. Each bind styles
 * the row from the item's isSelected flag. A click changes the flags directly on the shared
 * BanItem objects, redraws the old and new rows, then reports the clicked item to the registered
 * listener.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.ListItemLrBanReasonBinding

class BanUserAdapter : ListAdapter<BanItem, BanUserAdapter.BanItemViewHolder>(ReasonsDiffCallBack()) {
    var list: List<BanItem>
        get() {
            return currentList
        }
        set(value) {
            submitList(value);
        }
    /**
     * Stays null until setOnItemClickListener is called; clicks still update the selection without
     * it.
     */
    private var onItemClickListener: ((BanItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (BanItem) -> Unit) {
        this.onItemClickListener = listener
    }

    inner class BanItemViewHolder(private val binding: ListItemLrBanReasonBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bind(item: BanItem, position: Int) {
            // Flushes pending data binding work before the views below are set by hand.
            binding.executePendingBindings()
            binding.descriptionText.text = item.description
            // Both branches set tint, text color and font, so a recycled view never keeps the
            // other state's look.
            if (item.isSelected) {
                binding.parentContainer.background.setTint(ContextCompat.getColor(binding.parentContainer.context, R.color.blue_color))
                binding.descriptionText.setTextColor(ContextCompat.getColor(binding.parentContainer.context, R.color.white))
                val font = ResourcesCompat.getFont(binding.descriptionText.context, R.font.product_sans_bold)
                binding.descriptionText.typeface = font
            } else {
                binding.parentContainer.background.setTint(ContextCompat.getColor(binding.parentContainer.context, R.color.off_white_color))
                binding.descriptionText.setTextColor(ContextCompat.getColor(binding.parentContainer.context, R.color.black))
                val font = ResourcesCompat.getFont(binding.descriptionText.context, R.font.product_sans_regular)
                binding.descriptionText.typeface = font
            }
            // Single selection: clear the previous selection and select the clicked item
            binding.getRoot().setOnClickListener {
                // Stays 0 when no item was selected, in which case row 0 is simply redrawn.
                var index = 0;
                for ((i, x) in list.withIndex()) {
                    if (x.isSelected) {
                        x.isSelected = false;
                        index = i
                    }
                }
                // Uses the position captured at bind time. The flags change on the objects already
                // in currentList, so only the notify calls below bring the change to the screen.
                list[position].isSelected = true;
                notifyItemChanged(index)
                notifyItemChanged(position)
                // Reports the item this holder was bound to.
                onItemClickListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BanItemViewHolder {
        val binding: ListItemLrBanReasonBinding = ListItemLrBanReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BanItemViewHolder(binding)
    }

    override fun getItemId(position: Int): Long {
        return list[position].id.toLong()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: BanItemViewHolder, position: Int) {
        // Passes the adapter position so the click handler can index list directly.
        holder.bind(getCurrentList()[position], position)
    }
}
