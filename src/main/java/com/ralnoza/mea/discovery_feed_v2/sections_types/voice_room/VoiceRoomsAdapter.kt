/*
 * Shows voice rooms as cards in a RecyclerView, one card per entry of voiceRoomsData.
 * onCreateViewHolder inflates the card layout and caches its views in VoiceRoomViewHolder, and
 * onBindViewHolder fills the image, title and points badge from the entry at that position. A tap
 * on the join label or on the card passes the room's id to VoiceRoomAdapterCallback. addItems
 * appends to the same backing list and then redraws every card.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionData
import com.ralnoza.mea.widget.GlideApp

/**
 * The list is held by reference, so a list passed in here is the same object that addItems grows;
 * if none is passed, the adapter starts with an empty list.
 */
class VoiceRoomsAdapter(
    private val context: Context,
    private val voiceRoomsData: MutableList<DiscoverySectionsVoiceRoomsSectionData> = mutableListOf(),
    private val callback: VoiceRoomAdapterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface VoiceRoomAdapterCallback {
        /**
         * Receives the id of the tapped room; both tap targets on a card report through this one
         * method.
         */
        fun onVoiceRoomJoinClicked(id: Int)
    }

    inner class VoiceRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val voiceRoomImage: ImageView = itemView.findViewById(R.id.voice_room_image)
        val voiceRoomName: TextView = itemView.findViewById(R.id.voice_room_name)
        val voiceRoomJoin: TextView = itemView.findViewById(R.id.voice_room_join)
        val parentView: CardView = itemView.findViewById(R.id.parentView)
        val pointsLabel: TextView = itemView.findViewById(R.id.points_label)
        val pointsLayoutParent: ConstraintLayout = itemView.findViewById(R.id.pointsLayoutParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.fragment_discovery_feeds_v2_horizontal_feed_voice_room_item,
                    parent,
                    false
                )
        return VoiceRoomViewHolder(view)
    }

    override fun getItemCount(): Int = voiceRoomsData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only VoiceRoomViewHolder, whatever the
        // viewType.
        val itemHolder = holder as VoiceRoomViewHolder
        val voiceRoomCardData = voiceRoomsData[position]
        GlideApp.with(context).load(voiceRoomCardData.thumbnailImageURL)
            .into(itemHolder.voiceRoomImage)
        itemHolder.voiceRoomName.text = voiceRoomCardData.title
        // The points badge is only shown when the room has a points label
        if (!voiceRoomCardData.pointsLabel.isNullOrEmpty()) {
            itemHolder.pointsLabel.text = voiceRoomCardData.pointsLabel
            itemHolder.pointsLayoutParent.visibility=View.VISIBLE
        } else {
            // Hiding is needed here too, because a recycled holder may still show the badge of a
            // room bound to it earlier.
            itemHolder.pointsLayoutParent.visibility=View.GONE
        }
        itemHolder.voiceRoomJoin.setOnClickListener { callback.onVoiceRoomJoinClicked(voiceRoomCardData.id) }

        itemHolder.parentView.setOnClickListener {
            callback.onVoiceRoomJoinClicked(voiceRoomCardData.id)
        }
    }

    fun addItems(newVoiceRoomsData: MutableList<DiscoverySectionsVoiceRoomsSectionData>) {
        voiceRoomsData.addAll(newVoiceRoomsData)
        // Every row is redrawn after the append; with 3 rooms and 2 new ones, getItemCount returns
        // 5 and the new rooms sit at positions 3 and 4.
        notifyDataSetChanged()
    }
}
