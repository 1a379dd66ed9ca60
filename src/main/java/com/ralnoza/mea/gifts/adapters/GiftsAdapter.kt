/*
 * Lists users as selectable cards, highlighting one user by id and passing picks to the
 * userItemSelected callback. A row whose id is 0 is a loading placeholder: addLoader appends one,
 * removeLoader drops it, and getItemViewType maps id 0 to a loading row that binds nothing.
 * updateUsersList replaces the whole list and redraws it. The selected id lives in the adapter, so
 * every redraw recolours each card's stroke to match it.
 */
package com.ralnoza.mea.gifts.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.card.MaterialCardView

import de.hdodenhof.circleimageview.CircleImageView

class GiftsAdapter(
    val context: Context,
    private val userItemSelected: (searchUser: SearchUser) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View types returned by getItemViewType; an item id of 0 chooses LOADING_VIEW and any other
     * id chooses USER_VIEW.
     */
    companion object {
        const val USER_VIEW = 0
        const val LOADING_VIEW = 1
    }

    private var usersList: MutableList<SearchUser> = ArrayList()
    private var isUserSelected = false
    /**
     * Id of the user picked by a click; 0 means nothing has been clicked yet, which lets bind
     * select row 0 by default.
     */
    private var userSelectedId = 0


    inner class UsersViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val userIcon: CircleImageView = view.findViewById(R.id.user_icon)
        private val userInfoParent: MaterialCardView = view.findViewById(R.id.user_info_parent)
        private val userName: TextView = view.findViewById(R.id.user_name)
        private val userBadge: ImageView = view.findViewById(R.id.user_badge)
        private val userIconStroke: ImageView = view.findViewById(R.id.user_icon_stroke)


        /**
         * Sets the card stroke from the current selection, sets up the click, then fills the icon,
         * name, verified badge and owner stroke for the user at this position.
         */
        fun bind(position: Int) {
            val user = usersList[position]
            // While nothing has been clicked, row 0 is drawn as selected and passed to
            // userItemSelected each time that row binds, so the caller always gets a default pick.
            if (userSelectedId == 0 && position == 0) {
                userInfoParent.setStrokeColor(
                    ContextCompat.getColor(context, R.color.tab_selected_icon_color)
                )
                userItemSelected(user)
            } else {
                // Selection is matched by id, not position, so after updateUsersList the highlight
                // follows the same user wherever it lands.
                if (user.id == userSelectedId) {
                    userInfoParent.setStrokeColor(
                        ContextCompat.getColor(context, R.color.tab_selected_icon_color)
                    )
                } else {
                    userInfoParent.setStrokeColor(ContextCompat.getColor(context, R.color.white))
                }
            }

            // A click reports the user, stores its id and redraws every row, so the rows whose id
            // matches get the selected stroke and all others turn white.
            itemView.setOnClickListener {
                userItemSelected(user)
                userSelectedId = user.id
                notifyDataSetChanged()
            }
            // A null imageURL clears any pending load and shows the placeholder image.
            user.imageURL?.let {
                GlideApp.with(context)
                    .load(it)
                    .placeholder(R.drawable.live_chat_placeholder)
                    .into(userIcon)
            } ?: run {
                GlideApp.with(context).clear(userIcon)
                userIcon.setImageResource(R.drawable.live_chat_placeholder)
            }
            userName.text = user.name
            userBadge.visibility = if (user.isVerified) View.VISIBLE else View.GONE
            // Owners show the icon stroke and plain users hide it; other roles leave its
            // visibility as the recycled view had it.
            when (user.role) {
                UserRole.owner -> {
                    userIconStroke.visibility = View.VISIBLE
                }
                UserRole.user -> {
                    userIconStroke.visibility = View.GONE
                }
                else -> {
                }
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return usersList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Unknown view types fall back to the loading layout, so a holder is always assigned
        // before it is returned.
        lateinit var viewHolder: RecyclerView.ViewHolder
        when (viewType) {
            USER_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gifts_user_row_layout, parent, false)
                viewHolder = UsersViewHolder(view)
            }
            LOADING_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.user_row_loading_layout, parent, false)
                viewHolder = LoadingViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.user_row_loading_layout, parent, false)
                viewHolder = LoadingViewHolder(view)
            }

        }
        return viewHolder
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only user rows are bound; loading rows keep their inflated layout unchanged.
        when (holder.itemViewType) {
            USER_VIEW -> {
                (holder as UsersViewHolder).bind(position)
            }
            else -> {
            }
        }
    }


    /**
     * Replaces the contents of the existing list and redraws all rows; the selected id is kept.
     */
    fun updateUsersList(users: List<SearchUser>) {
        usersList.clear()
        usersList.addAll(users)
        notifyDataSetChanged()
    }

    /**
     * Appends one user and notifies only the new last position.
     */
    fun addActiveUser(user: SearchUser) {
        usersList.add(user)
        notifyItemInserted(usersList.size - 1)
    }

    /**
     * Appends a placeholder user with id 0, which getItemViewType turns into a loading row.
     */
    fun addLoader() {
        usersList.add(SearchUser(0, "", "", UserRole.user, false))
        notifyItemInserted(usersList.size - 1)
    }

    fun removeLoader() {
        // Removes the first entry equal to the id-0 placeholder. After removal the size equals the
        // index the loader held when it was last: for example, 6 rows with the loader at 5 leave
        // size 5, and position 5 is notified.
        usersList.remove(SearchUser(0, "", "", UserRole.user, false))
        notifyItemRemoved(usersList.size)
    }

    /**
     * Id 0 marks a loader, so any entry with id 0 renders as a loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (usersList[position].id == 0) {
            LOADING_VIEW
        } else {
            USER_VIEW
        }
    }


}
