/*
 * Binds one cell per DailyCheckInStatus, showing its label, a Glide-loaded image and a card whose
 * border and background mark the current day. Each holder captures the label and card defaults
 * when it is created, and every bind restores them before applying any highlight, so recycled
 * cells don't keep an earlier highlight. In lists longer than one item the first entry with
 * unlocked == false is outlined; a single-item list is outlined only when currentItem is true.
 */
package com.ralnoza.mea.challenges.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.challenges.DailyCheckInStatus
import com.google.android.material.card.MaterialCardView

/**
 * currentItem is read only when checkInData has exactly one element.
 */
class DailyCheckInAdapter(
    private val context: Context,
    private val checkInData: List<DailyCheckInStatus>,
    private val currentItem: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is a single view type, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.daily_check_in_row_layout,
            parent, false
        )
        return NameViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = checkInData[position]
        (holder as NameViewHolder).dayName.text = data.label ?: ""
        // Unlocked days are dimmed to 0.49 alpha; false or null restores the alpha from the
        // inflated layout.
        if (data.unlocked == true) {
            holder.dayName.alpha = 0.49f
        } else {
            holder.dayName.alpha = holder.defaultDayNameAlpha
        }
        // Reset before the highlight checks below.
        holder.rewardIconCardView.strokeWidth = holder.defaultStrokeWidth
        holder.rewardIconCardView.strokeColor = holder.defaultStrokeColor
        holder.rewardIconCardView.setCardBackgroundColor(holder.defaultCardBackgroundColor)
        // Highlight the first locked day as the current one
        if (data.unlocked == false && position == checkInData.indexOfFirst { it.unlocked == false } && checkInData.size > 1) {
            // Example: unlocked [true, true, false, false] gives indexOfFirst 2, so only position
            // 2 gets the 2 px stroke; entries with null unlocked are never highlighted by this
            // rule.
            holder.rewardIconCardView.strokeWidth = 2
            holder.rewardIconCardView.strokeColor =
                ContextCompat.getColor(context, R.color.tab_selected_icon_color)
            holder.rewardIconCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.daily_challenges_unlocked_card_background
                )
            )
        }

        // With one item the rule above is skipped by its size check, so the highlight depends only
        // on currentItem, whatever the unlocked value.
        if (checkInData.size == 1 && currentItem) {
            holder.rewardIconCardView.strokeWidth = 2
            holder.rewardIconCardView.strokeColor =
                ContextCompat.getColor(context, R.color.tab_selected_icon_color)
            holder.rewardIconCardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.daily_challenges_unlocked_card_background
                )
            )
        }

        // The image loads asynchronously into dayIcon; a null imageURL is passed as an empty
        // string.
        Glide.with(context)
            .load(
                data.imageURL ?: ""
            )
            .into(holder.dayIcon)
    }

    override fun getItemCount(): Int {
        return checkInData.size
    }


    /**
     * The default fields are read right after findViewById, so they hold the inflated XML values
     * from before any bind changes them.
     */
    class NameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dayName: TextView = itemView.findViewById(R.id.dayTitle)
        val dayIcon: ImageView = itemView.findViewById(R.id.icon)
        val rewardIconCardView: MaterialCardView = itemView.findViewById(R.id.reward_icon)
        val defaultDayNameAlpha = dayName.alpha
        val defaultStrokeWidth = rewardIconCardView.strokeWidth
        val defaultStrokeColor = rewardIconCardView.strokeColor
        val defaultCardBackgroundColor = rewardIconCardView.cardBackgroundColor
    }
}
