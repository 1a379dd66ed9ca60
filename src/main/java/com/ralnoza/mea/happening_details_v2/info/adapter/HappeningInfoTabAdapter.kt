/*
 * Builds the info tab of a happening as a RecyclerView list. The caller hands in an ordered list
 * of HappeningDetailsInfoSection items through updateSections. getItemViewType maps each section's
 * enum to an integer view type, onCreateViewHolder inflates the matching row, and onBindViewHolder
 * passes the position to that holder, which reads its typed data back out of sectionData. Taps are
 * not handled here but forwarded to the HappeningDetailsInfoAdapterCallBack. Two top-level helpers
 * format a recommended item's date and render the share banner title with smaller text for marked
 * parts. sectionData is the only shared state: updateSections replaces it whole, and
 * updateFollowingInfo patches the follow row.
 */
package com.ralnoza.mea.happening_details_v2.info.adapter

import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ShareBanner
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.data.model.happening_details_v2.FollowInformationV2
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2Channel
import com.ralnoza.mea.data.model.happening_details_v2.HappeningInfoV2ResponseData
import com.ralnoza.mea.happening_details_v2.info.enum_.HappeningDetailsInfoSectionEnum
import com.ralnoza.mea.happening_details_v2.info.model.HappeningDetailsInfoSection
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView

/**
 * get date from timestamp
 */
fun getDate(timestamp: Long): String? {
    // The timestamp is taken as seconds and scaled to milliseconds for Date, so 1,500 becomes
    // 1,500,000 ms. The pattern yields a weekday, full month name, two-digit day and four-digit
    // year. No locale or time zone is passed, so the device defaults apply.
    return SimpleDateFormat("EEEE, MMMM dd, yyyy").format(Date(timestamp * 1000))
}

/**
 * handle the share title banner
 *
 * Text inside <nobr> tags is shown in a smaller size; the tags are swapped for
 * plain markers before the html parsing so their positions survive it.
 */
