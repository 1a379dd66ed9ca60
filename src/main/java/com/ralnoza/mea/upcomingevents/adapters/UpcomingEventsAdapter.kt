/*
 * A RecyclerView adapter that shows a list of upcoming events and a trailing loader row. Each row
 * shows the event's date, cover image and status, plus a live countdown while the event is
 * pending. The adapter owns the mutable items list, and the inner ViewHolder reads and writes it
 * by position. Row taps navigate to another screen through navigateToView, and reminder taps and
 * countdown completion go out through the constructor callbacks. The holder's showLoadingStatus
 * and setReminderStatus drive the remind-me Lottie animation between three frame ranges: 0..33,
 * the looping 34..74 and 75..113.
 */
package com.ralnoza.mea.upcomingevents.adapters

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.chatview.LoaderViewHolder
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.databinding.ListItemLoaderBinding
import com.ralnoza.mea.databinding.UpcomingEventsRowLayoutBinding
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.upcomingevents.enums.UpcomingEventEnum
import com.ralnoza.mea.upcomingevents.models.UpcomingEvent
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData
import com.ralnoza.mea.upcomingevents.models.UpcomingNavigation
import com.ralnoza.mea.widget.GlideApp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * appUser only gates whether a reminder tap starts the loading animation. onRemindClicked receives
 * the tapped row's data and position. onEventTimerCompleted receives the event id and the bound
 * position when a countdown ends, or at once when the event time has already passed.
 */
