/*
 * Shows live chat messages in a RecyclerView with the newest first. Each new message goes in at
 * index 0 of a backing list, and each bound row shows the sender's name, the text, a relative send
 * time and the avatar. The sender's role sets the name color and decides whether a badge drawable
 * follows the name. addItem also caps the list at 200 rows.
 */
package com.ralnoza.mea.livechatV2.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.livechatV2.data.ChatMessage
import com.ralnoza.mea.widget.GlideApp
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import java.util.Calendar

class LiveChatV2Adapter :
	RecyclerView.Adapter<LiveChatV2Adapter.ViewHolder>() {
	/**
	 * Holds the newest message at index 0; rows are added only at the front and, past the cap, are
	 * dropped from the end.
	 */
	private var data: MutableList<ChatMessage> = mutableListOf()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		return ViewHolder(inflater.inflate(R.layout.live_chat_v2_list_item, parent, false))
	}

	override fun getItemCount(): Int {
		return data.size
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val item = data[position]
		holder.userName.text = item.user.name
		holder.message.text = item.text
		holder.time.text = getFormattedTime(holder.time, item.date)

		// Owners get a yellow name and the badge, verified users get a white name and the badge,
		// and everyone else gets a white name without it. Every branch sets both the color and the
		// badge because recycled rows keep these from their previous item.
		if (item.user.role === UserRole.owner) {
			setNameColor(holder.userName, R.color.buy_points_shop_yellow)
			showCreatorBadge(holder.userName)
		} else if (item.user.isVerified) {
			setNameColor(holder.userName, R.color.white)
			showCreatorBadge(holder.userName)
		} else {
			setNameColor(holder.userName, R.color.white)
			showCreatorBadge(holder.userName, false)
		}

		GlideApp.with(holder.userImage.context)
			.load(item.user.imageURL)
			.into(holder.userImage)
	}

	private fun setNameColor(name: TextView, colorId: Int){
		name.setTextColor(ContextCompat.getColor(name.context, colorId))
	}

	private fun showCreatorBadge(name: TextView, show: Boolean = true) {
		if(show){
			// The name text was set fresh earlier in onBindViewHolder, so the space before the
			// badge is added only once per bind.
			name.text = name.text.toString() + " "
			name.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_creator_badge, 0)
		} else {
			name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
		}
	}

	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val userName: TextView = itemView.findViewById(R.id.user_name)
		val message: TextView = itemView.findViewById(R.id.user_message)
		val time: TextView = itemView.findViewById(R.id.time_label)
		val userImage: ImageView = itemView.findViewById(R.id.image)
	}

	fun updateList(newList: ChatMessage) {
		data.add(0, newList)
		notifyItemInserted(0)
	}

	fun addItem(item: ChatMessage) {
		data.add(0, item)
		notifyItemInserted(0)

		// Keep at most 200 messages by dropping the oldest one
		if (data.size > 200){
			// With 200 rows, a new message makes 201, so index 200, the oldest, is removed to
			// bring the count back to 200.
			val lastIndex = data.size - 1
			data.removeAt(lastIndex)
			notifyItemRemoved(lastIndex)
		}
	}

	private fun getFormattedTime(timeTextView: TextView, timeStamp: Long): String{
		// Formats the time against the locale of the view's current configuration; if any link in
		// that chain is null, the time label is left empty.
		timeTextView.context?.resources?.configuration?.locale?.let { locale ->
			val timeAgoMessages = TimeAgoMessages.Builder().withLocale(locale).build()
			val cal: Calendar = Calendar.getInstance().apply {
				timeInMillis = timeStamp
			}
			return TimeAgo.using(cal.timeInMillis, timeAgoMessages)
		} ?: run {
			return ""
		}
	}
}
