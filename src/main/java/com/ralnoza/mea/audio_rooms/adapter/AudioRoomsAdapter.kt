/*
 * Shows an audio room as one flat RecyclerView list in which header rows and participant rows are
 * interleaved, and lets the list be searched by participant name. Each AudioRoomParticipantSection
 * is turned into a view type by getItemViewType, which decides the layout in onCreateViewHolder
 * and the holder that onBindViewHolder fills. updateParticipantList replaces the shown rows and
 * records the viewer's role and id, which later decide which click actions are passed to
 * OnItemClickListener. Filtering reads originalParticipantList and publishes a new
 * participantList. Speaking ripples are driven from outside through animateSpeaking.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.animation.Animator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.AudioRoomParticipantSectionEnum
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.AudioRoomDetails
import com.ralnoza.mea.audio_rooms.models.AudioRoomParticipantSection
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.widget.GlideApp
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

@Suppress("NotifyDataSetChanged")
class AudioRoomsAdapter(
    private val context: Context,
    private val clickListener: OnItemClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * Stays 0 until updateParticipantList runs; bind compares each row's id with it to mark the
     * viewer's own row.
     */
    private var currentUserId: Int = 0
    /**
     * Set by setHeader and read only when a HeaderViewHolder binds; while it is null the topic
     * views keep whatever text they had.
     */
    private var roomDetails: AudioRoomDetails? = null
    private var currentUserRole: Role = Role.LISTENER
    /**
     * Source list for filtering; after updateParticipantList it is the same list object as
     * participantList, so addSearchItem and deleteSearchItem change it too until a filter result
     * replaces participantList.
     */
    private var originalParticipantList = mutableListOf<AudioRoomParticipantSection>()
    private var participantList = mutableListOf<AudioRoomParticipantSection>()

    /**
     * Speaker and listener headers share one layout, and the Search row and any unknown type reuse
     * the topic layout with a HeaderViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TOPIC_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.audio_room_participant_topic_layout, parent, false
                )
                HeaderViewHolder(view)
            }
            PARTICIPANT_ITEM -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.audio_room_participant_layout, parent, false
                )
                ParticipantViewHolder(view)
            }
            SPEAKER_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.audio_room_participant_header_layout, parent, false
                )
                ParticipantHeaderViewHolder(view)
            }
            LISTENER_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.audio_room_participant_header_layout, parent, false
                )
                ParticipantHeaderViewHolder(view)
            }
            SEARCH -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.audio_room_participant_topic_layout, parent, false
                )
                HeaderViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.audio_room_participant_topic_layout, parent, false
                )
                HeaderViewHolder(view)
            }
        }
    }

    /**
     * Dispatches on the holder's class, not the view type, so SEARCH rows are bound with
     * roomDetails exactly like the topic header.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = participantList[position]
        when (holder) {
            is ParticipantViewHolder -> {
                holder.bind(position)
            }
            is HeaderViewHolder -> {
                holder.bind(roomDetails)
            }
            is ParticipantHeaderViewHolder -> {
                holder.bind(context.getString(item.headerType.resId))
            }
        }
    }

    override fun getItemCount(): Int = participantList.size

    /**
     * A row that is not a header, or a header whose headerType matches none of the four checks,
     * becomes PARTICIPANT_ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            participantList[position].isHeader && participantList[position].headerType == AudioRoomParticipantSectionEnum.Header -> TOPIC_HEADER
            participantList[position].isHeader && participantList[position].headerType == AudioRoomParticipantSectionEnum.Speakers -> SPEAKER_HEADER
            participantList[position].isHeader && participantList[position].headerType == AudioRoomParticipantSectionEnum.Listeners -> LISTENER_HEADER
            participantList[position].isHeader && participantList[position].headerType == AudioRoomParticipantSectionEnum.Search -> SEARCH
            else -> PARTICIPANT_ITEM
        }
    }

    /**
     * Header rows also report the id of their data object, so they share whatever id an empty
     * AudioRoomUserDetails holds.
     */
    override fun getItemId(position: Int): Long = participantList[position].data.id.toLong()

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matching ignores case under the default locale, and header rows are always kept so
             * that section labels stay visible. For example, the query "an" on [topic header,
             * Speakers header, Anna, Bob] returns [topic header, Speakers header, Anna].
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                // An empty query hands back the source list object itself rather than a copy.
                val filteredResult = if (charString.isEmpty()) {
                    originalParticipantList
                } else {
                    val filteredList = mutableListOf<AudioRoomParticipantSection>()
                    for (participantItem in originalParticipantList) {
                        if (participantItem.data.name.lowercase(Locale.getDefault()).contains(charString.lowercase(Locale.getDefault())) || participantItem.isHeader) {
                            filteredList.add(participantItem)
                        }
                    }
                    filteredList
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = filteredResult
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // The cast expects an ArrayList, and both possible results come from mutableListOf
                // here; from this point on participantList is a different object from
                // originalParticipantList.
                participantList = filterResults.values as ArrayList<AudioRoomParticipantSection>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The role and id are stored before the refresh so that every row bound by
     * notifyDataSetChanged sees them.
     */
    fun updateParticipantList(newList: List<AudioRoomParticipantSection>, userRole: Role, userId: Int) {
        currentUserRole = userRole
        currentUserId = userId
        participantList.clear()
        participantList.addAll(newList)
        // Aliases the two fields instead of copying, so both names point at the freshly filled
        // list.
        originalParticipantList = participantList
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; the details show up the next time a header row is bound.
     */
    fun setHeader(roomDetails: AudioRoomDetails) {
        this.roomDetails = roomDetails
    }

    /**
     * Positions at or past the end are ignored.
     */
    fun deleteSearchItem(position: Int) {
        if (position < participantList.size) {
            participantList.removeAt(position)
            notifyItemRemoved(position)
            // Participant rows read participantList by position during bind, so every row after
            // the removed one is rebound to pick up its shifted item.
            notifyItemRangeChanged(position, participantList.size)
        }
    }

    /**
     * Inserts a header row of type Search, which getItemViewType maps to SEARCH.
     */
    fun addSearchItem(position: Int) {
        participantList.add(
            position,
            AudioRoomParticipantSection(
                isHeader = true,
                headerType = AudioRoomParticipantSectionEnum.Search,
                data = AudioRoomUserDetails(),
            )
        )
        notifyItemInserted(position)
    }

    /**
     * Lets the caller drive the speaking effect on a visible holder without knowing its concrete
     * class.
     */
    interface AudioRoomParticipantViewHolder {
        fun animateSpeaking(intensity: Float)
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val topicTitle: TextView = itemView.findViewById(R.id.topic_title)
        private val topicDescription: TextView = itemView.findViewById(R.id.topic_description)

        /**
         * Shows the room category as the title and the room title as the description.
         */
        fun bind(audioRoomDetails: AudioRoomDetails?) {
            audioRoomDetails?.let {
                topicTitle.text = it.category
                topicDescription.text = it.title
            }

        }
    }

    inner class ParticipantHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val participantLabelText: TextView = itemView.findViewById(R.id.participant_label)

        fun bind(participantLabel: String) {
            participantLabelText.text = participantLabel
        }
    }

    /**
     * Fills one participant row; the item and the viewer's role are captured at bind time, and the
     * click listeners use them.
     */
    inner class ParticipantViewHolder(private val view: View) : RecyclerView.ViewHolder(view),
        AudioRoomParticipantViewHolder {
        private val participantIcon: CircleImageView = view.findViewById(R.id.participant_icon)
        private val participantName: TextView = view.findViewById(R.id.participant_name)
        private val roleInfoContainer: LinearLayout = view.findViewById(R.id.role_container)
        private val roleBadge: ImageView = view.findViewById(R.id.role_badge)
        private val roleTitle: TextView = view.findViewById(R.id.role_title)
        private val participantVerifiedBadge: ImageView = view.findViewById(R.id.verified_icon)
        private val muteIcon: ImageView = view.findViewById(R.id.mute_icon)
        val rippleAnimationView: LottieAnimationView =
            view.findViewById(R.id.speaker_ripple_effect)
        /**
         * Stops the animation at its first repeat, so each playAnimation call runs a single cycle
         * even though repeatCount is infinite.
         */
        private val rippleRepeatListener = object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) = Unit

            override fun onAnimationEnd(p0: Animator) = Unit

            override fun onAnimationCancel(p0: Animator) = Unit

            override fun onAnimationRepeat(p0: Animator) {
                rippleAnimationView.cancelAnimation()
            }

        }

        /**
         * Reads the row directly from participantList by position, which is why insertions and
         * removals must rebind the rows that follow.
         */
        fun bind(position: Int) {
            val item = participantList[position].data

            // Only the viewer's own row gets a 3-pixel border.
            participantIcon.borderWidth =(if (item.id == currentUserId) 3 else 0)

            participantIcon.setOnClickListener {
                // Hosts and moderators can act on other participants who are not hosts
                if (item.id != currentUserId
                    && (currentUserRole == Role.MODERATOR || currentUserRole == Role.HOST)
                    && item.role != Role.HOST
                ) clickListener.onParticipantItemClicked(item)
            }

            // Passed on only when the viewer is a host or moderator and the target is not already
            // muted; the icon is also hidden on listener rows and on the viewer's own row.
            muteIcon.setOnClickListener {
                if ((currentUserRole == Role.HOST || currentUserRole == Role.MODERATOR)
                    && !item.isMuted
                ) {
                    clickListener.muteOtherUser(item)
                }
            }

            GlideApp.with(context)
                .load(item.photoURL)
                .placeholder(R.drawable.interest_placeholder)
                .into(participantIcon)
            participantName.text = item.name

            // Listener rows hide the role, badge and mute views; the verified badge is the only
            // extra shown.
            if (item.role == Role.LISTENER) {
                roleInfoContainer.visibility = View.GONE
                roleBadge.visibility = View.GONE
                participantVerifiedBadge.visibility =
                    if (item.isVerified) View.VISIBLE else View.GONE
                muteIcon.visibility = View.GONE
            } else {
                // Non-listeners get a mute-state icon, except on the viewer's own row, and it
                // shows the muted or the speaking drawable.
                muteIcon.visibility = if (item.id != currentUserId) View.VISIBLE else View.GONE
                if (item.isMuted) muteIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_mute_ic)
                ) else muteIcon.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_speaking)
                )

                participantVerifiedBadge.visibility =
                    if (item.isVerified) View.VISIBLE else View.GONE

                // Speakers get no role label; any other non-listener role shows the moderator
                // badge and title when MODERATOR, otherwise the host ones.
                if (item.role == Role.SPEAKER) roleInfoContainer.visibility = View.GONE
                else {
                    roleInfoContainer.visibility = View.VISIBLE
                    roleBadge.setImageResource(
                        when (item.role) {
                            Role.MODERATOR -> R.drawable.ic_moderator_badge_ic
                            else -> R.drawable.ic_host_badge_ic
                        }
                    )
                    roleTitle.setText(
                        if (item.role == Role.HOST) R.string.audioroom_role_host else R.string.audioroom_role_moderator
                    )
                }

                // Shown for every non-listener, including speakers, whose badge keeps whichever
                // image a reused view last had.
                roleBadge.visibility = View.VISIBLE
            }

            // Recycled holders may still be animating, so listener rows cancel the ripple before
            // hiding it.
            rippleAnimationView.repeatCount = LottieDrawable.INFINITE
            rippleAnimationView.speed = 2f
            if (item.role == Role.LISTENER) {
                rippleAnimationView.cancelAnimation()
                rippleAnimationView.visibility = View.GONE
            } else {
                rippleAnimationView.visibility = View.VISIBLE
            }
        }

        /**
         * Intensities above 0.1 restart the ripple only when it is idle. For example, 0.3 while
         * idle starts a cycle that the repeat listener ends, and 0.05 starts nothing and lets a
         * running cycle finish.
         */
        override fun animateSpeaking(intensity: Float) {
            if (intensity > 0.1 && !rippleAnimationView.isAnimating) {
                rippleAnimationView.playAnimation()
            }

            if (intensity > 0.1) {
                // Removing before adding keeps exactly one registration of the repeat listener,
                // however often this is called.
                rippleAnimationView.removeAnimatorListener(rippleRepeatListener)
                rippleAnimationView.addAnimatorListener(rippleRepeatListener)
            }
        }

    }

    /**
     * Of these callbacks, this adapter itself calls only onParticipantItemClicked and
     * muteOtherUser.
     */
    interface OnItemClickListener {
        fun onParticipantItemClicked(userDetails: AudioRoomUserDetails)
        fun muteOtherUser(userDetails: AudioRoomUserDetails)
        fun onMoveToModerator(userDetails: AudioRoomUserDetails)
        fun onMoveToListener(userDetails: AudioRoomUserDetails)
        fun onMoveToSpeaker(userDetails: AudioRoomUserDetails)
        fun onRemoveUser(userDetails: AudioRoomUserDetails)
        fun onBanUser(userDetails: AudioRoomUserDetails)
    }

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val TOPIC_HEADER = 0
        const val PARTICIPANT_ITEM = 1
        const val SPEAKER_HEADER = 2
        const val LISTENER_HEADER = 3
        const val SEARCH = 4
    }
}
