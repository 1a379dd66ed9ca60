/*
 * Lists users to report or block, mixing user rows with a loading row. A row counts as a loader
 * when its SearchUser has id -1. addLoader appends such a placeholder, getItemViewType maps it to
 * LOADER, and onCreateViewHolder then inflates the data-bound loader layout instead of a user row.
 * User rows show the name, load the image into the avatar view through Glide with a placeholder
 * drawable, and pass clicks to itemClickListener. updateInfo clears and refills the list, which
 * also drops any loader entry.
 */
package com.ralnoza.mea.user.reportblock.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.chatview.LoaderViewHolder
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.ListItemLoaderBinding
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.widget.GlideApp

class ReportBlockUsersListAdapter(
    private val context: Context,
    private var usersList: MutableList<SearchUser>,
    private val itemClickListener: (user: SearchUser) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM) {
            val inflater = LayoutInflater.from(viewGroup.context)
            return ViewHolder(inflater.inflate(R.layout.report_block_users_list_row, viewGroup, false))
        } else {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.list_item_loader,
                viewGroup,
                false
            )
            // Relies on list_item_loader's generated binding being ListItemLoaderBinding; any
            // other binding type makes this cast throw ClassCastException.
            return LoaderViewHolder(binding as ListItemLoaderBinding)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is ViewHolder -> {
                viewHolder.bind(usersList[position])
            }
            is LoaderViewHolder -> {
                //Do nothing
            }
        }
    }

    override fun getItemCount() = usersList.size

    /**
     * Replaces the whole contents of the constructor's list object, so any appended loader row
     * disappears here.
     */
    fun updateInfo(users: List<SearchUser>) {
        usersList.clear()
        usersList.addAll(users)
        notifyDataSetChanged()
    }

    /**
     * Appends one placeholder row per call, so calling it twice gives two loaders. Within this
     * adapter, only updateInfo removes them.
     */
    fun addLoader() {
        usersList.add(SearchUser(-1, "", "", UserRole.user, false))
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // For example, after addLoader on three users, position 3 has id -1 and returns LOADER,
        // while positions 0 to 2 return ITEM.
        if (usersList[position].id == -1)
            return LOADER
        return ITEM
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val userName = view.findViewById<TextView>(R.id.user_name)
        private val userIco = view.findViewById<ImageView>(R.id.user_img)

        fun bind(searchUser: SearchUser) {
            userName.text = searchUser.name
            GlideApp.with(context)
                .load(searchUser.imageURL)
                .placeholder(R.drawable.interest_placeholder)
                .into(userIco)
            itemView?.setOnClickListener {
                itemClickListener(searchUser)
            }
        }
    }

    companion object {
        /**
         * View type codes returned by getItemViewType; onCreateViewHolder gives any value other
         * than ITEM a loader holder.
         */
        const val ITEM = 0
        const val LOADER = 1
    }
}
