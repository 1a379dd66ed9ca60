/*
 * Shows a list of VideoSectionItem cards in a RecyclerView, where every row uses the single view
 * type given by sectionType. onCreateViewHolder picks the card layout and holder class for that
 * type. onBindViewHolder fills the card, sets the teleport image, the inner card margins and the
 * click handling, and routes clicks to the shared listener. The report icon opens an action sheet;
 * the chosen index is mapped to a ReportReasons entry and passed to optionsClickListener. addData
 * replaces the whole list, while updateItem replaces only entries whose id matches.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.utils.AppConstants
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.utils.ReportContentUtils
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import com.ralnoza.mea.widget.homepage.OptionsClickListener
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

/**
 * The data list is held by reference, not copied, and addData, updateItem and the teleport tap
 * handler all change it in place, so the caller's list changes too.
 */
class SectionDetailsAdapter(
    private val sectionType: Int?, private var data: MutableList<VideoSectionItem>,
    private val listener: View.OnClickListener, private val optionsClickListener: OptionsClickListener,
    private val snapClickListener: SnapClickListener, private val context: Context
) : RecyclerView.Adapter<SectionDetailsAdapter.SectionBaseViewHolder>() {

    /**
     * NOW uses card_now with NowViewHolder and UPCOMING uses card_upcoming with
     * UpcomingViewHolder. PAST, CATEGORY, INTERESTS and every other type use
     * card_previous_happening with the base holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionBaseViewHolder {
        return if (viewType == SectionUtils.SectionTypes.NOW.value) {
            NowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_now, parent, false))
        } else if (viewType == SectionUtils.SectionTypes.PAST.value) {
            SectionBaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.card_previous_happening,
                    parent,
                    false
                )
            )
        } else if (viewType == SectionUtils.SectionTypes.UPCOMING.value) {
            UpcomingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_upcoming, parent, false))
        } else if (viewType == SectionUtils.SectionTypes.CATEGORY.value || viewType == SectionUtils.SectionTypes.INTERESTS.value) {
            SectionBaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.card_previous_happening,
                    parent,
                    false
                )
            )
        } else {
            // This fallback branch covers REPLAYS and any unknown type. The click listener set
            // here is replaced every time the row is bound.
            val holder =
                SectionBaseViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.card_previous_happening,
                        parent,
                        false
                    )
                )
            holder.itemView.setOnClickListener(listener)
            holder
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SectionBaseViewHolder, position: Int) {
        // When timestamp is null the calendar keeps the current time, so the card shows today's
        // date.
        val calendar = Calendar.getInstance()
        val item = data[position]
        if (item.timestamp != null)
            // The timestamp is in seconds and is widened to Long before it is multiplied. For
            // example, 1_700_000_000 seconds becomes 1_700_000_000_000 ms, which would overflow an
            // Int.
            calendar.timeInMillis = item.timestamp!!.toLong() * 1000

        // Stores the item id on the row view so that any code receiving the clicked view can read
        // which item it belongs to.
        holder.itemView.setTag(R.id.item_id, item.id)
        // Holders are recycled, so the listener is cleared explicitly for a blank id. Otherwise a
        // report tap could act on a previous item's id.
        holder.ivReport?.let {
            if (!item.id.isNullOrBlank())
                handleMoreOptions(item.id, item.title, it)
            else
                it.setOnClickListener(null)
        }
        // Only isPaid == 1 shows the VIP badge. Both branches set visibility so that a recycled
        // row does not keep the previous item's state.
        if (item.isPaid == 1) {
            holder.vipImage?.visibility = View.VISIBLE
        } else {
            holder.vipImage?.visibility = View.GONE
        }

        // Bind fields according to the section type
        if (holder.itemViewType == SectionUtils.SectionTypes.NOW.value) {
            // This cast holds because onCreateViewHolder builds a NowViewHolder for this view
            // type.
            val nowHolder = holder as NowViewHolder
            nowHolder.titleTextView?.text = item.title
            nowHolder.category?.text = item.categoryName
            // The date is built from three separately formatted parts of the same calendar (month
            // abbreviation, day and year) and filled into the lbl_date template.
            nowHolder.date?.text = context.getString(
                R.string.lbl_date,
                SimpleDateFormat("MMM", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("dd", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("yyyy", context.resources.configuration.locale).format(calendar.time)
            )
            val location =
                context.getString(R.string.lbl_location, item.city, item.country)
            nowHolder.location?.text = location
            nowHolder.seekBar?.max = 100

            // The !! throws if the inflated layout has no R.id.image view.
            GlideApp.with(context).load(item.thumbnail).into(holder.image!!)
            // This guard avoids dividing by zero. A zero count or a zero minimum both show "0%"
            // with an empty bar.
            if (item.requestsCount == 0 || item.minRequestsCount == 0) {
                nowHolder.teleportPercent?.text = "0%"
                nowHolder.seekBar?.progress = 0
            } else {
                // Example: 45 requests with a minimum of 60 gives 75.0. 90 requests with a minimum
                // of 60 gives 150.0, and the ProgressBar clamps that to its max of 100. For 2 of 3
                // the value is 66.67: the bar rounds it to 67, while the text uses the formatter
                // set to round down.
                val percentage = ((item.requestsCount.toDouble() / item.minRequestsCount) * 100)
                nowHolder.seekBar?.progress = percentage.roundToInt()
                // This changes the rounding mode on the shared AppConstants.df instance, so it
                // also affects every other place that formats with it.
                AppConstants.df.roundingMode = RoundingMode.FLOOR
                val percent = String.format(
                    LocaleUtils.getLocale(context.resources),
                    "%s",
                    AppConstants.df.format(percentage) + "%"
                )
                nowHolder.teleportPercent?.text = percent
            }

            // Without a snap thumbnail both views are made INVISIBLE rather than GONE, so the card
            // keeps its layout space. Otherwise the snap is loaded as a center-cropped animated
            // GIF.
            if (item.snapThumbnail.isNullOrEmpty()) {
                nowHolder.snap?.visibility = View.INVISIBLE
                nowHolder.snapPlay?.visibility = View.INVISIBLE
            } else {
                nowHolder.snapPlay?.visibility = View.VISIBLE
                nowHolder.snap?.visibility = View.VISIBLE
                nowHolder.snap?.let {
                    GlideApp.with(context)
                        .asGif()
                        .centerCrop()
                        .load(item.snapThumbnail)
                        .into(it)
                }
            }
            nowHolder.snap?.setOnClickListener {
            }
        } else if (holder.itemViewType == SectionUtils.SectionTypes.PAST.value ||
            holder.itemViewType == SectionUtils.SectionTypes.CATEGORY.value ||
            holder.itemViewType == SectionUtils.SectionTypes.INTERESTS.value
        ) {
            // PAST, CATEGORY and INTERESTS share the card_previous_happening layout and fill the
            // same fields.
            holder.titleTextView?.text = item.title
            holder.category?.text = item.categoryName
            holder.date?.text = context.getString(
                R.string.lbl_date,
                SimpleDateFormat("MMM", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("dd", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("yyyy", LocaleUtils.getLocale(context.resources)).format(calendar.time)
            )
            val location =
                context.getString(R.string.lbl_location, item.city, item.country)
            holder.location?.text = location

            GlideApp.with(context).load(item.thumbnail).into(holder.image!!)

        } else if (holder.itemViewType == SectionUtils.SectionTypes.REPLAYS.value) {
            // Replays fill the same fields as past cards and also show the play overlay.
            holder.titleTextView?.text = item.title
            holder.category?.text = item.categoryName
            holder.date?.text = context.getString(
                R.string.lbl_date,
                SimpleDateFormat("MMM", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("dd", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("yyyy", LocaleUtils.getLocale(context.resources)).format(calendar.time)
            )
            holder.location?.text =
                context.getString(R.string.lbl_location, item.city, item.country)
            GlideApp.with(context).load(item.thumbnail).into(holder.image!!)
            holder.playImage?.visibility = View.VISIBLE

        } else if (holder.itemViewType == SectionUtils.SectionTypes.UPCOMING.value) {
            // This cast holds because UPCOMING rows are always created as UpcomingViewHolder.
            val upcomingHolder = holder as UpcomingViewHolder
            upcomingHolder.titleTextView?.text = item.title
            upcomingHolder.seekBar?.max = 100
            if (item.requestsCount == 0 || item.minRequestsCount == 0) {
                upcomingHolder.teleportPercent?.text = "0%"
                upcomingHolder.seekBar?.progress = 0
            } else {
                val percentage = ((item.requestsCount.toDouble() / item.minRequestsCount) * 100)
                upcomingHolder.seekBar?.progress = percentage.roundToInt()
                AppConstants.df.roundingMode = RoundingMode.FLOOR
                val percent = String.format(
                    LocaleUtils.getLocale(context.resources),
                    "%s",
                    AppConstants.df.format(percentage) + "%"
                )
                upcomingHolder.teleportPercent?.text = percent
            }
            // The !! calls here and below need card_upcoming to contain ivTeleportImage. The
            // elevation is 5 dp converted to pixels.
            ViewCompat.setElevation(holder.ivTeleportImage!!, ViewUtils.dpToPx(5).toFloat())
            holder.category?.text = item.categoryName
            holder.date?.text = context.getString(
                R.string.lbl_date,
                SimpleDateFormat("MMM", LocaleUtils.getLocale(context.resources)).format(calendar.time),
                SimpleDateFormat("dd", context.resources.configuration.locale).format(calendar.time),
                SimpleDateFormat("yyyy", context.resources.configuration.locale).format(calendar.time)
            )
            holder.location?.text =
                context.getString(R.string.lbl_location, item.city, item.country)
            GlideApp.with(context).load(item.thumbnail).into(holder.image!!)
            // Each tap switches the icon to the requested drawable at once. Only the first tap,
            // while the flag is 0, sets the flag on the item and notifies the listener, so later
            // taps do not send another request.
            holder.ivTeleportImage!!.setOnClickListener {
                holder.ivTeleportImage!!.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.teleporter_requested
                    )
                )
                if (item.isTeleportRequested == 0) {
                    item.isTeleportRequested = 1
                    listener.onClick(holder.ivTeleportImage)
                }
            }
            // The action and id tags let the shared listener tell a teleport tap from a row tap
            // and know which item it targets.
            holder.ivTeleportImage!!.setTag(
                R.id.action,
                SectionUtils.SectionTypes.TELEPORT.shortName
            )
            holder.ivTeleportImage!!.setTag(R.id.item_id, item.id)
        }

        // This runs after the type branches, so a rebind reflects a flag set by an earlier tap: 0
        // loads the item's teleport thumbnail, and any other value shows the requested drawable.
        if (item.isTeleportRequested == 0) {
            GlideApp.with(context).load(item.teleportThumbnail).into(holder.ivTeleportImage!!)
        } else {
            holder.ivTeleportImage?.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.teleporter_requested
                )
            )
        }

        // State 1 insets the inner card by 5 dp on every side. Any other state, including null,
        // resets the margins to zero, which a recycled row needs.
        if (item.state?.toInt() == 1) {
            val lp = holder.innerCard?.layoutParams as ViewGroup.MarginLayoutParams?
            lp?.setMargins(ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5), ViewUtils.dpToPx(5))
        } else {
            val lp = holder.innerCard?.layoutParams as ViewGroup.MarginLayoutParams?
            lp?.setMargins(0, 0, 0, 0)
        }
        // For PAST, NOW and CATEGORY rows, a tap clears the inner card margins before calling the
        // listener. requestLayout is then posted after 1000 ms so the margin change is laid out.
        // Every other type passes the click straight through.
        holder.itemView.setOnClickListener {
            if (holder.itemViewType == SectionUtils.SectionTypes.PAST.value) {
                val lp = holder.innerCard?.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(0, 0, 0, 0)
                listener.onClick(holder.itemView)
                holder.innerCard?.postDelayed(Runnable {
                    holder.innerCard?.requestLayout()
                }, 1000)
            } else if (holder.itemViewType == SectionUtils.SectionTypes.NOW.value) {
                val lp = holder.innerCard?.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(0, 0, 0, 0)
                listener.onClick(holder.itemView)
                holder.innerCard?.postDelayed(Runnable {
                    holder.innerCard?.requestLayout()
                }, 1000)
            } else if (holder.itemViewType == SectionUtils.SectionTypes.CATEGORY.value) {
                val lp = holder.innerCard?.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(0, 0, 0, 0)
                listener.onClick(holder.itemView)
                holder.innerCard?.postDelayed(Runnable {
                    holder.innerCard?.requestLayout()
                }, 1000)
            } else {
                listener.onClick(it)
            }
        }
    }

    /**
     * Every position returns the same type. A null sectionType gives 0, which reaches the fallback
     * branch in onCreateViewHolder unless 0 equals one of the checked SectionTypes values.
     */
    override fun getItemViewType(position: Int): Int {
        return sectionType ?: 0
    }

    /**
     * Replaces the whole contents and refreshes every row. An empty list clears the adapter.
     */
    fun addData(items: List<VideoSectionItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * A null item is ignored. Ids are compared ignoring case, and every matching entry is replaced
     * and refreshed. Replacing an entry by index does not change the list size, so changing the
     * list inside forEachIndexed does not disturb the loop.
     */
    fun updateItem(item: VideoSectionItem?) {
        if (item != null) {
            data.forEachIndexed { index, element ->
                if (element.id.equals(item.id, true)) {
                    data[index] = item
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The three labels are inserted at positions 0, 1 and 2. The selected position indexes
     * ReportReasons.values(), so these labels must stay in the same order as that enum.
     */
    private fun handleMoreOptions(contentId: String, contentTitle: String, ivReport: ImageView) {
        ivReport.setOnClickListener {
            it?.let {
                val actionsList = mutableListOf<String>()
                actionsList.add(
                    0,
                    it.context.getString(R.string.lbl_report_spam)
                )
                actionsList.add(
                    1,
                    it.context.getString(R.string.lbl_report_inappropriate)
                )
                actionsList.add(
                    2,
                    it.context.getString(R.string.lbl_report_copyright)
                )
                DialogUtils.showActionSheet(
                    it.context,
                    it.context.getString(R.string.lbl_report),
                    contentId,
                    contentTitle,
                    actionsList,
                    object : ActionSheetCallBack {
                        // pos is used directly as an index into ReportReasons.values(), so a
                        // position past the end of the enum would throw.
                        override fun data(data: String, pos: Int) {
                            reportVideo(
                                ReportContentUtils.ReportReasons.values()[pos].reportReasonId,
                                contentId
                            )
                        }

                    })
            }
        }
    }

    /**
     * Sends the reason id and content id to the options listener, which handles the report.
     */
    private fun reportVideo(reportReasonId: String, contentId: String) {
        optionsClickListener.reportContent(reportReasonId, contentId)
    }

    /**
     * Looks up every view by id once per holder. An id missing from a layout gives null, which is
     * why one holder class can serve several card layouts.
     */
    open class SectionBaseViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val titleTextView: TextView? = v.findViewById(R.id.txtMovieTitle)
        val category: TextView? = v.findViewById(R.id.category)
        val date: TextView? = v.findViewById(R.id.date)
        val playImage: ImageView? = v.findViewById(R.id.play_img)
        val image: ImageView? = v.findViewById(R.id.image)
        val location: TextView? = v.findViewById(R.id.tvLocation)
        val vipImage: ImageView? = v.findViewById(R.id.vip)
        val ivReport: ImageView? = v.findViewById(R.id.ivReport)
        val ivTeleportImage: ImageView? = v.findViewById(R.id.ivTeleportImage)
        val innerCard: CardView? = v.findViewById(R.id.inner_card)
    }

    /**
     * Adds the snap preview and the request progress views that only card_now contains.
     */
    private inner class NowViewHolder(view: View) : SectionBaseViewHolder(view) {
        val snap: ImageView? = view.findViewById(R.id.snap)
        val snapPlay: ImageView? = view.findViewById(R.id.snap_play)
        val teleportPercent: TextView? = view.findViewById(R.id.teleport_percent)
        val seekBar: ProgressBar? = view.findViewById(R.id.seekBar)
    }

    /**
     * Adds the request progress views used by upcoming cards.
     */
    private inner class UpcomingViewHolder(view: View) : SectionBaseViewHolder(view) {
        val teleportPercent: TextView? = view.findViewById(R.id.teleport_percent)
        val seekBar: ProgressBar? = view.findViewById(R.id.seekBar)

    }

}