class UpcomingEventsAdapter(private var appUser: AppUser?, private val onRemindClicked: (UpcomingEventsData, Int) -> Unit, internal val onEventTimerCompleted: (Int, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by the adapter and every ViewHolder. Positions held by holders and their animation
     * listeners index into this list, so they must still refer to the same item when they are
     * used.
     */
    internal var items = mutableListOf<UpcomingEventsData>()
    /**
     * Reassigned on every bind, so it holds the remind-me view of whichever row was bound most
     * recently, not necessarily the row the user touched.
     */
    var currentAnimatedView: LottieAnimationView? = null

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder. Any type
     * other than ITEM inflates the loader layout.
     */
    companion object {
        const val ITEM = 0
        const val LOADER = 1
    }

    /**
     * Only the Happening and AudioRoom sections open a screen. A null id or any other section
     * starts nothing. The happening id is passed as a String extra and the audio room id as an Int
     * extra.
     */
    private fun navigateToView(navigation: UpcomingNavigation, context: Context) {
        if (navigation.appSection == NavigationAppSectionEnum.Happening.screenName) {
            navigation.id?.toInt()?.let {
                context.startActivity(
                    Intent(context, HappeningDetailsV2Activity::class.java)
                        .putExtra("happening_id", it.toString()).putExtra("source", "home")
                )
            }
        } else if (navigation.appSection == NavigationAppSectionEnum.AudioRoom.screenName) {
            navigation.id?.toInt()?.let {
                val intent = Intent(context, AudioRoomsActivity::class.java)
                intent.putExtra("audio_room_id", it)
                context.startActivity(intent)
            }
        }
    }

    /**
     * ITEM rows get the event layout wrapped in the inner ViewHolder. Every other type gets the
     * shared loader holder.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM) {
            val binding: UpcomingEventsRowLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context), R.layout.upcoming_events_row_layout, viewGroup, false
            )
            ViewHolder(binding)
        } else {
            val binding: ListItemLoaderBinding = DataBindingUtil.inflate(
                LayoutInflater.from(viewGroup.context),
                R.layout.list_item_loader,
                viewGroup,
                false
            )
            LoaderViewHolder(binding)
        }
    }

    /**
     * Only event rows are bound. Passes items.size - 1 as the size argument, which bind does not
     * read. Loader rows need no binding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolder -> {
                viewHolder.bind(this.items[position], items.size - 1, position)

            }
            is LoaderViewHolder -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Uses the event id as the row id, so the loader row always reports -1.
     */
    override fun getItemId(position: Int): Long {
        return items[position].event.id.toLong()
    }

    /**
     * An event id of -1 marks the placeholder row that addLoader appends. Every other id is drawn
     * as a normal event row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].event.id == -1) LOADER else ITEM
    }

    /**
     * The diff is computed against the current list before that list is replaced. The dispatched
     * updates then describe the change from the old contents to info. For example, going from 5
     * rows to 7 first refreshes old row 4, which is usually the loader, and then reports the
     * insertions.
     */
    fun updateInfo(info: List<UpcomingEventsData>) {
        val rowCount = this.items.size - 1
        val diffCallback = DiffUtilCallback(this.items, info)
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        this.items.clear()
        this.items.addAll(info)
        this.notifyItemChanged(rowCount)
        diffResult.dispatchUpdatesTo(this)

    }

    /**
     * Appends a sentinel event with id -1, which getItemViewType maps to LOADER. updateInfo or
     * clearList later replaces it, because it is stored in the same list.
     */
    fun addLoader() {
        this.items.add(UpcomingEventsData(UpcomingEvent(-1, "", "", "", "", 0L, "", "", false, false, null, 0, false), null, null))
        this.notifyItemInserted(this.items.size - 1)
    }

    /**
     * When the row has no reminder object, nothing is stored, but the row is still rebound.
     */
    fun setReminderStatus(reminderSet: Boolean, position: Int) {
        items[position].reminder?.reminderSet = reminderSet
        notifyItemChanged(position)
    }

    /**
     * position must be a valid index. The size check only skips the call on an empty list.
     */
    fun updateEventInfo(item: UpcomingEventsData, position: Int) {
        if (this.items.size > 0) {
            this.items[position] = item
            this.notifyItemChanged(position)
        }
    }

    /**
     * Takes the event time in epoch seconds. Starts and returns a one-second countdown to that
     * time when it is still in the future. When the time has already passed, it marks the row as
     * completed immediately and returns null, so the caller keeps no timer.
     */
    private fun getDateTime(
        timerView: UpcomingEventsRowLayoutBinding,
        timeStamp: Long,
        eventID: Int,
        position: Int
    ): CountDownTimer? {

        val currentCal: Calendar = Calendar.getInstance()
        val targetDatetime: Calendar
        val sdf: SimpleDateFormat
        targetDatetime = Calendar.getInstance()
        sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Both the comparison and the countdown length use epoch milliseconds, so the zone set
        // here does not change how long the countdown runs.
        targetDatetime.timeZone = TimeZone.getTimeZone("GMT+4") //Your needed timeZone
        targetDatetime.timeInMillis = timeStamp * 1000
        // The countdown length is the gap between the event time and now, and it ticks once per
        // second.
        if (targetDatetime.after(currentCal)) {
            //target time is greater than current timer
            val callback = object : CountDownTimer(targetDatetime.timeInMillis - currentCal.timeInMillis, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining time into days, hours, minutes and seconds by
                    // subtracting each larger unit in turn. For example, 90,061,000 ms gives 1
                    // day, then 3,661,000 ms gives 1 hour, then 61,000 ms gives 1 minute and 1
                    // second. That shows "01:" in the day box and "01:01:01" in the main timer.
                    val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                    val dayInMillis = millisUntilFinished - TimeUnit.DAYS.toMillis(days)
                    val hours = TimeUnit.MILLISECONDS.toHours(dayInMillis)
                    val hoursDiff = dayInMillis - TimeUnit.HOURS.toMillis(hours)
                    val minutes = TimeUnit.MILLISECONDS.toMinutes(hoursDiff)
                    val minuteDiff = hoursDiff - TimeUnit.MINUTES.toMillis(minutes)
                    val seconds = TimeUnit.MILLISECONDS.toSeconds(minuteDiff)
                    timerView.hrsTxt.text = timerView.root.resources.getString(R.string.upcomingevents_hours_label)
                    timerView.minTxt.text = timerView.root.resources.getString(R.string.upcomingevents_minutes_label)
                    timerView.secTxt.text = timerView.root.resources.getString(R.string.upcomingevents_seconds_label)
                    // Under one day the day box is hidden and its label cleared, so only
                    // hours:minutes:seconds show.
                    if (days == 0L) {
                        timerView.eventTimer.text = String.format(
                            Locale.ENGLISH,
                            "%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds
                        )
                        timerView.daysTimerContainer.visibility = View.GONE
                        timerView.dayTxt.text = ""
                    } else {
                        timerView.daysTimerContainer.visibility = View.VISIBLE
                        timerView.daysEventTimer.text = String.format(Locale.ENGLISH, "%02d:", days)
                        timerView.dayTxt.text = "DAY"
                        timerView.eventTimer.text = String.format(
                            Locale.ENGLISH,
                            "%02d:%02d:%02d",
                            hours,
                            minutes,
                            seconds
                        )
                    }
                }

                // At zero the row is dimmed and shows a progress icon. The event id and position
                // captured at bind time are then reported, so they can be stale if the list
                // changed while counting down.
                override fun onFinish() {
                    timerView.eventImageContainer.alpha = 0.5f
                    timerView.infoView.alpha = 0.5f
                    timerView.progressIcon.visibility = View.VISIBLE
                    onEventTimerCompleted.invoke(eventID, position)
                }
            }.start()
            return callback
        } else {
            // Same completion state as onFinish, applied synchronously during bind because the
            // event time is not in the future.
            timerView.eventImageContainer.alpha = 0.5f
            timerView.infoView.alpha = 0.5f
            timerView.progressIcon.visibility = View.VISIBLE
            onEventTimerCompleted.invoke(eventID, position)
        }
        return null
    }

    /**
     * Takes the absolute difference of the two inputs, so their order does not matter. That
     * difference is then treated as a number of days and converted into timeUnit.
     */
    fun getDateDiff(timeUpdate: Long, timeNow: Long, timeUnit: TimeUnit): Long {
        val diffInMilli = abs(timeNow - timeUpdate)
        return timeUnit.convert(diffInMilli, TimeUnit.DAYS)
    }

    /**
     * Only rebinds the row. bind then rebuilds the button and animation from the stored reminder
     * state.
     */
    fun resetReminderStatus(position: Int) {
        this.notifyItemChanged(position)
    }

    /**
     * Empties the list, including any loader row, and redraws everything.
     */
    fun clearList() {
        this.items.clear()
        this.notifyDataSetChanged()
    }

    /**
     * Changes only whether later reminder taps start the loading animation. Rows are not rebound.
     */
    fun setAppUser(user: AppUser?) {
        appUser = user
    }

    /**
     * Implements the listener so that code holding the holder can drive its remind-me animation
     * directly. Because it is an inner class, it reads the adapter's items, appUser and callbacks.
     */
    inner class ViewHolder(val binding: UpcomingEventsRowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), UpcomingEventsViewHolderListener {
        /**
         * Countdown started by the latest bind of a pending row. It is null otherwise, or after
         * being cancelled.
         */
        var timer: CountDownTimer? = null
        val animView: LottieAnimationView = binding.remindMeAnim
        /**
         * Every visual property that a branch below can change is set again on each bind, because
         * holders are reused across rows.
         */
        fun bind(upcomingEventsData: UpcomingEventsData, size: Int, position: Int) {
            currentAnimatedView = binding.remindMeAnim
            upcomingEventsData.event.let { event ->
                binding.apply {
                    info = event
                    monthLabel.text = getMonth(event.date)
                    dateLabel.text = getDate(event.date)
                    // Undo the dimmed, in-progress look that a finished countdown may have left on
                    // this reused holder.
                    eventImageContainer.alpha = 1f
                    infoView.alpha = 1f
                    progressIcon.visibility = View.GONE
                    // The status chip appears only when the event has a label. Its tint is pink
                    // for live events and grey otherwise.
                    upcomingEventsData.event.label?.let {
                        eventStatus.visibility = View.VISIBLE
                        eventStatus.text = upcomingEventsData.event.label
                    } ?: run {
                        eventStatus.visibility = View.GONE
                    }
                    featuredIcon.visibility = if (upcomingEventsData.event.isFeatured) View.VISIBLE else View.GONE
                    // The cover image loads asynchronously into the row.
                    GlideApp
                        .with(binding.root.context).load(upcomingEventsData.event.coverImageURL)
                        .into(eventCoverImg)
                    if (upcomingEventsData.event.isLive) {
                        eventStatus.backgroundTintList = ContextCompat.getColorStateList(
                            binding.root.context,
                            R.color.upcoming_label_pink
                        )
                    } else {
                        eventStatus.backgroundTintList = ContextCompat.getColorStateList(
                            binding.root.context,
                            R.color.upcoming_label_grey
                        )
                    }

                    // Tapping the info area or the image navigates only for ongoing or finished
                    // events that carry navigation data. Taps in any other state are ignored.
                    infoView.setOnClickListener {
                        if (upcomingEventsData.event.status?.type == UpcomingEventEnum.ongoing ||
                            upcomingEventsData.event.status?.type == UpcomingEventEnum.finished
                        ) {
                            upcomingEventsData.navigation?.let {
                                navigateToView(it, binding.root.context)
                            }
                        }
                    }
                    eventImageContainer.setOnClickListener {
                        if (upcomingEventsData.event.status?.type == UpcomingEventEnum.ongoing ||
                            upcomingEventsData.event.status?.type == UpcomingEventEnum.finished
                        ) {
                            upcomingEventsData.navigation?.let {
                                navigateToView(it, binding.root.context)

                            }
                        }
                    }
                    // While the loading loop is playing, finish with the matching animation; otherwise jump to the end state
                    when {
                        // A frame outside the loading loop means no reminder request is in flight,
                        // so the animation jumps straight to its end or start state.
                        binding.remindMeAnim.frame !in 34..74 -> {
                            binding.remindMeAnim.progress =
                                if (upcomingEventsData.reminder?.reminderSet == true) 1.0f else 0.0f
                        }
                        // The reminder was turned on while the loop was playing: play 75..113
                        // forward once, then drop the listener.
                        upcomingEventsData.reminder?.reminderSet == true -> {
                            binding.remindMeAnim.removeAllAnimatorListeners()
                            binding.remindMeAnim.speed = 1.0f
                            binding.remindMeAnim.repeatCount = 0
                            binding.remindMeAnim.setMinAndMaxFrame(75, 113)
                            binding.remindMeAnim.playAnimation()
                            binding.remindMeAnim.addAnimatorListener(object : Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    binding.remindMeAnim.removeAllAnimatorListeners()

                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                        }
                        // The reminder was turned off while the loop was playing: play 0..33 in
                        // reverse once. A null reminder matches neither branch and leaves the loop
                        // running.
                        upcomingEventsData.reminder?.reminderSet == false -> {
                            binding.remindMeAnim.removeAllAnimatorListeners()
                            binding.remindMeAnim.repeatCount = 0
                            binding.remindMeAnim.speed = -1.0f
                            binding.remindMeAnim.setMinAndMaxFrame(0, 33)
                            binding.remindMeAnim.playAnimation()
                            binding.remindMeAnim.addAnimatorListener(object : Animator.AnimatorListener{
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    binding.remindMeAnim.removeAllAnimatorListeners()
                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }
                            })
                        }
                    }
                    // Holders are recycled, so a countdown left from an earlier bind would keep
                    // writing into this row's views and report that bind's event and position. It
                    // is cancelled on every bind, before a pending row starts a new one.
                    timer?.let {
                        it.cancel()
                        timer = null
                    }
                    // Each status type sets the visibility of the sections it uses. A type not
                    // listed here leaves those sections as an earlier bind of this holder set
                    // them.
                    if (upcomingEventsData.event.status != null) {
                        when (upcomingEventsData.event.status?.type) {
                            // Rescheduled and cancelled events hide the info, reminder and watch
                            // sections behind the cover overlay. The two differ only in the status
                            // label's colours.
                            UpcomingEventEnum.rescheduled -> {
                                statusLabel.visibility = View.VISIBLE
                                upcomingCoverOverlay.visibility = View.VISIBLE
                                eventInfoContainer.visibility = View.GONE
                                remindMeSection.visibility = View.GONE
                                watchNow.visibility = View.GONE
                                statusLabel.text = upcomingEventsData.event.status?.label
                                statusLabel.backgroundTintList = ContextCompat.getColorStateList(
                                    binding.root.context,
                                    R.color.upcoming_status_bg_color
                                )
                                statusLabel.setTextColor(Color.parseColor("#FFFFFF"))
                            }
                            UpcomingEventEnum.cancelled -> {
                                statusLabel.visibility = View.VISIBLE
                                upcomingCoverOverlay.visibility = View.VISIBLE
                                eventInfoContainer.visibility = View.GONE
                                remindMeSection.visibility = View.GONE
                                watchNow.visibility = View.GONE
                                statusLabel.text = upcomingEventsData.event.status?.label
                                statusLabel.backgroundTintList = ContextCompat.getColorStateList(
                                    binding.root.context,
                                    R.color.white
                                )
                                statusLabel.setTextColor(Color.parseColor("#FB024E"))
                            }
                            // Running or past events hide the countdown and reminder sections and
                            // show a watch or listen call to action. The action's icon and text
                            // follow the navigation section.
                            UpcomingEventEnum.ongoing, UpcomingEventEnum.finished -> {
                                statusLabel.visibility = View.GONE
                                eventInfoContainer.visibility = View.VISIBLE
                                timerContainer.visibility = View.GONE
                                daysTimerContainer.visibility = View.GONE
                                dayTxt.text = ""
                                upcomingCoverOverlay.visibility = View.GONE
                                remindMeSection.visibility = View.GONE
                                playNowContainer.visibility = View.VISIBLE
                                watchNow.visibility = View.VISIBLE
                                upcomingEventsData.navigation?.let {
                                    if (it.appSection == NavigationAppSectionEnum.Happening.screenName) {
                                        watchImg.setImageResource(R.drawable.ic_upcoming_ic_watchnow)
                                        watchNowTxt.text = binding.root.resources.getString(R.string.upcomingevents_watchnow_label)
                                    } else if (it.appSection == NavigationAppSectionEnum.AudioRoom.screenName) {
                                        watchImg.setImageResource(R.drawable.ic_upcoming_ic_listennow)
                                        watchNowTxt.text = binding.root.resources.getString(R.string.upcomingevents_listennow_label)
                                    }
                                } ?: kotlin.run {
                                    // Without navigation data there is nothing to open, so the
                                    // call to action stays hidden.
                                    watchNow.visibility = View.GONE
                                }
                            }
                            // Only pending events show the reminder button and the countdown. The
                            // button's text, stroke and background follow the stored reminder
                            // flag.
                            UpcomingEventEnum.pending -> {
                                statusLabel.visibility = View.GONE
                                eventInfoContainer.visibility = View.VISIBLE
                                upcomingCoverOverlay.visibility = View.GONE
                                remindMeSection.visibility = View.VISIBLE
                                timerContainer.visibility = View.VISIBLE
                                daysTimerContainer.visibility = View.VISIBLE
                                playNowContainer.visibility = View.GONE
                                watchNow.visibility = View.GONE
                                if (upcomingEventsData.reminder?.reminderSet == true) {
                                    remindMeBtn.text = binding.root.resources.getString(
                                        R.string.upcomingevents_remindme_button_title_on
                                    )
                                    remindMeSection.strokeColor = ContextCompat.getColor(
                                        binding.root.context,
                                        R.color.white
                                    )
                                    remindMeSection.setCardBackgroundColor(
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            R.color.welcome_video_overlay_color
                                        )
                                    )
                                } else {
                                    remindMeBtn.text = binding.root.resources.getString(
                                        R.string.upcomingevents_remindme_button_title_off
                                    )
                                    remindMeSection.strokeColor = ContextCompat.getColor(
                                        binding.root.context,
                                        R.color.tab_selected_icon_color
                                    )
                                    remindMeSection.setCardBackgroundColor(
                                        ContextCompat.getColor(
                                            binding.root.context,
                                            R.color.tab_selected_icon_color
                                        )
                                    )
                                }
                                // The new countdown is kept so that the next bind of this holder
                                // can cancel it.
                                timer = getDateTime(
                                    binding,
                                    event.date,
                                    upcomingEventsData.event.id,
                                    position
                                )
                            }
                            else -> {
                            }
                        }
                    } else {
                        // With no status at all, only the label, overlay and reminder sections are
                        // hidden. The other sections keep the state from the previous bind.
                        statusLabel.visibility = View.GONE
                        upcomingCoverOverlay.visibility = View.GONE
                        remindMeSection.visibility = View.GONE
                    }
                    // The position is the one captured at bind time. The loading animation starts
                    // only when a user is set, and it is chosen from the reminder state before any
                    // change.
                    remindMeSection.setOnClickListener {
                        onRemindClicked(upcomingEventsData, position)
                        if (appUser != null) {
                            upcomingEventsData.reminder?.let { showLoadingStatus(it.reminderSet) }
                        }
                    }
                }
            }
        }

        /**
         * Formats epoch seconds as the day of the month without a leading zero, using the device's
         * default time zone.
         */
        private fun getDate(timeSeconds: Long): String {
            val dateFormat = SimpleDateFormat("d", Locale.US)
            val date = timeSeconds * 1000
            return dateFormat.format(date).uppercase(Locale.ENGLISH)
        }

        /**
         * Formats epoch seconds as the US short month name, upper-cased, for example "JAN", using
         * the device's default time zone.
         */
        private fun getMonth(timeSeconds: Long): String {
            val dateFormat = SimpleDateFormat("MMM", Locale.US)
            val date = timeSeconds * 1000
            return dateFormat.format(date).uppercase(Locale.ENGLISH)
        }
        /**
         * status is the current reminder state. False plays 0..33 forward and then loops 34..74
         * forward. True plays 75..113 in reverse and then loops 34..74 in reverse. bind checks for
         * a frame inside 34..74 to decide whether a request is still pending.
         */
        override fun showLoadingStatus(status: Boolean) {
            val animView = binding.remindMeAnim
            if (!status) {
                // Listeners are cleared before each new segment so that an end callback from an
                // earlier segment cannot restart the loop.
                animView.removeAllAnimatorListeners()
                animView.speed = 1.0f
                animView.repeatCount = 0
                animView.setMinAndMaxFrame(0, 33)
                animView.playAnimation()
                animView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animView.removeAllAnimatorListeners()
                        animView.speed = 1.0f
                        animView.repeatCount = LottieDrawable.INFINITE
                        animView.setMinAndMaxFrame(34, 74)
                        animView.playAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            } else {
                animView.removeAllAnimatorListeners()
                animView.speed = -1.0f
                animView.repeatCount = 0
                animView.setMinAndMaxFrame(75, 113)
                animView.playAnimation()
                animView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        animView.removeAllAnimatorListeners()
                        animView.speed = -1.0f
                        animView.repeatCount = LottieDrawable.INFINITE
                        animView.setMinAndMaxFrame(34, 74)
                        animView.playAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {

                    }
                })
            }
        }
        /**
         * Plays the final segment for the new state: 75..113 from its end when the reminder is on,
         * or 0..74 from its start when it is off. The flag in items is written only when the
         * animation ends.
         */
        override fun setReminderStatus(status: Boolean, pos: Int) {
            val animView = binding.remindMeAnim
            animView.clearAnimation()
            if (status) {
                // The repeat mode is RESTART when the reminder is on and REVERSE when it is off.
                // Because repeatCount is set to 0, neither mode repeats the segment.
                if (animView.repeatMode == LottieDrawable.REVERSE) {
                    animView.repeatMode = LottieDrawable.RESTART
                }
                animView.setMinAndMaxFrame(75, 113)
                animView.progress = 1.0f
            } else {
                if (animView.repeatMode == LottieDrawable.RESTART) {
                    animView.repeatMode = LottieDrawable.REVERSE
                }
                animView.setMinAndMaxFrame(0, 74)
                animView.progress = 0.0f
            }
            animView.repeatCount = 0
            animView.playAnimation()
            animView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The stored flag changes only here, so a later rebind shows the new state only
                // after the animation has finished. pos must still index this row's item at that
                // point.
                override fun onAnimationEnd(animation: Animator) {
                    items[pos].reminder?.reminderSet = status
                    animView.removeAllAnimatorListeners()
                    animView.clearAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
    }


    /**
     * Compares two snapshots of the list by event id. Matching ids count as both the same item and
     * the same contents, so rows whose id is unchanged receive no change notification from the
     * diff.
     */
    class DiffUtilCallback(private val oldList: List<UpcomingEventsData>, private val newList: List<UpcomingEventsData>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].event.id == newList[newItemPosition].event.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].event.id == newList[newItemPosition].event.id
        }

        /**
         * Returns the base class's payload, so changes carry no partial-update data.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {

            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }


    /**
     * Lets the remind-me animation of a bound row be driven from outside the adapter: first the
     * loading state, then the final state once the reminder request resolves.
     */
    interface UpcomingEventsViewHolderListener {
        fun showLoadingStatus(status: Boolean)

        fun setReminderStatus(status: Boolean, position: Int)
    }
}
