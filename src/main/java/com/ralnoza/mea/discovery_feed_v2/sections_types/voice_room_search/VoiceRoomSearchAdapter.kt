/*
 * Shows voice room search results as a RecyclerView list that mixes header rows and result rows,
 * chosen for each position by the item's isHeader flag. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder and fills
 * it from the same list entry. Result rows push the tapped item into a subject that callers
 * observe through clickEvent. The list passed in is only read, and the adapter never changes it.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchDTO
import com.ralnoza.mea.widget.GlideApp
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VoiceRoomSearchAdapter (
    private val items: List<VoiceRoomSearchDTO>,
    private val context: Context,
    private val screenType: String = "VoiceRoomSearch") : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }
    /**
     * Clicks from every result row go to this one subject, which emits only to observers that are
     * subscribed at the moment of the click.
     */
    private val clickSubject = PublishSubject.create<VoiceRoomSearchDTO>()

    /**
     * Exposed as an Observable so outside code can listen but cannot emit.
     */
    val clickEvent: Observable<VoiceRoomSearchDTO> = clickSubject

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.voice_room_search_header_layout, parent, false)
            HeaderViewHolder(view)
        } else if (viewType==TYPE_ITEM){
            // Only the exact string "VoiceRoomSearch", which is the default, uses the search
            // layout. Any other screenType gets the channel search layout.
            val view = if(screenType=="VoiceRoomSearch") LayoutInflater.from(parent.context).inflate(R.layout.voice_room_search_layout, parent, false)
            else LayoutInflater.from(parent.context).inflate(R.layout.voice_room_channel_search_layout,parent,false)
            ItemViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.voice_room_search_header_layout, parent, false)
            HeaderViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

         if (getItemViewType(position) == TYPE_HEADER) {
            (holder as HeaderViewHolder).bind(item, context , this, position)
        } else if (getItemViewType(position) == TYPE_ITEM) {
            (holder as ItemViewHolder).bind(item, context , this, position)

        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) TYPE_HEADER else TYPE_ITEM
    }

    // this is for title
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Only the header text is used, and the context, adapter and position arguments are
         * ignored.
         */
        fun bind(list: VoiceRoomSearchDTO, context: Context, adapter: VoiceRoomSearchAdapter, position: Int) {
          val header =  itemView.findViewById<TextView>(R.id.header)
            header.text = list.header
        }
    }

    // this is for the details like image , title and desc
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(data: VoiceRoomSearchDTO, context: Context, adapter: VoiceRoomSearchAdapter, position: Int ) {
            val imageView = itemView.findViewById<ImageView>(R.id.subCategoryImage)
            val title = itemView.findViewById<TextView>(R.id.title)
            val description = itemView.findViewById<TextView>(R.id.location)
            val searchItems = data.searchItems
            // When searchItems is null, the image, title and description are not set in this call.
            searchItems?.apply {
                GlideApp.with(context).load(coverImageURL).into(imageView)
                title.text= this.title
                title.tag = this.id
                description.text = this.description
            }

            itemView.setOnClickListener {
                // Emits the whole row entry rather than just searchItems, so observers still get
                // the entry when searchItems is null.
                adapter.clickSubject.onNext(data)
            }

        }
    }
}
