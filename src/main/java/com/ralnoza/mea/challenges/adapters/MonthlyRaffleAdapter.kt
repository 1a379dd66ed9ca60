/*
 * Shows a monthly raffle as a scrolling list: a header, one row per step in the challenge list's
 * steps, then a footer. getItemCount and getItemViewType map adapter positions onto that layout.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each holder to its
 * own bind method. Every holder reads the same ChallengeList passed to the constructor, so the
 * steps and header or footer data must be set before the list is shown.
 */
package com.ralnoza.mea.challenges.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.challenges.ChallengeList
import com.ralnoza.mea.data.model.challenges.Step
import com.ralnoza.mea.widget.GlideApp

/**
 * View type codes shared by getItemViewType and onCreateViewHolder; any code other than header or
 * footer inflates a step row.
 */
const val TYPE_HEADER = 0
const val TYPE_ITEM = 1
const val TYPE_FOOTER = 2

class MonthlyRaffleAdapter(
    private val context: Context,
    private val data: ChallengeList
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            TYPE_HEADER -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.challenges_monthly_raffle_header, parent, false)
                MonthlyRaffleHeaderViewHolder(view)
            }

            TYPE_FOOTER -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.challenges_monthly_raffle_footer, parent, false)
                MonthlyRaffleFooterViewHolder(view)
            }

            else -> {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.challenges_monthly_raffle_list_item, parent, false)
                MonthlyRaffleViewHolder(view)
            }
        }

        return holder
    }

    /**
     * Position 0 gives 0, which equals TYPE_HEADER, and the position just after the last step
     * gives the footer. With 3 steps, position 4 is the footer and positions 1 to 3 are items.
     * When steps is null the footer branch evaluates to null and never matches an Int position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            TYPE_HEADER -> 0
            data.steps?.size?.plus(1) -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    /**
     * Adds two slots for the header and footer, so 3 steps give 5 rows. A null steps list gives 0
     * rows, so neither the header nor the footer is shown.
     */
    override fun getItemCount(): Int {
        return data.steps?.size?.plus(2) ?: 0
    }

    /**
     * Step rows receive the raw adapter position, including the header slot;
     * MonthlyRaffleViewHolder.bind shifts it back by one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MonthlyRaffleViewHolder -> {
                holder.bind(position)
            }

            is MonthlyRaffleHeaderViewHolder -> {
                holder.bind()
            }

            is MonthlyRaffleFooterViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * View Holders
     */
    // Raffle Item ViewHolder
    private inner class MonthlyRaffleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var count: TextView = itemView.findViewById(R.id.count)
        var description: TextView = itemView.findViewById(R.id.description)
        var progress: TextView = itemView.findViewById(R.id.progress_text)
        var completeIcon: ImageView = itemView.findViewById(R.id.completed_icon)

        /**
         * Position 1 reads steps[0] and shows "1" as its number, so the displayed count is
         * 1-based. A completed step hides the progress text and shows the icon; INVISIBLE keeps
         * both views' space in the layout. Both views are set on every bind, so a recycled row
         * never keeps the previous step's state.
         */
        fun bind(index: Int) {
            val raffleData: Step? = data.steps?.get(index - 1)

            count.text = index.toString()
            description.text = raffleData?.description

            if (raffleData?.isCompleted == true) {
                progress.visibility = View.INVISIBLE
                completeIcon.visibility = View.VISIBLE
            } else if (raffleData != null) {
                progress.text = raffleData.progress
                progress.visibility = View.VISIBLE
                completeIcon.visibility = View.INVISIBLE
            }
        }
    }

    // Header ViewHolder
    private inner class MonthlyRaffleHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.header_image)
        var description: TextView = itemView.findViewById(R.id.header_description)

        /**
         * Loads the list's image URL with Glide into the header image and shows the list-level
         * description.
         */
        fun bind() {
            GlideApp.with(context)
                .load(data.imageURL)
                .into(image)

            description.text = data.description
        }
    }

    // Footer ViewHolder
    private inner class MonthlyRaffleFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.footer_image)
        var description: TextView = itemView.findViewById(R.id.footer_description)

        /**
         * Uses the optional status object; when status is null, both the icon URL and the text
         * passed on are null.
         */
        fun bind() {
            GlideApp.with(context)
                .load(data.status?.iconURL)
                .into(image)

            description.text = data.status?.description
        }
    }
}
