/*
 * Shows raffle winners in a RecyclerView: adapter position 0 is always a header row, and every
 * later position is one winner card. Winners come only through addNewWinners, which appends them
 * to an internal list and redraws every row. Both view holders receive their data or callback in
 * onBindViewHolder. The header's clicks are passed back to the caller through headerClickCallback.
 */
package com.ralnoza.mea.raffle_draw.winners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.RaffledrawWinnerslistHeaderBinding
import com.ralnoza.mea.databinding.RaffledrawWinnerslistItemBinding
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The context given here, not the parent's, is what winner rows use for string lookup and Glide
 * image loading.
 */
class RaffleWinnersAdapter(private val context: Context, val headerClickCallback: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Items are only ever appended here, never removed, and the winner at adapter position p is
     * stored at index p - 1.
     */
    private val winnersList: MutableList<RaffleDrawWinnerItem> = mutableListOf()
    private var TYPE_HEADER: Int = 0
    private val TYPE_ITEM: Int = 1

    /**
     * Appends after any earlier winners without checking for duplicates, and notifyDataSetChanged
     * rebinds every row, including the header.
     */
    fun addNewWinners(newData: List<RaffleDrawWinnerItem>) {
        winnersList.addAll(newData)
        notifyDataSetChanged()
    }

    /**
     * Any view type other than TYPE_HEADER gets a winner row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            return WinnerHeaderViewHolder(
                RaffledrawWinnerslistHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false)
            )
        }
        return WinnerViewHolder(RaffledrawWinnerslistItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is WinnerViewHolder) {
            // Position 0 is the header, so winners start at index position - 1
            holder.bind(context, winnersList[position - 1])
        } else if (holder is WinnerHeaderViewHolder) {
            holder.bind(headerClickCallback)
        }
    }

    /**
     * The extra 1 is the header row, so an empty list still shows the header: 0 winners gives a
     * count of 1, and 3 winners gives 4.
     */
    override fun getItemCount(): Int = winnersList.size + 1

    /**
     * With 3 winners, position 0 maps to the header and positions 1 to 3 map to winnersList[0] to
     * winnersList[2].
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEADER
        } else {
            TYPE_ITEM
        }
    }

    class WinnerViewHolder(private val itemBinding: RaffledrawWinnerslistItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(context: Context, winnerItem: RaffleDrawWinnerItem) {
            with(itemBinding) {
                winnerName.setText(winnerItem.userName)
                // A new formatter is built on each bind, and its pattern gives the full English
                // month name, a two-digit day and the year.
                val formatter = SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH)
                // The date is treated as seconds and multiplied by 1000 to get the milliseconds
                // that Date expects, so a value of 5 becomes 5000 ms.
                val formattedDate = Date((winnerItem.date * 1000).toLong()).let {
                    formatter.format(it)
                }
                drawDate.setText(
                    context.getString(
                        R.string.raffledraw_winners_draw_description,
                        formattedDate
                    )
                )

                // centerCrop scales each image to fill its view and trims whatever overflows.
                Glide.with(context)
                    .load(winnerItem.prizeImageURL)
                    .centerCrop()
                    .into(prizeImage)

                Glide.with(context)
                    .load(winnerItem.userPhotoURL)
                    .centerCrop()
                    .into(winnerUserProfileImage)
            }
        }
    }

    class WinnerHeaderViewHolder(private val itemBinding: RaffledrawWinnerslistHeaderBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        /**
         * Setting these on each bind replaces any listeners set before, and both the enter button
         * and the whole container call the same callback.
         */
        fun bind(headerClickCallback: () -> Unit) {
            itemBinding.ongoingRaffleCardEnterButton.setOnClickListener{
                headerClickCallback()
            }
            itemBinding.container.setOnClickListener {
                headerClickCallback()
            }
        }
    }
}
