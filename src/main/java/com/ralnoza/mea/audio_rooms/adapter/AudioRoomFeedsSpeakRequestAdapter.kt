/*
 * Lists pending speak requests, each row showing an avatar, a name and an approve button.
 * updateActivityList replaces the whole list. Tapping approve passes the row's user to
 * itemClickListener and swaps the button for a spinner. A later removeUser call for a user still
 * in the list stores that user's id in itemModifiedPosition and rebinds every row. The matching
 * row then shows the approved icon, and after 500 ms it is looked up again by id, removed from the
 * list and animated out.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.models.AudioRoomUserDetails
import com.ralnoza.mea.widget.GlideApp

import de.hdodenhof.circleimageview.CircleImageView

class AudioRoomFeedsSpeakRequestAdapter(
    private val context: Context,
    val itemClickListener: ((AudioRoomUserDetails) -> Unit)
) : RecyclerView.Adapter<AudioRoomFeedsSpeakRequestAdapter.ViewHolder>() {

    private val speakRequestList = arrayListOf<AudioRoomUserDetails>()
    /**
     * Holds a user id, not a row index, that marks which row to show as approved; -1 means no row
     * is marked.
     */
    private var itemModifiedPosition = -1

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val userIcon: CircleImageView = view.findViewById(R.id.user_icon)
        private val allowActionBtn: ImageView = view.findViewById(R.id.allow_action_btn)
        private val userName: TextView = view.findViewById(R.id.user_name)
        private val progressBar: ProgressBar = view.findViewById(R.id.progress_icon)

        fun bind(data: AudioRoomUserDetails, position: Int) {

            data.photoURL?.run {
                GlideApp.with(context).load(this).into(userIcon)
            }

            userName.text = data.name
            userName.tag = data.id

            // Each bind first resets the row to its default look, which clears a spinner or
            // approved icon left over from a previous user before the marker check below.
            progressBar.visibility = View.GONE
            allowActionBtn.visibility = View.VISIBLE
            allowActionBtn.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_approve_btn
                )
            )

            // The spinner stays up until a rebind resets the row, for example the full redraw that
            // removeUser triggers.
            allowActionBtn.setOnClickListener {
                itemClickListener.invoke(data)
                progressBar.visibility = View.VISIBLE
                allowActionBtn.visibility = View.GONE
            }

            // The second condition stops a user whose id is -1 from matching the "nothing marked"
            // value.
            if (itemModifiedPosition == data.id && itemModifiedPosition != -1) {
                progressBar.visibility = View.GONE
                allowActionBtn.visibility = View.VISIBLE
                allowActionBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_approved_ic
                    )
                )
                // Show the approved state briefly, then drop the request from the list
                Handler().postDelayed({
                    if (speakRequestList.isNotEmpty()) {

                        // The index is found again by id when the delay ends, because rows may
                        // have been added or removed during the 500 ms since this bind.
                        val storedItemIndex = speakRequestList.indexOfFirst {
                            it.id == data.id
                        }

                        if (storedItemIndex > -1 && indexExists(speakRequestList, storedItemIndex)) {
                            speakRequestList.removeAt(storedItemIndex)
                            notifyItemRemoved(storedItemIndex)
                            // The marker is cleared only if it still names this user, so a newer
                            // removeUser call for someone else is not lost.
                            if (itemModifiedPosition == data.id) itemModifiedPosition = -1
                        }
                    }
                }, 500)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.audio_room_room_feeds_action_request_row_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(speakRequestList[position], position)
    }

    fun updateActivityList(
        activityData: List<AudioRoomUserDetails>
    ) {
        speakRequestList.clear()
        speakRequestList.addAll(activityData)
        notifyDataSetChanged()
    }

    /**
     * Does not remove the row itself. It only marks the user and rebinds, and the delayed step in
     * bind takes the row out. A user not found in the list is ignored.
     */
    fun removeUser(user: AudioRoomUserDetails) {
        if (speakRequestList.isNotEmpty()) {

            val storedItemIndex = speakRequestList.indexOfFirst {
                it.id == user.id
            }

            if (storedItemIndex > -1) {
                itemModifiedPosition = user.id
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return speakRequestList.size
    }

}
