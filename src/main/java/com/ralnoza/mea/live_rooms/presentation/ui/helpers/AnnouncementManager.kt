/*
 * Shows timed announcements in a list that is inflated into parentView, with the newest at adapter
 * position 0. addAnnouncement puts each message at index 0 and posts a delayed removal on the main
 * looper. A click can also remove an entry, so both removal paths work on the one list that the
 * adapter holds. Every change to that list is followed by the matching notify call, which keeps
 * the adapter in step. A scroll listener records whether the user is scrolling, and that state
 * decides whether a new item scrolls into view and how padding clips children.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.live_rooms.data.models.managecohost.LiveRoomAnnouncement

class AnnouncementManager(private val parentView: ViewGroup) {

    /**
     * This same list instance is handed to the adapter, so the manager and adapter never hold
     * separate copies.
     */
    private val announcements = mutableListOf<LiveRoomAnnouncement>()
    private lateinit var adapter: AnnouncementAdapter
    private lateinit var recyclerView: RecyclerView
    /**
     * Set by the scroll listener, and read by addAnnouncement so that a new item does not yank the
     * list while the user is scrolling.
     */
    private var isListScrolling = false
    /**
     * Bound to the main looper, so removal runs on the UI thread that owns the RecyclerView.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        initializeRecyclerView()
    }

    private fun initializeRecyclerView() {
        val inflater = LayoutInflater.from(parentView.context)
        // Inflated with attachToRoot false and attached at the end of this method, once the
        // adapter and listeners are set.
        val recyclerViewContainer = inflater.inflate(R.layout.layout_announcement_manager, parentView, false)
        recyclerView = recyclerViewContainer.findViewById(R.id.recycler_view)

        // Set up the RecyclerView
        val layoutManager = LinearLayoutManager(parentView.context)
        // reverseLayout draws position 0, the newest entry, at the bottom, with older entries
        // stacked above it.
        layoutManager.reverseLayout = true
        layoutManager.stackFromEnd = true
        recyclerView.layoutManager = layoutManager

        adapter = AnnouncementAdapter(announcements, object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                // A click dismisses any announcement except the newest one (position 0)
                if(position != 0 && position != RecyclerView.NO_POSITION) {
                    // Removing here leaves the delayed removal still posted; it later finds no
                    // index for this entry and does nothing.
                    announcements.removeAt(position)
                    adapter.notifyItemRemoved(position)
                }
            }
        })

        recyclerView.adapter = adapter
        // Slides each added item in from below and fades each removed one out.
        recyclerView.itemAnimator = CustomItemAnimator()

        // Set up the scroll listener
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // User is scrolling
                        isListScrolling = true
                        // Children are clipped to the padding while the list moves; clipping is
                        // only turned off again when an announcement is added while idle.
                        recyclerView.clipToPadding = true
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // List is still scrolling
                        isListScrolling = true
                        recyclerView.clipToPadding = true
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Scrolling has stopped
                        isListScrolling = false
                    }
                }
            }
        })
        parentView.addView(recyclerViewContainer)
    }

    // Function to add announcement
    fun addAnnouncement(announcement: LiveRoomAnnouncement) {
        // INVISIBLE rather than GONE keeps the list's layout space while it is empty.
        if(recyclerView.visibility == View.INVISIBLE) {
            recyclerView.visibility = View.VISIBLE
        }

        if(!isListScrolling) {
            // Turning clipping off lets the new item draw inside the padding while it slides up
            // from below.
            recyclerView.clipToPadding = false
        }

        announcements.add(0, announcement)
        adapter.notifyItemInserted(0)

        if (!isListScrolling) {
            // Only while idle: position 0 comes back into view, while a user who is scrolling
            // keeps their place.
            recyclerView.scrollToPosition(0)
        }

        // Remove the announcement after its duration
        handler.postDelayed({
            // announcement.duration is a delay in milliseconds; an entry added with duration 3000
            // is removed about 3 seconds later unless a click removed it first.
            removeAnnouncement( announcement )
        }, announcement.duration)
    }

    // Function to remove an announcement
    private fun removeAnnouncement(announcement: LiveRoomAnnouncement) {
        // Looked up by value because the index may have shifted since posting; every later insert
        // at 0 pushes this entry down by one.
        val position = announcements.indexOf(announcement)
        if (position != -1) {
            // Clip children to the padding while the item is removed
            recyclerView.clipToPadding = true

            announcements.removeAt(position)
            adapter.notifyItemRemoved(position)

            // The list is hidden once the last entry is gone, and addAnnouncement shows it again.
            if(recyclerView.visibility == View.VISIBLE && announcements.size == 0) {
                recyclerView.visibility = View.INVISIBLE
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    // Adapter for the RecyclerView
    private class AnnouncementAdapter(private val announcements: MutableList<LiveRoomAnnouncement>, private val onItemClickListener: OnItemClickListener) :
        RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_announcement, parent, false)
            return AnnouncementViewHolder(view)
        }

        override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
            holder.bind()
        }

        override fun getItemCount(): Int {
            return announcements.size
        }

        inner class AnnouncementViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val announcementTextView: TextView = itemView.findViewById(R.id.announcement_text_view)

            fun bind() {
                // Reads the current position rather than the onBindViewHolder argument, so inserts
                // at 0 after binding do not show the wrong message.
                announcementTextView.text = announcements[bindingAdapterPosition].message
                itemView.setOnClickListener {
                    // The position is taken at click time, so it is the entry's index at that
                    // moment.
                    onItemClickListener.onItemClick(bindingAdapterPosition)
                }
            }
        }
    }
}
