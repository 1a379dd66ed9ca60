/*
 * Shows a list of channel happenings in a RecyclerView, one row per item inflated from
 * list_item_channel_v2_details. Binding fills in the title, description, date, category, a badge
 * image and a Glide-loaded thumbnail. Each tap on a row pushes that row's item into a
 * PublishSubject, which callers observe through clickEvent. updateData adds new items to the end
 * of the list the caller passed in, then redraws every row.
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
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Date

class ChannelV2HappeningsAdapter(
    private val happenings: MutableList<ChannelHappeningsV2ResponseData>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A PublishSubject only emits to subscribers that are already attached, so a click that
     * happens before anyone subscribes to clickEvent is dropped.
     */
    private val clickSubject = PublishSubject.create<ChannelHappeningsV2ResponseData>()
    /**
     * Exposed as a plain Observable, so callers can subscribe but cannot push items in themselves.
     */
    val clickEvent: Observable<ChannelHappeningsV2ResponseData> = clickSubject

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_channel_v2_details, parent, false)

        return DetailViewHolder(view)
    }

    override fun getItemCount(): Int = happenings.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = happenings.get(position)

        // Both branches set the visibility and the text because holders are recycled. Without the
        // else branch, a row with no title would still show the title of whichever row used this
        // holder before.
        if (!it.title.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.title).text = it.title
        } else {
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.title).text = null
        }

        if (!it.description.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.desc).visibility =
                View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.desc).text = it.description
        } else {
            holder.itemView.findViewById<TextView>(R.id.desc).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.desc).text = null
        }

        // The date must be non-null for every item, because the !! throws during binding if it is
        // missing.
        holder.itemView.findViewById<TextView>(R.id.happening_date)
            ?.run {
                text = getDate(it.date!!)
            }

        holder.itemView.findViewById<TextView>(R.id.category)?.text = it.category

        // A missing isPlus counts as not plus. INVISIBLE keeps the badge's space, so the layout
        // is the same with or without it.
        if (it.isPlus == true) {
            holder.itemView.findViewById<ImageView>(R.id.vip_image)
                ?.run { visibility = View.VISIBLE }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.vip_image)
                ?.run { visibility = View.INVISIBLE }
        }

        // The image view must exist in the layout, since the !! throws if it does not. Glide is
        // tied to the adapter's context, not to the row's view.
        GlideApp.with(context)
            .load(it.thumbnailImageURL)
            .optionalCenterCrop()
            .into(holder.itemView.findViewById<ImageView>(R.id.image)!!)

        // Each bind sets a new listener that replaces the old one. The lambda holds on to the item
        // bound at that moment, so a recycled row emits its current item.
        holder.itemView.setOnClickListener { _ ->
            clickSubject.onNext(it)
        }
    }

    /**
     * Appends rather than replaces, and the list is the same one given to the constructor.
     * notifyDataSetChanged then rebinds every row.
     */
    fun updateData(items: List<ChannelHappeningsV2ResponseData>) {
        this.happenings.addAll(items)
        notifyDataSetChanged()
    }


    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The lookups return nullable views, so a layout missing one of these ids gives null here
         * instead of failing.
         */
        val image: ImageView? = view.findViewById(R.id.image)
        val title: TextView? = view.findViewById(R.id.title)
        val desc: TextView? = view.findViewById(R.id.desc)
        val category: TextView? = view.findViewById(R.id.category)
        val vipImage: ImageView? = view.findViewById(R.id.vip_image)
    }

    // time is given in seconds since the epoch
    private fun getDate(time: Long): String {
        // Uses the device's default locale and time zone, so day and month names follow the device
        // settings.
        val sdf = SimpleDateFormat("EEEE, MMMM dd, yyyy")
        // Converts seconds to milliseconds as a Long. For example, a time of 90 becomes 90000 ms.
        val netDate = Date(time * 1000)
        return sdf.format(netDate)
    }

}
