/*
 * Shows picked image URIs as thumbnails, each with a delete button. addItems appends one URI
 * string and redraws every row. A delete tap passes the row's position to onClick, then removes
 * that entry and redraws again.
 */
package com.ralnoza.mea.settings.reportproblem.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.databinding.ReportProblemImagesRowLayoutBinding

class ReportImagesAdapter(
    private val onClick: (position: Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * URI strings, parsed with Uri.parse each time a row is bound.
     */
    private var items: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ReportProblemImagesRowLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(items[position], this, position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Takes one URI string, not a list.
     */
    fun addItems(list: String) {
        this.items.add(list)
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ReportProblemImagesRowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The position captured here comes from this bind; since every add and delete redraws the
         * whole list, each row is rebound with its current index.
         */
        fun bind(item: String, adapter: ReportImagesAdapter, position: Int) {
            binding.imageView.setImageURI((Uri.parse(item)))
            binding.deleteBtn.setOnClickListener {
                // Keeps removeAt from running on an empty list.
                if (items.size > 0) {
                    // Called before removal, so the callback sees the index the deleted image had.
                    onClick(position)
                    items.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
