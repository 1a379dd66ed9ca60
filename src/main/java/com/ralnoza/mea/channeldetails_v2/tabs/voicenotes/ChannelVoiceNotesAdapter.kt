package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes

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
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.channel_v2.voice_notes.VoiceNote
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
 * Positions in list are used directly as adapter positions, so header entries (isHeader true) must
 * sit in the list ahead of the notes they label. context is used for colors, strings and building
 * the player.
 */
class ChannelVoiceNotesAdapter(private val list: List<VoiceNote>, private val itemClickListener: ChannelVoiceNotesAdapter.onItemClickListener, private val context: Context, private val requireActivity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickHeaderItemDecoration.StickyHeaderInterface{
    /**
     * View types 0 to 4 are what getItemViewType returns. The owner strings are compared with
     * VoiceNote.owner. The TYPE_AUDIO values choose the media source in fetchMediaResouce, based
     * on a substring match of the URL against the two extensions.
     */
    companion object{
        private const val TYPE_HEADER = 0
        private const val TYPE_SELF_MESSAGE = 1
        private const val TYPE_USER_MESSAGE = 2
        private const val TYPE_OWNER_REPLY_SELF = 3
        private const val TYPE_OWNER_REPLY_OTHER = 4
        private const val OWNER_TYPE_SELF = "me"
        private const val OWNER_TYPE_CHANNEL_ME = "channelMe"
        private const val OWNER_TYPE_OTHER = "other"
        private const val OWNER_TYPE_CHANNEL_OTHER = "channelOther"
        private const val TYPE_AUDIO_M3U8 = 1
        private const val TYPE_AUDIO_MP4 = 2
        private const val MESSAGE_AUDIO_MP4 = ".mp4"
        private const val MESSAGE_AUDIO_M3U8 = ".m3u8"
        private const val IS_REPLY_SELF = true

    }

    /**
     * Callback type the host supplies as itemClickListener.
     */
    interface onItemClickListener {
        fun onItemClick(itemView: VoiceNote)
        fun onItemViewClick(itemView: VoiceNote, position: Int)
    }


    /**
     * Set only by initiatePlayer and cleared only by releasePlayer. The click handlers read null
     * as "nothing loaded" and start a fresh player.
     */
    private var player: ExoPlayer? = null
    private var mPlayer: MediaPlayer? = null
    private var isPlayingMessage:Boolean = false
    /**
     * currentProgressBar, currentSeekbar, currentPlayerControl and currentMessageId describe the
     * row that owns the player. They are written together in initiatePlayer and read by
     * resetControls and by bind when views are recycled.
     */
    private var currentProgressBar: ProgressBar? = null
    private var currentSeekbar: SeekBar? = null
    private var currentPlayerControl: ImageView? = null
    /**
     * Compared against playerControl.tag, which bind sets to the note id, so both sides hold the
     * same id value.
     */
    private var currentMessageId: Any? = null
    /**
     * Bound to the main looper because its runnables write to seekbar views. Clearing it with
     * removeCallbacksAndMessages(null) stops the progress loop.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    private var handlerTesy: Handler? = null
    private var playingIndex: Int = RecyclerView.NO_POSITION
    /**
     * Set to the tapped row's adapterPosition, and reset to -999 by both resetControls variants.
     */
    var activeItem: Int = -999

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Only OWNER_REPLY_SELF rows get the owner layout. Self, owner-reply-other and user rows
        // share UserViewHolder and differ only in the colors passed to bind.
        if (viewType == TYPE_OWNER_REPLY_SELF) {
            holder = OwnerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.voice_chat_row_layout, parent, false))
        } else if(viewType == TYPE_HEADER){
            holder = HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_voice_chat_header, parent, false))
        }else {
            holder = UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.voice_chat_row_user_layout, parent, false))
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = list[position]

        // Each branch passes a pair of colors: first the player colors, then the card colors. Self
        // rows use the tab-selected color on a transparent card, channel rows use the overlay
        // color on a yellow card, and user rows use white on a tab-selected card.
        if (getItemViewType(position) == TYPE_OWNER_REPLY_SELF) {
            (holder as OwnerViewHolder).bind(
                model, this
            )
            } else if(getItemViewType(position) == TYPE_SELF_MESSAGE){
            (holder as UserViewHolder).bind(
                model, getColorFromResource(R.color.tab_selected_icon_color), getColorFromResource(
                    android.R.color.transparent), this
            )
        } else if(getItemViewType(position) == TYPE_OWNER_REPLY_OTHER){
            (holder as UserViewHolder).bind(
                model, getColorFromResource(R.color.welcome_video_overlay_color), getColorFromResource(
                    R.color.voice_notes_yellow_color_strike), this
            )
        }else if(getItemViewType(position) == TYPE_USER_MESSAGE){
            (holder as UserViewHolder).bind(
                model, getColorFromResource(R.color.white), getColorFromResource(R.color.tab_selected_icon_color), this
            )
        }  else if(getItemViewType(position) == TYPE_HEADER){
            (holder as HeaderViewHolder).bind(
                model, this
            )
        }
    }

    /**
     * The order of the checks matters. For example, a "channelOther" note with isReplyToUser true
     * stops at the third check and becomes OWNER_REPLY_SELF. The same owner with isReplyToUser
     * false falls through to OWNER_REPLY_OTHER. "other" and any unknown owner become USER_MESSAGE.
     * For "channelOther" notes, isReplyToUser must be non-null or the !! throws.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].isHeader) {
            TYPE_HEADER
        } else if(list[position].owner == OWNER_TYPE_SELF){
            TYPE_SELF_MESSAGE
        } else if(list[position].owner == OWNER_TYPE_CHANNEL_OTHER && list[position].isReplyToUser!!){
            TYPE_OWNER_REPLY_SELF
        } else if(list[position].owner == OWNER_TYPE_CHANNEL_OTHER || list[position].owner == OWNER_TYPE_CHANNEL_ME){
            TYPE_OWNER_REPLY_OTHER
        }else
            TYPE_USER_MESSAGE
    }

    /**
     * Adapter's base implementation, which returns RecyclerView.NO_ID.
     */
    override fun getItemId(position: Int): Long {
        return super.getItemId(position)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    private fun getColorFromResource(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    override fun isHeader(itemPosition: Int): Boolean {
        return list[itemPosition].isHeader

    }

    /**
     * Walks back from the item toward the top until it finds a header. For example, with headers
     * at 0 and 5, item 7 checks 7, 6 and then 5, and returns 5. If no header is found at or above
     * the item, the result stays 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var initPosition = itemPosition
        do {
            if (this.isHeader(initPosition)) {
                headerPosition = initPosition
                break
            }
            initPosition--
        } while (initPosition >= 0)
        return headerPosition
    }

    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.layout_voice_chat_header
    }

    /**
     * Fills the pinned header view with the same label HeaderViewHolder shows for that header's
     * sentDate. A header without a sentDate keeps whatever text the view already had.
     */
    override fun bindHeaderData(header: View?, headerPosition: Int) {
        header?.let {
            val tvHeader = it.findViewById(R.id.header) as TextView?
            list[headerPosition].sentDate?.let { sentDate -> tvHeader?.text = dateFormatter(sentDate) }
        }
    }

    /**
     * Maps a 0–100 progress value to a position in milliseconds. For example, progress 40 of a 90
     * 000 ms note gives 40 * 90 000 / 100 = 36 000. The multiplication is done before the
     * division, in Long, so small percentages are not truncated to 0.
     */
    internal fun getProgressInMillis(progress: Int, totalDuration: Long): Long {
        return progress.toLong() * totalDuration / 100
    }



    /**
     * Row used for self, channel and user notes. Its layout and colors depend on the owner, so
     * each bind must set every value that differs between owners, because views are recycled
     * across them.
     */
    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val card = itemView.findViewById<MaterialCardView>(R.id.playerLayout)
        private val userImage = itemView.findViewById<CircleImageView>(R.id.userImg)
        private val userName = itemView.findViewById<TextView>(R.id.userName)
        private val messageDescription = itemView.findViewById<TextView>(R.id.messageDescription)
        val viewForeground = itemView.findViewById<ConstraintLayout>(R.id.rowParent)
        private val playerControl = itemView.findViewById<ImageView>(R.id.playerControl)
        private val seekbar = itemView.findViewById<SeekBar>(R.id.slider)
        private val duration = itemView.findViewById<TextView>(R.id.duration)
        private val time = itemView.findViewById<TextView>(R.id.time)
        private val lockIcon = itemView.findViewById<ImageView>(R.id.lockIcon)
        private val verifiedIcon = itemView.findViewById<ImageView>(R.id.verifiedIcon)
        private val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
        private val viewBackground = itemView.findViewById<ConstraintLayout>(R.id.viewBackground)
        private val replyBtn = itemView.findViewById<TextView>(R.id.replyBtn)
        /**
         * Copies of the inflated layout params are taken at construction. setConstraint changes
         * the live params in place, so without these copies a recycled row could not go back to
         * the default placement for other owners.
         */
        private val defaultRowParams = ConstraintLayout.LayoutParams(viewForeground.layoutParams as ConstraintLayout.LayoutParams)
        private val defaultBackgroundParams = ConstraintLayout.LayoutParams(viewBackground.layoutParams as ConstraintLayout.LayoutParams)

        fun bind(model: VoiceNote, playerColors: Int, cardColors: Int, adapter: ChannelVoiceNotesAdapter) {
            GlideApp.with(userImage.context).load(model.senderPhotoURL)
                .into(userImage)
            userName.text = model.senderName
            messageDescription.text = model.replyDescription

            // When isPublic is null the icon is left as it was, which on a recycled row is the
            // previous note's icon.
            lockIcon.let {
                if (model.isPublic != null) {
                    if (model.isPublic!!) {
                        lockIcon.setImageResource(R.drawable.ic_public_icon)
                    } else {
                        lockIcon.setImageResource(R.drawable.ic_private_icon)
                    }
                }
            }

            // Stops the list or other parent from taking the drag away from the seekbar. The touch
            // is then passed to the seekbar itself, and returning true consumes the event.
            seekbar.setOnTouchListener { view: View, motionEvent: MotionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(true)

                }
                view.onTouchEvent(motionEvent)
                true
            }


            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                var progressChangedValue = 0
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
            // This holder's button is the one registered as playing, but it now shows a different
            // note. Clearing the handler stops the progress loop from moving this reused seekbar
            // for the old note.
            if (playerControl === adapter.currentPlayerControl && model.id != adapter.currentMessageId) {
                adapter.mHandler.removeCallbacksAndMessages(null)
            }
            // The click handler compares this tag with currentMessageId to decide whether a tap
            // toggles the current note or switches to another one.
            playerControl.tag = model.id

            // viewForeground.tag records canReply as "1" or "0". When canReply is null, both the
            // tag and the reply button keep their previous state.
            if (model.canReply != null) {
                if (model.canReply!!){
                    viewForeground.tag = "1"
                    replyBtn.visibility = View.VISIBLE
                }else{
                    viewForeground.tag = "0"
                    replyBtn.visibility = View.GONE
                }
            }

            // Every bind draws the idle state first (play icon, empty seekbar, hidden spinner),
            // including for the note that is currently playing. From then on, the player listener
            // and the progress loop are what change it.
            duration.text = model.messageDuration?.let { adapter.toTime(it) }
            playerControl.setImageResource(R.drawable.ic_play_icn)
            seekbar.progress = 0
            progressBar.visibility = View.INVISIBLE
            playerControl.visibility = View.VISIBLE
            time.text = model.sentDate?.let { adapter.toSentTime(it) }

            // Rows are matched by playerControl.tag, which holds the note id, against the note id
            // stored by initiatePlayer. If a different note owns the player, that player is
            // released and its row reset before this note starts. If the same note is tapped,
            // playback toggles. With no player, which is also the case after a note ends, playback
            // starts from the beginning.
            playerControl.setOnClickListener {
                if (adapter.player != null && playerControl.tag != adapter.currentMessageId) {
                    // Another note is playing: stop it and start this one
                    resetControls(adapter.playingIndex, adapter)
                    adapter.initiatePlayer(model, seekbar, playerControl, progressBar)
                    adapter.activeItem = adapterPosition
                } else if (adapter.player != null && playerControl.tag == adapter.currentMessageId) {

                    // The toggle pauses only if playback has moved past position 0 and
                    // playWhenReady is set. At position 0 the tap goes to startPlayer, which keeps
                    // playWhenReady true and shows the pause icon.
                    if(adapter.player!!.currentPosition>0 && adapter.isPlaying()){
                        adapter.pausePlayer()
                        playerControl.setImageResource(R.drawable.ic_play_icn)
                    }else{
                        adapter.startPlayer()
                        playerControl.setImageResource(R.drawable.ic_pause_icn)
                    }
                } else {
                    adapter.initiatePlayer(model, seekbar, playerControl, progressBar)
                }
                adapter.activeItem = adapterPosition
            }

            if (model.isVerified != null) {
                if (model.isVerified!!){
                    verifiedIcon.visibility = View.VISIBLE
                }else{
                    verifiedIcon.visibility = View.GONE
                }
            }

            // "me" and "channelMe" rows are moved by setConstraint to the top-end of the parent.
            // "channelMe" uses the colors passed in. "me" rows pick their colors from isPublic:
            // public gets a tab-selected card with white controls, and private gets the passed
            // card color with tab-selected controls. A null isPublic leaves the colors from the
            // previous bind.
            if (model.owner == OWNER_TYPE_SELF || model.owner == OWNER_TYPE_CHANNEL_ME){
                if (model.owner == OWNER_TYPE_CHANNEL_ME){
                    setConstraint(viewForeground, viewBackground)
                    card.setCardBackgroundColor(cardColors)
                    card.strokeColor = cardColors
                    setPlayerColors(playerColors)
                }else{
                    setConstraint(viewForeground, viewBackground)
                    model.isPublic?.let {
                        if (it){
                            card.setCardBackgroundColor(ContextCompat.getColor(card.context, R.color.tab_selected_icon_color))
                            setPlayerColors(ContextCompat.getColor(card.context, R.color.white))
                        }else{
                            card.setCardBackgroundColor(cardColors)
                            setPlayerColors(ContextCompat.getColor(card.context, R.color.tab_selected_icon_color))
                        }
                    }
                }
            }else{
                // Other owners go back to the layout as inflated, using fresh copies so the saved
                // defaults are never changed.
                viewForeground.layoutParams = ConstraintLayout.LayoutParams(defaultRowParams)
                viewBackground.layoutParams = ConstraintLayout.LayoutParams(defaultBackgroundParams)
                card.setCardBackgroundColor(cardColors)
                card.strokeColor = cardColors
                setPlayerColors(playerColors)
            }
        }


        private fun bindResetControls(holder: UserViewHolder, adapter: ChannelVoiceNotesAdapter) {
            holder.seekbar.progress = 0
            holder.playerControl.setImageResource(R.drawable.ic_play_icn)
            holder.progressBar.visibility = View.INVISIBLE
            adapter.releasePlayer()
        }

        /**
         * Resets the row recorded in the adapter, not this holder's views, because the note being
         * stopped usually sits in another row. It then releases the player, so player is null when
         * initiatePlayer runs next.
         */
        private fun resetControls(playingIndex: Int, adapter: ChannelVoiceNotesAdapter) {
            adapter.activeItem = -999
            adapter.mHandler.removeCallbacksAndMessages(null)
            adapter.currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
            adapter.currentProgressBar?.visibility = View.INVISIBLE
            adapter.currentSeekbar?.progress = 0
            adapter.releasePlayer()
        }


        /**
         * Applies one color to the play button, spinner, all three seekbar tints and both text
         * views, so that no part keeps a color from an earlier bind.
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
         * Changes the current params in place. -1 is ConstraintLayout's UNSET value, so the row
         * loses its start constraint and is pinned top-end. The background is then anchored to
         * start at the row's start edge. Assigning layoutParams back makes the view apply the
         * change.
         */
        private fun setConstraint(row: ConstraintLayout, viewBackground: ConstraintLayout) {
            var params: ConstraintLayout.LayoutParams = row.layoutParams as ConstraintLayout.LayoutParams
            params.topToTop = PARENT_ID
            params.endToEnd = PARENT_ID
            params.startToStart = -1
            row.layoutParams = params

            params = viewBackground.layoutParams as ConstraintLayout.LayoutParams
            params.bottomToBottom = PARENT_ID
            params.topToTop = PARENT_ID
            params.endToEnd = -1
            params.startToStart = row.id;
            viewBackground.layoutParams = params
        }
    }

    /**
     * Row for channel replies to the user. Unlike UserViewHolder it has no reply button and does
     * not change layout or colors by owner. Play, pause and switching notes work in the same way.
     */
    class OwnerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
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
        val viewForeground = itemView.findViewById<CardView>(R.id.viewForeground)
        private val viewBackground = itemView.findViewById<ConstraintLayout>(R.id.viewBackground)

        fun bind(
            model: VoiceNote,
            adapter: ChannelVoiceNotesAdapter
        ) {
            GlideApp.with(userImage.context).load(model.senderPhotoURL)
                .into(userImage)
            userName.text = model.senderName
            messageDescription.text = model.replyDescription

            // Same recycling guard as in UserViewHolder: stops the progress loop when the
            // registered button now shows another note.
            if (playerControl === adapter.currentPlayerControl && model.id != adapter.currentMessageId) {
                adapter.mHandler.removeCallbacksAndMessages(null)
            }
            playerControl.tag = model.id
            seekbar.setOnTouchListener { view: View, motionEvent: MotionEvent ->
                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(true)

                }
                view.onTouchEvent(motionEvent)
                true
            }

            seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
                var progressChangedValue = 0
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    progressChangedValue = progress
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            // The tag stores canReply as "1" or "0". When canReply is null, a recycled view keeps
            // its earlier tag.
            if (model.canReply != null) {
                if (model.canReply!!){
                    viewForeground.tag = "1"
                }else{
                    viewForeground.tag = "0"
                }
            }

            duration.text = model.messageDuration?.let { adapter.toTime(it) }
            playerControl.setImageResource(R.drawable.ic_play_icn)
            seekbar.progress = 0
            progressBar.visibility = View.INVISIBLE
            playerControl.visibility = View.VISIBLE
            time.text = model.sentDate?.let { adapter.toSentTime(it) }


            playerControl.setOnClickListener{
                if (adapter.player != null && playerControl.tag != adapter.currentMessageId) {
                    // Another note is playing: stop it and start this one
                    resetControls(adapter.playingIndex, adapter)
                    adapter.initiatePlayer(model, seekbar, playerControl, progressBar)
                    adapter.activeItem = adapterPosition
                } else if (adapter.player != null && playerControl.tag == adapter.currentMessageId) {

                    if(adapter.player!!.currentPosition>0 && adapter.isPlaying()){
                        adapter.pausePlayer()
                        playerControl.setImageResource(R.drawable.ic_play_icn)
                    }else{
                        adapter.startPlayer()
                        playerControl.setImageResource(R.drawable.ic_pause_icn)
                    }
                } else {
                    adapter.initiatePlayer(model, seekbar, playerControl, progressBar)
                }
                adapter.activeItem = adapterPosition
            }

            if (model.isPublic != null) {
                if (model.isPublic!!){
                    lockIcon.setImageResource(R.drawable.ic_public_icon)
                }else{
                    lockIcon.setImageResource(R.drawable.ic_private_icon)
                }
            }

            if (model.isVerified != null) {
                if (model.isVerified!!){
                    verifiedIcon.visibility = View.VISIBLE
                }else{
                    verifiedIcon.visibility = View.GONE
                }
            }
        }


        /**
         * Same steps as UserViewHolder.resetControls: it resets the adapter's recorded row, then
         * releases the player.
         */
        private fun resetControls(playingIndex: Int, adapter: ChannelVoiceNotesAdapter) {
            adapter.activeItem = -999
            adapter.mHandler.removeCallbacksAndMessages(null)
            adapter.currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
            adapter.currentProgressBar?.visibility = View.INVISIBLE
            adapter.currentSeekbar?.progress = 0
            adapter.releasePlayer()
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerText = itemView.findViewById(R.id.header) as TextView

        fun bind(
            model: VoiceNote,
            adapter: ChannelVoiceNotesAdapter
        ) {
            // Header rows show only a date label, built from that header entry's sentDate.
            model.sentDate?.let { sentDate -> headerText?.text = adapter.dateFormatter(sentDate) }
        }
    }

    /**
     * Assumes no player exists: callers either release the old one first or call this only when
     * player is null. The row's views and note id are stored first so that resetControls and bind
     * can find this row later.
     */
    private fun initiatePlayer(
        model: VoiceNote,
        seekbar: SeekBar,
        playerControl: ImageView, progressBar: ProgressBar,
    ) {

        currentSeekbar = seekbar
        currentProgressBar = progressBar
        currentPlayerControl = playerControl
        currentMessageId = model.id


        val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(
            context, trackSelectionFactory)

        player = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
        // 999 matches neither TYPE_AUDIO value. A URL containing neither extension keeps it and
        // gets an HLS source from the else branch. ".m3u8" is checked first, so it wins when a URL
        // contains both.
        var type: Int = 999

        if (model.messageURL.contains(MESSAGE_AUDIO_M3U8))
            type = TYPE_AUDIO_M3U8
        else if (model.messageURL.contains(MESSAGE_AUDIO_MP4))
            type = TYPE_AUDIO_MP4
        val mediaSource: MediaSource = fetchMediaResouce(model.messageURL, type)
        player?.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                // The listener closes over this row's views, so updates go to the row that was
                // tapped even if the list scrolls.
                when (playbackState) {
                    // Ready: the spinner gives way to the pause icon and the progress loop is
                    // started on the current player.
                    Player.STATE_READY -> {
                            playerControl.visibility = View.VISIBLE
                            progressBar.visibility = View.INVISIBLE
                            playerControl.setImageResource(R.drawable.ic_pause_icn)
                            isPlaying()
                            updatePlayerProgress(player, seekbar)

                    }
                    // Buffering: the spinner replaces the play button until the player reports
                    // ready.
                    Player.STATE_BUFFERING -> {
                        isPlayingMessage = true
                        progressBar.visibility = View.VISIBLE
                        playerControl.visibility = View.INVISIBLE
                    }

                    // Ended: the loop is stopped and the player released. With player null, the
                    // next tap on any row builds a new player and starts from the beginning.
                    Player.STATE_ENDED -> {
                        isPlayingMessage = false
                        playerControl.setImageResource(R.drawable.ic_play_icn)
                        seekbar.progress = 0
                        mHandler.removeCallbacksAndMessages(null)
                        releasePlayer()
                    }
                }

            }
        })

        player?.setMediaSource(mediaSource)
        player?.prepare()
        // Playback starts on its own once the source is prepared, which moves the row through
        // buffering and ready.
        player?.playWhenReady= true
    }

    /**
     * The runnable reposts itself before reading the position, so it keeps ticking every 100 ms
     * until mHandler is cleared. That happens in resetControls, on STATE_ENDED and when the playing
     * row's view is bound to another note. The player reference is captured once, when the loop is
     * posted.
     */
    private fun updatePlayerProgress(exoPlayer: ExoPlayer?, seekbar: SeekBar) {
        val runnable: Runnable = object : Runnable {
            override fun run() {
                mHandler.postDelayed(this, 100)
                exoPlayer?.let {
                    val progress: Long = it.currentPosition
                    val duration: Long = it.contentDuration
                    // For example, 45 000 ms into a 90 000 ms note sets the seekbar to 50.
                    seekbar.progress = getProgressPercentage(progress, duration)
                }
            }
        }
        mHandler.post(runnable)
    }

    /**
     * DefaultDataSource handles local URIs itself and sends http(s) requests through the given
     * HTTP factory with the user agent. HLS is used for .m3u8 and for unknown types, and a
     * progressive source for .mp4.
     */
    private fun fetchMediaResouce(audioUrl: String, type: Int): MediaSource {
        val userAgent = Util.getUserAgent(context, "SampleAudioClient")
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        val dataSourceFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        val mediaSource: MediaSource
        val mediaItem = MediaItem.fromUri(audioUrl)
        mediaSource = when (type) {
            TYPE_AUDIO_M3U8 -> {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            TYPE_AUDIO_MP4 -> {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
            else -> {
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
            }
        }
        return mediaSource
    }

    /**
     * Does nothing when no player exists. Setting the field to null is what the click handlers
     * read as idle.
     */
    private fun releasePlayer(){
        player?.let{
            it.release()
            player = null
            isPlayingMessage = false
        }
    }

    /**
     * Pausing and resuming only toggle playWhenReady, so the position is kept and the same player
     * continues.
     */
    private fun pausePlayer(){
        player?.setPlayWhenReady(false)
        player?.playbackState
    }

    private fun startPlayer(){
        player?.setPlayWhenReady(true)
        player?.playbackState
    }

    /**
     * Reports playWhenReady, meaning whether playback is requested. It is also true while
     * buffering.
     */
    private fun isPlaying(): Boolean {
        return if(player != null){
            player?.playWhenReady!!
        }
        else false
    }

    /**
     * For example, 30 000 of 120 000 ms gives 25.0, which becomes 25. 0 of 0 gives NaN, which
     * toInt turns into 0.
     */
    internal fun getProgressPercentage(currentDuration: Long, totalDuration: Long): Int {
        var percentage: Double?
        // calculating percentage
        percentage = (currentDuration.toDouble() / totalDuration) * 100
        // return percentage
        return percentage.toInt()
    }

    /**
     * Timestamps are in seconds, so they are multiplied by 1000 before formatting. The pattern
     * gives the full month name in the default locale.
     */
    private fun toDate(timeStamp: Long): String {
        val simpleDateFormat = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault())
        return simpleDateFormat.format(timeStamp * 1000)
    }

    /**
     * Duration is in milliseconds. Whole minutes are taken first, then the seconds left over. For
     * example, 75 000 ms gives 1 minute and 75 − 60 = 15 seconds, so "01:15". Durations of 100
     * minutes or more print three digits for minutes.
     */
    private fun toTime(duration: Int): String {
        return java.lang.String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(duration.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(duration.toLong()) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(duration.toLong())
            )
        )
    }

    /**
     * Seconds are turned into milliseconds and shown as 12-hour time with an AM/PM marker in the
     * default locale.
     */
    private fun toSentTime(time: Long): String {
        val dateFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        return dateFormat.format(time * 1000)
    }

    /**
     * Public version of the holders' reset, for callers outside the adapter. It stops the loop,
     * resets the recorded row and releases the player.
     */
    fun resetControls(){
        activeItem = -999
        mHandler.removeCallbacksAndMessages(null)
        currentProgressBar?.visibility = View.INVISIBLE
        currentSeekbar?.progress = 0
        currentPlayerControl?.setImageResource(R.drawable.ic_play_icn)
        releasePlayer()
    }

    /**
     * Checked in order: today, then yesterday, then the full date from toDate. A timestamp in
     * seconds is scaled to milliseconds for DateUtils.isToday.
     */
    private fun dateFormatter(timeStamp: Long): String{
        return when {
            DateUtils.isToday(timeStamp * 1000) -> {
                context.getString(R.string.timeago_today)
            }
            checkIfYesterday(timeStamp) -> {
                context.getString(R.string.timeago_yesterday)
            }
            else -> {
                toDate(timeStamp)
            }
        }

    }

    /**
     * Steps the current calendar back one day and compares year and day-of-year with the
     * timestamp's date. Because of the step back, on the first day of a year the comparison uses
     * the previous year, so the check still works across the year change.
     */
    private fun checkIfYesterday(timeStamp: Long): Boolean {
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        calendar.add(Calendar.DAY_OF_YEAR, -1)

        val date = Date(timeStamp * 1000)
        val calendarTime: Calendar = Calendar.getInstance(Locale.getDefault())
        calendarTime.time = date

        return (calendar.get(Calendar.YEAR) == calendarTime.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == calendarTime.get(Calendar.DAY_OF_YEAR))
    }
}
