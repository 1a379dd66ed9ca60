/*
 * Shows a list of one-off challenges, one row per Challenge, with an icon, a title, a description,
 * points and either a completed marker or a go button. Tapping the go button hands that row's
 * Challenge to the challengeNavigation callback, so the screen that owns the adapter decides where
 * to go. All rows use a single layout, so there is only one view type.
 */
package com.ralnoza.mea.challenges.adapters

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.challenges.Challenge
import com.ralnoza.mea.widget.GlideApp

class UniqueChallengesAdapter(
    private val context: Context,
    private val dailyData: List<Challenge>,
    private val challengeNavigation: (Challenge) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.challenges_unique_list_item, parent, false)
        return ChallengeSectionViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dailyData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChallengeSectionViewHolder).bind(position)
    }

    /*
     * View Holder
     */
    private inner class ChallengeSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById<View>(R.id.image) as ImageView
        var title: TextView = itemView.findViewById<View>(R.id.title) as TextView
        var description: TextView = itemView.findViewById<View>(R.id.description) as TextView
        var points: TextView = itemView.findViewById<View>(R.id.points) as TextView
        var goBtn: TextView = itemView.findViewById<View>(R.id.go_button) as TextView
        var completeIconContainer: ConstraintLayout = itemView.findViewById<View>(R.id.completed_container) as ConstraintLayout

        /**
         * Every visible field is reset on each bind because RecyclerView reuses holders across
         * positions.
         */
        fun bind(index: Int) {
            val data = dailyData[index]

            GlideApp.with(context)
                .load(data.iconURL)
                .into(image)

            // Setting the plain title first clears any colored span left from a previously bound
            // challenge that had a titleAux.
            title.text = data.title

            // Joins the title and titleAux with a space and colors the space plus the aux part.
            // For "Run" and "5k" the text is "Run 5k", the span starts at 3 and ends at 3 + 2 + 1
            // = 6, the full length. EXCLUSIVE_INCLUSIVE means text later inserted at the end would
            // also take the color.
            if (!data.titleAux.isNullOrEmpty()) {
                val textPart1 = data.title ?: ""
                val textPart2 = data.titleAux ?: ""
                val sequence = SpannableString(
                    textPart1
                            + " "
                            + textPart2
                )
                val indexStart =
                    textPart1.length
                val length = indexStart + textPart2.length + 1
                sequence.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.tab_selected_icon_color)
                    ),
                    indexStart,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                title.text = sequence
            }

            description.text = data.description
            points.text = data.pointsDescription

            // The completed marker and the go button swap visibility, so exactly one of them shows
            // for each row.
            completeIconContainer.visibility = if (data.isCompleted) View.VISIBLE else View.INVISIBLE

            goBtn.visibility = if (data.isCompleted) View.INVISIBLE else View.VISIBLE
            // The listener is replaced on each bind, so it always captures the Challenge currently
            // bound to this row.
            goBtn.setOnClickListener {
                challengeNavigation(data)
            }
        }
    }
}
