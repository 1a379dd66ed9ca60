/*
 * Shows the search results as one row per search section, each with a title and a nested
 * RecyclerView of that section's items. addData replaces the section list, builds one
 * SearchResultsAdapter per section type in adapterMap, and redraws everything; onBindViewHolder
 * then gives each row's nested list the adapter stored for its type. Video sections use a
 * two-column grid, while channel and all other sections use a horizontal list. Sections passed to
 * the constructor have no adapterMap entry until addData runs, so their nested list gets a null
 * adapter.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.search.SearchSection
import com.ralnoza.mea.utils.SectionUtils

class SearchAdapter(
    private var data: MutableList<SearchSection>,
    private val listener: View.OnClickListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nested adapters are keyed by the section type string, so two sections with the same type end
     * up with the one adapter built last.
     */
    private val adapterMap = HashMap<String, SearchResultsAdapter>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_search_videos, parent, false))
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val searchSection = data[position]
        if (searchSection.type == SectionUtils.SectionTypes.VIDEO.shortName) {
            // Two spans, so video results fill two columns that scroll vertically inside the row.
            val layoutManager = GridLayoutManager(context, 2)
            (holder as SearchViewHolder).recyclerView?.layoutManager = layoutManager
            holder.recyclerView?.adapter = adapterMap[searchSection.type]
            holder.titleTextView?.text = context.getString(R.string.lbl_videos)
        } else if (searchSection.type == SectionUtils.SectionTypes.CHANNELS.alias) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (holder as SearchViewHolder).recyclerView?.layoutManager = layoutManager
            // Channel sections are matched on the alias name, while video sections are matched on
            // the short name.
            holder.recyclerView?.adapter = adapterMap[searchSection.type]
            holder.titleTextView?.text = context.getString(R.string.lbl_channels)
        } else {
            // Any type that is neither videos nor channels is treated as categories and titled
            // with lbl_categories.
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (holder as SearchViewHolder).recyclerView?.layoutManager = layoutManager
            holder.recyclerView?.adapter = adapterMap[searchSection.type]
            holder.titleTextView?.text = context.getString(R.string.lbl_categories)
        }

    }

    /**
     * Clears and refills the shared list in place and builds a fresh nested adapter per section.
     * The map itself is not cleared, so adapters for types missing from the new list stay in it.
     */
    fun addData(items: List<SearchSection>) {
        data.clear()
        for (item in items) {
            adapterMap[item.type] = SearchResultsAdapter(item.items, listener, item.type, context)
        }
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Every view type gets the same layout from onCreateViewHolder; the distinct values only keep
     * the holders of each section kind in separate recycler pools.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].type == SectionUtils.SectionTypes.CHANNELS.alias) {
            SectionUtils.SectionTypes.CHANNELS.value
        } else if (data[position].type == SectionUtils.SectionTypes.VIDEO.shortName) {
            SectionUtils.SectionTypes.VIDEO.value
        } else
            SectionUtils.SectionTypes.CATEGORY.value
    }


    private inner class SearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView = view.findViewById<TextView>(R.id.title)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

    }
}
