/*
 * Feeds a horizontal RecyclerView where position 0 is always a create-room button and each later
 * position is a room card built from the matching entry of audioRoomsData. A card uses its live
 * layout once the current time in seconds passes the schedule's liveDate. Until then it uses its
 * scheduled layout with a formatted start time. Join, book and create taps are not handled here
 * but passed to the AudioRoomAdapterCallback given at construction. addItems appends new rooms and
 * rebinds the whole list.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.audio_rooms

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomData
import com.ralnoza.mea.discovery_feed_v2.models.RoomStatistics
import com.ralnoza.mea.discovery_feed_v2.models.Schedule
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar
import java.util.Locale

/**
 * Only the size of this list sets the item count, so an empty list shows nothing, not even the
 * create button.
 */
class AudioRoomsSectionAdapter(
    private val context: Context,
    private val audioRoomsData: MutableList<DiscoveryAudioRoomData> = arrayListOf(),
    private val callback: AudioRoomAdapterCallback
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    companion object {
        private const val CREATE_AUDIO_ROOM = 1
        private const val AUDIO_ROOM_VIEW = 2
    }

    /**
     * Holds both the live and the scheduled layouts of one card; onBindViewHolder shows one and
     * hides the other.
     */
    inner class VoiceRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val category: TextView = itemView.findViewById(R.id.category)
        val hostImage: CircleImageView = itemView.findViewById(R.id.host_image)
        val hostName: TextView = itemView.findViewById(R.id.host_name)
        val topic: TextView = itemView.findViewById(R.id.topic)
        val goingRoomDetailsContainer: ConstraintLayout =
            itemView.findViewById(R.id.going_room_details_container)

        val participantsCount: TextView = itemView.findViewById(R.id.participants_count)
        val pointRequiredContainer: LinearLayout =
            itemView.findViewById(R.id.points_required_container)
        val pointRequired: TextView = itemView.findViewById(R.id.points_required)
        val speakersCount: TextView = itemView.findViewById(R.id.speakers_count)
        val joinBtn: TextView = itemView.findViewById(R.id.join_button)
        /**
         * Read once from the inflated layout so a recycled holder can restore the original label
         * after showing the return-to-room text.
         */
        val joinBtnDefaultText: CharSequence = joinBtn.text

        val futureRoomDetailsContainer: ConstraintLayout =
            itemView.findViewById(R.id.future_room_details_container)
        val roomEventTime: TextView = itemView.findViewById(R.id.room_event_time)
        val bookButton: LinearLayout = itemView.findViewById(R.id.book_button)
        val pointsIcon: ImageView = itemView.findViewById(R.id.points_icon)
        val audioRoomLiveIcon: ImageView = itemView.findViewById(R.id.audio_room_live_icon)
    }

    inner class CreateAudioRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val createAudioRoomBtn: MaterialButton = itemView.findViewById(R.id.create_audio_room_btn)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // Compares against the literal 2, which equals AUDIO_ROOM_VIEW; any other type inflates
        // the create-room item.
        if (viewType == 2) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_discovery_feeds_v2_horizontal_feed_audio_room_item,
                parent, false
            )
            viewHolder = VoiceRoomViewHolder(view)
        } else {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.fragment_discovery_feeds_v2_horizontal_feed_create_audio_room_item,
                parent, false
            )
            viewHolder = CreateAudioRoomViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return audioRoomsData.size
    }

    /**
     * Both options of each visibility, text and border choice are written, since a recycled holder
     * keeps whatever the previous room set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VoiceRoomViewHolder) {
            // Position 0 is always the create item, so audioRoomsData[0] is never bound as a card;
            // cards come from index 1 onward.
            val voiceRoomData = audioRoomsData[position]
            GlideApp.with(context)
                .load(voiceRoomData.photoURL)
                .into(holder.hostImage)

            // capitalize upper-cases only the first character, so "music talk" becomes "Music
            // talk".
            holder.category.text = voiceRoomData.category.capitalize()
            holder.hostName.text = voiceRoomData.userName
            holder.topic.text = voiceRoomData.topic
            // liveDate is in seconds, so the millisecond clock is divided by 1000 first. With
            // liveDate 1700 and a clock of 1700900 ms, 1700 > 1700 is false and the card still
            // shows as scheduled; a second later it turns live.
            if (System.currentTimeMillis() / 1000 > voiceRoomData.schedule.liveDate) {
                holder.futureRoomDetailsContainer.visibility = View.GONE
                holder.goingRoomDetailsContainer.visibility = View.VISIBLE

                val roomStatistics: RoomStatistics = voiceRoomData.roomStatistics
                holder.speakersCount.text = roomStatistics.speakerCount.toString()
                // All four roles are added up, e.g. 1 host, 2 moderators, 3 speakers and 10
                // listeners give 16.
                holder.participantsCount.text =
                    (roomStatistics.hostCount + roomStatistics.moderatorCount + roomStatistics.speakerCount + roomStatistics.listenerCount).toString()
                // The listener is replaced on each bind and captures this bind's room, so a
                // recycled card reports the room it currently shows.
                holder.joinBtn.setOnClickListener {
                    callback.onAudioRoomJoinClicked(voiceRoomData.id)
                }

                // An already joined room gets the return-to-room label and hides the points cost.
                if (voiceRoomData.hasJoinedRoomBefore) {
                    holder.joinBtn.text =
                        context.getString(R.string.audioroom_card_returntoroom_button_title)
                    holder.pointRequiredContainer.visibility = View.GONE
                } else {
                    holder.joinBtn.text = holder.joinBtnDefaultText
                    holder.pointRequiredContainer.visibility = View.VISIBLE
                }

                // The live icon and a colored host border mark live cards; the scheduled branch
                // hides the icon and makes the border transparent.
                holder.audioRoomLiveIcon.visibility = View.VISIBLE
                holder.hostImage.setBorderColor(
                    ContextCompat.getColor(
                        context,
                        R.color.discovery_feed_audio_room_host_border
                    )
                )
            } else {
                holder.futureRoomDetailsContainer.visibility = View.VISIBLE
                holder.goingRoomDetailsContainer.visibility = View.GONE

                // The calendar uses the default time zone; Locale.ENGLISH fixes the month name and
                // AM/PM marker.
                val calendar = Calendar.getInstance(Locale.ENGLISH)
                // 1000L makes the product a Long, turning seconds into the milliseconds Calendar
                // expects.
                calendar.timeInMillis = voiceRoomData.schedule.liveDate * 1000L
                // Gives two lines: a 12-hour time with AM/PM, then the month, day and year.
                holder.roomEventTime.text =
                    DateFormat.format("hh:mm aaa\nMMM d, yyyy", calendar).toString()
                holder.bookButton.setOnClickListener {
                    callback.onAudioRoomBookClicked(
                       voiceRoomData.id, voiceRoomData.schedule, voiceRoomData.topic
                    )
                }
                holder.audioRoomLiveIcon.visibility = View.GONE

                holder.hostImage.setBorderColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
            }

            // Runs for live and scheduled cards alike; a cost of zero shows the free label without
            // the points icon.
            if (voiceRoomData.points == 0) {
                holder.pointsIcon.visibility = View.GONE
                holder.pointRequired.text = context.getString(R.string.audioroom_card_free)
            } else {
                holder.pointsIcon.visibility = View.VISIBLE
                holder.pointRequired.text = voiceRoomData.points.toString()
            }

        } else if (holder is CreateAudioRoomViewHolder) {
            holder.createAudioRoomBtn.setOnClickListener {
                callback.onAudioCreateClicked()
            }
        }
    }

    /**
     * Appends without removing duplicates and refreshes every item, since the inserted range is
     * not reported.
     */
    fun addItems(newVoiceRoomsData: List<DiscoveryAudioRoomData>) {
        audioRoomsData.addAll(newVoiceRoomsData)
        notifyDataSetChanged()
    }

    /**
     * Depends only on position, so the create item stays first whatever the data holds.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0)
            CREATE_AUDIO_ROOM
        else
            AUDIO_ROOM_VIEW
    }

    /**
     * Receives the taps forwarded by the cards; the adapter itself does no joining, booking or
     * creating.
     */
    interface AudioRoomAdapterCallback {
        fun onAudioRoomBookClicked(id: Int, schedule: Schedule, topic: String)
        fun onAudioRoomJoinClicked(id: Int)
        fun onAudioCreateClicked()
    }
}
