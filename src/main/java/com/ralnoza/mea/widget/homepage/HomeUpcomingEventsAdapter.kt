/*
 * Feeds a RecyclerView with upcoming-event cards plus an optional trailing loading row, keeping
 * every row in one internal mutable list that callers grow with updateList, replace row by row
 * with updateEventInfo, and bracket with addLoader and removeLoader. Each card binds its data and
 * then styles itself by the event's status type; a pending event gets a per-holder CountDownTimer
 * that shows the remaining days, hours, minutes and seconds. When that countdown ends, or the
 * start time has already passed at bind, the card is dimmed and the completion callback receives
 * the event id and position, at most once per event object, because the event's hasFetchedItem
 * flag is set after the first call. Clicks on ongoing or finished events that carry navigation
 * data open a happening or audio-room screen; every other click goes to the generic click
 * listener. Both callbacks come from setOnItemClickListener, and until it is called neither fires.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.databinding.CardViewUpcomingEventItemBinding
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.upcomingevents.enums.UpcomingEventEnum
import com.ralnoza.mea.upcomingevents.models.UpcomingEvent
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.ralnoza.mea.upcomingevents.models.UpcomingNavigation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class HomeUpcomingEventsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds both the real events and the loading row; the loading row is recognised only by an
     * event id of -1, not by its position.
     */
    private val dataList: MutableList<UpcomingEventsData> = mutableListOf()
    /**
     * Returns the backing list itself, typed read-only, so callers see later changes without
     * receiving a copy.
     */
    val list: List<UpcomingEventsData>
        get() = this.dataList
    /**
     * Appends rather than replaces, so a refresh that sends the full list again would add the same
     * events a second time; the whole list is then redrawn.
     */
    fun updateList(list: List<UpcomingEventsData>) {
        this.dataList.addAll(list)
        notifyDataSetChanged()
    }

    fun updateEventInfo(item: UpcomingEventsData, position: Int) {
        if (item.event.status?.type == UpcomingEventEnum.pending) dataList[position].event.hasFetchedItem =
            false
        // Replaces the row in place and rebinds only that position, which cancels the old
        // countdown in bind and, for a pending status, starts a new one from the new date.
        this.dataList[position] = item
        notifyItemChanged(position)
    }

    companion object {
        /**
         * View type constants returned by getItemViewType; an event id of -1 selects LOADING_VIEW
         * and any other id selects ITEM_VIEW.
         */
        const val ITEM_VIEW = 0
        const val LOADING_VIEW = 1
    }

    private var onItemClickListener: (() -> Unit)? = null
    /**
     * Receives the event id and the position captured at bind time when a countdown finishes or
     * the start is already past.
     */
    private var onEventTimerCompleted: ((eventId: Int, position: Int) -> Unit)? = null
    /**
     * Forwarded as the "source_id" extra when a card opens a happening screen.
     */
    private var sectionId: String = ""

    fun setSectionId(sectionId: String) {
        this.sectionId = sectionId
    }

    fun addLoader() {
        val loadingItem = loaderItem
        // A loaderItem built here is searched for with contains, so whether an existing loader row
        // matches depends on how UpcomingEventsData compares equal.
        if (!dataList.contains(loadingItem)) {
            dataList.add(loadingItem)
            notifyItemInserted(dataList.size - 1)
        }
    }

    /**
     * Builds a new placeholder on every access; its id of -1 is what getItemViewType uses to pick
     * the loading layout.
     */
    private val loaderItem: UpcomingEventsData
        get() {
            val event = UpcomingEvent(-1, "", "", "", "", 0, "", "", false, false, null, 0, false)
            return UpcomingEventsData(event, null, null)
        }

    fun removeLoader() {
        val loadingItem = loaderItem
        if (dataList.contains(loadingItem)) {
            dataList.remove(loadingItem)
            // After removal the list size equals the index the loader held when it was last, e.g.
            // five rows with the loader at index 4 leave size 4, which is then reported as
            // removed.
            notifyItemRemoved(dataList.size)
        }
    }

    override fun getItemId(position: Int): Long {
        // Uses the event id as the item id, so the loader row reports -1.
        return dataList[position].event.id.toLong()
    }

    fun setOnItemClickListener(listener: () -> Unit, eventCompleteListener: (eventId: Int, position: Int) -> Unit) {
        this.onItemClickListener = listener
        this.onEventTimerCompleted = eventCompleteListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW -> {
                val binding = CardViewUpcomingEventItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                // Each card is sized to 80% of the parent's current width, e.g. a 1080 px wide
                // RecyclerView gives 864 px cards.
                val params = binding.root.layoutParams
                val screenWidth = parent.width
                params.width = (screenWidth * 0.8).toInt()
                binding.root.layoutParams = params
                UpcomingEventViewHolder(binding)
            }

            LOADING_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.horizontal_loading_layout, parent, false)
                LoadingViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.user_row_loading_layout, parent, false)
                LoadingViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows need no binding; only event cards are filled in.
        when (holder) {
            is UpcomingEventViewHolder -> {
                holder.bind(dataList[position], position)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // A recycled card's countdown stops; its next bind starts one for its new item.
        (holder as? UpcomingEventViewHolder)?.timer?.cancel()
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].event.id == -1) LOADING_VIEW else ITEM_VIEW
    }

    fun invokeItemClickListener() {
        onItemClickListener?.invoke()
    }

    /**
     * The timestamp is in seconds, e.g. 1,700,000,000 becomes 1,700,000,000,000 ms, and is printed
     * as day, short month and year in the first configured locale (the single legacy locale below
     * API 24), using the formatter's default time zone.
     */
    fun getDate(timestamp: Long, context: Context): String {
        val locale: Locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales.get(0)
            else context.resources.configuration.locale
        val calendar: Calendar = Calendar.getInstance(locale)
        calendar.timeInMillis = timestamp * 1000L
        val date = Date()
        date.time = timestamp * 1000L
        // Create a DateFormatter object for displaying date in specified format.
        val formatter = SimpleDateFormat("dd MMM yyyy", locale)
        return formatter.format(date)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        // The listener is added only if the list already has items and uses a LinearLayoutManager
        // when the adapter is attached; attaching to an empty list adds none.
        if (layoutManager != null && itemCount > 0) {
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val currentFirstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                    // A position of -1 means no item is fully visible, and the alphas are then
                    // left as they were.
                    if (currentFirstVisible > -1) {
                        // findViewByPosition returns null for positions that are not laid out, so
                        // the neighbour at either end of the list is simply skipped.
                        val currentView = layoutManager.findViewByPosition(currentFirstVisible)
                        val previousView =
                            layoutManager.findViewByPosition(currentFirstVisible - 1)
                        val nextView = layoutManager.findViewByPosition(currentFirstVisible + 1)
                        // The fully visible card is shown at full opacity and its immediate
                        // neighbours at half.
                        currentView?.alpha = 1.0f
                        previousView?.alpha = 0.5f
                        nextView?.alpha = 0.5f
                    }
                }
            })
        }
    }

    /**
     * Takes the event start in seconds and returns the running timer, or null when no countdown is
     * needed, so bind can store it for later cancellation.
     */
    private fun getDateTime(
        view: CardViewUpcomingEventItemBinding,
        time: Long,
        id: Int,
        position: Int
    ): CountDownTimer? {
        val calendar: Calendar = Calendar.getInstance()
        val startTime: Calendar = Calendar.getInstance()
        // The zone only changes how the calendar's fields read; after() and timeInMillis work on
        // epoch milliseconds, so the comparison and difference below do not depend on it.
        startTime.timeZone = TimeZone.getTimeZone("GMT+4")
        startTime.timeInMillis = time * 1000L
        if (startTime.after(calendar)) {
            val calTimeStamp = calendar.timeInMillis
            val startTimeStamp = startTime.timeInMillis
            // Remaining time until the start, e.g. a start 90,061 s away gives 90,061,000 ms; the
            // timer ticks once per second.
            val milles = startTimeStamp - calTimeStamp
            val timer = object : CountDownTimer(milles, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // The remaining time is split field by field: 90,061,000 ms gives 1 day, then
                    // 3,661,000 ms left gives 1 hour, 61,000 ms gives 1 minute and 1,000 ms gives
                    // 1 second, shown as "01:" and "01:01:01".
                    val Days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                    val fDays = millisUntilFinished - TimeUnit.DAYS.toMillis(Days)
                    val Hours = TimeUnit.MILLISECONDS.toHours(fDays)
                    val fHours = fDays - TimeUnit.HOURS.toMillis(Hours)
                    val Minutes = TimeUnit.MILLISECONDS.toMinutes(fHours)
                    val fMinutes = fHours - TimeUnit.MINUTES.toMillis(Minutes)
                    val Seconds = TimeUnit.MILLISECONDS.toSeconds(fMinutes)
                    view.hrsTxt.text = view.root.resources.getString(R.string.upcomingevents_hours_label)
                    view.minTxt.text = view.root.resources.getString(R.string.upcomingevents_minutes_label)
                    view.secTxt.text = view.root.resources.getString(R.string.upcomingevents_seconds_label)
                    // With less than a day left the days block is hidden, so only hours, minutes
                    // and seconds remain.
                    if (Days == 0L) {
                        // Locale.ENGLISH keeps the zero-padded digits in ASCII regardless of the
                        // device locale.
                        view.eventTimer.text = String.format(
                            Locale.ENGLISH,
                            "%02d:%02d:%02d",
                            Hours,
                            Minutes,
                            Seconds
                        )
                        view.daysTimerContainer.visibility = View.GONE
                        view.dayTxt.text = ""
                    } else {
                        view.daysTimerContainer.visibility = View.VISIBLE
                        view.daysEventTimer.text = String.format(Locale.ENGLISH, "%02d:", Days)
                        view.dayTxt.text = "DAY"
                        view.eventTimer.text = String.format(
                            Locale.ENGLISH,
                            "%02d:%02d:%02d",
                            Hours,
                            Minutes,
                            Seconds
                        )
                    }
                }

                override fun onFinish() {
                    view.parentContainer.alpha = .5f
                    view.progressIcon.visibility = View.VISIBLE
                    // The id and position are those captured when this timer was created; bind and
                    // onViewRecycled cancel the timer before the holder shows another item.
                    onEventTimerCompleted?.let {
                        if (!dataList[position].event.hasFetchedItem) {
                            it(id, position)
                            // Marks the event so that a later rebind of the same event object,
                            // whose start is now past, does not call the callback again; with no
                            // callback set the flag stays false.
                            dataList[position].event.hasFetchedItem = true
                        }
                    }
                }
            }
            timer.start()
            return timer
        } else {
            // Start time already passed: dim the card and request the updated event once
            view.parentContainer.alpha = .5f
            view.progressIcon.visibility = View.VISIBLE
            onEventTimerCompleted?.let {
                if (!dataList[position].event.hasFetchedItem) {
                    it(id, position)
                    dataList[position].event.hasFetchedItem = true
                }
            }
        }
        // A start time already reached returns null, so the holder keeps no timer for this item.
        return null
    }

    private fun navigateToView(navigation: UpcomingNavigation, context: Context) {
        // Only the happening and audio-room sections are handled; any other appSection leaves the
        // click with no effect.
        if (navigation.appSection == NavigationAppSectionEnum.Happening.screenName) {
            val happeningId = navigation.id?.toInt() // Use safe call to avoid crash on null
            if (happeningId != null) {
                val intent = Intent(context, HappeningDetailsV2Activity::class.java).apply {
                    // The happening id is passed as a String, while the audio-room id below is
                    // passed as an Int.
                    putExtra("happening_id", happeningId.toString())
                    putExtra("source_id", sectionId)
                    putExtra("source", "home")
                }
                context.startActivity(intent)
            }
        } else if (navigation.appSection == NavigationAppSectionEnum.AudioRoom.screenName) {
            val audioRoomId = navigation.id?.toInt() // Use safe call to avoid crash on null
            if (audioRoomId != null) {
                val intent = Intent(context, AudioRoomsActivity::class.java).apply {
                    putExtra("audio_room_id", audioRoomId)
                }
                context.startActivity(intent)
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class UpcomingEventViewHolder(private val binding: CardViewUpcomingEventItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Countdown owned by this holder for the item it currently shows, or null when that item
         * isn't counting down.
         */
        var timer: CountDownTimer? = null

        fun bind(item: UpcomingEventsData, position: Int) {
            binding.data = item
            // Applies the layout's binding expressions now, so the manual view changes below come
            // after them instead of being overwritten on a later frame.
            binding.executePendingBindings()
            binding.dateText.text = getDate(item.event.date, binding.dateText.context)
            // Resets the dimming and progress icon that onFinish or a past start time may have
            // left on a recycled card.
            binding.parentContainer.alpha = 1.0f
            binding.progressIcon.visibility = View.GONE
            binding.featuredIcon.visibility = if (item.event.isFeatured) View.VISIBLE else View.GONE

            // A null label hides the status chip; live events tint it pink and all others grey.
            if (item.event.label != null) {
                binding.eventStatus.visibility = View.VISIBLE
                binding.eventStatus.text = item.event.label
            } else binding.eventStatus.visibility = View.GONE

            if (item.event.isLive) binding.eventStatus.backgroundTintList =
                ContextCompat.getColorStateList(binding.root.context, R.color.upcoming_label_pink)
            else binding.eventStatus.backgroundTintList =
                ContextCompat.getColorStateList(binding.root.context, R.color.upcoming_label_grey)
            // A recycled holder may still own a running timer for another item; it is cancelled on
            // every bind, so it neither writes to these views nor reports that item's position.
            timer?.apply {
                this.cancel()
                timer = null
            }
            when (item.event.status?.type) {
                UpcomingEventEnum.rescheduled -> {
                    binding.statusLabel.visibility = View.VISIBLE
                    binding.upcomingCoverOverlay.visibility = View.VISIBLE
                    binding.eventInfoContainer.visibility = View.GONE
                    binding.watchNow.visibility = View.GONE
                    // The status cannot be null here, because the when subject matched a non-null
                    // type taken from it.
                    binding.statusLabel.text = item.event.status!!.label
                    binding.statusLabel.backgroundTintList =
                        ContextCompat.getColorStateList(binding.root.context, R.color.upcoming_status_bg_color)
                    binding.statusLabel.setTextColor(Color.parseColor("#FFFFFF"))
                }

                UpcomingEventEnum.cancelled -> {
                    binding.statusLabel.visibility = View.VISIBLE
                    binding.upcomingCoverOverlay.visibility = View.VISIBLE
                    binding.eventInfoContainer.visibility = View.GONE
                    binding.watchNow.visibility = View.GONE
                    binding.statusLabel.text = item.event.status!!.label
                    binding.statusLabel.backgroundTintList =
                        ContextCompat.getColorStateList(binding.root.context, R.color.white)
                    binding.statusLabel.setTextColor(Color.parseColor("#FB024E"))
                }

                // Started and finished events drop the countdown and show a watch or listen action
                // chosen by the navigation section; no navigation hides the action, and an unknown
                // section leaves the action visible with the icon and text it last had.
                UpcomingEventEnum.ongoing, UpcomingEventEnum.finished -> {
                    binding.statusLabel.visibility = View.GONE
                    binding.eventInfoContainer.visibility = View.VISIBLE
                    binding.upcomingCoverOverlay.visibility = View.GONE
                    binding.daysTimerContainer.visibility = View.GONE
                    binding.dayTxt.text = ""
                    binding.watchNow.visibility = View.VISIBLE
                    if (item.navigation?.appSection == NavigationAppSectionEnum.Happening.screenName) {
                        binding.watchImg.setImageResource(R.drawable.ic_upcoming_ic_watchnow)
                        binding.watchNowTxt.text =
                            binding.root.resources.getString(R.string.upcomingevents_watchnow_label)
                    } else if (item.navigation?.appSection == NavigationAppSectionEnum.AudioRoom.screenName) {
                        binding.watchImg.setImageResource(R.drawable.ic_upcoming_ic_listennow)
                        binding.watchNowTxt.text =
                            binding.root.resources.getString(R.string.upcomingevents_listennow_label)
                    } else if (item.navigation == null) {
                        binding.watchNow.visibility = View.GONE
                    }
                }

                // Only pending events count down; getDateTime may also dim the card straight away
                // if the start has already passed.
                UpcomingEventEnum.pending -> {
                    binding.statusLabel.visibility = View.GONE
                    binding.eventInfoContainer.visibility = View.VISIBLE
                    binding.daysTimerContainer.visibility = View.VISIBLE
                    binding.upcomingCoverOverlay.visibility = View.GONE
                    binding.watchNow.visibility = View.GONE
                    timer = getDateTime(binding, item.event.date, item.event.id, position)
                }

                // With no status only the label and overlay are hidden; the other containers keep
                // the visibility from the holder's previous bind.
                null -> {
                    binding.statusLabel.visibility = View.GONE
                    binding.upcomingCoverOverlay.visibility = View.GONE
                }

                else -> {}
            }
            binding.root.setOnClickListener {
                // Navigation happens only for ongoing or finished events that have navigation
                // data; every other click calls the listener, which receives no item or position.
                if (item.event.status?.type == UpcomingEventEnum.ongoing || item.event.status?.type == UpcomingEventEnum.finished) {
                    if (item.navigation != null) item.navigation?.let { it1 ->
                        navigateToView(
                            it1, binding.root.context
                        )
                    }
                    else invokeItemClickListener()
                } else invokeItemClickListener()
            }
        }

    }
}
