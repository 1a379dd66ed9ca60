/*
 * Shows a horizontal strip of live rooms in a RecyclerView, with a fixed create/join card at
 * position 0 and a room card at every later position. Each room card shows one of two states,
 * chosen by comparing the room's start time in epoch seconds with the current clock. A room that
 * has already started gets the live styling and a join tap. A room that has not started gets a
 * formatted start time and a booking tap. All taps go to the LiveRoomAdapterCallback supplied at
 * construction, and addItems appends to the backing list.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.live_rooms

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.models.live_rooms.response.DiscoveryLiveRoom
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar
import java.util.Locale

/**
 * Holds a mutable list that addItems only ever appends to; nothing in the adapter removes or
 * replaces entries.
 */
class LiveRoomsSectionAdapter(
    private val context: Context,
    private val liveRoomsData: MutableList<DiscoveryLiveRoom> = mutableListOf(),
    private val callback: LiveRoomAdapterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType, so position 0 always inflates the create card
        // and every other position inflates a room card.
        return if (viewType == LIVE_ROOM_VIEW)
            LiveRoomViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.fragment_discovery_feeds_v2_horizontal_feed_live_room_item,
                        parent,
                        false
                    )
            )
        else
            CreateLiveRoomViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.fragment_discovery_feeds_v2_horizontal_feed_create_live_room_item,
                        parent,
                        false
                    )
            )
    }

    /**
     * Counts every list entry, including index 0, whose slot is taken by the create card; that
     * entry's fields are never read in onBindViewHolder.
     */
    override fun getItemCount(): Int {
        return liveRoomsData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveRoomViewHolder) {
            val data = liveRoomsData[position]
            // The host photo URL is loaded twice, once into the round avatar and once as the card
            // background.
            GlideApp.with(context).load(data.host.photoURL).into(holder.hostImage)
            GlideApp.with(context).load(data.host.photoURL).into(holder.liveRoomBackgroundImage)
            holder.title.text = data.host.name
            // Both sides are in whole seconds, and the comparison is strict. With the clock at
            // 5_000_900 ms the left side is 5_000, so a liveDate of 4_999 takes the live branch
            // and a liveDate of 5_000 takes the scheduled branch.
            if (System.currentTimeMillis() / 1000 > data.liveDate) {
                holder.hostImageContainer.background =
                    context.let { ContextCompat.getDrawable(it, R.drawable.bg_discovery_host_border) }
                holder.description.text = data.title
                holder.description.visibility = View.VISIBLE
                // Every view that the scheduled branch hides or shows is set back here, because
                // recycled holders keep the visibility from their last binding.
                holder.viewersCountContainer.visibility = View.VISIBLE
                holder.viewersCount.text = "1K"
                holder.addToCalendar.visibility = View.GONE
                holder.liveBadge.visibility = View.VISIBLE
                holder.dateContainer.visibility = View.GONE

                holder.itemView.setOnClickListener {
                    callback.onLiveRoomJoinClicked(
                        data.id,
                        data.host.photoURL ?: ""
                    )
                }
            } else {
                holder.hostImageContainer.background = null
                // Clears a join listener left on a recycled view, so that tapping a scheduled card
                // does nothing outside the date area.
                holder.itemView.setOnClickListener(null)
                holder.description.visibility = View.GONE
                holder.viewersCountContainer.visibility = View.GONE
                holder.addToCalendar.visibility = View.VISIBLE
                holder.liveBadge.visibility = View.GONE
                holder.dateContainer.visibility = View.VISIBLE
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                // liveDate is in seconds and Calendar takes milliseconds. The Long literal makes
                // the product Long.
                calendar.timeInMillis = data.liveDate * 1000L
                // Gives a two-line label: the 12-hour time with an AM/PM marker on the first line,
                // then the short month name, day and year.
                val date = DateFormat.format("hh:mm aaa\nMMM d, yyyy", calendar).toString()
                holder.dateText.text = date

                holder.dateContainer.setOnClickListener {
                    // Only the room id carries data; the schedule and topic arguments are always
                    // empty strings.
                    callback.onLiveRoomBookClicked(data.id, "", "")
                }
            }
        } else if (holder is CreateLiveRoomViewHolder) {
            // creating a live room
            holder.createAudioRoomBtn.setOnClickListener {
                callback.onLiveCreateClicked()
            }
            // temp join a live room
            holder.joinLiveRoomBtn.setOnClickListener {
                callback.onTempJoinRoomClicked()
            }
        }
    }

    /**
     * Appends after the existing entries, then rebinds every position, including the create card.
     */
    fun addItems(newLiveRoomsData: List<DiscoveryLiveRoom>) {
        liveRoomsData.addAll(newLiveRoomsData)
        notifyDataSetChanged()
    }

    /**
     * Only position 0 is the create card, whatever data the list holds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) CREATE_LIVE_ROOM
        else LIVE_ROOM_VIEW
    }

    /**
     * The child views are looked up once, when the holder is created, and are reused on every
     * bind.
     */
    inner class LiveRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val description: TextView = itemView.findViewById(R.id.live_room_owner)
        val title: TextView = itemView.findViewById(R.id.live_room_title)
        val hostImage: CircleImageView = itemView.findViewById(R.id.host_image)
        val liveRoomBackgroundImage: ImageView =
            itemView.findViewById(R.id.live_room_image_view)
        val hostImageContainer: FrameLayout = itemView.findViewById(R.id.host_image_container)
        val addToCalendar: ImageView = itemView.findViewById(R.id.add_to_calendar)
        val liveBadge: ImageView = itemView.findViewById(R.id.live_badge)
        val viewersCountContainer: ConstraintLayout =
            itemView.findViewById(R.id.viewers_count_container)
        val viewersCount: TextView = itemView.findViewById(R.id.viewers_count_text)
        val dateContainer: ConstraintLayout = itemView.findViewById(R.id.date_container)
        val dateText: TextView = itemView.findViewById(R.id.date_text)
    }

    inner class CreateLiveRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val createAudioRoomBtn: MaterialButton = itemView.findViewById(R.id.go_live_button)
        val joinLiveRoomBtn: MaterialButton = itemView.findViewById(R.id.temp_join__live_room_button)
    }

    /**
     * Room cards report join and book taps with the room id; the create card reports its two
     * button taps with no arguments.
     */
    interface LiveRoomAdapterCallback{
        fun onLiveRoomJoinClicked(id: Int, imageUrl: String)
        fun onLiveRoomBookClicked(id: Int, schedule: String, topic: String)
        fun onLiveCreateClicked()
        fun onTempJoinRoomClicked()
    }

    companion object {
        /**
         * These values only need to differ from each other, since they serve as view-type keys.
         */
        private const val CREATE_LIVE_ROOM = 1
        private const val LIVE_ROOM_VIEW = 2
    }

}
