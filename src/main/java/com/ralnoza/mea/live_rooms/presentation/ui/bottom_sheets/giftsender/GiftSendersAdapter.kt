/*
 * Displays gift senders as ranked rows in a RecyclerView. Items arrive through the list property,
 * which hands them to ListAdapter's diffing, and each bound row shows a score, a name, an avatar
 * and a rank offset by listStartPos. Row clicks go to one optional callback stored by
 * setOnItemClickListener.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.giftsender

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.databinding.ListItemLrGiftSenderBinding
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftUser
import com.ralnoza.mea.widget.GlideApp

class GiftSendersAdapter :
    ListAdapter<GiftUser, GiftSendersAdapter.GiftSenderViewHolder>(SenderDiffCallBack()) {

    // Rank number shown for the first item of this list
    val listStartPos = 4
    /**
     * Reads return the adapter's current snapshot and writes go through submitList, which diffs in
     * the background, so reading right after a write may still return the old list.
     */
    var list: List<GiftUser>
        get() = currentList
        set(value) = submitList(value)

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    private var onItemClickListener: ((GiftUser) -> Unit)? = null

    override fun getItemId(position: Int): Long {
        return list[position].id.toLong()
    }

    fun setOnItemClickListener(listener: (GiftUser) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: GiftSenderViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftSenderViewHolder {
        val binding = ListItemLrGiftSenderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return GiftSenderViewHolder(binding)
    }

    inner class GiftSenderViewHolder(private val binding: ListItemLrGiftSenderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GiftUser, position: Int) {
            binding.executePendingBindings()

            with(binding) {
                giftScoreText.text = item.pointsAwarded
                senderNameText.text = item.name
                // The rank is offset by listStartPos: for example, position 0 shows 4 and position
                // 2 shows 6.
                rankText.text = (listStartPos + position).toString()
                GlideApp.with(root.context).load(item.imageURL).into(senderImageview)

                // The listener is read when the click happens, not at bind time, so a listener set
                // after rows are bound still receives clicks; nothing happens if none is set.
                root.setOnClickListener {
                    onItemClickListener?.invoke(item)
                }
            }
        }
    }
}
