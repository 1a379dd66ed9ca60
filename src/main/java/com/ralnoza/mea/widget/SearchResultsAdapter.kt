/*
 * Renders the items of one search section, and every position in one instance gets the same view
 * type, taken from the section type string. onCreateViewHolder uses that view type to pick a
 * layout and holder class and attaches the shared click listener to the row. onBindViewHolder
 * fills in the title and thumbnail and stores two tags on the row: an action name under
 * R.id.action and the SearchItem under R.id.item. The click listener can read both tags from the
 * clicked view. The mapping from type string to view type is the same one
 * SearchAdapter.getItemViewType uses.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.search.SearchItem
import com.ralnoza.mea.utils.SectionUtils

class SearchResultsAdapter(
    private val data: List<SearchItem>,
    private val listener: View.OnClickListener,
    private val type: String,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compares against the values returned by getItemViewType; any value other than channels or
     * video gets the category layout.
     */
    override fun onCreateViewHolder(viewgroup: ViewGroup, viewtype: Int): RecyclerView.ViewHolder {
        return if (viewtype == SectionUtils.SectionTypes.CHANNELS.value) {
            val view =
                LayoutInflater.from(viewgroup.context).inflate(R.layout.list_item_channel, viewgroup, false)
            view.setOnClickListener(listener)
            ChannelsViewHolder(view)
        } else if (viewtype == SectionUtils.SectionTypes.VIDEO.value) {
            val view =
                LayoutInflater.from(viewgroup.context).inflate(R.layout.list_item_search_grid, viewgroup, false)
            view.setOnClickListener(listener)
            VideoViewHolder(view)
        } else {
            val view =
                LayoutInflater.from(viewgroup.context).inflate(R.layout.list_item_search_category, viewgroup, false)
            view.setOnClickListener(listener)
            CategoryViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // itemViewType is the type the holder was created with, so each cast below matches the
        // class built in onCreateViewHolder.
        if (holder.itemViewType == SectionUtils.SectionTypes.CHANNELS.value) {
            (holder as ChannelsViewHolder).titleTextView?.text = item.title
            // image is found with findViewById, so the !! throws if the channel layout has no
            // channel_image view.
            GlideApp.with(context).load(item.thumbnail).into(holder.image!!)
            // The action tag is the short name even for channels, whose section type is matched on
            // the alias.
            holder.itemView.setTag(R.id.action, SectionUtils.SectionTypes.CHANNELS.shortName)
            holder.itemView.setTag(R.id.item, item)
        } else if (holder.itemViewType == SectionUtils.SectionTypes.VIDEO.value) {
            (holder as VideoViewHolder).titleTextView?.text = item.title
            holder.titleTextView?.text = item.title
            // Video rows show the lbl_location string with city and country as format arguments,
            // not the item description.
            holder.description?.text = context.getString(R.string.lbl_location, item.city, item.country)
            GlideApp.with(context).load(item.thumbnail).centerCrop().into(holder.image!!)
            holder.itemView.setTag(R.id.action, SectionUtils.SectionTypes.VIDEO.shortName)
            holder.itemView.setTag(R.id.item, item)
        } else if (holder.itemViewType == SectionUtils.SectionTypes.CATEGORY.value) {
            (holder as CategoryViewHolder).titleTextView?.text = item.title
            GlideApp.with(context).load(item.thumbnail).centerCrop().into(holder.image!!)
            holder.itemView.setTag(R.id.action, SectionUtils.SectionTypes.CATEGORY.shortName)
            holder.itemView.setTag(R.id.item, item)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The result ignores position; for example, a type equal to VIDEO.shortName makes every row
     * VIDEO.value.
     */
    override fun getItemViewType(position: Int): Int {
        return if (type == SectionUtils.SectionTypes.VIDEO.shortName) {
            SectionUtils.SectionTypes.VIDEO.value
        } else if (type == SectionUtils.SectionTypes.CHANNELS.alias) {
            SectionUtils.SectionTypes.CHANNELS.value
        } else
            SectionUtils.SectionTypes.CATEGORY.value
    }

    private inner class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.image)
        val titleTextView = view.findViewById<TextView>(R.id.title)
        val description = view.findViewById<TextView>(R.id.description)
    }

    /**
     * Channel rows use their own view ids, channel_image and channel_name, instead of image and
     * title.
     */
    private inner class ChannelsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.channel_image)
        val titleTextView = view.findViewById<TextView>(R.id.channel_name)
    }

    private inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.category_image)
        val titleTextView = view.findViewById<TextView>(R.id.title_txt)
    }
}
