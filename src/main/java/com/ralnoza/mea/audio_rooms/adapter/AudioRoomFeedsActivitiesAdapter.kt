/*
 * Shows a room's activity feed as rows with two avatars and an HTML-formatted sentence saying who
 * changed a user's role, removed them or banned them. The list starts empty. updateActivityList
 * copies the given entries into feedsList, records the viewer's id and redraws every row, and each
 * bind then reads that copy by position. Each sentence is chosen by action type and, for role
 * changes, by the assignee's role. It is then chosen by whether the sender is the viewer: the
 * viewer's own actions use a one-argument string, while other senders' actions use a two-argument
 * string with the sender first and the assignee second.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.MessageType
import com.ralnoza.mea.audio_rooms.enums.Role
import com.ralnoza.mea.audio_rooms.models.RoomFeedActivitiesData
import com.ralnoza.mea.widget.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

class AudioRoomFeedsActivitiesAdapter(
    private val context: Context,
    private val feedsListData: List<RoomFeedActivitiesData>
) : RecyclerView.Adapter<AudioRoomFeedsActivitiesAdapter.ViewHolder>() {

    /**
     * The adapter's own copy of the rows. getItemCount and bind read only this list, which only
     * updateActivityList fills.
     */
    private val feedsList = arrayListOf<RoomFeedActivitiesData>()
    /**
     * Id of the viewing user, compared with each sender's id to pick first-person wording. It
     * stays 0 until updateActivityList runs.
     */
    private var currentUserId: Int = 0

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val assignerIcon: CircleImageView = view.findViewById(R.id.assigner_icon)
        private val assigneeIcon: CircleImageView = view.findViewById(R.id.assignee_icon)
        private val feedDescription: TextView = view.findViewById(R.id.feed_activity_description)

        /**
         * Fills a row from feedsList at the given position: the sender's avatar, the affected
         * user's avatar, then the description.
         */
        fun bind(position: Int) {
            val data = feedsList[position]
            val user = data.userDetails.sender
            val assignee = data.userDetails.updatedUser

            // An image loads only when its URL is non-null; a null URL skips the load entirely.
            user.photoURL?.run {
                GlideApp.with(context).load(this).into(assignerIcon)
            }
            assignee.photoURL?.run {
                GlideApp.with(context).load(this).into(assigneeIcon)
            }

            // The sender's avatar border is green for a moderator and orange for a host; no border
            // colour is set for any other role.
            if (user.role == Role.MODERATOR) {
                assignerIcon.borderColor =
                    ContextCompat.getColor(context, R.color.room_feed_green)
            }

            if (user.role == Role.HOST) {
                assignerIcon.borderColor =
                    ContextCompat.getColor(context, R.color.room_feed_orange)
            }

            // Action types other than role change, kick and ban set no description text.
            when (data.actionType) {

                MessageType.userRoleChanged -> {

                    // The assignee's role picks the sentence; a role other than listener, speaker
                    // or moderator sets no text.
                    when (assignee.role) {
                        Role.LISTENER -> {
                            // Example: with currentUserId 7 and sender id 7, the own-action string
                            // is filled with the assignee's name only. With sender id 9, the
                            // other-sender string gets the sender's name, then the assignee's
                            // name.
                            feedDescription.text = if (currentUserId == user.id) {
                                context.getString(R.string.audioroom_roomfeed_log_assignment_listener).format(
                                    assignee.name
                                ).toSpanned()
                            } else {
                                context.getString(R.string.audioroom_roomfeed_log_assignment_listener_other)
                                    .format(
                                        user.name,
                                        assignee.name
                                    ).toSpanned()
                            }
                        }
                        Role.SPEAKER -> {
                            feedDescription.text = if (currentUserId == user.id) {
                                context.getString(R.string.audioroom_roomfeed_log_assignment_speaker).format(
                                    assignee.name
                                ).toSpanned()
                            } else {
                                context.getString(R.string.audioroom_roomfeed_log_assignment_speaker_other)
                                    .format(
                                        user.name,
                                        assignee.name
                                    ).toSpanned()
                            }
                        }
                        Role.MODERATOR -> {
                            feedDescription.text = if (currentUserId == user.id) {
                                context.getString(R.string.audioroom_roomfeed_log_assignment_moderator).format(
                                    assignee.name
                                ).toSpanned()
                            } else {
                                context.getString(R.string.audioroom_roomfeed_log_assignment_moderator_other)
                                    .format(
                                        user.name,
                                        assignee.name
                                    ).toSpanned()
                            }
                        }
                        else -> {
                        }
                    }

                }
                // Kick and ban make the same self-or-other choice as role changes, with their own
                // string pairs.
                MessageType.userKicked -> {
                    feedDescription.text = if (currentUserId == user.id) {
                        context.getString(R.string.audioroom_roomfeed_log_removal).format(
                            assignee.name
                        ).toSpanned()
                    } else {
                        context.getString(R.string.audioroom_roomfeed_log_removal_other).format(
                            user.name,
                            assignee.name
                        ).toSpanned()
                    }
                }
                MessageType.userBanned -> {
                    feedDescription.text = if (currentUserId == user.id) {
                        context.getString(R.string.audioroom_roomfeed_log_ban).format(
                            assignee.name
                        ).toSpanned()
                    } else {
                        context.getString(R.string.audioroom_roomfeed_log_ban_other).format(
                            user.name,
                            assignee.name
                        ).toSpanned()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_room_room_feeds_activities_row_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * Replaces all rows and the viewer id, then redraws the whole list. The viewer id is set here
     * because bind reads it for every row.
     */
    fun updateActivityList(
        activityData: List<RoomFeedActivitiesData>,
        userId: Int
    ) {
        currentUserId = userId
        feedsList.clear()
        feedsList.addAll(activityData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return feedsList.size
    }

    /**
     * Parses the already formatted string as HTML, so tags in the string resources render as
     * styling. API 24 and later pass the legacy mode flag; older versions use the deprecated
     * one-argument call.
     */
    private fun String.toSpanned(): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
    }


}
