/*
 * Shows channel items as a grid in a RecyclerView. Each thumbnail is rounded with a 360-radius
 * corner transformation and shown next to the channel title. One click listener, supplied by the
 * caller, is attached to every row view when the row is created. Binding stores the section type
 * and item id as tags on the image view. addData appends items and redraws the grid.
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
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.utils.SectionUtils

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class ChannelsListAdapter(
    private val data: MutableList<VideoSectionItem>,
    private val context: Context,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_channel_grid, parent, false)
        // The listener is attached once per created view, not on each bind, so all rows share it
        // and the listener must work out the item from the view itself.
        view.setOnClickListener(clickListener)
        return ChannelsViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = data[position]
        // A corner radius of 360 with a margin of 0, applied to all four corners, rounds the whole
        // thumbnail.
        GlideApp.with(context)
            .load(it.thumbnail)
            .apply(
                GlideOptions.bitmapTransform(
                    RoundedCornersTransformation(
                        360,
                        0,
                        RoundedCornersTransformation.CornerType.ALL
                    )
                )
            )
            .into((holder as ChannelsViewHolder).channelImage!!)

        holder.titleTextView?.text = it.title
        // The tags are rewritten on every bind, so a recycled image carries the section type
        // CHANNELS and the id of the item it currently shows.
        holder.channelImage?.setTag(R.id.action, SectionUtils.SectionTypes.CHANNELS)
        holder.channelImage?.setTag(R.id.item_id, it.id)
    }

    /**
     * Appends to the caller's list and redraws every row.
     */
    fun addData(items: List<VideoSectionItem>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    inner class ChannelsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val channelImage: ImageView? = view.findViewById(R.id.image)
        val titleTextView: TextView? = view.findViewById(R.id.title)
    }
}
