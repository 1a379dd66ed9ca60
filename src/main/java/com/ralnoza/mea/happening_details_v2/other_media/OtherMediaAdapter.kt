/*
 * Lists other-media entries in a RecyclerView. addItems appends a batch and redraws the whole
 * list, and onCreateViewHolder inflates one row layout. Each holder fills the title, the
 * description and a centre-cropped thumbnail loaded with Glide through the adapter's context.
 * Tapping a row reports the entry's id and title to the callback given to the constructor.
 */
package com.ralnoza.mea.happening_details_v2.other_media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.widget.GlideApp

class OtherMediaAdapter(
        private val context: Context,
        private val clickCallback: (id: Int, title: String) -> Unit
) : RecyclerView.Adapter<OtherMediaAdapter.OtherMediaViewHolder>() {

    private val items: MutableList<ChannelOtherMediaV2ResponseData> = ArrayList()

    /**
     * Appends rather than replaces, so passing the same data twice shows each entry twice.
     */
    fun addItems(newData: List<ChannelOtherMediaV2ResponseData>) {
        items.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherMediaViewHolder {
        return OtherMediaViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_channel_v2_other_media, parent, false))
    }

    override fun onBindViewHolder(holder: OtherMediaViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class OtherMediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)

        fun bind(item: ChannelOtherMediaV2ResponseData) {
            title.text = item.title
            desc.text = item.description

            GlideApp.with(context)
                    .load(item.thumbnailImageURL)
                    .optionalCenterCrop()
                    .into(image)

            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener {
                // Rows whose id is null ignore taps, and a null title is sent as an empty string.
                item.id?.let { id ->
                    clickCallback(id, item.title ?: "")
                }
            }

        }
    }
}
