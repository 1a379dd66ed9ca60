/*
 * Shows a discovery section's snap thumbnails, each framed by an active or a disabled border. The
 * border depends on the item's state: 0 gives the disabled border, and null or any other value
 * gives the active one. A tap writes state 0 into the item held in the shared list and swaps the
 * border at once. It then passes the id, the title, a formatted location and the snap urls to the
 * optional SnapClickListener. addItem only appends. addItems replaces the list and refreshes.
 * getItems returns that same list.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.utils.MyHomepageAdapter
import com.ralnoza.mea.widget.GlideApp

class DiscoveryAdapter(
    private val list: MutableList<SectionItem>,
    private val context: Context,
    private val snapClickListener: SnapClickListener?,
    private val sectionId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MyHomepageAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.list_item_discovery, parent, false)
        return DViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder as DViewHolder).run {

            GlideApp.with(context).load(item.snapThumbnail).into(image)

            // For example, state null or 1 gives snap_boundry and state 0 gives
            // snap_boundry_diabled.
            if (item.state == null || item.state != 0) {
                parent.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.snap_boundry))
            } else {
                parent.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.snap_boundry_diabled))
            }

            holder.itemView.setOnClickListener {
                // lbl_location is formatted with the city first and the country second.
                val location = context.getString(R.string.lbl_location, item.city, item.country)
                // Changing the list's own item keeps the disabled border when this row is rebound
                // after scrolling.
                item.state = 0
                // Setting the border directly shows the change without a rebind or notify call.
                parent.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.snap_boundry_diabled
                    )
                )
                val state = item.state
                // A null title is sent as "", and a null snapUrls as an empty list. With no
                // listener, the click still disables the item.
                snapClickListener?.onSnapClicked(
                    item.id, item.title ?: "", location, item.snapUrls ?: ArrayList()
                )
            }
        }
    }

    override fun addItem(item: SectionItem) {
        list.add(item)
    }

    /**
     * Clearing first makes this a full replacement, followed by a full refresh.
     */
    override fun addItems(newItems: List<SectionItem>) {
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }

    private class DViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val frame: FrameLayout = view.findViewById(R.id.bg_image)
        val image: ImageView = view.findViewById(R.id.img)
        val parent: ConstraintLayout = view.findViewById(R.id.discovery_parent)
    }

    /**
     * Returns the live backing list, so callers see the state changes made by taps.
     */
    fun getItems(): MutableList<SectionItem> {
        return list
    }
}
