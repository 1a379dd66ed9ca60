/*
 * Displays a voice-room conversation as a RecyclerView list of date headers and voice-note rows,
 * and plays one note at a time through a single shared ExoPlayer. getItemViewType picks a header,
 * owner-reply or user row from each VoiceRoom's isHeader, owner and isReplyToUser fields, and
 * onBindViewHolder passes a color pair to user rows. Each row's play button calls back into the
 * adapter, which owns the player, a main-thread handler that polls playback progress, and the
 * views and message id of the row now playing. Starting a different row first resets that row and
 * releases the player. The adapter also serves a sticky-header decoration by walking back to the
 * nearest header item, and formats second-based timestamps as today, yesterday or a full date.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoom
import com.ralnoza.mea.utils.StickHeaderItemDecoration
import com.ralnoza.mea.widget.GlideApp
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.material.card.MaterialCardView

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads rows from the shared mutable list by position, so any change to that list must be followed
 * by the matching notify call. The context is used for colors, strings and building players.
 */
class VoiceRoomNotesAdapter (
    private val list: MutableList<VoiceRoom>,
    private val itemClickListener: onItemClickListener,
    private val context: Context,
    private val requireActivity: FragmentActivity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickHeaderItemDecoration.StickyHeaderInterface{
    private var handlerTesy: Handler? =null
    private var mPlayer: MediaPlayer? = null
    private var isPlayingMessage: Boolean = false
    /**
     * One player for the whole list; it is null until a row is tapped, and again after it ends,
     * goes idle or is released.
     */
    private var player: ExoPlayer? = null
    /**
     * Bound to the main looper so the progress runnable can write to row views;
     * removeCallbacksAndMessages(null) on it is how every path stops that polling.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var playingIndex: Int = RecyclerView.NO_POSITION
    /**
     * Set to the tapped row's adapterPosition on every play-button click, and put back to its
     * starting value by each resetControls.
     */
    var activeItem: Int = -999
    /**
     * This field and the next three point at the views and message id of the row last passed to
     * initiatePlayer, so another row can reset it later; they are not cleared on release.
     */
    private var currentSeekbar: SeekBar? = null
    private var currentProgressBar: ProgressBar? = null
    private var currentPlayerControl: ImageView? = null
    private var currentMessageId: Any? = null

    /**
     * The view-type values and the audio-type values overlap (both use 1 and 2) but are never
     * compared with each other. The owner strings are matched against VoiceRoom.owner.
     */
    companion object {
        private const val TYPE_SELF_MESSAGE = 1
        private const val TYPE_USER_MESSAGE = 2
        private const val TYPE_OWNER_REPLY_SELF = 3
        private const val TYPE_OWNER_REPLY_OTHER = 4
        private const val TYPE_HEADER = 0
        private const val IS_REPLY_SELF = true
        private const val TYPE_AUDIO_M3U8 = 1
        private const val TYPE_AUDIO_MP4 = 2
        private const val MESSAGE_AUDIO_M3U8 = ".m3u8"
        private const val MESSAGE_AUDIO_MP4 = ".mp4"
        private const val OWNER_TYPE_SELF = "me"
        private const val OWNER_TYPE_CHANNEL_ME ="channelMe"
        private const val OWNER_TYPE_CHANNEL_OTHER ="channelOther"
        private const val OWNER_TYPE_OTHER ="other"
    }

    /**
     * Only TYPE_OWNER_REPLY_SELF gets the owner layout and TYPE_HEADER the header layout. The
     * self, user and owner-reply-other types share one user layout and differ only by the colors
     * passed in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        when (viewType) {
            TYPE_OWNER_REPLY_SELF -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.voice_chat_row_layout, parent, false)
                holder = OwnerViewHolder(view)
            }
            TYPE_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_voice_chat_header, parent, false)
                holder = HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.voice_chat_row_user_layout, parent, false)
                holder = UserViewHolder(view)
            }
        }
        return holder
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Player color comes first and card color second: self rows get the selected-tab color on
        // a transparent card, owner-reply-other rows the overlay color on yellow, other users
        // white on the selected-tab color.
        val data = list[position]
        if (getItemViewType(position) == TYPE_OWNER_REPLY_SELF) {
            (holder as OwnerViewHolder).bind(
                data,
                this@VoiceRoomNotesAdapter
            )
        } else if (getItemViewType(position) == TYPE_SELF_MESSAGE) {
            (holder as UserViewHolder).bind(
                data,
                getColorFromResource(R.color.tab_selected_icon_color),
                getColorFromResource(android.R.color.transparent),
               this@VoiceRoomNotesAdapter
            )
        } else if (getItemViewType(position) == TYPE_OWNER_REPLY_OTHER) {
            (holder as UserViewHolder).bind(
                data,
                getColorFromResource(R.color.welcome_video_overlay_color),
                getColorFromResource(R.color.voice_notes_yellow_color_strike),
                this@VoiceRoomNotesAdapter
            )
        } else if (getItemViewType(position) == TYPE_USER_MESSAGE) {
            (holder as UserViewHolder).bind(
                data,
                getColorFromResource(R.color.white),
                getColorFromResource(R.color.tab_selected_icon_color),
                this@VoiceRoomNotesAdapter
            )
        } else if (getItemViewType(position) == TYPE_HEADER) {
            (holder as HeaderViewHolder).bind(data, this@VoiceRoomNotesAdapter)

        }
    }

    /**
     * Cases are tested in order, so isHeader wins over owner, and "me" wins regardless of
     * isReplyToUser. For example, owner "channelOther" with isReplyToUser true gives
     * TYPE_OWNER_REPLY_SELF, while "channelMe" always gives TYPE_OWNER_REPLY_OTHER.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position].isHeader -> {
                TYPE_HEADER
            }
            list[position].owner == OWNER_TYPE_SELF -> {
                TYPE_SELF_MESSAGE
            }
            (list[position].owner == OWNER_TYPE_CHANNEL_OTHER
                    && list[position].isReplyToUser!!) -> {
                TYPE_OWNER_REPLY_SELF
            }
            (list[position].owner == OWNER_TYPE_CHANNEL_OTHER
                    && !list[position].isReplyToUser!!) ||
                    list[position].owner == OWNER_TYPE_CHANNEL_ME -> TYPE_OWNER_REPLY_OTHER
            else -> TYPE_USER_MESSAGE
        }
    }

    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    private fun getColorFromResource(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * Binds a channel reply addressed to the user; it plays its note through the adapter's shared
     * player.
     */
    class OwnerViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val userImage: CircleImageView = itemView.findViewById(R.id.userImg)
        private val userName: TextView = itemView.findViewById(R.id.userName)
        private val messageDescription: TextView = itemView.findViewById(R.id.messageDescription)
        private val lockIcon: ImageView = itemView.findViewById(R.id.lockIcon)
        private val verifiedIcon: ImageView = itemView.findViewById(R.id.verifiedIcon)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private val playerControl: ImageView = itemView.findViewById(R.id.playerControl)
        private val seekbar: SeekBar = itemView.findViewById(R.id.slider)
        private val duration: TextView = itemView.findViewById(R.id.duration)
        private val time: TextView = itemView.findViewById(R.id.time)
        val viewForeground: CardView = itemView.findViewById(R.id.viewForeground)
        private val viewBackground: ConstraintLayout =
            itemView.findViewById(R.id.viewBackground)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(list: VoiceRoom, adapter: VoiceRoomNotesAdapter) {
            GlideApp.with(userImage.context).load(list.senderPhotoURL).into(userImage)

            userName.text = list.senderName
            messageDescription.text = list.replyDescription

            // A recycled holder may own the play icon that the adapter is still tracking, even
            // though it now shows another message. Stopping the callbacks keeps the progress
            // runnable from moving this row's seekbar for the old note.
            if (playerControl === adapter.currentPlayerControl && list.id != adapter.currentMessageId) {
                adapter.mHandler.removeCallbacksAndMessages(null)
            }
            // The tag carries the message id, and the click handler compares it with
            // currentMessageId to tell "this row is playing" from "another row is playing".
            playerControl.tag = list.id

            // Returning true marks the event as handled after forwarding it to the SeekBar's own
            // onTouchEvent.
            seekbar.setOnTouchListener { v, event ->
                val action = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN ->
                        // Disallow ScrollView to intercept touch events.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP ->
                        // Keep disallowing ScrollView to intercept touch events.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                }

                // Handle SeekBar touch events.
                v.onTouchEvent(event)
                true
            }
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                var progressChangedValue = 0

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            // When canReply is null the tag is left as the previous binding set it.
            list.canReply?.let {
                if (it)
                    viewForeground.tag = "1"
                else
                    viewForeground.tag = "0"
            }

            // Every bind restores the idle look (play icon, zero progress, hidden spinner),
            // because a recycled holder keeps whatever state its last row had.
            duration.text = list.messageDuration?.let { adapter.toTime(it) }
            playerControl.setImageResource(R.drawable.ic_play_icn)
            seekbar.progress = 0
            progressBar.visibility = View.INVISIBLE
            playerControl.visibility = View.VISIBLE
            time.text = list.sentDate?.let { adapter.toSentTime(it) }

            // Three cases: a player exists for another message, so that row is reset and this one
            // started; a player exists for this message, so it toggles pause and play; or there is
            // no player, for example after a note ended and released it, so this row starts fresh.
            playerControl.setOnClickListener {
                if (adapter.player != null &&
                    (playerControl.tag != adapter.currentMessageId)
                ) {
                    // Resets the previously playing row through the adapter's current* views, not
                    // this holder's, then releases the player before a new one is built.
                    resetControls(
                        adapter.playingIndex, adapter)
                    adapter.initiatePlayer(list, seekbar, playerControl, progressBar)
                    adapter.activeItem = adapterPosition
                } else if (adapter.player != null &&
                    (playerControl.tag == adapter.currentMessageId)
                ) {
                    if (adapter.player != null) {
                        // Pauses only when playback has advanced and playWhenReady is set; at
                        // position 0 the tap always goes to startPlayer.
                        if ((adapter.player!!.currentPosition > 0) &&
                            adapter.isPlaying()
                        ) {
                            adapter.pausePlayer()
                            playerControl.setImageResource(R.drawable.ic_play_icn)
                        } else {
                            adapter.startPlayer()
                            playerControl.setImageResource(R.drawable.ic_pause_icn)
                        }
                    }
                } else {
                    adapter.initiatePlayer(list, seekbar, playerControl, progressBar)
                }
                adapter.activeItem = adapterPosition
            }
            // A null isPublic leaves the icon from the previous binding.
            list.isPublic?.let {
                if (it) lockIcon.setImageResource(R.drawable.ic_public_icon)
                else lockIcon.setImageResource(R.drawable.ic_private_icon)
            }
            list.isVerified?.let {
                if (it) {
                    verifiedIcon.visibility = View.VISIBLE
                } else {
                    verifiedIcon.visibility = View.GONE
                }
            }
        }

        /**
         * Clears the row recorded in the adapter, stopping polling before the release so no
         * further tick updates that row's seekbar.
         */
        private fun resetControls(
            playingIndex: Int, adapter: VoiceRoomNotesAdapter) {
            adapter.activeItem= -999
            adapter.mHandler.removeCallbacksAndMessages(null)
            adapter.currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
            adapter.currentProgressBar?.visibility = View.INVISIBLE
            adapter.currentSeekbar?.progress = 0
            adapter.releasePlayer()
        }


    }

    /**
     * Binds self, other-user and owner-reply-other rows; color and alignment depend on the owner
     * and the colors passed in.
     */
    class UserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val card: MaterialCardView = itemView.findViewById<MaterialCardView>(R.id.playerLayout)
        private val userImage: CircleImageView = itemView.findViewById(R.id.userImg)
        private val userName: TextView = itemView.findViewById(R.id.userName)
        private val messageDescription: TextView = itemView.findViewById(R.id.messageDescription)
        val viewForeground: ConstraintLayout = itemView.findViewById(R.id.rowParent)
        private val playerControl: ImageView = itemView.findViewById(R.id.playerControl)
        private val seekbar: SeekBar = itemView.findViewById(R.id.slider)
        private val duration: TextView = itemView.findViewById(R.id.duration)
        private val time: TextView = itemView.findViewById(R.id.time)
        private val lockIcon: ImageView = itemView.findViewById(R.id.lockIcon)
        private val verifiedIcon: ImageView = itemView.findViewById(R.id.verifiedIcon)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
        private val viewBackground: ConstraintLayout =
            itemView.findViewById(R.id.viewBackground)
        private val replyBtn: TextView = itemView.findViewById(R.id.replyBtn)
        /**
         * Copies of the inflated layout params are taken at construction, before setConstraint can
         * change the live params, so rows of other owners can restore the original alignment after
         * recycling.
         */
        private val defaultRowParams =
            ConstraintLayout.LayoutParams(viewForeground.layoutParams as ConstraintLayout.LayoutParams)
        private val defaultBackgroundParams =
            ConstraintLayout.LayoutParams(viewBackground.layoutParams as ConstraintLayout.LayoutParams)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(list: VoiceRoom, playerColors: Int, cardColors: Int, adapter: VoiceRoomNotesAdapter) {

            fun resetControls() {
                seekbar.progress = 0
                playerControl.setImageResource(R.drawable.ic_play_icn)
                progressBar.visibility = View.INVISIBLE
                adapter.releasePlayer()
            }

            GlideApp.with(userImage.getContext()).load(list.senderPhotoURL).into(userImage)

            userName.text = list.senderName
            messageDescription.text = list.replyDescription
            list.isPublic?.let {
                if (it) {
                    lockIcon.setImageResource(R.drawable.ic_public_icon)
                }
                else lockIcon.setImageResource(R.drawable.ic_private_icon)
            }
            seekbar.setOnTouchListener { v, event ->
                val action = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN ->                            // Disallow ScrollView to intercept touch events.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP ->                            // Keep disallowing ScrollView to intercept touch events.
                        v.parent.requestDisallowInterceptTouchEvent(true)
                }

                // Handle SeekBar touch events.
                v.onTouchEvent(event)
                true
            }
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                var progressChangedValue = 0

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            // Same recycling guard as in the owner row: stops polling that would otherwise move
            // this reused seekbar for a message it no longer shows.
            if (playerControl === adapter.currentPlayerControl && list.id != adapter.currentMessageId) {
                adapter.mHandler.removeCallbacksAndMessages(null)
            }
            playerControl.tag = list.id

            // Unlike the owner row, the reply button follows canReply here; a null value leaves
            // both the tag and the button as last bound.
            list.canReply?.let {
                if (it) {
                    viewForeground.tag = "1"
                    replyBtn.visibility = View.VISIBLE
                }
                else {
                    viewForeground.tag = "0"
                    replyBtn.visibility = View.GONE
                }
            }

            duration.text = list.messageDuration?.let { adapter.toTime(it) }


            playerControl.setImageResource(R.drawable.ic_play_icn)
            seekbar.progress = 0
            progressBar.visibility = View.INVISIBLE
            playerControl.visibility = View.VISIBLE
            time.text = list.sentDate?.let { adapter.toSentTime(it) }

            // Same three-way choice as the owner row: switch from another message, toggle this
            // one, or start when no player exists.
            playerControl.setOnClickListener {
                if (adapter.player != null &&
                    (playerControl.tag != adapter.currentMessageId)
                ) {
                    resetControls(adapter.playingIndex, adapter)
                    adapter.initiatePlayer(list, seekbar, playerControl, progressBar)
                    adapter.activeItem = adapterPosition
                } else if (adapter.player != null &&
                    (playerControl.tag == adapter.currentMessageId)
                ) {
                    if (adapter.player != null) {
                        if ((adapter.player!!.currentPosition > 0) &&
                            adapter.isPlaying()
                        ) {
                            adapter.pausePlayer()
                            playerControl.setImageResource(R.drawable.ic_play_icn)
                        } else {
                            adapter.startPlayer()
                            playerControl.setImageResource(R.drawable.ic_pause_icn)
                        }
                    }
                } else {
                    adapter.initiatePlayer(list, seekbar, playerControl, progressBar)
                }
                adapter.activeItem = adapterPosition
            }

            list.isVerified?.let {
                if (it) {
                    verifiedIcon.visibility = View.VISIBLE
                } else {
                    verifiedIcon.visibility = View.GONE
                }
            }

            // "me" and "channelMe" rows are pinned to the end of the parent. "channelMe" uses the
            // passed colors. "me" picks its colors from isPublic, and a null isPublic keeps the
            // previous binding's colors.
            if (list.owner == OWNER_TYPE_SELF || list.owner == OWNER_TYPE_CHANNEL_ME) {
                if (list.owner == OWNER_TYPE_CHANNEL_ME) {
                    setConstraint(viewForeground, viewBackground)
                    card.setCardBackgroundColor(cardColors)
                    card.strokeColor = cardColors
                    setPlayerColors(playerColors)
                } else {
                    setConstraint(viewForeground, viewBackground)

                    list.isPublic?.let {
                        if (it) {
                            card.setCardBackgroundColor(ContextCompat.getColor(card.context, R.color.tab_selected_icon_color))
                            setPlayerColors(ContextCompat.getColor(card.context, R.color.white))

                        } else {
                            // On this path cardColors is the transparent color from
                            // onBindViewHolder, so a private self note shows no card fill.
                            card.setCardBackgroundColor(cardColors)
                            setPlayerColors(ContextCompat.getColor(card.context, R.color.tab_selected_icon_color))
                        }
                    }
                }
            } else {
                // New params built from the saved copies replace whatever setConstraint did to
                // this recycled view on an earlier binding.
                viewForeground.layoutParams = ConstraintLayout.LayoutParams(defaultRowParams)
                viewBackground.layoutParams = ConstraintLayout.LayoutParams(defaultBackgroundParams)
                card.setCardBackgroundColor(cardColors)
                card.strokeColor = cardColors
                setPlayerColors(playerColors)

            }

        }

        private fun resetControls(
            playingIndex: Int, adapter: VoiceRoomNotesAdapter) {
            adapter.activeItem = -999
            adapter.mHandler.removeCallbacksAndMessages(null)
            adapter.currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
            adapter.currentProgressBar?.visibility = View.INVISIBLE
            adapter.currentSeekbar?.progress = 0
            adapter.releasePlayer()
        }

        /**
         * Applies one color to the icon, spinner, seekbar track, thumb and both time labels.
         */
        private fun setPlayerColors(playerColors: Int) {
            playerControl.setColorFilter(playerColors)
            progressBar.indeterminateDrawable.setTint(playerColors)
            seekbar.progressTintList = ColorStateList.valueOf(playerColors)
            seekbar.progressBackgroundTintList = ColorStateList.valueOf(playerColors)
            seekbar.thumbTintList = ColorStateList.valueOf(playerColors)
            duration.setTextColor(playerColors)
            time.setTextColor(playerColors)
        }

        /**
         * Changes the live params in place: the row is pinned to top and end with its start unset,
         * so it hugs the end edge, and the background is anchored to start at the row's id.
         */
        private fun setConstraint(row: ConstraintLayout, viewBackground: ConstraintLayout) {
            val rowParams = row.layoutParams as ConstraintLayout.LayoutParams
            rowParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            rowParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            rowParams.startToStart = ConstraintLayout.LayoutParams.UNSET
            row.layoutParams = rowParams

            val backgroundParams = viewBackground.layoutParams as ConstraintLayout.LayoutParams
            backgroundParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            backgroundParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            backgroundParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            backgroundParams.startToStart = row.id
            viewBackground.layoutParams = backgroundParams
        }
    }

    /**
     * Binds date headers inside the list; the sticky copy drawn by the decoration is filled by
     * bindHeaderData.
     */
    class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val headerText: TextView = itemView.findViewById(R.id.header)
        fun bind(list: VoiceRoom, adapter: VoiceRoomNotesAdapter) {
            // A null sentDate leaves the text from the previous binding.
            list.sentDate?.let { adapter.dateFormatter(it) }?.let {
                headerText.text =
                    it
            }
        }
    }

    interface onItemClickListener {
        fun onItemClick(itemView: VoiceRoom)
        fun onItemViewClick(itemView: VoiceRoom, position: Int)
    }

    /**
     * Walks back from the item to the nearest header. For example, with items [header, note,
     * note], position 2 checks 2, then 1, then 0 and returns 0. If no header is found, the loop
     * ends at -1 and the method returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = itemPosition
        do {
            if (isHeader(headerPosition)) {
                break
            }
            headerPosition--
        } while (headerPosition >= 0)
        return if (headerPosition < 0) 0 else headerPosition
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.layout_voice_chat_header
    }

    /**
     * Uses the same date wording as the inline header rows, so the sticky and inline headers read
     * alike.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        if (header != null) {
            val headerView = header.findViewById<TextView>(R.id.header)
            list[headerPosition].sentDate?.let {
                headerView.text = dateFormatter(it)
            }
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return list[itemPosition].isHeader
    }

    /**
     * Turns a 0–100 percentage back into milliseconds, for example 25 of 120000 gives 30000. Int
     * times Long is computed as Long before dividing.
     */
    internal fun getProgressInMillis(progress: Int, totalDuration: Long): Long {
        return ((progress * totalDuration).toLong() / 100)
    }

    /**
     * Builds a new player for each start; callers release any earlier one first through
     * resetControls.
     */
    private fun initiatePlayer(list: VoiceRoom, seekbar: SeekBar, playerControl: ImageView, progressBar: ProgressBar) {
        // Records this row before playback starts, so a later tap elsewhere can find and reset it.
        currentSeekbar = seekbar
        currentProgressBar = progressBar
        currentPlayerControl = playerControl
        currentMessageId = list.id

        val adaptiveTrackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, adaptiveTrackSelectionFactory)
        player = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()

        // Picks the source kind by substring, checking ".m3u8" first. For example, ".../note.mp4"
        // gives progressive, and a URL with neither suffix still ends up as HLS in
        // fetchMediaResouce.
        val audioType = if(list.messageURL.contains(MESSAGE_AUDIO_M3U8)){
            TYPE_AUDIO_M3U8
        }else if(list.messageURL.contains(MESSAGE_AUDIO_MP4)){
            TYPE_AUDIO_MP4
        }else{
            999
        }
        val audiResource = fetchMediaResouce(list.messageURL, audioType)

        val progressHandler = Handler()

        // The listener drives this row's views: the buffering spinner hides the button, ready
        // shows pause and starts polling, and ended or idle restore play and release the player.
        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        isPlayingMessage = true
                        progressBar.visibility = View.VISIBLE
                        playerControl.visibility = View.INVISIBLE
                    }
                    // Releasing here sets player to null, so the next tap on any row takes the "no
                    // player" branch and builds a new one.
                    Player.STATE_ENDED -> {
                        isPlayingMessage = false
                        playerControl.setImageResource(R.drawable.ic_play_icn)
                        seekbar.progress = 0
                        mHandler.removeCallbacksAndMessages(null)
                        releasePlayer()
                    }
                    Player.STATE_READY -> {
                        playerControl.visibility = View.VISIBLE
                        progressBar.visibility = View.INVISIBLE
                        playerControl.setImageResource(R.drawable.ic_pause_icn)
                        updatePlayerProgress(player, seekbar)
                    }
                    Player.STATE_IDLE -> {
                        isPlayingMessage = false
                        progressBar.visibility = View.INVISIBLE
                        playerControl.visibility = View.VISIBLE
                        playerControl.setImageResource(R.drawable.ic_play_icn)
                        mHandler.removeCallbacksAndMessages(null)
                        releasePlayer()
                    }
                }
            }
        })
        // playWhenReady set after prepare starts playback as soon as the player reaches ready.
        player?.setMediaSource(audiResource)
        player?.prepare()
        player?.playWhenReady = true
    }


    /**
     * Polls every 100 ms on the main handler and writes the percentage to the seekbar. It keeps
     * running until some path calls mHandler.removeCallbacksAndMessages(null).
     */
    private fun updatePlayerProgress(exoPlayer: ExoPlayer?, seekbar: SeekBar) {
        val runnable : Runnable = object : Runnable {
            override fun run() {
                // The next tick is posted before the update, so the loop keeps going even when
                // exoPlayer is null.
                mHandler.postDelayed(this, 100)
                if (exoPlayer != null) {
                    val progress: Int = getProgressPercentage(exoPlayer.currentPosition, exoPlayer.contentDuration)
                    seekbar.progress = progress
                }
            }
        }
        mHandler.post(runnable)
    }

    /**
     * Both factories share an HTTP data source with a fixed user agent, wrapped in
     * DefaultDataSource, which also opens local URIs.
     */
    private fun fetchMediaResouce(audioUrl: String, type: Int):
            MediaSource {
        val userAgent = Util.getUserAgent(context, "360Vuz")
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val mediaFactory = DefaultDataSource.Factory(context, defaultHttpDataSourceFactory)

        val mediaItem = MediaItem.fromUri(audioUrl)
        // Any type other than MP4, including the fallback value from initiatePlayer, is built as
        // HLS.
        return when (type) {
            TYPE_AUDIO_M3U8 -> {
                HlsMediaSource.Factory(mediaFactory)
                    .createMediaSource(mediaItem)
            }
            TYPE_AUDIO_MP4 -> {
                ProgressiveMediaSource.Factory(mediaFactory)
                    .createMediaSource(mediaItem)
            }
            else -> {
                HlsMediaSource.Factory(mediaFactory)
                    .createMediaSource(mediaItem)
            }
        }
    }

    /**
     * Nulling the field matters: the click handlers and isPlaying treat a null player as "nothing
     * loaded".
     */
    private fun releasePlayer() {
        if (player != null) {
            player?.release()
            player = null
            isPlayingMessage = false
        }
    }

    /**
     * Pausing only clears playWhenReady, so the player keeps its position and buffer and
     * startPlayer resumes from the same point.
     */
    private fun pausePlayer() {
        player?.playWhenReady = false
        player?.playbackState
    }

    private fun startPlayer() {
        player?.playWhenReady = true
        player?.playbackState
    }

    /**
     * Reports the play request, not the actual playback state, so it is true while buffering too.
     */
    private fun isPlaying(): Boolean {
        return if (player != null) {
            player?.playWhenReady!!
        }
        else false
    }




    /**
     * Timestamps are in seconds and are scaled to milliseconds, giving text such as "March 5,
     * 2024" in the default locale's month names.
     */
    private fun toDate(timeStamp: Long) : String{
        return SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(timeStamp * 1000)
    }

    /**
     * Splits milliseconds into whole minutes and the seconds left over. For example, 75000 gives 1
     * minute and 75 − 60 = 15 seconds, shown as "01:15".
     */
    private fun toTime(duration: Int) : String{
        return java.lang.String.format("%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration.toLong()))
        )
    }

    /**
     * Shows a 12-hour clock time with an AM/PM marker from a timestamp in seconds.
     */
    private fun toSentTime(time: Long): String {
        return SimpleDateFormat("hh:mm a", Locale.getDefault()).format(time * 1000)  // Format for time
    }

    /**
     * Adapter-level version of the holders' reset for code outside the adapter: it stops polling,
     * restores the tracked row's idle look and releases the player.
     */
    fun resetControls() {
        activeItem = -999
        mHandler?.removeCallbacksAndMessages(null)
        currentProgressBar?.visibility = View.INVISIBLE
        currentSeekbar?.progress = 0
        currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
        releasePlayer()
    }

    /**
     * Expects seconds: "today" is checked against the current day, then yesterday, otherwise the
     * full date from toDate.
     */
    private fun dateFormatter(timeStamp: Long): String {

        return if (DateUtils.isToday(timeStamp * 1000L))
            context.getString(R.string.timeago_today)
        else if (checkIfYesterday(timeStamp))
            context.getString(R.string.timeago_yesterday)
        else toDate(timeStamp)
    }

    /**
     * Moves a calendar for now back one day and compares both year and day-of-year, so on January
     * 1 a message from December 31 of the previous year still matches.
     */
    private fun checkIfYesterday(timeStamp: Long): Boolean {
        val cal = Calendar.getInstance(Locale.getDefault())
        cal.add(Calendar.DAY_OF_YEAR, -1)

        val messageDate = Date(timeStamp * 1000L)

        val messageCal = Calendar.getInstance(Locale.getDefault())
        messageCal.time = messageDate

        return (cal[Calendar.YEAR] == messageCal[Calendar.YEAR]
                && cal[Calendar.DAY_OF_YEAR] == messageCal[Calendar.DAY_OF_YEAR])

    }

    /**
     * Gives the position as a whole percentage, for example 30000 of 120000 gives 25. A zero total
     * makes 0/0 give 0, while any positive position over zero gives Int.MAX_VALUE, which the
     * seekbar limits to its maximum.
     */
    internal fun getProgressPercentage(currentDuration : Long, totalDuration: Long):
            Int {
        return ((currentDuration.toDouble() / totalDuration) * 100).toInt()
    }
}
