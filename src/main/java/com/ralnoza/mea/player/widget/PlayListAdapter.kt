/*
 * Binds PlaylistItem rows into a RecyclerView using the list_item_playlist layout. One click
 * listener is attached to every row when it is created. Each bind stores the item id on the row
 * view under R.id.item_id, so that listener can tell which row was tapped. Binding also loads the
 * thumbnail through GlideApp and sets the paid badge from isPremium.
 */
package com.ralnoza.mea.player.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.PlaylistItem
import com.ralnoza.mea.widget.GlideApp

import java.util.ArrayList

class PlayListAdapter(private val items: ArrayList<PlaylistItem>, private val context: Context?, private val clickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_playlist, parent, false)
        val holder = MyVideoHolder(view)
        // The same listener serves all rows and is never rebound, so the row's identity comes only
        // from the tag written in onBindViewHolder.
        holder.itemView.setOnClickListener(clickListener)
        return holder
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyVideoHolder) {

            val item = items[position]
            // context must be non-null by the time rows are bound, as the !! asserts.
            GlideApp.with(context!!)
                    .load(item?.imgUrl)
                    .into(holder.thumbnail!!)
            // This is rewritten on every bind because holders are recycled; a reused row would
            // otherwise report the previous item's id.
            holder.itemView.setTag(R.id.item_id, item?.id)

            holder.title?.text = item?.title
            holder.desc?.text = item?.desc

            // Only the value 1 shows the badge; any other value hides it. Both branches are needed
            // so a recycled row does not keep an old visibility.
            if (item?.isPremium == 1) {
                holder.isPaid?.visibility = View.VISIBLE

            } else {
                holder.isPaid?.visibility = View.GONE
            }
        }
    }

    private inner class MyVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView? = view.findViewById(R.id.thumbnail)
        val isPaid: TextView? = view.findViewById(R.id.isPaidVideo)
        val title: TextView? = view.findViewById(R.id.title)
        val desc: TextView? = view.findViewById(R.id.description)
    }

}
