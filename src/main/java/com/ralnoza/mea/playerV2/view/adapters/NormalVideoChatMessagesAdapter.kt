/*
 * Shows chat messages in a RecyclerView with an optional loading row at position 0. The
 * loaderShown flag shifts every message position by one. getItemCount, getItemViewType and
 * onBindViewHolder all read it, so it must change only through showLoader and hideLoader, which
 * also send the matching insert or remove notification.
 */
package com.ralnoza.mea.playerV2.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.databinding.ListItemLoaderBinding
import com.ralnoza.mea.databinding.ListItemNormalVideoChatMessageBinding

/**
 * The chat of the normal video player: the messages, oldest first, under a loading row at the top
 * while older history is requested.
 */
class NormalVideoChatMessagesAdapter(
    private val postItemClickedListener: (item: LiveChatIncomingMessage) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val messages = mutableListOf<LiveChatIncomingMessage>()
    private var loaderShown = false

    /**
     * Replaces the whole list by copying the contents of items into its own list, then redraws
     * every row. The loader state is left as it was.
     */
    fun submitList(items: MutableList<LiveChatIncomingMessage>) {
        messages.clear()
        messages.addAll(items)
        notifyDataSetChanged()
    }

    fun showLoader() {
        // This guard keeps the flag and the adapter's count in step: a second insert at 0 with no
        // new row behind it would make RecyclerView's counts disagree.
        if (loaderShown) return
        loaderShown = true
        notifyItemInserted(0)
    }

    fun hideLoader() {
        if (!loaderShown) return
        loaderShown = false
        notifyItemRemoved(0)
    }

    override fun getItemViewType(position: Int): Int =
        if (loaderShown && position == 0) LOADER else ITEM

    override fun getItemCount(): Int = messages.size + if (loaderShown) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ITEM) {
            NormalVideoChatMessageHolder(ListItemNormalVideoChatMessageBinding.inflate(inflater, parent, false))
        } else {
            LoaderHolder(ListItemLoaderBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NormalVideoChatMessageHolder) {
            // With the loader shown, position 3 binds messages[2]. Loader rows bind nothing.
            holder.bind(messages[position - if (loaderShown) 1 else 0], postItemClickedListener)
        }
    }

    private class LoaderHolder(binding: ListItemLoaderBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val ITEM = 0
        const val LOADER = 1
    }
}
