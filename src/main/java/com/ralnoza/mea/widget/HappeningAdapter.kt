/*
 * Shows homepage section items as happening rows. Each row gets a title, category, localized date,
 * location and thumbnail, plus a description that is set but always hidden. The caller's click
 * listener is attached to every row when it is created, and each row's item id is stored as a tag
 * on the row view so the listener can tell which item was tapped. updateData replaces the whole
 * list and redraws it.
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
import com.ralnoza.mea.data.model.homepage.SectionItem

import java.text.SimpleDateFormat
import java.util.Calendar

class HappeningAdapter(
    private val data: MutableList<SectionItem>,
    private val listener: View.OnClickListener,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates with the adapter's context rather than the parent's context.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_happening, parent, false)
        view.setOnClickListener(listener)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val it = data[position]
        // The timestamp is in seconds; with none, the date comes from the device clock at bind time.
        val date = Calendar.getInstance()
        // The timestamp is converted from seconds to milliseconds, so a timestamp of 2 sets
        // timeInMillis to 2000.
        it.timestamp?.toLong()?.let { seconds -> date.timeInMillis = seconds * 1000 }
        // Only MyViewHolder is handled, which matches the only holder type this adapter creates.
        when (holder) {
            is MyViewHolder -> {
                holder.itemView.setTag(R.id.item_id, it.id)
                holder.titleTextView?.text = it.title
                holder.category?.text = it.categoryName
                // Month, day and year are formatted separately with the configuration locale and
                // passed into lbl_date, so the string resource decides their order and separators.
                holder.date?.text = context.getString(
                    R.string.lbl_date,
                    SimpleDateFormat("MMM", context.resources.configuration.locale).format(date.time),
                    SimpleDateFormat("dd", context.resources.configuration.locale).format(date.time),
                    SimpleDateFormat("yyyy", context.resources.configuration.locale).format(date.time)
                )
                holder.description?.text = it.description
                // The text is set, but the view is hidden on every bind.
                holder.description?.visibility = View.GONE
                val location = context.getString(R.string.lbl_location, it.city, it.country)
                holder.location?.text = location
                GlideApp.with(context)
                    .load(it.thumbnail)
                    .into(holder.image!!)

            }
        }
    }

    /**
     * Clears the list before adding, so the caller's list is replaced rather than added to.
     */
    fun updateData(items: List<SectionItem>) {
        this.data.clear()
        this.data.addAll(items)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return data.size
    }

    private inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView? = view.findViewById(R.id.title)
        val category: TextView? = view.findViewById(R.id.category)
        val date: TextView? = view.findViewById(R.id.date)
        val location: TextView? = view.findViewById(R.id.location)
        val description: TextView? = view.findViewById(R.id.desc)
        val image: ImageView? = view.findViewById(R.id.image)
    }
}
