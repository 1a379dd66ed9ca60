/*
 * Shows the expel reasons as a single-choice list and reports the chosen reason to a
 * ReasonSelectedListener. Row i displays expelReasons[i] and carries UserExpelReason.values()[i]
 * as its tag, so the string array must follow the enum's order and be no longer than it.
 * selectedItemPos holds the chosen row, with -1 meaning none. Each tap stores the row, rebinds all
 * rows so that only this one is highlighted, and reports the tag's string form.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

class AudioRoomExpelListAdapter(
    private val context: Context,
    private val expelReasons: Array<String>,
    private val callback: ReasonSelectedListener
) : RecyclerView.Adapter<AudioRoomExpelListAdapter.ViewHolder>() {

    private val expelReasonsEnum: Array<UserExpelReason> = UserExpelReason.values()
    /**
     * Stays -1 until a row is tapped or the first bind preselects one.
     */
    private var selectedItemPos: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.audio_room_expel_list_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return expelReasons.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val expelReason: MaterialTextView = itemView.findViewById(R.id.expel_reason_text)
        private val expelReasonContainer: MaterialCardView =
            itemView.findViewById(R.id.expel_reason_container)

        fun bind(position: Int) {
            expelReason.text = expelReasons[position]
            expelReason.tag = expelReasonsEnum[position]
            // The lambda captures the position this row was bound with. notifyDataSetChanged
            // rebinds every row, so the previously highlighted row goes back to the default
            // colors.
            expelReasonContainer.setOnClickListener {
                selectedItemPos = position
                notifyDataSetChanged()
                callback.onReasonSelected(expelReason.tag.toString())
            }
            // Worked case: after a tap on row 2, selectedItemPos is 2, so row 2 takes this branch
            // and rows 0, 1 and 3 take the last branch.
            if (selectedItemPos > -1 && selectedItemPos == position) {
                expelReasonContainer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tab_selected_icon_color
                    )
                )
                expelReason.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else if (selectedItemPos == -1) {
                // Nothing selected yet: preselect the first reason and report it
                selectedItemPos = 0
                expelReasonContainer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.tab_selected_icon_color
                    )
                )
                expelReason.setTextColor(ContextCompat.getColor(context, R.color.white))
                callback.onReasonSelected(expelReason.tag.toString())
            } else {
                expelReasonContainer.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.expel_list_item_color
                    )
                )
                expelReason.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dialog_title_text_color
                    )
                )
            }
        }

    }

    /**
     * Receives the string form of the selected enum tag on every tap, including repeated taps on
     * the same row, and once during the initial preselection.
     */
    interface ReasonSelectedListener {
        fun onReasonSelected(reason: String)
    }

}
