/*
 * Shows a homepage section's channels as rows with a name and a circular thumbnail. Every row
 * shares one external click listener. The listener tells rows apart only through view tags.
 * onCreateViewHolder sets the tags that are the same for the whole section: the action, an empty
 * title url, the CHANNELS type and the section id. onBindViewHolder puts the per-item id on the
 * title view. addItems replaces the list contents and redraws every row.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.utils.MyHomepageAdapter
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.widget.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

class ChannelsAdapter(
    private val list: MutableList<SectionItem>,
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val type: String,
    private val sectionId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MyHomepageAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_channel, parent, false)
        // These tags are fixed for the section, so they are set once per created view rather than
        // on each bind.
        view?.setOnClickListener(clickListener)
        view?.setTag(R.id.action, "details")
        view?.setTag(R.id.title_url, "")
        view?.setTag(R.id.title_type, SectionUtils.SectionTypes.CHANNELS.value.toString())
        view?.setTag(R.id.section_id, sectionId.toString())
        return ChannelHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        (holder as ChannelHolder).run {
            title?.text = item.title
            // The item id goes on the title view, not the row, so a listener reading it must look
            // inside the tapped view.
            title?.setTag(R.id.item_id, item.id)
            // The layout must contain channel_image, or the non-null assertion throws here.
            GlideApp.with(context).load(item.thumbnail)
                .into(channelImage!!)
        }
    }

    override fun addItem(item: SectionItem) {
    }

    override fun addItems(newItems: List<SectionItem>) {
        // Clearing first makes this a full replacement; notifyDataSetChanged is used because no
        // per-item change positions are known.
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The view is asserted non-null, but the lookups below stay nullable and are null if the
     * layout lacks those ids.
     */
    class ChannelHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        val channelImage = view?.findViewById<CircleImageView>(R.id.channel_image)
        val title = view?.findViewById<TextView>(R.id.channel_name)
    }
}