fun handleTheShareBannerText(mediaBanner: HappeningInfoV2ShareBanner, shareTitle: TextView) {
    // A null title gives a null string here; ShareViewHolder only calls this function when the
    // title is non-empty.
    var strHtml: String? =
        mediaBanner.title?.replace("<nobr>", "tagStart")
            ?.replace("</nobr>", "tagEnd")
    // Parsing drops the html tags but keeps the text, so the markers survive as ordinary
    // characters. The FROM_HTML_MODE_COMPACT overload exists only from API 24, so older devices
    // use the one-argument form.
    strHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(strHtml, Html.FROM_HTML_MODE_COMPACT).toString()
    } else Html.fromHtml(strHtml).toString()

    // Worked trace: the title "Share <nobr>now</nobr>" becomes "Share tagStartnowtagEnd". The
    // loops below record start 6 and end 17, and the span covers 6..17. Once both markers are
    // deleted, the builder shrinks the span to 6..9, which is exactly "now".
    val cs = SpannableStringBuilder(strHtml)
    val startPositions = ArrayList<Int>()
    val endPositions = ArrayList<Int>()

    // Each search resumes one character past the previous hit, so every occurrence is recorded
    // once, in ascending order. The end loop below does the same for closing markers.
    var startCursor = -1
    while (true) {
        val tempIndex = cs.indexOf("tagStart", startCursor + 1)
        if (tempIndex == -1)
            break
        startPositions.add(tempIndex)
        startCursor = tempIndex + 1
    }
    var endCursor = -1
    while (true) {
        val tempIndex = cs.indexOf("tagEnd", endCursor + 1)
        if (tempIndex == -1)
            break
        endPositions.add(tempIndex)
        endCursor = tempIndex + 1
    }
    // The i-th opening marker is paired with the i-th closing marker, so this relies on the title
    // holding the same number of each, in order. The size 11 is in dip because the second argument
    // is true. Positions still include the marker text, which is why the spans are set before any
    // marker is removed.
    for (index in startPositions.indices) {
        cs.setSpan(AbsoluteSizeSpan(11, true), startPositions[index], endPositions[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Each pass deletes the first remaining closing marker, one pass per recorded start. The
    // builder shifts span boundaries that lie after the deleted text, so each span keeps wrapping
    // the same characters.
    for (item in startPositions) {
        val i = cs.indexOf("tagEnd", 0)
        cs.replace(i, i + "tagEnd".length, "")
    }
    // Opening markers are deleted last, one per recorded end. Deleting text that begins at a
    // span's start shrinks the span rather than leaving the marker inside it.
    for (item in endPositions) {
        val j = cs.indexOf("tagStart", 0)
        cs.replace(j, j + "tagStart".length, "")
    }
    shareTitle.text = cs
}

/**
 * context is used for Glide loads and resource lookups inside the holders. callBack receives every
 * click, and the adapter itself never changes sectionData in response to a click.
 */
class HappeningInfoTabAdapter(
    val context: Context,
    val callBack: HappeningDetailsInfoAdapterCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids returned by getItemViewType. SECTION_FOLLOW is also the list index used by
     * updateFollowingInfo, and NO_SECTION is returned for any section type not matched there.
     */
    companion object {
        const val SECTION_SHARE = 0
        const val SECTION_FOLLOW = 1
        const val SECTION_RECOMMENDED_HEADER = 2
        const val SECTION_RECOMMENDED_ITEM = 3
        const val SECTION_OTHER_MEDIA_HEADER = 4
        const val SECTION_OTHER_MEDIA_ITEM = 5
        const val SECTION_REMINDER_ITEM = 6
        const val SECTION_BUY_ITEM = 7
        const val NO_SECTION = 999
    }

    /**
     * Ordered rows shown by the list, so RecyclerView position n is sectionData[n]. Each entry's
     * data must be the type its holder casts to, or that holder binds nothing.
     */
    private val sectionData: MutableList<HappeningDetailsInfoSection> = mutableListOf()

    override fun getItemCount(): Int {
        return sectionData.size
    }

    /**
     * Reminder and buy rows share one layout. Any other type, including NO_SECTION, gets a share
     * banner row; its bind then finds no HappeningInfoV2ShareBanner and leaves the row as
     * inflated.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SECTION_SHARE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.share_media_banner, parent, false)
                ShareViewHolder(view)
            }
            SECTION_FOLLOW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.happening_info_follow_row, parent, false)
                FollowViewHolder(view)
            }
            SECTION_RECOMMENDED_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.happening_info_recommended_header_row, parent, false)
                RecommendedHeaderViewHolder(view)
            }
            SECTION_RECOMMENDED_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_channel_v2_details, parent, false)
                RecommendedItemViewHolder(view)
            }
            SECTION_OTHER_MEDIA_HEADER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.happening_info_other_media_header_row, parent, false)
                OtherMediaHeaderViewHolder(view)
            }
            SECTION_OTHER_MEDIA_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_channel_v2_other_media, parent, false)
                OtherMediaItemViewHolder(view)
            }
            SECTION_REMINDER_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.happening_info_reminder_row, parent, false)
                ReminderItemItemViewHolder(view)
            }
            SECTION_BUY_ITEM -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.happening_info_reminder_row, parent, false)
                BuyItemItemViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.share_media_banner, parent, false)
                ShareViewHolder(view)
            }
        }
    }

    /**
     * The two header holders are not listed, so their rows show only the static content of their
     * layouts.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ShareViewHolder -> {
                holder.bind(position)
            }
            is FollowViewHolder -> {
                holder.bind(position)
            }
            is RecommendedItemViewHolder -> {
                holder.bind(position)
            }
            is OtherMediaItemViewHolder -> {
                holder.bind(position)
            }
            is ReminderItemItemViewHolder -> {
                holder.bind(position)
            }
            is BuyItemItemViewHolder -> {
                holder.bind(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (sectionData[position].sectionType) {
            HappeningDetailsInfoSectionEnum.Share -> {
                SECTION_SHARE
            }
            HappeningDetailsInfoSectionEnum.Follow -> {
                SECTION_FOLLOW
            }
            HappeningDetailsInfoSectionEnum.RecommendedSection -> {
                SECTION_RECOMMENDED_HEADER
            }
            HappeningDetailsInfoSectionEnum.RecommendedItem -> {
                SECTION_RECOMMENDED_ITEM
            }
            HappeningDetailsInfoSectionEnum.OtherMediaSection -> {
                SECTION_OTHER_MEDIA_HEADER
            }
            HappeningDetailsInfoSectionEnum.OtherMediaItem -> {
                SECTION_OTHER_MEDIA_ITEM
            }
            HappeningDetailsInfoSectionEnum.ReminderSection -> {
                SECTION_REMINDER_ITEM
            }
            HappeningDetailsInfoSectionEnum.BuyTicket -> {
                SECTION_BUY_ITEM
            }
            else -> {
                NO_SECTION
            }
        }
    }

    inner class ShareViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shareTitle: TextView = view.findViewById(R.id.shareTxt)
        private val shareBtn: CardView = view.findViewById(R.id.shareBtn)

        fun bind(position: Int) {
            // Every bind repeats this bounds check and a type check on data. A row whose section
            // holds some other object is left unchanged.
            if (position < sectionData.size) {
                val shareBannerV2: HappeningInfoV2ShareBanner? =
                    if (sectionData[position].data is HappeningInfoV2ShareBanner)
                        (sectionData[position].data as HappeningInfoV2ShareBanner)
                    else null
                shareBannerV2?.let { shareBanner ->
                    if (!shareBanner.title.isNullOrEmpty()) {
                        handleTheShareBannerText(shareBanner, shareTitle)
                    }

                    shareBtn.setOnClickListener {
                        callBack.onShareClicked()
                    }
                }
            }
        }
    }

    inner class FollowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val channelImage: CircleImageView = view.findViewById(R.id.channel_image)
        private val channelName: TextView = view.findViewById(R.id.channel_name)
        private val channelCount: TextView = view.findViewById(R.id.follower_count)
        private val followContainer: RelativeLayout = view.findViewById(R.id.follow_btn_container)
        private val followBtn: MaterialButton = view.findViewById(R.id.follow_btn)
        private val followProgress: ProgressBar = view.findViewById(R.id.follow_progress)
        private val channelDetailsContainer: ConstraintLayout =
            view.findViewById(R.id.channel_details_container)

        fun bind(position: Int) {
            if (position < sectionData.size) {
                val customizeHappeningChannelModel: HappeningInfoV2Channel? =
                    if (sectionData[position].data is HappeningInfoV2Channel)
                        (sectionData[position].data as HappeningInfoV2Channel)
                    else null

                val followInformation: FollowInformationV2? =
                    customizeHappeningChannelModel?.followInformation

                channelDetailsContainer.setOnClickListener {
                    callBack.onChannelDetailsClicked(
                        customizeHappeningChannelModel?.id
                    )
                }

                // Tapping swaps the button for a spinner before calling back. The button comes
                // back only when this row is bound again with follow information, as
                // updateFollowingInfo causes.
                followContainer.setOnClickListener {
                    followBtn.visibility = View.INVISIBLE
                    followProgress.visibility = View.VISIBLE

                    callBack.onFollowClicked()
                }

                customizeHappeningChannelModel?.let { channel ->
                    GlideApp.with(context)
                        .load(channel.thumbnailImageURL)
                        .centerCrop()
                        .into(channelImage)

                    channelName.text = channel.title
                }

                // Without follow information, the button, spinner and follower label keep whatever
                // state the row already had.
                followInformation?.let { followInfo ->
                    followBtn.visibility = View.VISIBLE
                    followProgress.visibility = View.INVISIBLE

                    channelCount.text = followInfo.followersLabel

                    // Comparing with true treats a null following flag as not following.
                    if (followInfo.following == true) {
                        followBtn.text = context.getString(R.string.unfollow)
                        followContainer.setBackgroundResource(R.drawable.white_border_follow_background)
                        followBtn.setTextColor(ContextCompat.getColor(context, R.color.white))

                        // The icon is set in both branches, so a reused row does not carry the
                        // other state's icon.
                        followBtn.icon = null
                    } else {
                        followBtn.text = context.getString(R.string.follow)
                        followContainer.setBackgroundResource(R.drawable.follow_btn_happening_details_border)
                        followBtn.setTextColor(
                            ContextCompat.getColor(context, R.color.tab_selected_icon_color)
                        )

                        followBtn.icon = ContextCompat.getDrawable(context, R.drawable.ic_hd_ic_follow)
                    }
                }
            }
        }
    }

    /**
     * Header rows carry no data and are never bound.
     */
    inner class RecommendedHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class RecommendedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)
        val category: TextView = view.findViewById(R.id.category)
        val vipImage: ImageView = view.findViewById(R.id.vip_image)
        private val happeningDate: TextView = view.findViewById(R.id.happening_date)

        fun bind(position: Int) {
            if (position < sectionData.size) {
                val channel: ChannelHappeningsV2ResponseData? =
                    if (sectionData[position].data is ChannelHappeningsV2ResponseData)
                        (sectionData[position].data as ChannelHappeningsV2ResponseData)
                    else null
                // Title and description are hidden and cleared when empty, so a reused row does
                // not show the previous item's text.
                channel?.let { safeChannel ->
                    if (!safeChannel.title.isNullOrEmpty()) {
                        title.visibility = View.VISIBLE

                        title.text = safeChannel.title
                    } else {
                        title.visibility = View.GONE
                        title.text = null
                    }

                    if (!safeChannel.description.isNullOrEmpty()) {
                        desc.visibility = View.VISIBLE

                        desc.text = safeChannel.description
                    } else {
                        desc.visibility = View.GONE
                        desc.text = null
                    }

                    // date is a seconds timestamp for getDate; a null date clears the field.
                    happeningDate.text = safeChannel.date?.let { getDate(it) }
                    category.text = safeChannel.category

                    // INVISIBLE rather than GONE keeps the badge's space in the layout whether or
                    // not the item is plus.
                    if (safeChannel.isPlus == true) {
                        vipImage.visibility = View.VISIBLE
                    } else {
                        vipImage.visibility = View.INVISIBLE
                    }

                    GlideApp.with(context)
                        .load(safeChannel.thumbnailImageURL)
                        .optionalCenterCrop()
                        .into(image)

                    // Both ids are passed as stored and may be null.
                    itemView.setOnClickListener {
                        callBack.onRecommendedItemClicked(
                            safeChannel.id,
                            safeChannel.channelId
                        )
                    }
                }
            }
        }
    }

    inner class OtherMediaHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class OtherMediaItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.image)
        val title: TextView = view.findViewById(R.id.title)
        val desc: TextView = view.findViewById(R.id.desc)

        fun bind(position: Int) {
            if (position < sectionData.size) {
                val channelOtherMedia: ChannelOtherMediaV2ResponseData? =
                    if (sectionData[position].data is ChannelOtherMediaV2ResponseData)
                        (sectionData[position].data as ChannelOtherMediaV2ResponseData)
                    else null

                // Unlike the recommended rows, an empty title or description leaves that view's
                // earlier visibility and text untouched.
                channelOtherMedia?.let { otherMediaInfo ->
                    if (!otherMediaInfo.title.isNullOrEmpty()) {
                        title.visibility = View.VISIBLE

                        title.text = otherMediaInfo.title
                    }

                    if (!otherMediaInfo.description.isNullOrEmpty()) {
                        desc.visibility = View.VISIBLE

                        desc.text = otherMediaInfo.description
                    }

                    GlideApp.with(context)
                        .load(otherMediaInfo.thumbnailImageURL)
                        .optionalCenterCrop()
                        .into(image)

                    itemView.setOnClickListener {
                        callBack.onOtherMediaItemClicked(otherMediaInfo)
                    }
                }
            }
        }
    }

    inner class ReminderItemItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reminder: TextView = view.findViewById(R.id.reminder)

        fun bind(position: Int) {
            if (position < sectionData.size) {
                val happeningInfoV2: HappeningInfoV2ResponseData? =
                    if (sectionData[position].data is HappeningInfoV2ResponseData)
                        (sectionData[position].data as HappeningInfoV2ResponseData)
                    else null

                // The row is filled only when the data is a HappeningInfoV2ResponseData with a
                // reminder. A null buttonTitle keeps the view's current text.
                happeningInfoV2?.reminder?.let { reminderInfo ->
                    reminder.visibility = View.VISIBLE

                    reminderInfo.buttonTitle?.let { reminderButtonTitle ->
                        reminder.text = reminderButtonTitle
                    }

                    reminder.setOnClickListener {
                        callBack.onReminderClickListener(reminderInfo)
                    }
                }
            }
        }
    }

    inner class BuyItemItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buy: TextView = view.findViewById(R.id.buy)

        fun bind(position: Int) {
            if (position < sectionData.size) {
                val happeningInfoV2: HappeningInfoV2ResponseData? =
                    if (sectionData[position].data is HappeningInfoV2ResponseData)
                        (sectionData[position].data as HappeningInfoV2ResponseData)
                    else null

                happeningInfoV2?.let { happeningInfo ->
                    if (happeningInfo.ticketButtonLabel != null && happeningInfo.ticketStoreURL != null) {
                        buy.visibility = View.VISIBLE

                        buy.text = happeningInfo.ticketButtonLabel

                        buy.setOnClickListener {
                            happeningInfo.ticketStoreURL?.let {
                                callBack.onBuyTicketClicked(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces every row and redraws the whole list. The entries are copied into sectionData, so
     * later changes to the caller's list are not seen.
     */
    fun updateSections(happeningSections: List<HappeningDetailsInfoSection>) {
        sectionData.clear()
        sectionData.addAll(happeningSections)

        notifyDataSetChanged()
    }

    /**
     * Assumes the follow section sits at index 1, the value of SECTION_FOLLOW, and throws
     * IndexOutOfBoundsException with fewer than two rows. Only that entry's data is swapped and
     * only that row is rebound, which restores the follow button a tap had hidden.
     */
    fun updateFollowingInfo(happeningInfoV2Channel: HappeningInfoV2Channel) {
        sectionData[SECTION_FOLLOW].data = happeningInfoV2Channel

        notifyItemChanged(SECTION_FOLLOW)
    }
}
