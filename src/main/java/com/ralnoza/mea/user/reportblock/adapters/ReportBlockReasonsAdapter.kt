/*
 * Shows report or block reasons as a single-choice list, where each row binds an option title and
 * a radio icon. The icon shows as selected only when the row's position equals selectedItemId.
 * Clicking a row stores its position and redraws every row so only that one shows as selected,
 * then hands the option to itemClickListener. updateInfo replaces the list contents in place and
 * keeps the current selection.
 */
package com.ralnoza.mea.user.reportblock.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions

class ReportBlockReasonsAdapter(
    private val context: Context,
    private var list: MutableList<ReportBlockOptions>,
    private val itemClickListener: (item: ReportBlockOptions) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter position of the chosen row, where -1 means none is chosen and every row draws
     * unselected. updateInfo leaves it unchanged, so the same position stays selected after new
     * data arrives.
     */
    var selectedItemId = -1

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return ViewHolder(inflater.inflate(R.layout.report_block_reasons_list_row, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolder -> {
                viewHolder.bind(list[position], position)
            }
        }
    }

    override fun getItemCount() = list.size

    /**
     * Clears and refills the list object passed in at construction, so the caller's list reference
     * sees the new contents too.
     */
    fun updateInfo(users: List<ReportBlockOptions>) {
        list.clear()
        list.addAll(users)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val option = view.findViewById<TextView>(R.id.option_name)
        private val icon = view.findViewById<ImageView>(R.id.radio_icon)

        fun bind(item: ReportBlockOptions, position: Int) {
            option.text = item.title
            if (selectedItemId > -1 && selectedItemId == position) {
                icon.setImageResource(R.drawable.ic_reportblock_ic_selected)
            } else {
                icon.setImageResource(R.drawable.ic_reportblock_ic_unselected)
            }
            itemView.setOnClickListener {
                // The position is the one captured at bind time. A full refresh is needed so the
                // previously selected row also redraws as unselected.
                selectedItemId = position
                notifyDataSetChanged()
                itemClickListener(item)
            }
        }
    }
}
