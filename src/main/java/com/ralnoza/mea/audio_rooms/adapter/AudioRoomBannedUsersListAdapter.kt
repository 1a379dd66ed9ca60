/*
 * Shows a searchable list of users banned from an audio room, and lets each one be unbanned.
 * RecyclerView binds rows from bannedUsers. The Filter searches originalBannedUserList, swaps the
 * matching subset into bannedUsers, and then refreshes the whole list. Each filter pass also tells
 * the AudioRoomBannedUsersListListener whether any user matched. A tap on a row's unban icon puts
 * that row into a loading state and hands the user to itemClickListener.
 */
package com.ralnoza.mea.audio_rooms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.audio_rooms.enums.UserExpelReason
import com.ralnoza.mea.audio_rooms.models.AudioRoomBannedUserDetails
import com.ralnoza.mea.widget.GlideApp
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Locale

class AudioRoomBannedUsersListAdapter(
    private val context: Context,
    private val callback: AudioRoomBannedUsersListListener,
    private var bannedUsers: MutableList<AudioRoomBannedUserDetails>,
    private val itemClickListener: (AudioRoomBannedUserDetails) -> Unit
) : RecyclerView.Adapter<AudioRoomBannedUsersListAdapter.ViewHolder>(), Filterable {

    /**
     * Holds the same list object passed in as bannedUsers. The filter reassigns bannedUsers but
     * never this field, so every search runs over the full list.
     */
    private var originalBannedUserList = bannedUsers

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.audio_room_banned_users_list_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        // Counts the list currently shown, which may be a filtered subset.
        return bannedUsers.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val unBanIcon: ImageView = itemView.findViewById(R.id.unban_icon)
        private val unBanLabel: TextView = itemView.findViewById(R.id.unban_label)
        private val userIcon: CircleImageView = itemView.findViewById(R.id.user_icon)
        private val userName: TextView = itemView.findViewById(R.id.user_name)
        private val banDescription: TextView = itemView.findViewById(R.id.ban_description)
        private val progressIcon: ProgressBar = itemView.findViewById(R.id.progress_icon)
        fun bind(position: Int) {
            val bannedUser = bannedUsers[position]
            // A Glide load starts only when the user has a photo URL, and the placeholder shows
            // until that load finishes.
            bannedUser.photoURL?.let {
                GlideApp.with(context)
                    .load(it)
                    .placeholder(R.drawable.interest_placeholder)
                    .into(userIcon)
            }
            userName.text = bannedUser.name
            // valueOf needs reason to match the name of a UserExpelReason constant exactly, and
            // throws IllegalArgumentException if it does not. The constant's reason string
            // resource fills the audioroom_banned_for template.
            banDescription.text = context.getString(
                R.string.audioroom_banned_for,
                context.getString(UserExpelReason.valueOf(bannedUser.reason).reason)
            )
            // Hides the icon and label and shows the progress bar before calling
            // itemClickListener, so the row shows a pending unban while the caller handles it.
            unBanIcon.setOnClickListener {
                unBanIcon.visibility = View.GONE
                unBanLabel.visibility = View.GONE
                progressIcon.visibility = View.VISIBLE
                itemClickListener(bannedUser)
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                // An empty query returns the full original list. Otherwise a user is kept when
                // their name contains the query, ignoring case under the default locale, so "al"
                // keeps "Alice" and "SAL" but not "Bob".
                val filteredUsers: MutableList<AudioRoomBannedUserDetails> = if (charSequence.isEmpty()) {
                    originalBannedUserList
                } else {
                    val filteredList = ArrayList<AudioRoomBannedUserDetails>()
                    for (bannedUser in originalBannedUserList) {
                        if (bannedUser.name.lowercase(Locale.getDefault())
                                .contains(
                                    charSequence.toString()
                                        .lowercase(Locale.getDefault())
                                )
                        ) {
                            filteredList.add(bannedUser)
                        }

                    }
                    filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = filteredUsers
                // Reports false when nothing matched, which includes the case where the original
                // list itself is empty, and true otherwise.
                if (filteredUsers.size == 0)
                    callback.showBanUsersList(false)
                else callback.showBanUsersList(true)
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: Filter.FilterResults
            ) {
                val results = filterResults.values
                if (results != null) {
                    // Replaces the displayed list with the filter result and rebinds every row,
                    // since any set of items may have changed.
                    bannedUsers = filterResults.values as MutableList<AudioRoomBannedUserDetails>
                    notifyDataSetChanged()
                }
            }
        }
    }
}
