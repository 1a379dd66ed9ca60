/*
 * Binds a growing list of ChannelVideo items into RecyclerView cards showing title, location,
 * date, category, thumbnail, paid badge and a teleporter image. Each bind tags the thumbnail with
 * an action and the item id, sends taps on the whole card to the shared click listener, and sets
 * the inner card's margins from the item's state. A report icon opens an action sheet of three
 * reasons. The picked index is mapped through ReportContentUtils.ReportReasons and passed to the
 * optional OptionsClickListener. updateData appends items to the same list and refreshes every
 * row.
 */
package com.ralnoza.mea.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.channeldetails.ChannelVideo
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.ReportContentUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack
import com.ralnoza.mea.widget.homepage.OptionsClickListener
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class ChannelDetailsAdapter(
    private val data: MutableList<ChannelVideo>,
    private val context: Context,
    private val clickListener: View.OnClickListener,
    private val optionsClickListener: OptionsClickListener?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_channel_details, parent, false)
        return DetailViewHolder((view))
    }

    override fun getItemCount(): Int = data.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast always succeeds and smart-casts
        // holder for the rest of the method.
        holder as DetailViewHolder
        data[position].let { data ->
            val caldInstance = Calendar.getInstance()
            holder.videoTitle?.text = data.title
            // The timestamp is in seconds and is scaled to milliseconds, e.g. 1000 becomes
            // 1000000. If it is null, the calendar keeps the current time, so the card shows the
            // bind time.
            data.timestamp?.toLong()?.let { caldInstance.timeInMillis = it * 1000 }
            holder.location?.text =
                context.getString(R.string.lbl_location, data.city, data.country)
            // Stores a "details" action and the item id on the thumbnail under R.id.action and
            // R.id.item_id, for code that reads these tags later.
            holder.image?.setTag(R.id.action, "details")
            holder.image?.setTag(R.id.item_id, data.id)
            // Month, day and year are formatted separately in the configuration's locale and
            // passed into lbl_date, so their order and separators come from that string resource.
            // For example, the fifth of March gives "Mar" and "05" plus the four-digit year.
            holder.date?.text = context.getString(
                R.string.lbl_date,
                SimpleDateFormat("MMM", context.resources.configuration.locale).format(caldInstance.time),
                SimpleDateFormat("dd", context.resources.configuration.locale).format(caldInstance.time),
                SimpleDateFormat("yyyy", context.resources.configuration.locale).format(caldInstance.time)
            )

            GlideApp.with(context)
                .load(data.url).optionalCenterCrop().into(
                    holder.image!!
                )

            holder.category?.text = data.categoryName
            // Only isPaid == 0 hides the badge; any other value shows it. INVISIBLE keeps the
            // badge's space in the layout.
            if (data.isPaid == 0)
                holder.paidText?.visibility = View.INVISIBLE
            else
                holder.paidText?.visibility = View.VISIBLE

            // isTeleportRequested == 0 loads the item's own teleport thumbnail; any other value
            // shows the fixed teleporter_requested drawable.
            if (data.isTeleportRequested == 0) {
                GlideApp.with(context)
                    .load(data.teleportThumbnail).into(
                        holder.teleporterImage!!
                    )
            } else {
                holder.teleporterImage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.teleporter_requested
                    )
                )
            }
            // A null id or title throws here, before the click and margin setup below runs.
            handleMoreOptions(data.id!!, data.title!!, holder.reportContent)
        }

        when (holder) {
            is DetailViewHolder -> {
                // On tap, the inner card's margins are cleared and the shared listener receives
                // itemView. A layout pass is requested one second later so the new margins take
                // effect.
                holder.itemView.setOnClickListener {
                    (holder.innerCard?.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0,
                        0,
                        0,
                        0
                    )
                    clickListener.onClick(holder.itemView)
                    holder.innerCard?.postDelayed({
                        holder.innerCard?.requestLayout()
                    },1000)
                }
            }
        }

        // State 1 gives the inner card a 5 dp margin on every side, and any other state resets it
        // to zero. Both branches are needed because recycled holders would otherwise keep an
        // earlier item's margin.
        when (data[position].state) {
            1 -> {
                (holder.innerCard?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    ViewUtils.dpToPx(5),
                    ViewUtils.dpToPx(5),
                    ViewUtils.dpToPx(5),
                    ViewUtils.dpToPx(5)
                )

            }
            else -> {
                (holder.innerCard?.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(
                    0, 0, 0, 0
                )

            }
        }
    }

    /**
     * Appends rather than replaces, since data is the very list the adapter reads, then redraws
     * every row. Duplicates are not filtered.
     */
    fun updateData(items: List<ChannelVideo>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Each view is looked up once per holder. The types are nullable, so a layout missing an id
     * yields null here instead of failing.
     */
    inner class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val videoTitle = view.findViewById<TextView?>(R.id.title)
        val location = view.findViewById<TextView?>(R.id.location)
        val image = view.findViewById<ImageView?>(R.id.image)
        val teleporterImage = view.findViewById<ImageView?>(R.id.teleporter_image)
        val paidText = view.findViewById<TextView?>(R.id.paid_text)
        val date = view.findViewById<TextView?>(R.id.date)
        val category = view.findViewById<TextView?>(R.id.category)
        val reportContent = view.findViewById<ImageView?>(R.id.report_content)
        val innerCard = view.findViewById<CardView?>(R.id.inner_card)
    }


    /**
     * Each bind replaces the report icon's listener with one that captures this item's id and
     * title.
     */
    private fun handleMoreOptions(contentId: String, contentTitle: String, ivReport: ImageView?) {
        ivReport?.setOnClickListener { view ->
            view?.let {
                // Reasons are inserted at indices 0 to 2, and the chosen position indexes
                // ReportReasons.values() directly. Their order here must therefore match the
                // enum's declaration order.
                val reasons = ArrayList<String>()
                reasons.add(
                    0,
                    it.context.getString(R.string.lbl_report_spam)
                )
                reasons.add(
                    1,
                    it.context.getString(R.string.lbl_report_inappropriate)
                )
                reasons.add(
                    2,
                    it.context.getString(R.string.lbl_report_copyright)
                )
                DialogUtils.showActionSheet(
                    it.context,
                    it.context.getString(R.string.lbl_report),
                    contentId,
                    contentTitle, reasons, object : ActionSheetCallBack {
                        override fun data(data: String, position: Int) {
                            reportVideo(
                                ReportContentUtils.ReportReasons.values()[position].reportReasonId,
                                contentId
                            )
                        }
                    })
            }
        }
    }

    /**
     * Does nothing when no OptionsClickListener was given.
     */
    fun reportVideo(reportReason: String, contentId: String) {
        optionsClickListener?.reportContent(reportReason, contentId)
    }
}
