/*
 * Feeds notification rows to a RecyclerView from one private list that every method reads and
 * changes. updateList diffs the current list against a new one with DiffCallback, swaps the
 * contents and then dispatches the changes; setLoader appends or removes a trailing placeholder
 * entry that renders as the loading row. Each item row binds through ViewHolder, which limits long
 * text to two lines and shows a see more hint when it is cut off. A tap either expands the row,
 * which is recorded on the model, or passes the notification to the listener set with
 * setOnItemClickListener.
 */
package com.ralnoza.mea.notifications_center

import android.animation.LayoutTransition
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralnoza.mea.R
import com.ralnoza.mea.notifications_center.models.NotificationsCenterResponse
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.utils.setTimeDescription
import de.hdodenhof.circleimageview.CircleImageView

class NotificationsCenterAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Backing list for every row, including the trailing loader placeholder while setLoader(true) is
   * in effect; DiffCallback receives this same instance as its old list.
   */
  private val notifications: ArrayList<NotificationsCenterResponse> =
      ArrayList()

  //region Adapter methods
  fun updateList(list: List<NotificationsCenterResponse>) {
    // The diff must be computed before the clear below, because DiffCallback holds this same list
    // as the old side and would otherwise compare against the new contents.
    val diffResult = DiffUtil.calculateDiff(DiffCallback(notifications, list))
    notifications.clear()
    notifications.addAll(list)
    // Dispatching after the swap lets the RecyclerView bind the inserted and changed positions
    // against the new data.
    diffResult.dispatchUpdatesTo(this)
  }

  fun resetList() {
    // Diffing against an empty list removes every row, the placeholder included.
    updateList(ArrayList())
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      ITEM -> {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.notifications_center_list_item,
            parent,
            false
        )
        ViewHolder(v)
      }
      LOADER -> {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.notifications_center_row_loading_layout,
            parent,
            false
        )
        LoadingViewHolder(v)
      }
      else -> {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.notifications_center_row_loading_layout,
            parent,
            false
        )
        LoadingViewHolder(v)
      }
    }
  }

  private var onItemClickListener: ((NotificationsCenterResponse) -> Unit)? = null

  fun setOnItemClickListener(listener: (NotificationsCenterResponse) -> Unit) {
    onItemClickListener = listener
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val notification = notifications[position]
    // Loading rows have nothing to bind and stay as inflated.
    when (holder) {
      is ViewHolder -> {
        holder.bindItem(notification, position)
      }
    }
  }

  override fun getItemCount(): Int = notifications.size

  // Rebinds all rows so relative time stamps are recomputed
  fun refreshTime() {
    // Skipped when the list is empty, since there are no rows to rebind.
    if (notifications.isNotEmpty()) {
      notifyDataSetChanged()
    }
  }
  //endregion

  //region View holders
  inner class ViewHolder(
    itemView: View
  ) : RecyclerView.ViewHolder(itemView) {

    //region Arguments
    private val viewUtils = ViewUtils()
    private val container = itemView.findViewById<ConstraintLayout>(R.id.notifications_container)
    private val icon = itemView.findViewById<CircleImageView>(R.id.notification_icon)
    private val title = itemView.findViewById<TextView>(R.id.notification_title)
    private val message = itemView.findViewById<TextView>(R.id.notification_message)
    private val action = itemView.findViewById<TextView>(R.id.notification_action)
    private val seeMore = itemView.findViewById<TextView>(R.id.see_more_text)
    private val time = itemView.findViewById<TextView>(R.id.time_stamp)
    val expandedIcon: ImageView = itemView.findViewById(R.id.arrow)
    //endregion

    //region Functions
    fun bindItem(
      item: NotificationsCenterResponse,
      position: Int
    ) {
      // Date, read state and expansion come from the entry at the holder's current
      // bindingAdapterPosition, while title, message and image come from item.
      val notification = notifications[this.bindingAdapterPosition]
      time.setTimeDescription(notification.date)
      if (notification.isRead) {
        container.background = ContextCompat.getDrawable(
            container.context,
            R.drawable.style_read_notification_background
        )
      } else {
        container.background = ContextCompat.getDrawable(
            container.context,
            R.drawable.style_unread_notification_background
        )
      }
      item.title?.let {
        title.text = it.readHtmlText()
      }
      item.message?.let {
        message.text = it.readHtmlText()
      }
      Glide.with(icon.context).load(item.thumbnailImageURL).into(icon)
      handleMessageTextViewCases(notification)
      // A tap on a truncated row only expands it; once expanded, the message is no longer
      // ellipsized, so the next tap reaches navigate.
      container.setOnClickListener {
        if (message.isViewEllipsized()) {
          expandMessage(notification)
          return@setOnClickListener
        }
        navigate(notification, position)
      }
    }

    private fun navigate(
      notification: NotificationsCenterResponse,
      position: Int
    ) {
      // Rows without navigation ignore taps, and nothing fires until setOnItemClickListener has
      // been called.
      if (notification.navigation != null) {
        onItemClickListener?.invoke(notification)
      }
    }

    private fun handleMessageTextViewCases(notification: NotificationsCenterResponse) {
      // Posted so the line limits and the ellipsis check run after the view has been laid out with
      // the newly bound text.
      message.post {
        if (notification.isItemExpanded) {
          title.maxLines = Integer.MAX_VALUE
          message.maxLines = Integer.MAX_VALUE
          // An expanded row drops any transition left by expandMessage, so rebinding does not
          // animate its height.
          container.layoutTransition = null
          seeMore.visibility = View.GONE
          expandedIcon.setImageResource(R.drawable.ic_notification_ic_navigate)
          toggleActionText(notification)
        } else {
          title.maxLines = 2
          message.maxLines = 2
          // Collapsed and truncated: "see more" is shown and the action stays hidden until the row
          // is expanded. The check waits for the layout with the two line limit.
          message.post {
            if (message.isViewEllipsized()) {
              expandedIcon.setImageResource(R.drawable.ic_notification_ic_expand)
              action.visibility = View.GONE
              seeMore.visibility = View.VISIBLE
            } else {
              expandedIcon.setImageResource(R.drawable.ic_notification_ic_navigate)
              seeMore.visibility = View.GONE
              toggleActionText(notification)
            }
          }
        }
        // The arrow is shown only for rows that can navigate.
        if (notification.navigation == null) {
          expandedIcon.visibility = View.GONE
        } else {
          expandedIcon.visibility = View.VISIBLE
        }
      }
    }

    private fun toggleActionText(notification: NotificationsCenterResponse) {
      if (notification.navigation == null) {
        action.visibility = View.GONE
      } else {
        action.text = notification.navigation.ctaLabel
        action.visibility = View.VISIBLE
      }
    }

    private fun expandMessage(notification: NotificationsCenterResponse) {
      // Stored on the model so handleMessageTextViewCases keeps the row expanded when it is
      // rebound or recycled.
      notification.isItemExpanded = true
      seeMore.visibility = View.GONE
      // Animates the container's height change for 150 ms as the line limits below are lifted.
      val transition = LayoutTransition()
      transition.apply {
        setDuration(150)
        enableTransitionType(LayoutTransition.CHANGING)
      }
      container.layoutTransition = transition

      if (notification.navigation != null) {
        // Rotates the arrow, then swaps it for the navigate icon while the call to action label is
        // shown.
        ViewUtils().doAnimate(
            expandedIcon,
            expandedIcon.context,
            R.anim.rotate_animation
        ) { expandedIcon.setImageResource(R.drawable.ic_notification_ic_navigate) }
        action.visibility = View.VISIBLE
        action.text = notification.navigation.ctaLabel
      } else {
        // Without navigation the arrow fades out and is then hidden.
        viewUtils.doAnimate(
            expandedIcon, expandedIcon.context, R.anim.fade_out_300
        ) { expandedIcon.visibility = View.GONE }
        action.visibility = View.GONE
      }
      title.maxLines = Integer.MAX_VALUE
      message.maxLines = Integer.MAX_VALUE
    }
  }

  inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
  //endregion

  //region Helper methods
  private fun TextView.isViewEllipsized(): Boolean {
    /**
     * Returns false while the text has no layout yet (null layout); otherwise it returns true only
     * when the last line reports ellipsized characters.
     */
    val textLayout: Layout? = this.layout
    val lines: Int = lineCount
    val ellipsisCount = textLayout?.getEllipsisCount(lines - 1)
    return ellipsisCount != null && lines > 0 && ellipsisCount > 0
  }

  fun setLoader(state: Boolean) {
    // Does nothing on an empty list, so no loader appears before the first data arrives.
    if (notifications.isNotEmpty()) {
      if (state) {
        // Appends a placeholder entry that renders as the loading row; with 10 notifications it
        // lands at index 10 and notifyItemInserted(10) is sent.
        notifications.add(
            notifications.size, NotificationsCenterResponse(
                0, false,
                null, null, "",
                null,
                true
            )
        )
        notifyItemInserted(notifications.size - 1)
      } else {
        // Removes the last entry without checking its type; with 11 entries, removeAt(10) leaves
        // 10, so notifyItemRemoved(notifications.size) reports position 10.
        notifications.removeAt(notifications.size - 1)
        notifyItemRemoved(notifications.size)
      }
    }
  }

  /**
   * Compares the old and new notification lists for DiffUtil during updateList.
   */
  class DiffCallback(
    private val oldList: List<NotificationsCenterResponse>,
    private val newList: List<NotificationsCenterResponse>
  ) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ): Boolean {
      // Rows match only when the entries are equal under equals(); DiffUtil handles unequal
      // entries as a removal plus an insertion rather than a change.
      return oldList[oldItemPosition] == newList[newItemPosition]
    }

    override fun areContentsTheSame(
      oldItemPosition: Int,
      newItemPosition: Int
    ): Boolean {
      // Destructuring takes the second and third components, read as isRead and the image URL, and
      // ignores the first; only these two decide whether a matched row is rebound.
      val (_, isRead, thumbnailImageURL) = oldList[oldItemPosition]
      val (_, isRead1, thumbnailImageURL1) = newList[newItemPosition]
      return thumbnailImageURL == thumbnailImageURL1 &&
          isRead == isRead1
    }

    override fun getChangePayload(
      oldItemPosition: Int,
      newItemPosition: Int
    ): Any? {
      // The default null payload makes changed rows rebind in full.
      return super.getChangePayload(oldItemPosition, newItemPosition)
    }
  }

  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
   */
  companion object {
    //region Constants
    const val ITEM = 0
    const val LOADER = 1
    //endregion
  }
  //endregion

  //region Overriding methods
  override fun getItemViewType(position: Int): Int {
    // Entries flagged isHeader render with the loading layout.
    return if (notifications[position].isHeader) {
      LOADER
    } else {
      ITEM
    }
  }

  override fun getItemId(position: Int): Long {
    // The position doubles as the item id, so whenever stable ids are in use an id follows the
    // slot and not the notification.
    return position.toLong()
  }
  //endregion
}
