/*
 * Shows one horizontal discovery-feed section of live rooms, with loader and create-room rows
 * chosen by special roomIds. On construction it opens a DiscoveryFeedsLiveRoomsSocket, passing
 * itself in twice, and asks for the first 25 rooms with no reference id. Paging goes through the
 * DiscoveryLiveRoomSectionListener overrides: setReferenceId stores the room id that loadMoreItems
 * later sends as the reference for the next 25 older rooms. Rows are diffed by roomId, and a
 * changed lastUpdate becomes a payload that rebinds just that row. Taps and section visibility go
 * out through LiveRoomAdapterCallback, and clearResources disconnects the socket.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.live_rooms

import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.chatview.LiveRoomsLoaderViewHolder
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.databinding.DiscoveryFeedLiveRoomListItemLoaderBinding
import com.ralnoza.mea.discovery_feed_v2.domains.DiscoveryLiveRoomSectionListener
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItem
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItemHistoryRequest
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomDiscoveryItemRequestFetchStrategy
import com.ralnoza.mea.discovery_feed_v2.models.liverooms.LiveRoomEventReminder
import com.ralnoza.mea.discovery_feed_v2.socket.DiscoveryFeedsLiveRoomsSocket
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar
import java.util.Locale

class DiscoveryFeedsLiveRoomsAdapter(
    private val context: Context,
    private val userInfo: AppUser?,
    private val callback: LiveRoomAdapterCallback,
    private val itemView: View,
    private val position: Int,
    private val appInfo: AppDataSource
) : ListAdapter<LiveRoomDiscoveryItem, RecyclerView.ViewHolder>(DiffCallback()),
    DiscoveryLiveRoomSectionListener, DefaultLifecycleObserver {

    /**
     * Decides the scheduled-date format in LiveRoomViewHolder.bind; it is computed once from the
     * context's configuration, so a later language change is not seen by this adapter instance.
     */
    val isArabicLanguagesSelected =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and above the configuration holds a locale list, and only its first,
            // preferred entry is checked.
            context.resources.configuration.locales[0].language.equals("ar", ignoreCase = true)
        } else {
            // Before API 24 only the single deprecated locale field exists.
            @Suppress("DEPRECATION")
            context.resources.configuration.locale.language.equals("ar", ignoreCase = true)
        }

    /**
     * Last pageNumber passed to loadMoreItems; it stays 0 until the first load-more and is
     * reported through fetchPageCount.
     */
    var page: Int = 0
    /**
     * Reference room id for the next load-more, set through setReferenceId; it is 0 until then.
     */
    var refId = 0
    var socket: DiscoveryFeedsLiveRoomsSocket? = null


    init {
        // The token, device id and language each fall back to an empty string when the data source
        // returns null.
        socket = DiscoveryFeedsLiveRoomsSocket(
            appInfo.getAccessToken() ?: "",
            appInfo.getDeviceId() ?: "",
            appInfo.getCurrentLanguage() ?: "",
            this,
            position,
            this,
            userInfo
        )

        // The first request sends a null reference id, unlike loadMoreItems, which always sends
        // refId.
        socket?.getLiveRoomInfo(
            LiveRoomDiscoveryItemHistoryRequest(
                null,
                25,
                LiveRoomDiscoveryItemRequestFetchStrategy.olderThan,
            )
        )
    }

    /**
     * Payload types handed from DiffCallback.getChangePayload to the three-argument
     * onBindViewHolder.
     */
    interface LiveRoomsChangePayload {
        /**
         * Carries the whole new item, so the payload bind can redraw the row without reading the
         * list.
         */
        data class Items(val item: LiveRoomDiscoveryItem) : LiveRoomsChangePayload
    }


    /**
     * Implemented by the screen that hosts the section; every user action and section state change
     * leaves the adapter through it.
     */
    interface LiveRoomAdapterCallback {
        fun onLiveRoomJoinClicked(
            id: Int,
            imageUrl: String
        )

        fun onLiveRoomBookClicked(
            id: Int,
            schedule: LiveRoomEventReminder?,
            topic: String
        )

        /**
         * position here is the adapter's own constructor position, added by showLiveRoomsView.
         */
        fun showLiveRoomsView(
            show: Boolean,
            sectionPos: Int,
            position: Int
        )

        fun isLoading(
            status: Boolean,
            sectionPos: Int
        )

        fun isLastPage(
            isLastPage: Boolean,
            sectionPos: Int
        )

        fun onLiveCreateClicked()

    }

    /**
     * Views are looked up once per holder; bind then switches their visibility by room status, so
     * every field it shows in one status has to be hidden or reset in the other.
     */
    inner class LiveRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ownerLabel: TextView = itemView.findViewById(R.id.live_room_owner)
        val title: TextView = itemView.findViewById(R.id.live_room_title)
        val hostImage: CircleImageView = itemView.findViewById(R.id.host_image)
        val liveRoomBackgroundImage: ImageView = itemView.findViewById(R.id.live_room_image_view)
        val hostImageContainer: FrameLayout = itemView.findViewById(R.id.host_image_container)
        val addToCalendar: ImageView = itemView.findViewById(R.id.add_to_calendar)
        val liveBadge: ImageView = itemView.findViewById(R.id.live_badge)
        val viewersCountContainer: ConstraintLayout = itemView.findViewById(R.id.viewers_count_container)
        val viewersCount: TextView = itemView.findViewById(R.id.viewers_count_text)
        val dateContainer: ConstraintLayout = itemView.findViewById(R.id.date_container)
        val dateText: TextView = itemView.findViewById(R.id.date_text)

        /**
         * Statuses other than "live" and "scheduled" only load the images and title; the rest of
         * the holder keeps what it showed before.
         */
        fun bind(liveRoom: LiveRoomDiscoveryItem) {
            GlideApp.with(this@DiscoveryFeedsLiveRoomsAdapter.context).load(liveRoom.roomOwner.photoURL).into(hostImage)
            GlideApp.with(this@DiscoveryFeedsLiveRoomsAdapter.context).load(liveRoom.backgroundImageURL).into(liveRoomBackgroundImage)

            title.text = liveRoom.roomTitle

            val calendar = Calendar.getInstance(Locale.ENGLISH)
            // date is in seconds and Calendar wants milliseconds, so a date of 1,000 becomes
            // 1,000,000 ms.
            calendar.timeInMillis = liveRoom.date * 1000

            if (liveRoom.roomStatus.status == "live") {
                hostImageContainer.background = ContextCompat.getDrawable(this@DiscoveryFeedsLiveRoomsAdapter.context, R.drawable.bg_discovery_host_border)
                ownerLabel.text = liveRoom.roomOwner.name
                ownerLabel.visibility = View.VISIBLE
                viewersCountContainer.visibility = View.VISIBLE
                viewersCount.text = liveRoom.userCount
                addToCalendar.visibility = View.GONE
                liveBadge.visibility = View.VISIBLE
                dateContainer.visibility = View.GONE

                // Joining passes the owner's photo URL with the room id.
                itemView.setOnClickListener {
                    callback.onLiveRoomJoinClicked(liveRoom.roomId, liveRoom.roomOwner.photoURL)
                }
            } else if (liveRoom.roomStatus.status == "scheduled") {
                // A recycled holder may still carry the join listener of a live room
                itemView.setOnClickListener(null)
                hostImageContainer.background = null
                ownerLabel.visibility = View.GONE
                viewersCountContainer.visibility = View.GONE
                addToCalendar.visibility = View.VISIBLE
                liveBadge.visibility = View.GONE
                dateContainer.visibility = View.VISIBLE
                if (isArabicLanguagesSelected)
                    // Arabic gets a 24-hour clock with the day before the month; a room at 18:05
                    // shows as "18:05 • ...", while other languages show "06:05 pm • ..." with the
                    // month first.
                    dateText.text = DateFormat.format("HH:mm • d MMM yyyy", calendar).toString()
                else
                    dateText.text = DateFormat.format("hh:mm aaa • MMM d, yyyy", calendar).toString()

                addToCalendar.setOnClickListener {
                    // The reminder may be null; then the topic is sent as an empty string.
                    callback.onLiveRoomBookClicked(liveRoom.roomId, liveRoom.reminder, liveRoom.reminder?.title ?: "")
                }
            }

        }
    }

    /**
     * The "go live" button and the join card both fire the same callback and the same analytics
     * event with the "DiscoveryFeed" source.
     */
    inner class CreateLiveRoomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val createAudioRoomBtn = itemView.findViewById<MaterialButton>(R.id.go_live_button)
        val joinLiveRoomView = itemView.findViewById<CardView>(R.id.join_live_room_parent)

        fun bind(item: LiveRoomDiscoveryItem) {
            createAudioRoomBtn.setOnClickListener {
                callback.onLiveCreateClicked()
                AnalyticsManager.getInstance()
                    .track(
                        Event.VIDEO_ROOM_GOLIVE_BTN_CLICKED, AnalyticsParamUtils.videoRoomGoLiveClickParams(
                            "DiscoveryFeed"
                        )
                    )
            }
            joinLiveRoomView.setOnClickListener {
                callback.onLiveCreateClicked()
                AnalyticsManager.getInstance()
                    .track(
                        Event.VIDEO_ROOM_GOLIVE_BTN_CLICKED, AnalyticsParamUtils.videoRoomGoLiveClickParams(
                            "DiscoveryFeed"
                        )
                    )
            }

        }
    }


    /**
     * Unknown view types fall back to the loader layout rather than failing here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOADER -> {
                val loaderView = DataBindingUtil.inflate<DiscoveryFeedLiveRoomListItemLoaderBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.discovery_feed_live_room_list_item_loader, parent, false
                )
                LiveRoomsLoaderViewHolder(loaderView)
            }

            VIEW_TYPE_ITEM -> {
                val liveRoomView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_discovery_feeds_v2_horizontal_feed_live_room_item, parent, false)
                LiveRoomViewHolder(liveRoomView)
            }

            VIEW_TYPE_CREATE -> {
                val createLiveRoomView =
                    LayoutInflater.from(parent.context).inflate(R.layout.fragment_discovery_feeds_v2_horizontal_feed_create_live_room_item, parent, false)
                CreateLiveRoomViewHolder(createLiveRoomView)
            }

            else -> {
                val loaderView = DataBindingUtil.inflate<DiscoveryFeedLiveRoomListItemLoaderBinding>(
                    LayoutInflater.from(
                        parent.context
                    ), R.layout.discovery_feed_live_room_list_item_loader, parent, false
                )
                LiveRoomsLoaderViewHolder(loaderView)
            }
        }
    }

    /**
     * Loader and create rows are ordinary list items marked by roomId: -11 gives a loader row,
     * -10000 a create row, and any other id a normal room.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).roomId) {
            -11 -> VIEW_TYPE_LOADER
            -10000 -> VIEW_TYPE_CREATE
            else -> VIEW_TYPE_ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Switches on the holder's own type, which onCreateViewHolder set from getItemViewType.
        when (holder.itemViewType) {
            VIEW_TYPE_LOADER -> {
                // Loader rows carry no data, so nothing is bound.
                holder as LiveRoomsLoaderViewHolder
            }

            VIEW_TYPE_ITEM -> {
                holder as LiveRoomViewHolder
                holder.bind(item)
            }

            VIEW_TYPE_CREATE -> {
                holder as CreateLiveRoomViewHolder
                holder.bind(item)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * When several payloads were merged for one change, only the last one is used; without an
     * Items payload the row gets a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val payload = payloads.lastOrNull()
        if (payload is LiveRoomsChangePayload.Items) {
            (holder as LiveRoomViewHolder).bind(payload.item)
        } else {
            onBindViewHolder(holder, position)
        }
    }


    /**
     * Each call asks for up to 25 rooms older than the stored refId, so setReferenceId must be
     * called first or the request uses 0.
     */
    override fun loadMoreItems(pageNumber: Int) {
        page = pageNumber
        socket?.getLiveRoomInfo(
            request = LiveRoomDiscoveryItemHistoryRequest(
                referenceRoomId = refId,
                limit = 25,
                strategy = LiveRoomDiscoveryItemRequestFetchStrategy.olderThan
            )
        )
    }

    override fun setReferenceId(roomId: Int) {
        refId = roomId
    }

    /**
     * Reports at least 1: before any load-more page is 0 and 1 is returned, after loadMoreItems(3)
     * it returns 3.
     */
    override fun fetchPageCount(): Int {
        return if (page == 0) 1 else page
    }

    fun isLastPage(isLastPage: Boolean, sectionPos: Int) {
        callback.isLastPage(isLastPage, sectionPos)
    }

    fun showLiveRoomsView(show: Boolean, sectionPos: Int) {
        // Adds this section's constructor position as the third argument.
        callback.showLiveRoomsView(show, sectionPos, position)
    }

    override fun onLiveRoomsInfo(liveRoomDiscoveryItem: List<LiveRoomDiscoveryItem>?, sectionPos: Int) {}

    private class DiffCallback : DiffUtil.ItemCallback<LiveRoomDiscoveryItem>() {
        /**
         * Rows are matched by their roomId. A room whose lastUpdate changes stays the same row
         * and is updated in place.
         */
        override fun areItemsTheSame(oldItem: LiveRoomDiscoveryItem, newItem: LiveRoomDiscoveryItem): Boolean {
            return oldItem.roomId == newItem.roomId
        }

        /**
         * Compares whole items with equals, so any field difference counts as changed and leads to
         * getChangePayload.
         */
        override fun areContentsTheSame(oldItem: LiveRoomDiscoveryItem, newItem: LiveRoomDiscoveryItem): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: LiveRoomDiscoveryItem, newItem: LiveRoomDiscoveryItem): Any? {
            return when {
                // Only a changed lastUpdate gives a targeted payload; other changes fall back to
                // the default and a full bind.
                oldItem.lastUpdate != newItem.lastUpdate -> LiveRoomsChangePayload.Items(newItem)
                else -> super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Disconnects the socket opened in init; nothing inside this adapter calls it.
     */
    fun clearResources() {
        socket?.disconnect()
    }

    companion object {
        /**
         * Returned by getItemViewType and switched on in both create and bind.
         */
        private const val VIEW_TYPE_LOADER = 1
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_CREATE = 3
    }

    /**
     * Only forwards to the interface's default implementation.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }
}
