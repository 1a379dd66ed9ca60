/*
 * Shows voice-room channel results as rows with a circular cover image, a title and a description,
 * and reports taps as an RxJava stream instead of a callback. Each row's click pushes its item
 * into one PublishSubject, which clickEvent exposes as a plain Observable, so callers can
 * subscribe but cannot emit. A PublishSubject does not replay, so a subscriber sees only clicks
 * made after it subscribes. The item list is read-only and fixed at construction.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.voiceroom.VoiceroomChannelItemsResults
import com.ralnoza.mea.widget.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class VoiceRoomChannelItemsAdapter constructor(
    private val items: List<VoiceroomChannelItemsResults>,
    private val context: Context
) : RecyclerView.Adapter<VoiceRoomChannelItemsAdapter.ViewHolder>() {

    /**
     * All rows share this subject; the nested ViewHolder reaches it through the adapter passed to
     * bindItems.
     */
    private val clickSubject: PublishSubject<VoiceroomChannelItemsResults> = PublishSubject.create()

    /**
     * Typed as Observable so outside code cannot call onNext.
     */
    val clickEvent: Observable<VoiceroomChannelItemsResults>
        get() = clickSubject

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): VoiceRoomChannelItemsAdapter.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(
                R.layout.voice_room_channel_items_layout,
                parent, false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: VoiceRoomChannelItemsAdapter.ViewHolder, position: Int) {
        // The adapter passes itself because ViewHolder is a nested class, not an inner one, and so
        // has no reference to the adapter.
        holder?.bindItems(items[position], context, this, position)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItems(
            data: VoiceroomChannelItemsResults,
            context: Context,
            adapter: VoiceRoomChannelItemsAdapter,
            position: Int
        ) {

            // The views are looked up again on every bind rather than cached in the holder.
            val voiceRoomImage = itemView.findViewById<CircleImageView>(R.id.channelImage)
            val channelName = itemView.findViewById<TextView>(R.id.title)
            val followers = itemView.findViewById<TextView>(R.id.followers)

            GlideApp.with(context).load(data.coverImageURL).into(voiceRoomImage)

            channelName.text = data.title
            // The channel id is stored as the title view's tag.
            channelName.tag = data.id
            followers.text = data.description

            // The listener is replaced on every bind, so a recycled row emits its current item.
            itemView.setOnClickListener(View.OnClickListener {
                adapter.clickSubject.onNext(data)
            })
        }



    }

}
