/*
 * Lists the report options so that a tap checks only the tapped option, redraws every row and
 * passes that option to the listener from setOnItemClickListener. The checked state lives in the
 * ReportOption objects of the current list, and the click handler changes it in place.
 * setDisableClick turns tap handling off and back on.
 */
package com.ralnoza.mea.settings.reportproblem.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.ReportProblemItemBinding
import com.ralnoza.mea.settings.reportproblem.model.ReportOption

/**
 * The report reasons, one checked at a time. While a report is being sent, taps are ignored.
 */
class ReportOptionsAdapter : ListAdapter<ReportOption, ReportOptionsAdapter.ViewHolder>(DIFF) {

    private var onItemClick: ((ReportOption) -> Unit)? = null
    /**
     * Read when a tap happens, not when a row is bound, so changing it also affects rows already
     * on screen.
     */
    private var disableClick = false

    fun setOnItemClickListener(listener: (ReportOption) -> Unit) {
        onItemClick = listener
    }

    fun setDisableClick(disable: Boolean) {
        disableClick = disable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ReportProblemItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        holder.binding.reportItem = option
        holder.binding.executePendingBindings()
        holder.binding.radioButton.setImageResource(
            if (option.isChecked) R.drawable.ic_reportblock_ic_selected else R.drawable.ic_reportblock_ic_unselected
        )
        holder.binding.root.setOnClickListener {
            if (!disableClick) {
                // The flags change in place rather than through submitList, so
                // notifyDataSetChanged is what rebinds each row's image. For example, tapping id 3
                // sets id 3 checked and every other option unchecked.
                currentList.forEach { it.isChecked = it.id == option.id }
                notifyDataSetChanged()
                onItemClick?.invoke(option)
            }
        }
    }

    class ViewHolder(val binding: ReportProblemItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReportOption>() {
            override fun areItemsTheSame(oldItem: ReportOption, newItem: ReportOption) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ReportOption, newItem: ReportOption) = oldItem == newItem
        }
    }
}
