/*
 * Renders a voice-room message list in a RecyclerView, mixing date header rows with voice-note
 * rows, and plays one note at a time through a single shared ExoPlayer. getItemViewType picks a
 * row type from the header flag, the owner string and the message and reply types, and
 * onBindViewHolder hands the item to the matching holder's bind, which styles the row and wires
 * its play button. A play click calls back into the adapter, which records that row's seekbar,
 * progress bar and button as the current controls, builds a player and reacts to its state changes
 * by swapping icons, showing buffering and driving the seekbar from a main-thread Handler.
 * Switching to another message, reaching the end, going idle or an outside resetControls call
 * clears the handler's callbacks and releases the player, so one player exists at most. The
 * adapter also serves the sticky-header decoration by finding and filling the header above any
 * position.
 */
package com.ralnoza.mea.voicerooms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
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
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.channel_v2.voice_room.VoiceRoom
import com.ralnoza.mea.enums.VoiceRoomReplyTypeEnum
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
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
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
 * The adapter is its own Player.Listener, so every player it builds reports state changes back
 * here. Holders reach into its private fields and functions, which works because they are nested
 * classes of this adapter. The list is read by position and never changed here, so positions stay
 * stable between getItemViewType, onBindViewHolder and the header lookups.
 */
class VoiceRoomNotesAdapterV2(
    private val list: List<VoiceRoom>,
    private val itemClickListener: onItemClickListener,
    private val context: Context,
    private val requireActivity: FragmentActivity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHeaderItemDecoration.StickyHeaderInterface, Player.Listener {
    /**
     * Row position of the last clicked play button; the reset paths put it back to -999.
     */
    var activeItem = -999
    /**
     * Button, seekbar and progress bar of the row that started the current player, kept so
     * onPlaybackStateChanged can update that row without knowing its holder. They stay set after
     * release until the next initiatePlayer overwrites them.
     */
    private var currentPlayerControl: ImageView? = null
    /**
     * Id of the message loaded into the current player; play buttons carry their message id as a
     * tag and are compared against this to decide between toggling and switching.
     */
    private var currentMessageId: Any? = null
    private var currentSeekbar: SeekBar? = null
    private var currentProgressBar: ProgressBar? = null
    /**
     * Null whenever nothing is loaded: releasePlayer clears it, and the click handlers test it to
     * choose between building a new player and toggling the existing one.
     */
    private var player: ExoPlayer? = null
    /**
     * Bound to the main looper because the progress runnable it runs writes to views;
     * removeCallbacksAndMessages(null) on it is how every path stops seekbar updates.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var playingIndex = -1
    /**
     * Set true on buffering and false on ended, idle or release.
     */
    private var isPlayingMessage = false

    /**
     * Only three layouts exist for five view types: TYPE_OTHER_CELEB gets the owner-style row,
     * headers get the header row, and TYPE_OWNER_CELEB, TYPE_OWNER_NORMAL and TYPE_OTHER_NORMAL
     * all fall to the user row, which is why onBindViewHolder casts those three to UserViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_OTHER_CELEB -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.voice_chat_row_layout_v2, parent, false)
                OwnerViewHolder(v)
            }

            TYPE_HEADER -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.layout_voice_chat_header_v2, parent, false)
                HeaderViewHolder(v)
            }

            else -> {
                val v =
                    LayoutInflater.from(parent.context).inflate(R.layout.voice_chat_row_user_layout_v2, parent, false)
                UserViewHolder(v)
            }
        }
    }

    /**
     * Recomputes the view type for each branch and passes a player colour and a card colour per
     * type; UserViewHolder.bind uses these two values only in some of its styling branches and
     * picks fixed resources in others.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when {
            getItemViewType(position) == TYPE_OTHER_CELEB -> {
                (holder as OwnerViewHolder).bind(item, this)
            }
            // For TYPE_OWNER_NORMAL the first colour tints the player controls and the second
            // fills the card when the message is private.
            getItemViewType(position) == TYPE_OWNER_NORMAL -> {
                (holder as UserViewHolder).bind(
                    item,
                    getColorFromResource(R.color.tab_selected_icon_color),
                    getColorFromResource(R.color.colorPrimaryDark),
                    TYPE_OWNER_NORMAL,
                    this
                )
            }
            // For TYPE_OWNER_CELEB the pair is used as given only on public messages; a private
            // one takes the second colour as its stroke only.
            getItemViewType(position) == TYPE_OWNER_CELEB -> {
                (holder as UserViewHolder).bind(
                    item,
                    getColorFromResource(R.color.welcome_video_overlay_color),
                    getColorFromResource(R.color.voice_notes_yellow_color_strike),
                    TYPE_OWNER_CELEB,
                    this
                )
            }
            // For TYPE_OTHER_NORMAL the second colour becomes the card stroke on public normal
            // messages; the other cases use fixed resources.
            getItemViewType(position) == TYPE_OTHER_NORMAL -> {
                (holder as UserViewHolder).bind(
                    item,
                    getColorFromResource(R.color.white),
                    getColorFromResource(R.color.tab_selected_icon_color),
                    TYPE_OTHER_NORMAL,
                    this
                )
            }
            getItemViewType(position) == TYPE_HEADER -> {
                (holder as HeaderViewHolder).bind(item, this)
            }
        }
    }

    /**
     * Checks are ordered: the header flag wins over everything, then the owner string is matched
     * against "me" or "other" together with the message type. A message from "other" of Celebrity
     * type is only TYPE_OTHER_CELEB when its reply type is ReplyToMe, otherwise it is styled as
     * TYPE_OTHER_NORMAL. Any owner or message type not matched above, including null, also ends up
     * as TYPE_OTHER_NORMAL.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            list[position].isHeader -> TYPE_HEADER
            list[position].owner == TYPE_OWNER && list[position].messageType == VoiceRoomReplyTypeEnum.Celebrity.sectionType -> TYPE_OWNER_CELEB
            list[position].owner == TYPE_OWNER && list[position].messageType == VoiceRoomReplyTypeEnum.Normal.sectionType -> TYPE_OWNER_NORMAL
            list[position].owner == TYPE_OTHER && list[position].messageType == VoiceRoomReplyTypeEnum.Celebrity.sectionType -> {
                // A null replyInformation makes the comparison false, so such a celebrity message
                // takes the TYPE_OTHER_NORMAL branch.
                if (list[position].replyInformation?.replyType == VoiceRoomReplyTypeEnum.ReplyToMe.sectionType) {
                    TYPE_OTHER_CELEB
                } else {
                    TYPE_OTHER_NORMAL
                }
            }
            list[position].owner == TYPE_OTHER && list[position].messageType == VoiceRoomReplyTypeEnum.Celebrity.sectionType -> TYPE_OTHER_CELEB
            list[position].owner == TYPE_OTHER -> TYPE_OTHER_NORMAL
            else -> TYPE_OTHER_NORMAL
        }
    }

    /**
     * Delegates to the base adapter, so ids come from the default implementation.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Holder for the owner-style layout, used for TYPE_OTHER_CELEB rows; it fixes its own colours
     * from the item's public flag rather than taking them from the adapter.
     */
    class OwnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<MaterialCardView>(R.id.playerLayout)
        private val userImage = itemView.findViewById<CircleImageView>(R.id.userImg)
        private val userName = itemView.findViewById<TextView>(R.id.userName)
        private val messageDescription = itemView.findViewById<TextView>(R.id.messageDescription)
        private val lockIcon = itemView.findViewById<ImageView>(R.id.lockIcon)
        private val verifiedIcon = itemView.findViewById<ImageView>(R.id.verifiedIcon)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        private val playerControl = itemView.findViewById<ImageView>(R.id.playerControl)
        private val seekbar = itemView.findViewById<SeekBar>(R.id.slider)
        private val duration = itemView.findViewById<TextView>(R.id.duration)
        private val time = itemView.findViewById<TextView>(R.id.time)
        /**
         * Public so code outside the holder can reach the row's foreground card; bind stores the
         * reply flag on its tag.
         */
        val viewForeground = itemView.findViewById<CardView>(R.id.viewForeground)
        private val viewBackground =
            itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.viewBackground)
        private val replyLayout = itemView.findViewById<MaterialCardView>(R.id.replyLayout)
        private val replyDescription = itemView.findViewById<TextView>(R.id.replyDescription)

        /**
         * Sets sender, reply text, visibility label, player state and colours, then installs a
         * click handler that captures this item, so a recycled view always plays the message it
         * was last bound to.
         */
        fun bind(list: VoiceRoom, adapter: VoiceRoomNotesAdapterV2) {
            GlideApp.with(userImage.context).load(list.senderPhotoURL).into(userImage)
            userName.text = list.senderName

            val replyInformation = list.replyInformation
            // The reply box is only made visible here; when replyInformation is null its
            // visibility stays as the layout or a previous bind left it.
            if (replyInformation != null) {
                replyLayout.visibility = View.VISIBLE
                replyDescription?.text = replyInformation.replyDescription
            }

            // The label is the localized public or private string followed by two spaces and a
            // bullet; a null isPublic leaves both the icon and the label untouched.
            list.isPublic?.let { isPublic ->
                if (isPublic) {
                    lockIcon.setImageResource(R.drawable.ic_public_icon)
                    messageDescription.text =
                        card.context.getString(R.string.voiceroom_message_public) + "  •"
                } else {
                    lockIcon.setImageResource(R.drawable.ic_private_icon)
                    messageDescription.text =
                        card.context.getString(R.string.voiceroom_message_private) + "  •"
                }
            }

            // If this recycled view is the button of the playing row but is being rebound to
            // another message, the progress runnable is stopped so it no longer moves this view's
            // seekbar for the old audio.
            if (playerControl === adapter.currentPlayerControl && list.id != adapter.currentMessageId) {
                adapter.mHandler.removeCallbacksAndMessages(null)
            }
            // The tag is what the click handler compares with currentMessageId to tell a toggle
            // from a switch.
            playerControl.tag = list.id
            // Asking the parent not to intercept on down and up keeps the RecyclerView from taking
            // a drag on the seekbar as a scroll; returning true marks the event consumed after the
            // seekbar has handled it.
            seekbar.setOnTouchListener { v: View, event: MotionEvent ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_DOWN -> v.parent.requestDisallowInterceptTouchEvent(true)
                }
                v.onTouchEvent(event)
                true
            }

            // Dragging only records the latest value in progressChangedValue; the start and stop
            // callbacks are empty.
            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                var progressChangedValue = 0
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    progressChangedValue = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // The foreground tag holds the reply permission as the string "1" or "0"; a null
            // canReply leaves the tag from whatever item this view showed before.
            list.canReply?.let { canReply ->
                if (canReply) {
                    viewForeground.tag = "1"
                } else {
                    viewForeground.tag = "0"
                }
            }
            // Set duration and time
            duration.text = list.messageDuration?.let { adapter.toTime(it) }
            // Every bind resets the controls to the stopped look, play icon, empty seekbar and
            // hidden spinner, even for the row that is playing; only later state callbacks or
            // progress ticks update it again.
            playerControl.setImageResource(R.drawable.ic_play_icn)
            seekbar.progress = 0
            progressBar.visibility = View.INVISIBLE
            playerControl.visibility = View.VISIBLE
            time.text = list.sentDate?.let { adapter.toSentTime(it) }
            // Public messages get a yellow filled card with dark text and controls; any other
            // value, null included, gets a transparent card with a yellow stroke and yellow
            // controls.
            if (list.isPublic == true) {
                verifiedIcon.setImageResource(R.drawable.ic_celeb_ic_black)
                userName.setTextColor(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike))
                card.strokeColor =
                    adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike)
                setPlayerColors(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
            } else {
                verifiedIcon.setImageResource(R.drawable.ic_verifiedcelebrity_icon)
                userName.setTextColor(adapter.getColorFromResource(R.color.white))
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.transparent))
                card.strokeColor =
                    adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike)
                setPlayerColors(adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike))
            }
            // Three cases: a player exists for a different message, so the previous row is reset
            // and the player released before a new one is built for this row; a player exists for
            // this message, so playback is toggled; or no player exists, so one is built. After
            // playback ends the player is null, so the next click rebuilds it.
            playerControl.setOnClickListener { view: View? ->
                if (adapter.player != null && playerControl.getTag() != adapter.currentMessageId) {
                    resetControls(adapter.playingIndex, adapter)
                    adapter.initiatePlayer(list, seekbar, playerControl, progressBar)
                } else if (adapter.player != null && playerControl.getTag() == adapter.currentMessageId) {
                    adapter.player?.let {
                        // Pausing needs both a position past zero and playWhenReady set;
                        // otherwise, for example at position 0 while still loading, the click
                        // calls startPlayer and shows the pause icon.
                        if (it.currentPosition > 0 && adapter.isPlaying) {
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
                // Records the clicked row's position as the active item.
                adapter.activeItem = adapterPosition
            }

            // Sets the lock icon from the public flag again, with the same result as the block
            // above.
            list.isPublic?.let { isPublic ->
                if (isPublic) {
                    lockIcon.setImageResource(R.drawable.ic_public_icon)
                } else {
                    lockIcon.setImageResource(R.drawable.ic_private_icon)
                }
            }
            list.isVerified?.let { isVerified ->
                if (isVerified) {
                    verifiedIcon.isVisible = true
                } else {
                    verifiedIcon.isVisible = false
                }
            }
        }

        /**
         * Restores the previous row's controls through the adapter's stored references, not this
         * holder's views, since the playing row may be a different holder; the player is released
         * last so the next initiatePlayer starts from null.
         */
        private fun resetControls(playingIndex: Int, v: VoiceRoomNotesAdapterV2) {
            v.activeItem = -999
            v.mHandler?.removeCallbacksAndMessages(null)
            v.currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
            v.currentProgressBar?.visibility = View.INVISIBLE
            v.currentSeekbar?.progress = 0
            v.releasePlayer()
        }

        /**
         * Applies one colour to the button, the buffering spinner, all three seekbar tints and the
         * duration text.
         */
        private fun setPlayerColors(playerColors: Int) {
            playerControl.setColorFilter(playerColors)
            progressBar.indeterminateDrawable.setTint(playerColors)
            seekbar.progressTintList = ColorStateList.valueOf(playerColors)
            seekbar.progressBackgroundTintList = ColorStateList.valueOf(playerColors)
            seekbar.thumbTintList = ColorStateList.valueOf(playerColors)
            duration.setTextColor(playerColors)
        }
    }

    /**
     * Holder for the user-style layout, shared by TYPE_OWNER_CELEB, TYPE_OWNER_NORMAL and
     * TYPE_OTHER_NORMAL rows; sectionType and the two colours from onBindViewHolder choose its
     * styling.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<MaterialCardView>(R.id.playerLayout)
        private val userImage = itemView.findViewById<CircleImageView>(R.id.userImg)
        private val userName = itemView.findViewById<TextView>(R.id.userName)
        private val messageDescription = itemView.findViewById<TextView>(R.id.messageDescription)
        /**
         * Public so code outside the holder can reach the row; here it carries the reply flag as
         * its tag and is the view moved by setConstraint.
         */
        val viewForeground =
            itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.rowParent)
        private val playerControl = itemView.findViewById<ImageView>(R.id.playerControl)
        private val seekbar = itemView.findViewById<SeekBar>(R.id.slider)
        private val duration = itemView.findViewById<TextView>(R.id.duration)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val lockIcon = itemView.findViewById<ImageView>(R.id.lockIcon)
        private val verifiedIcon = itemView.findViewById<ImageView>(R.id.verifiedIcon)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        private val viewBackground =
            itemView.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.viewBackground)
        private val replyBtn = itemView.findViewById<TextView>(R.id.replyBtn)
        private val replyLayout = itemView.findViewById<MaterialCardView>(R.id.replyLayout)
        private val replyDescription = itemView.findViewById<TextView>(R.id.replyDescription)

        fun bind(
            list: VoiceRoom,
            playerColors: Int,
            cardColors: Int,
            sectionType: Int,
            adapter: VoiceRoomNotesAdapterV2
        ) {
            GlideApp.with(userImage.context).load(list.senderPhotoURL).into(userImage)
            userName.text = list.senderName

            // Hidden first so a recycled row only shows a reply box when this item has
            // replyInformation.
            replyLayout?.visibility = View.GONE

            list.isPublic?.let { isPublic ->
                if (isPublic) {
                    lockIcon.setImageResource(R.drawable.ic_public_icon)
                    messageDescription.text =
                        card.context.getString(R.string.voiceroom_message_public) + "  •"
                } else {
                    lockIcon.setImageResource(R.drawable.ic_private_icon)
                    messageDescription.text =
                        card.context.getString(R.string.voiceroom_message_private) + "  •"
                }
            }

            val replyInformation = list.replyInformation
            if (replyInformation != null) {
                replyLayout?.visibility = View.VISIBLE

                // The reply box colours depend on the reply: a private message with a Normal reply
                // gets one scheme, a Question reply gets its own, and every other reply type, or a
                // Normal reply on a message that is not private, gets the message-background
                // scheme.
                if (list.isPublic == false && replyInformation.replyType == VoiceRoomReplyTypeEnum.Normal.sectionType) {
                    replyLayout.setCardBackgroundColor(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
                    replyDescription?.text = replyInformation.replyDescription
                    replyLayout.strokeColor =
                        adapter.getColorFromResource(R.color.voice_room_reply_message_background_color)
                } else if (replyInformation.replyType == VoiceRoomReplyTypeEnum.Question.sectionType) {
                    replyLayout?.setCardBackgroundColor(
                        ContextCompat.getColor(card.context, R.color.voice_room_reply_background_color)
                    )
                    replyDescription?.text = replyInformation.replyDescription
                    replyLayout.strokeColor =
                        adapter.getColorFromResource(R.color.voice_room_reply_background_color)
                } else {
                    replyLayout.setCardBackgroundColor(
                        ContextCompat.getColor(card.context, R.color.voice_room_reply_message_background_color)
                    )
                    replyDescription?.text = replyInformation.replyDescription
                    replyLayout.strokeColor =
                        adapter.getColorFromResource(R.color.voice_room_reply_message_background_color)
                }
            }
            // Same touch handling as the owner row: the parent is told not to intercept on down
            // and up so drags stay on the seekbar.
            seekbar.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_DOWN -> view.parent.requestDisallowInterceptTouchEvent(true)
                }
                view.onTouchEvent(event)
                true
            }

            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                var progressChangedValue = 0
                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    progressChangedValue = progress
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // A recycled view that was the playing row's button and now shows another message
            // stops the progress runnable, so the old playback no longer drives this seekbar.
            if (playerControl === adapter.currentPlayerControl && list.id != adapter.currentMessageId) {
                adapter.mHandler.removeCallbacksAndMessages(null)
            }
            playerControl.tag = list.id

            // Unlike the owner row, the reply flag here also shows or hides the reply button; a
            // null canReply changes neither the tag nor the button.
            when (list.canReply) {
                true -> {
                    viewForeground.tag = "1"
                    replyBtn.isVisible = true
                }
                false -> {
                    viewForeground.tag = "0"
                    replyBtn.isVisible = false
                }
                else -> {
                }
            }

            // Set duration and time
            duration.text = list.messageDuration?.let { adapter.toTime(it) }
            // Each bind resets the controls to the stopped look; the playing row is updated again
            // only by later player callbacks.
            playerControl.setImageResource(R.drawable.ic_play_icn)
            seekbar.progress = 0
            progressBar.visibility = View.INVISIBLE
            playerControl.visibility = View.VISIBLE
            time.text = list.sentDate?.let { adapter.toSentTime(it) }

            // Same three-way flow as the owner row: switch by resetting the previous row and
            // building a new player, toggle when this message is already loaded, or build one when
            // none exists.
            playerControl.setOnClickListener {
                if (adapter.player != null && playerControl.tag != adapter.currentMessageId) {
                    resetControls(adapter.playingIndex, adapter)
                    adapter.initiatePlayer(list, seekbar, playerControl, progressBar)
                } else if (adapter.player != null && playerControl.tag == adapter.currentMessageId) {
                    adapter.player?.let {
                        // Both a position past zero and playWhenReady are needed to pause;
                        // otherwise the click starts the player and shows the pause icon.
                        if (it.currentPosition > 0 && adapter.isPlaying) {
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
            list.isVerified?.let { isVerified ->
                if (isVerified) {
                    verifiedIcon.isVisible = true
                } else {
                    verifiedIcon.isVisible = false
                }
            }

            // Owner rows are moved to the end edge by setConstraint and take the colours passed in
            // or fixed resources depending on the public flag; rows from others keep the layout's
            // constraints. Messages that match no branch, such as an owner row whose isPublic is
            // null, keep the colours left by the previous bind.
            if (sectionType == TYPE_OWNER_NORMAL && list.isPublic == false) {
                setConstraint(viewForeground, viewBackground)
                userName.setTextColor(adapter.getColorFromResource(R.color.white))
                card.setCardBackgroundColor(cardColors)
                card.strokeColor =
                    adapter.getColorFromResource(R.color.tab_selected_icon_color)
                setPlayerColors(playerColors)
            } else if (sectionType == TYPE_OWNER_NORMAL) {
                setConstraint(viewForeground, viewBackground)
                userName.setTextColor(adapter.getColorFromResource(R.color.white))
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.tab_selected_icon_color))
                card.strokeColor = cardColors
                setPlayerColors(adapter.getColorFromResource(R.color.white))
            } else if (sectionType == TYPE_OWNER_CELEB && list.isPublic == true) {
                setConstraint(viewForeground, viewBackground)
                verifiedIcon.setImageResource(R.drawable.ic_celeb_ic_black)
                userName.setTextColor(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
                card.setCardBackgroundColor(cardColors)
                card.strokeColor = cardColors
                setPlayerColors(playerColors)
            } else if (sectionType == TYPE_OWNER_CELEB && list.isPublic == false) {
                setConstraint(viewForeground, viewBackground)
                verifiedIcon.setImageResource(R.drawable.ic_verifiedcelebrity_icon)
                userName.setTextColor(adapter.getColorFromResource(R.color.white))
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.colorPrimaryDark))
                card.strokeColor =
                    cardColors
                setPlayerColors(adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike))
            } else if (sectionType == TYPE_OTHER_NORMAL
                && list.messageType == VoiceRoomReplyTypeEnum.Normal.sectionType && list.isPublic == false
            ) {
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
                userName.setTextColor(adapter.getColorFromResource(R.color.white))
                card.strokeColor =
                    adapter.getColorFromResource(R.color.tab_selected_icon_color)
                setPlayerColors(adapter.getColorFromResource(R.color.tab_selected_icon_color))
            } else if (sectionType == TYPE_OTHER_NORMAL
                && list.messageType == VoiceRoomReplyTypeEnum.Normal.sectionType
            ) {
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.tab_selected_icon_color))
                userName.setTextColor(adapter.getColorFromResource(R.color.white))
                card.strokeColor = cardColors
                setPlayerColors(adapter.getColorFromResource(R.color.white))
            } else if (sectionType == TYPE_OTHER_NORMAL
                && list.messageType == VoiceRoomReplyTypeEnum.Celebrity.sectionType
            ) {
                verifiedIcon.setImageResource(R.drawable.ic_celeb_ic_black)
                userName.setTextColor(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
                card.setCardBackgroundColor(adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike))
                card.strokeColor =
                    adapter.getColorFromResource(R.color.voice_notes_yellow_color_strike)
                setPlayerColors(adapter.getColorFromResource(R.color.welcome_video_overlay_color))
            }
        }

        /**
         * Puts one holder's controls back to the stopped look and releases the shared player.
         */
        private fun bindResetControls(holder: UserViewHolder, v: VoiceRoomNotesAdapterV2) {
            holder.seekbar.progress = 0
            holder.playerControl.setImageResource(R.drawable.ic_play_icn)
            holder.progressBar.visibility = View.INVISIBLE
            v.releasePlayer()
        }

        /**
         * Resets the previously playing row through the adapter's stored views and releases the
         * player before a new one is built.
         */
        private fun resetControls(playingIndex: Int, v: VoiceRoomNotesAdapterV2) {
            v.activeItem = -999
            v.mHandler.removeCallbacksAndMessages(null)
            v.currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
            v.currentProgressBar?.visibility = View.INVISIBLE
            v.currentSeekbar?.progress = 0
            v.releasePlayer()
        }

        /**
         * One colour for the button, the spinner, all seekbar tints and the duration text.
         */
        private fun setPlayerColors(playerColors: Int) {
            playerControl.setColorFilter(playerColors)
            progressBar.indeterminateDrawable.setTint(playerColors)
            seekbar.progressTintList = ColorStateList.valueOf(playerColors)
            seekbar.progressBackgroundTintList = ColorStateList.valueOf(playerColors)
            seekbar.thumbTintList = ColorStateList.valueOf(playerColors)
            duration.setTextColor(playerColors)
        }

        /**
         * Pins the foreground to the parent's top and end and clears its start link, so it sits at
         * the end edge. The background is stretched between the parent's top and bottom, its start
         * is tied to the foreground's start and its end link cleared. Each layoutParams is
         * assigned back so the change is applied.
         */
        private fun setConstraint(
            viewForeground: androidx.constraintlayout.widget.ConstraintLayout,
            viewBackground: androidx.constraintlayout.widget.ConstraintLayout
        ) {
            val foreground =
                viewForeground.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            foreground.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            foreground.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            foreground.startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
            viewForeground.layoutParams = foreground

            val background =
                viewBackground.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            background.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            background.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            background.endToEnd = ConstraintLayout.LayoutParams.UNSET
            background.startToStart = viewForeground.id
            viewBackground.layoutParams = background
        }
    }

    /**
     * Inline header row; the sticky copy drawn by the decoration is filled separately by
     * bindHeaderData.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerText = itemView.findViewById<TextView>(R.id.header)
        fun bind(list: VoiceRoom, adapter: VoiceRoomNotesAdapterV2) {
            val date = list.sentDate
            // With no sentDate the text stays as it was, which on a recycled header is the
            // previous header's label.
            if (date != null) {
                headerText.text = adapter.dateFormatter(date)
            }
        }
    }

    /**
     * Timestamps are in seconds and are scaled to milliseconds before the checks. Today gives the
     * localized "today" string, the day before gives "yesterday", anything else a full date from
     * toDate.
     */
    private fun dateFormatter(lastSeenTimeStamp: Long): String {
        return if (DateUtils.isToday(lastSeenTimeStamp * DateUtils.SECOND_IN_MILLIS)) {
            context.getString(R.string.timeago_today)
        } else if (checkIfYesterday(lastSeenTimeStamp)) {
            context.getString(R.string.timeago_yesterday)
        } else {
            toDate(lastSeenTimeStamp)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun toDate(timeStamp: Long): String {
        // "MMMM d, yyyy" gives the full month name, day without padding and four-digit year in the
        // device locale.
        val mDateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
        val mDate = Date(timeStamp * DateUtils.SECOND_IN_MILLIS)
        return mDateFormat.format(mDate)
    }

    @SuppressLint("DefaultLocale")
    private fun toTime(duration: Int): String {
        return String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration.toLong()))
        )
    }

    /**
     * Formats a seconds timestamp as a 12-hour clock time with an AM/PM marker in the device
     * locale.
     */
    private fun toSentTime(time: Long): String {
        val mDateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val mSentTime = Date(time * DateUtils.SECOND_IN_MILLIS)
        return mDateFormat.format(mSentTime)
    }

    /**
     * Moves a calendar for now back one day and compares its year and day-of-year with the
     * timestamp's. Comparing the year as well keeps days with the same day-of-year in other years
     * from matching; on the first day of a year the rollback lands in the previous year, and the
     * comparison follows it.
     */
    private fun checkIfYesterday(lastSeenTimeStamp: Long): Boolean {
        val calendar = Calendar.getInstance(Locale.getDefault())
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val dateTimeStamp = Date(lastSeenTimeStamp * DateUtils.SECOND_IN_MILLIS)
        val timestampCalendar = Calendar.getInstance(Locale.getDefault())
        timestampCalendar.time = dateTimeStamp
        return calendar[Calendar.YEAR] == timestampCalendar[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] == timestampCalendar[Calendar.DAY_OF_YEAR]
    }

    /**
     * The sticky header uses its own layout, which must contain a TextView with id header for
     * bindHeaderData to fill.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.layout_voice_chat_header
    }

    /**
     * Walks back from the item until it meets a header row. With headers at 0 and 4, item 6 checks
     * 6, 5 and 4 and returns 4; when no header lies above, the loop ends and 0 is returned.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        do {
            if (isHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    /**
     * Fills the sticky header with the same today, yesterday or date label as the inline header; a
     * missing text view or sentDate leaves it unchanged.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header?.findViewById<TextView>(R.id.header)?.apply {
            list[headerPosition].sentDate?.let {
                text = dateFormatter(it)
            }
        }
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return list[itemPosition].isHeader
    }

    /**
     * Turns a position into a 0 to 100 value for the seekbar. For 30000 ms played out of 120000
     * ms, 0.25 times 100 gives 25.
     */
    internal fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int {
        return ((currentDuration.toDouble() / totalDuration * 100).toInt())
    }

    /**
     * Inverse of getProgressPercentage: Int times Long is computed as Long before dividing, so 25
     * percent of 120000 ms gives 30000 ms.
     */
    internal fun getProgressInMillis(progress: Int, totalDuration: Long): Long {
        return progress * totalDuration / 100
    }

    /**
     * Stops playback from outside the row click handlers: clears the active item, stops progress
     * updates, restores the last row's controls and releases the player.
     */
    fun resetControls() {
        activeItem = -999
        mHandler.removeCallbacksAndMessages(null)
        currentProgressBar?.visibility = View.INVISIBLE
        currentSeekbar?.progress = 0
        currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
        releasePlayer()
    }

    private fun getColorFromResource(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * Callback interface passed in through the constructor for item and item-view clicks.
     */
    interface onItemClickListener {
        fun onItemClick(itemView: VoiceRoom)
        fun onItemViewClick(itemView: VoiceRoom, position: Int)
    }

    /**
     * Stores the row's controls and message id first so the state callbacks that follow update
     * this row. Each call builds a fresh player with an adaptive track selector, registers the
     * adapter as its listener and starts it as soon as it is prepared. The URL is checked for
     * ".m3u8" before ".mp4"; the value 999 for other URLs is not TYPE_AUDIO_MP4, so
     * fetchMediaResource treats it as HLS.
     */
    private fun initiatePlayer(
        list: VoiceRoom,
        seekbar: SeekBar,
        playerControl: ImageView,
        progressBar: ProgressBar
    ) {
        currentSeekbar = seekbar
        currentProgressBar = progressBar
        currentPlayerControl = playerControl
        currentMessageId = list.id
        val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
        player = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
        player?.addListener(this)
        player?.setMediaSource(
            fetchMediaResource(
                list.messageURL,
                if (list.messageURL.contains(MESSAGE_AUDIO_M3U8)) {
                    TYPE_AUDIO_M3U8
                } else if (list.messageURL.contains(MESSAGE_AUDIO_MP4)) {
                    TYPE_AUDIO_MP4
                } else {
                    999
                }
            )
        )
        player?.prepare()
        player?.playWhenReady = true
    }

    /**
     * Drives the current row's controls from the player's state. Ended and idle both stop progress
     * updates and release the player, so the next click on any row builds a new one.
     */
    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_ENDED -> {
                isPlayingMessage = false
                currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
                currentSeekbar?.progress = 0
                mHandler?.removeCallbacksAndMessages(null)
                releasePlayer()
            }

            // Ready swaps the spinner for the pause icon and starts the progress runnable for the
            // stored seekbar; each ready state posts a new runnable.
            Player.STATE_READY -> {
                currentPlayerControl?.visibility = View.VISIBLE
                currentProgressBar?.visibility = View.INVISIBLE
                currentPlayerControl?.setImageResource(R.drawable.ic_pause_icn)

                currentSeekbar?.let { updatePlayerProgress(player, it) }
            }

            // Buffering shows the spinner in place of the button.
            Player.STATE_BUFFERING -> {
                isPlayingMessage = true
                currentProgressBar?.visibility = View.VISIBLE
                currentPlayerControl?.visibility = View.INVISIBLE
            }

            Player.STATE_IDLE -> {
                isPlayingMessage = false
                currentProgressBar?.visibility = View.INVISIBLE
                currentPlayerControl?.visibility = View.VISIBLE
                currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
                mHandler.removeCallbacksAndMessages(null)
                releasePlayer()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
    }

    /**
     * The runnable reposts itself before updating, so it keeps ticking every 100 ms until some
     * path removes the handler's callbacks. It reads the position from the player captured when it
     * was posted and converts it with getProgressPercentage.
     */
    private fun updatePlayerProgress(player: ExoPlayer?, seekbar: SeekBar) {
        // Re-posts itself every 100 ms to keep the seekbar in sync with playback
        val runnable: Runnable = object : Runnable {
            override fun run() {
                mHandler?.postDelayed(this, 100)
                player?.let {
                    val progress = getProgressPercentage(
                        it.currentPosition,
                        player.contentDuration
                    )
                    seekbar.progress = progress
                }
            }
        }
        mHandler?.post(runnable)
    }

    /**
     * MP4 URLs are played progressively through a default data source factory; every other value
     * is built as an HLS source over an HTTP data source. Both use the same user agent string
     * built from the context.
     */
    private fun fetchMediaResource(
        audioUrl: String,
        messageAudioStatus: Int
    ): MediaSource {
        val userAgent = Util.getUserAgent(context, "360Vuz")
        return if (messageAudioStatus == TYPE_AUDIO_MP4) {
            val dataSourceFactory: DataSource.Factory =
                DefaultDataSourceFactory(context, userAgent)
            val videoSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(audioUrl)))
            videoSource
        } else {
            val dataSourceFactory: DataSource.Factory =
                DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            val videoSource: MediaSource = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(Uri.parse(audioUrl)))
            videoSource
        }
    }

    /**
     * Releases the player, drops the reference and clears the playing flag; calling it with no
     * player does nothing.
     */
    private fun releasePlayer() {
        if (player != null) {
            player?.release()
            player = null
            isPlayingMessage = false
        }
    }

    /**
     * Pausing keeps the loaded media and position, so a later startPlayer resumes from the same
     * point.
     */
    private fun pausePlayer() {
        player?.playWhenReady = false
        if (player?.playbackState != Player.STATE_ENDED) {

        }
    }

    private fun startPlayer() {
        player?.playWhenReady = true
        if (player?.playbackState != Player.STATE_ENDED) {

        }
    }

    /**
     * Reports true while a player exists and is set to play, even if it is still buffering.
     */
    private val isPlaying: Boolean
        get() = player != null && player?.playWhenReady!!

    /**
     * Row view types and audio source types are separate numberings, so TYPE_OWNER_CELEB and
     * TYPE_AUDIO_M3U8 sharing the value 1 does not clash; the owner strings are matched against
     * the item's owner field.
     */
    companion object {
        private const val MESSAGE_AUDIO_M3U8 = ".m3u8"
        private const val MESSAGE_AUDIO_MP4 = ".mp4"
        private const val TYPE_OTHER = "other"
        private const val TYPE_OWNER = "me"
        private const val TYPE_OWNER_CELEB = 1
        private const val TYPE_OWNER_NORMAL = 2
        private const val TYPE_OTHER_CELEB = 3
        private const val TYPE_OTHER_NORMAL = 4
        private const val TYPE_HEADER = 0
        private const val TYPE_AUDIO_M3U8 = 1
        private const val TYPE_AUDIO_MP4 = 2
    }

}
