/*
 * Shows each VideoSectionItem as a snap thumbnail with a border chosen from the item's state.
 * Tapping a cell sets that item's state to 0 in place, switches it to the disabled border and
 * passes the snap's id, title, location and URLs to the SnapClickListener. updateSnapLocalState
 * does the same state change for a given id and rebinds that row. The adapter edits the caller's
 * list directly and exposes it through getDiscoveryItems.
 */
package com.ralnoza.mea.discovery.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.widget.GlideApp

class DiscoveryDetailAdapter(
  private var data: MutableList<VideoSectionItem>,
  private val context: Context,
  private val snapClickListener: SnapClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return DViewHolder(LayoutInflater.from(context).inflate(R.layout
        .list_item_discovery_detail, parent, false))
  }

  override fun getItemCount(): Int {
    return data.count()
  }

  override fun onBindViewHolder(
    viewHolder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val item = data[position]
    (viewHolder as DViewHolder).apply {
      GlideApp.with(context)
          .load(item.snapThumbnail)
          .into(image)

      // A state of 0 selects the disabled border; any other value selects the normal one.
      if (
          item.state == 0
      ) {

        parent.background = ContextCompat.getDrawable(
            context,
            R.drawable.snap_boundry_diabled
        )
      } else {

        parent.background = ContextCompat.getDrawable(
            context,
            R.drawable.snap_boundry
        )
      }
    }

    // The click handler holds the item bound at this moment and changes that object in place, so
    // the shared list changes too.
    viewHolder.itemView.setOnClickListener {
      val location =
        context.getString(R.string.lbl_location, item.city, item.country)
      item.state = 0
      (viewHolder as DViewHolder).parent.background =
        ContextCompat.getDrawable(
            context,
            R.drawable.snap_boundry_diabled
        )
      item.state
      // Null ids and titles are sent as empty strings, and null snapUrls as an empty list.
      snapClickListener.onSnapClicked(
          item.id ?: "",
          item.title ?: "",
          location,
          item.snapUrls ?: ArrayList()
      )
    }
  }

  private inner class DViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val frame: FrameLayout = view.findViewById(R.id.bg_image)
    val image: ImageView = view.findViewById(R.id.img)
    val parent: ConstraintLayout = view.findViewById(R.id.discovery_parent)
  }

  /**
   * Replaces the contents of the same list without calling notify, so the rows change only when
   * the caller notifies the adapter.
   */
  fun addItems(newItems: List<VideoSectionItem>) {
    data.clear()
    data.addAll(newItems)
  }

  override fun getItemId(position: Int): Long {
    // Ids that are null or not numeric, such as "abc", all map to 0L.
    return data[position].id?.toLongOrNull() ?: 0L
  }

  override fun setHasStableIds(hasStableIds: Boolean) {
    // Stable ids are turned on whatever value is passed.
    super.setHasStableIds(true)
  }

  fun getItemwithid(id: String): VideoSectionItem? {
    // Returns the first case-insensitive match. Items with a null id never match, and the result
    // is null when nothing matches.
    return data.firstOrNull { it.id.equals(id, ignoreCase = true) }
  }

  /**
   * Uses an exact, case-sensitive match and stops at the first hit. notifyItemChanged rebinds that
   * row so it shows the disabled border.
   */
  fun updateSnapLocalState(id: String) {
    for (i in 0 until data.size) {
      if (data[i].id == id) {
        data[i].state = 0
        notifyItemChanged(i)
        break
      }
    }
  }

  fun getDiscoveryItems() = data
}
