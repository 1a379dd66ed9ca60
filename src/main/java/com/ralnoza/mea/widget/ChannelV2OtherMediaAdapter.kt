/*
 * Shows a channel's other media in a RecyclerView, binding a title, a description and a Glide
 * thumbnail into rows inflated from list_item_channel_v2_other_media. A tap on a row emits that
 * row's item through a PublishSubject, exposed to callers as the read-only clickEvent. updateData
 * appends to the caller's list and redraws every row.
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
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ChannelV2OtherMediaAdapter(
    private val otherMedia: MutableList<ChannelOtherMediaV2ResponseData>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clicks reach only subscribers that are attached when the click happens, and there is no
     * replay for late subscribers.
     */
    private val clickSubject = PublishSubject.create<ChannelOtherMediaV2ResponseData>()
    val clickEvent: Observable<ChannelOtherMediaV2ResponseData> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_channel_v2_other_media, parent, false)

        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int = otherMedia.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The position indexes the shared otherMedia list, which grows only through updateData.
        val it = otherMedia.get(position)

        // Title and description are set only when non-empty; otherwise those views are hidden
        // and cleared.
        if (!it.title.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.title).text = it.title
        } else {
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.title).text = ""
        }

        if (!it.description.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.desc).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.desc).text = it.description
        } else {
            holder.itemView.findViewById<TextView>(R.id.desc).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.desc).text = ""
        }

        // The !! requires the layout to contain R.id.image, and the thumbnail is center-cropped
        // into it.
        GlideApp.with(context)
            .load(it.thumbnailImageURL)
            .optionalCenterCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.image)!!)

        // Setting the listener on every bind replaces the listener a recycled holder had before,
        // so a tap emits the item currently shown.
        holder.itemView.setOnClickListener { _ ->
            clickSubject.onNext(it)
        }
    }

    /**
     * Adds the items after the existing ones, without checking for duplicates, and rebinds the
     * whole list.
     */
    fun updateData(items: List<ChannelOtherMediaV2ResponseData>) {
        this.otherMedia.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Holds the row's views as nullable lookups.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView? = view.findViewById(R.id.image)
        val title: TextView? = view.findViewById(R.id.title)
        val desc: TextView? = view.findViewById(R.id.desc)
    }

}
