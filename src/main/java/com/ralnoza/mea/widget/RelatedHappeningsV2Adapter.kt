/*
 * Lists related happenings, binding each row's title, description, date, category, plus badge and
 * thumbnail from one RelatedHappeningsV2 item. Tapping a row emits that whole item through
 * clickEvent rather than its position. updateData() appends further items to the same list and
 * redraws all rows.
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
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.text.SimpleDateFormat
import java.util.Date

class RelatedHappeningsV2Adapter(
        private val happenings: MutableList<RelatedHappeningsV2>,
        private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subscribers receive only taps made after they subscribe.
     */
    private val clickSubject: PublishSubject<RelatedHappeningsV2> = PublishSubject.create()
    val clickEvent: Observable<RelatedHappeningsV2> = clickSubject

    /**
     * Every row uses the same layout, whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DetailViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_related_happening_v2, parent, false))
    }

    override fun getItemCount(): Int {
        return happenings.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val v = happenings[position]
        // Title and description are shown when non-empty and hidden and cleared otherwise.
        if (!v.title.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.title).text = v.title
        } else {
            holder.itemView.findViewById<TextView>(R.id.title).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.title).text = null
        }
        if (!v.description.isNullOrEmpty()) {

            holder.itemView.findViewById<TextView>(R.id.desc).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.desc).text = v.description
        } else {
            holder.itemView.findViewById<TextView>(R.id.desc).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.desc).text = null
        }
        // A null date clears the date text.
        (holder.itemView.findViewById<TextView>(R.id.happening_date))?.text = v.date?.let { getDate(it.toLong()) }

        (holder.itemView.findViewById<TextView>(R.id.category))?.text = v.category

        // A missing isPlus counts as not plus. INVISIBLE keeps the badge's space in the layout.
        if (v.isPlus == true) {
            (holder.itemView.findViewById<ImageView>(R.id.vip_image))?.visibility = View.VISIBLE
        } else {
            (holder.itemView.findViewById<ImageView>(R.id.vip_image))?.visibility = View.INVISIBLE
        }

        // Centre-crops the thumbnail to fill the view; the !! throws if the row layout lacks the
        // image id.
        GlideApp.with(context).load(v.thumbnailImageURL)
                .optionalCenterCrop()
                .into(holder.itemView.findViewById<ImageView>(R.id.image)!!)

        // The listener captures the item bound here, so a tap reports the item from the row's most
        // recent bind.
        holder.itemView.setOnClickListener {

            clickSubject.onNext(v)
        }
    }

    /**
     * Appends rather than replaces: 5 shown items plus 3 new ones give 8 rows, and duplicates are
     * kept.
     */
    fun updateData(items: List<RelatedHappeningsV2>) {

        happenings.addAll(items)
        // Refreshes all rows, including unchanged ones.
        notifyDataSetChanged()
    }

    /**
     * Treats time as seconds since the epoch and scales it to milliseconds for Date: 86400 becomes
     * 86,400,000 ms, one day after the epoch. The formatter uses the device's default locale and
     * time zone, giving a full weekday and month name, a two-digit day and the year.
     */
    private fun getDate(time: Long): String {
        val sdf = SimpleDateFormat("EEEE, MMMM dd, yyyy")
        return sdf.format(Date(time * 1000))
    }

    /**
     * Fields are nullable because findViewById returns null when the inflated row lacks a given
     * id.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val image: ImageView? = view.findViewById(R.id.image)
        val title: TextView? = view.findViewById(R.id.title)
        val desc: TextView? = view.findViewById(R.id.desc)
        val date: TextView? = view.findViewById(R.id.happening_date)
        val category: TextView? = view.findViewById(R.id.category)
        val plus: ImageView? = view.findViewById(R.id.vip_image)
    }
}
