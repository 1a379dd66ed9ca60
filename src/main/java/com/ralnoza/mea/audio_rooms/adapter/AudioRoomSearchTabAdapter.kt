/*
 * Shows audio room search results as cards in a RecyclerView. Each card is bound from one
 * AudioRoomSearchTabListResponse in an internal list. The owner fills that list with
 * updateListData and empties it with clearListData, and both redraw every row. When a card is
 * bound, its layout depends on whether the user joined the room before and whether the scheduled
 * start is still ahead of the device clock. Taps on the calendar, share and join controls are
 * passed to the AudioRoomSearchTabListener given at construction.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.models.AudioRoomSchedule
import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabListResponse
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Calendar
import java.util.Locale

class AudioRoomSearchTabAdapter(
    private val context: Context,
    private val callback: AudioRoomSearchTabListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and bind. It only grows through updateListData, so clearListData must
     * run before new results are loaded, or the old rows stay ahead of the new ones.
     */
    private var itemData = arrayListOf<AudioRoomSearchTabListResponse>()

    /**
     * The host implements this. The adapter only forwards the tapped row's schedule, topic, id and
     * joined flag.
     */
    interface AudioRoomSearchTabListener {
        fun addCalendarEvent(
            schedule: AudioRoomSchedule,
            topic: String
        )

        fun shareAudioRoom(id: String, topic: String)

        fun callAudioRoom(
            hasJoinedRoomBefore: Boolean,
            audioRoomId: Int
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses one layout, so viewType is ignored.
        return AudioRoomSearchViewHolder(parent)
    }

    // liveDate is in epoch seconds
    private fun audioRoomDateCheck(liveDate: Long): Boolean {
        // Dividing by 1000 turns the clock into seconds so it can be compared with liveDate. For
        // example, now at 1,700,000,000 s and liveDate at 1,700,003,600 s gives true. Equal values
        // give false, so a room starting this second counts as started.
        return System.currentTimeMillis() / 1000 < liveDate
    }

    override fun getItemCount(): Int {
        return itemData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only this holder type is ever created, so the check always passes.
        if (holder is AudioRoomSearchViewHolder) {
            holder.bind(position)
        }
    }


    inner class AudioRoomSearchViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {

        /**
         * Inflates with attachToRoot false so that RecyclerView attaches the row itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(
                R.layout.audio_room_search_tab_item_row,
                parent, false
            )
        )

        private val category: TextView = view.findViewById(R.id.category_label)
        private val userName: TextView = view.findViewById(R.id.user_name)
        private val topic: TextView = view.findViewById(R.id.topic)
        private val userIcon: CircleImageView = view.findViewById(R.id.user_icon)
        private val speakerCount: TextView = view.findViewById(R.id.speaker_label)
        private val listenerCount: TextView = view.findViewById(R.id.listener_label)
        private val points: TextView = view.findViewById(R.id.points_label)
        private val pointsLayout: ConstraintLayout = view.findViewById(R.id.points_layout)
        private val audioRoomCountView: ConstraintLayout =
            view.findViewById(R.id.audio_room_count_view)
        private val joinBtn: MaterialButton = view.findViewById(R.id.join_btn)
        private val calendarLayout: ConstraintLayout =
            view.findViewById(R.id.audio_room_calendar_layout)
        private val dateInfo: TextView = view.findViewById(R.id.audio_room_date_info)
        private val shareIcon: ImageView = view.findViewById(R.id.share_icon)
        private val calendarIcon: ImageView = view.findViewById(R.id.calendar_icon)
        /**
         * Captures the icon from the freshly inflated layout before any bind changes it.
         */
        private val calendarIconDefault = calendarIcon.drawable

        fun bind(position: Int) {
            val response = itemData[position]
            GlideApp.with(context)
                .load(response.photoURL)
                .placeholder(R.drawable.interest_placeholder)
                .into(userIcon)

            userName.text = response.userName
            topic.text = response.topic
            category.text = response.category
            // Holders are reused, so without this reset a recycled row would still show the added
            // icon left by another room.
            calendarIcon.setImageDrawable(calendarIconDefault)
            calendarIcon.setOnClickListener {
                callback.addCalendarEvent(response.schedule, response.topic)
                // The icon changes right after the callback. Nothing checks whether an event was
                // really added, and the next bind of this holder resets it.
                calendarIcon.setImageResource(R.drawable.ic_addcalendar_btn_search_add)
            }
            shareIcon.setOnClickListener {
                callback.shareAudioRoom(response.id.toString(), response.topic)

            }
            joinBtn.setOnClickListener {
                callback.callAudioRoom(
                    response.hasJoinedRoomBefore,
                    response.id
                )
            }
            // The states are checked in order, and having joined before wins over the schedule. A
            // rejoinable room shows counts and a return button even if its start is in the future.
            // Otherwise, a future start shows points, the date and the calendar option. A room
            // that has already started shows both points and counts.
            if (response.hasJoinedRoomBefore) {
                pointsLayout.visibility = View.GONE
                audioRoomCountView.visibility = View.VISIBLE

                joinBtn.text =
                    context.getString(R.string.audioroom_card_returntoroom_button_title)
                speakerCount.text = response.roomStatistics.speakerCount.toString()
                listenerCount.text = response.roomStatistics.listenerCount.toString()
                calendarLayout.visibility = View.GONE
            } else if (audioRoomDateCheck(response.schedule.liveDate)) {
                pointsLayout.visibility = View.VISIBLE
                audioRoomCountView.visibility = View.GONE
                joinBtn.text = context.getString(R.string.audioroom_card_joinbutton_title)
                points.text = response.points.toString()
                calendarLayout.visibility = View.VISIBLE
                // liveDate is passed on in seconds, and getDate scales it to milliseconds.
                dateInfo.text = getDate(response.schedule.liveDate)
            } else {
                points.text = response.points.toString()
                speakerCount.text = response.roomStatistics.speakerCount.toString()
                listenerCount.text = response.roomStatistics.listenerCount.toString()
                pointsLayout.visibility = View.VISIBLE
                audioRoomCountView.visibility = View.VISIBLE
                joinBtn.text = context.getString(R.string.audioroom_card_joinbutton_title)
                calendarLayout.visibility = View.GONE
            }


        }


    }

    fun updateListData(itemList: List<AudioRoomSearchTabListResponse>) {
        // Appends to the current rows instead of replacing them. No changed ranges are reported,
        // so every visible row is rebound.
        itemData.addAll(itemList)
        notifyDataSetChanged()
    }
    fun clearListData() {
        itemData.clear()
        notifyDataSetChanged()
    }

    /**
     * Formats an epoch-seconds timestamp in the device's default time zone. The result is a
     * 12-hour time with an AM/PM marker, two spaces, then the abbreviated month, the two-digit day
     * and the four-digit year.
     */
    fun getDate(timestamp: Long): String {
        val cal: Calendar = Calendar.getInstance(Locale.getDefault())
        // The 1000L literal keeps the multiplication in Long, so 1,700,000,000 s becomes
        // 1,700,000,000,000 ms without overflow.
        cal.timeInMillis = timestamp * 1000L
        return android.text.format.DateFormat.format("hh:mm a  MMM dd, yyyy", cal).toString()
    }

}
