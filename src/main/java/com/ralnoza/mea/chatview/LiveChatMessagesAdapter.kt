/*
 * RecyclerView adapter that lays a list of live chat messages below an optional loader row at
 * position 0. The row count, the view type and the message index all read isLoaderShown, so a
 * shown loader shifts every message down by one. submitList replaces the whole list with a full
 * refresh, while showLoader and hideLoader each notify a single insert or removal at the top.
 */
package com.ralnoza.mea.chatview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.databinding.ListItemLiveChatMessageBinding
import com.ralnoza.mea.databinding.ListItemLoaderBinding

/**
 * The live chat's messages, oldest first, with a loader row on top while an older page loads.
 */
class LiveChatMessagesAdapter(
    private val onUserIconClicked: (message: LiveChatIncomingMessage) -> Unit,
    private val onHideChatClicked: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var messages: List<LiveChatIncomingMessage> = emptyList()
    private var isLoaderShown = false

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<LiveChatIncomingMessage>) {
        messages = list
        // This is a full refresh, because the new list is never compared with the old one.
        notifyDataSetChanged()
    }

    fun showLoader() {
        // The guard stops a repeated call from announcing a second insert at 0 while only one
        // loader row exists.
        if (!isLoaderShown) {
            isLoaderShown = true
            notifyItemInserted(0)
        }
    }

    fun hideLoader() {
        if (isLoaderShown) {
            isLoaderShown = false
            notifyItemRemoved(0)
        }
    }

    override fun getItemCount(): Int = messages.size + if (isLoaderShown) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (isLoaderShown && position == 0) VIEW_TYPE_LOADER else VIEW_TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADER) {
            LoaderViewHolder(ListItemLoaderBinding.inflate(inflater, parent, false))
        } else {
            LiveChatMessageHolder(ListItemLiveChatMessageBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With the loader shown and 3 messages, position 0 is the loader and positions 1 to 3 bind
        // messages 0 to 2. Loader holders bind nothing.
        if (holder is LiveChatMessageHolder) {
            holder.bind(
                messages[position - if (isLoaderShown) 1 else 0],
                onUserIconClicked,
                onHideChatClicked
            )
        }
    }

    companion object {
        private const val VIEW_TYPE_LOADER = 0
        private const val VIEW_TYPE_MESSAGE = 1
    }
}
