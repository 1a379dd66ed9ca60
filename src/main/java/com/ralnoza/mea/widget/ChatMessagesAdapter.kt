/*
 * Shows chat messages in a RecyclerView, each row with user name, relative time, text and a
 * Glide-loaded profile picture. All rows share the click and long-click listeners passed in, and
 * binding sets tags on each row so the listeners can read its message id, text and user name. The
 * adapter changes the list it was given: updateData prepends batches, updateMessage appends one
 * item, and deleteMessage removes by id. Each of these calls a notify method so the RecyclerView
 * stays in step with the list.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.chat.ChatMessage
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages

import java.math.BigInteger
import java.util.Calendar
import java.util.Locale

class ChatMessagesAdapter(
    private val data: MutableList<ChatMessage>,
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val lClickListener: View.OnLongClickListener,
    private val locale: Locale
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var listItem =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_chat_msg, parent, false)
        listItem.setOnClickListener(this.clickListener)
        listItem.setOnLongClickListener(this.lClickListener)


        return ChatViewHolder(listItem)
    }


    override fun getItemCount(): Int {
        return this.data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]

        val now = Calendar.getInstance();
        (holder as ChatViewHolder).apply {
            this.name?.text = item.userName
            // messageTime is treated as seconds and scaled to the milliseconds that TimeAgo
            // expects, so 60 becomes 60,000.
            now.timeInMillis = item.messageTime * 1000

            val messages = TimeAgoMessages.Builder().withLocale(locale).build()
            val relatedTime = TimeAgo.using(now.timeInMillis, messages)

            this.date?.text = relatedTime
            this.message?.text = item.message
        }



        holder.itemView.apply {
            setTag(R.id.item_id, item.messageId)
            setTag(R.id.title_txt, item.message)
            setTag(R.id.title_url, item.userName)
        }
        GlideApp.with(context)
            .load(item.userImage)
            .optionalCenterCrop()
            .into((holder as ChatViewHolder).profilePic)
    }

    inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView? = view.findViewById(R.id.username)
        val profilePic: ImageView = view.findViewById(R.id.userImage)
        val date: TextView? = view.findViewById(R.id.time)
        val message: TextView? = view.findViewById(R.id.message)

    }

    fun updateData(items: List<ChatMessage>) {
        if (items.isNotEmpty()) {
            // Inserting the whole batch at index 0 keeps its order and places it before the
            // existing items. An empty batch skips the insert and the notify.
            this.data.addAll(0, items)
            notifyItemRangeInserted(0, items.size)
        }

    }

    fun updateMessage(item: ChatMessage) {
        this.data.add(item)
        // notifyDataSetChanged rebinds every row even though only one item was added at the end.
        notifyDataSetChanged()
    }

    fun deleteMessage(id: BigInteger) {
        // Scans positions in order and removes only the first item whose id matches. With no
        // match, the list and the view are left untouched.
        this.itemCount.apply {
            for (i in 0 until this) {
                if (data[i].messageId == id) {
                    data.removeAt(i)
                    notifyItemRemoved(i)
                    break
                }
            }
        }

    }


    override fun getItemId(position: Int): Long {
        return this.data[position].messageId.toLong()
    }

    /**
     * Returns the first item's id as text, or an empty string when the list is empty or that id is
     * null.
     */
    fun getFirstItemIndex(): String {
        return if (this.data.isNotEmpty()) this.data[0].messageId?.toString() ?: "" else ""
    }
}
