/*
 * Builds one ViewPager page per SectionItem, using a card layout chosen by the section type fixed
 * at construction. instantiateItem inflates a wrapper page and a type-specific card into it. It
 * fills the card's text and images, sets margins from the item state, sets the teleport icon
 * image, wires the report menu, and tags the page so the shared click listener can tell which item
 * was tapped. getItemPosition returns POSITION_NONE, so the notifyDataSetChanged call in addItems
 * rebuilds every live page from the replaced list. A chosen report reason passes from
 * handleMoreOptions through reportVideo to the optional options listener.
 */
package com.ralnoza.mea.widget.homepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.PagerAdapter

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.MyHomepageAdapter
import com.ralnoza.mea.utils.ReportContentUtils
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import com.ralnoza.mea.widget.actionsheet.Interface.ActionSheetCallBack

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * The list is mutated in place by addItems and by teleport taps, and type applies to every page.
 * clickListener receives page taps and teleport taps and can tell them apart by their R.id.action
 * tags. When either optional listener is null, the matching snap or report actions are dropped.
 */
class MyPagerAdapter(
        var list: MutableList<SectionItem>,
        val type: Int,
        val sectionId: String,
        private val clickListener: View.OnClickListener,
        private val optionsClickListener: OptionsClickListener?,
        private val snapClickListener: SnapClickListener?,
        val title: String?
) : PagerAdapter(), MyHomepageAdapter {

    /**
     * instantiateItem returns the page view itself as the key, so an identity check is enough to
     * match them.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * This forces ViewPager to destroy and rebuild every page on notifyDataSetChanged, which is
     * needed because addItems replaces the list contents in place. The cost is rebinding all live
     * pages.
     */
    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * An empty list yields no pages at all.
     */
    override fun getCount(): Int {
        return list.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page is inflated without attaching because it is added to the container explicitly
        // at the end of this method.
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.page_layout, container, false)

        // Every when branch assigns cardZOOM, which the click handler below relies on with !!.
        // teleportIcon can still be null if a layout lacks ivTeleport, so later uses are
        // null-guarded, except in the UPCOMING branch.
        var cardZOOM: View? = null
        val item = list[position]
        val context = view.context
        // The calendar starts at the current time, so an item with a null timestamp shows today's
        // date.
        val calendar = Calendar.getInstance()
        // This locale sets the language of the formatted month names.
        val locale = context.resources.configuration.locale
        var teleportIcon: View? = null

        when (type) {
            SectionUtils.SectionTypes.NOW.value -> {
                cardZOOM = LayoutInflater.from(container.context)
                        .inflate(R.layout.card_now, view as ViewGroup, false)

                teleportIcon = cardZOOM!!.findViewById<View>(R.id.ivTeleport)
                cardZOOM.findViewById<TextView>(R.id.name).text = item.title
                cardZOOM.findViewById<TextView>(R.id.category).text = item.categoryName
                val location = context.getString(R.string.lbl_location, item.city, item.country)
                cardZOOM.findViewById<TextView>(R.id.location).text = location
                if (item.timestamp != null) {
                    // The timestamp is in seconds and is converted to Long before multiplying, so
                    // the product can go beyond the Int range. For example, 1,500,000,000 s
                    // becomes 1,500,000,000,000 ms.
                    calendar.timeInMillis = item.timestamp!!.toLong() * 1000
                }
                // Month, day and year are formatted separately and passed to lbl_date, so the
                // resource string decides their order and separators.
                val date = context.getString(
                    R.string.lbl_date,
                    SimpleDateFormat("MMM", locale).format(calendar.time),
                    SimpleDateFormat("dd", locale).format(calendar.time),
                    SimpleDateFormat("yyyy", locale).format(calendar.time)
                )
                cardZOOM.findViewById<TextView>(R.id.date).text = date

                // A null or empty snap thumbnail hides both the snap image and its play badge.
                // Otherwise the thumbnail loads as a GIF and the teleport icon is hidden with
                // GONE.
                if (item.snapThumbnail==null || item.snapThumbnail!!.isEmpty()) {
                    cardZOOM.findViewById<View>(R.id.snap)?.visibility = View.INVISIBLE
                    cardZOOM.findViewById<View>(R.id.snap_play)?.visibility = View.INVISIBLE
                } else {
                    cardZOOM.findViewById<View>(R.id.snap_play)?.visibility = View.VISIBLE
                    GlideApp.with(container.context)
                            .asGif()
                            .centerCrop()
                            .load(item.snapThumbnail)
                            .into(cardZOOM.findViewById<View>(R.id.snap) as ImageView)
                    (teleportIcon as ImageView).visibility = View.GONE
                }
                // The snap preview opens, and is tracked, only when the item has snap URLs.
                // Otherwise the tap does nothing.
                cardZOOM.findViewById<ImageView>(R.id.snap).setOnClickListener { v ->
                    if (item.snapUrls != null) {
                        AnalyticsManager.getInstance().track(
                                ScreenEvent.SNAP_PREVIEW_SCREEN,
                                AnalyticsParamUtils.snapPreviewParams(item.id))
                        snapClickListener?.onSnapClicked(item.id, item.title ?: "", location, item.snapUrls ?: ArrayList())
                    }
                }

                GlideApp.with(container.context)
                        .load(item.thumbnail)
                        .into(cardZOOM.findViewById<View>(com.ralnoza.mea.R.id.image) as ImageView)

                // Only the exact value 1 shows the VIP badge. Any other value hides it with
                // INVISIBLE, which keeps its layout space.
                if (item.isPaid == 1) {
                    cardZOOM.findViewById<ImageView>(R.id.vip_image).visibility = View.VISIBLE
                } else {
                    cardZOOM.findViewById<ImageView>(R.id.vip_image).visibility = View.INVISIBLE
                }

            }
            // This binds the same fields as NOW, but there is no snap preview and no teleport
            // handling.
            SectionUtils.SectionTypes.PAST.value -> {
                cardZOOM = LayoutInflater.from(container.context)
                        .inflate(R.layout.card_previous_happening, view as ViewGroup, false)

                teleportIcon = cardZOOM!!.findViewById(R.id.ivTeleport)
                cardZOOM.findViewById<TextView>(R.id.name).text = item.title
                cardZOOM.findViewById<TextView>(R.id.category).text = item.categoryName
                cardZOOM.findViewById<TextView>(R.id.location).text = (context.getString(R.string.lbl_location, item.city, item.country))
                if (item.timestamp != null) {
                    calendar.timeInMillis = item.timestamp!!.toLong() * 1000
                }
                val date = context.getString(
                    R.string.lbl_date,
                    SimpleDateFormat("MMM", locale).format(calendar.time),
                    SimpleDateFormat("dd", locale).format(calendar.time),
                    SimpleDateFormat("yyyy", locale).format(calendar.time)
                )
                cardZOOM.findViewById<TextView>(R.id.date).text = date
                GlideApp.with(container.context)
                        .load(item.thumbnail)
                        .into(cardZOOM.findViewById<View>(com.ralnoza.mea.R.id.image) as ImageView)

                if (item.isPaid == 1) {
                    cardZOOM.findViewById<ImageView>(R.id.vip_image).visibility = View.VISIBLE
                } else {
                    cardZOOM.findViewById<ImageView>(R.id.vip_image).visibility = View.INVISIBLE
                }
            }
            // UPCOMING shows no VIP badge, and it is the only branch that makes the teleport icon
            // tappable.
            SectionUtils.SectionTypes.UPCOMING.value -> {
                cardZOOM = LayoutInflater.from(container.context)
                        .inflate(R.layout.card_upcoming, view as ViewGroup, false)

                teleportIcon = cardZOOM!!.findViewById(R.id.ivTeleport)
                cardZOOM.findViewById<TextView>(R.id.name).text = item.title
                cardZOOM.findViewById<TextView>(R.id.category).text = item.categoryName
                cardZOOM.findViewById<TextView>(R.id.location).text = (context.getString(R.string.lbl_location, item.city, item.country))

                if (item.timestamp != null) {
                    calendar.timeInMillis = item.timestamp!!.toLong() * 1000
                }
                val date = context.getString(
                        R.string.lbl_date,
                        SimpleDateFormat("MMM", locale).format(calendar.time),
                        SimpleDateFormat("dd", locale).format(calendar.time),
                        SimpleDateFormat("yyyy", locale).format(calendar.time)
                )
                cardZOOM.findViewById<TextView>(R.id.date).text = date
                // The !! means the card_upcoming layout must contain ivTeleport, or binding throws
                // here.
                ViewCompat.setElevation(teleportIcon!!, ViewUtils.dpToPx(5).toFloat())
                (teleportIcon as ImageView).setOnClickListener {
                    (teleportIcon as ImageView).setImageDrawable(ContextCompat.getDrawable(context,
                            R.drawable.teleporter_requested))
                    // Every tap swaps in the requested drawable. Only the first tap, while the
                    // flag is still 0, sets the flag on the shared SectionItem and notifies
                    // clickListener. Because the item itself is mutated, a rebuilt page then shows
                    // the requested state through the check further down.
                    if (item.isTeleportRequested == 0) {
                        item.isTeleportRequested = 1
                        // The listener receives the icon view. Its TELEPORT action tag and item id
                        // tag are set at bind time, before any tap can happen.
                        clickListener.onClick(teleportIcon)
                    }
                }
                (teleportIcon as ImageView).setTag(R.id.action, SectionUtils.SectionTypes.TELEPORT.shortName)
                (teleportIcon as ImageView).setTag(R.id.item_id, item.id)

                GlideApp.with(container.context)
                        .load(item.thumbnail)
                        .into(cardZOOM.findViewById<View>(com.ralnoza.mea.R.id.image) as ImageView)
            }
            // This binds the same fields as PAST. It loads the thumbnail with the page view's
            // context rather than the container's.
            SectionUtils.SectionTypes.CATEGORY.value -> {
                cardZOOM = LayoutInflater.from(container.context)
                        .inflate(R.layout.card_category, view as ViewGroup, false)

                teleportIcon = cardZOOM!!.findViewById(R.id.ivTeleport)
                cardZOOM.findViewById<TextView>(R.id.name).text = item.title
                cardZOOM.findViewById<TextView>(R.id.category).text = item.categoryName
                cardZOOM.findViewById<TextView>(R.id.location).text = (context.getString(R.string.lbl_location, item.city, item.country))

                if (item.isPaid == 1) {
                    cardZOOM.findViewById<ImageView>(R.id.vip_image).visibility = View.VISIBLE
                } else {
                    cardZOOM.findViewById<ImageView>(R.id.vip_image).visibility = View.INVISIBLE
                }
                if (item.timestamp != null) {
                    calendar.timeInMillis = item.timestamp!!.toLong() * 1000
                }
                val date = context.getString(
                    R.string.lbl_date,
                    SimpleDateFormat("MMM", locale).format(calendar.time),
                    SimpleDateFormat("dd", locale).format(calendar.time),
                    SimpleDateFormat("yyyy", locale).format(calendar.time)
                )
                cardZOOM.findViewById<TextView>(R.id.date).text = date

                GlideApp.with(context)
                        .load(item.thumbnail)
                        .into(cardZOOM.findViewById<View>(com.ralnoza.mea.R.id.image) as ImageView)
            }
            else -> {
                // Unknown types get the past-happening layout with no item data bound. Only
                // margins, the teleport image, the report menu and the page click apply to them.
                cardZOOM = LayoutInflater.from(container.context)
                        .inflate(R.layout.card_previous_happening, view as ViewGroup, false)

                teleportIcon = cardZOOM!!.findViewById(R.id.ivTeleport)
            }
        }

        // If the layout has no inner_card, cardView is null and the margin step below is skipped.
        val cardView = cardZOOM?.findViewById<CardView>(R.id.inner_card)
        // A state of 1 gives the card a 5 dp margin on every side, and any other state gives zero
        // margins. The cast assumes the card's parent supplies MarginLayoutParams.
        if (item.state == 1) {
            (if (cardView != null) cardView.layoutParams else null as ViewGroup.LayoutParams?)?.let {
                (it as ViewGroup.MarginLayoutParams).setMargins(ViewUtils.dpToPx(5),
                        ViewUtils.dpToPx(5),
                        ViewUtils.dpToPx(5),
                        ViewUtils.dpToPx(5))
            }
        } else {
            (if (cardView != null) cardView.layoutParams else null as ViewGroup.LayoutParams?)?.let {
                (it as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            }
        }

        // This runs for every type, even NOW cards whose icon was set to GONE. A flag of 0 loads
        // the item's teleporter thumbnail with the default icon as placeholder, and any other
        // value shows the requested drawable.
        if (item.isTeleportRequested == 0) {
            teleportIcon?.let {
                GlideApp.with(context)
                        .load(item.teleporterThumbnail)
                        .placeholder(R.drawable.teleporter_icon)
                        .into(it as ImageView)
            }

        } else {
            teleportIcon?.let {
                (it as ImageView).setImageDrawable(ContextCompat.getDrawable(context,
                        R.drawable.teleporter_requested))
            }

        }

        val id = item.id
        val title = item.title ?: ""
        // Each card layout is expected to contain ivReportContent, because handleMoreOptions takes
        // a non-null ImageView.
        cardZOOM?.let { handleMoreOptions(id, title, it.findViewById<ImageView>(R.id.ivReportContent)) }

        (view as ViewGroup).addView(cardZOOM)
        // The position, type, section id and item id tags let clickListener identify the tapped
        // page from the view alone.
        view.setTag(position)
        view.setTag(R.id.title_type, type.toString())
        view.setTag(R.id.section_id, sectionId.toString())
        view.setTag(R.id.item_id, item.id)
        // Every type forwards the tap to clickListener. PAST, NOW and CATEGORY also clear the
        // card's margins 2000 ms later.
        view.setOnClickListener { v ->

            when (type) {
                SectionUtils.SectionTypes.PAST.value -> {
                    clickListener.onClick(v)
                    val cardViewCopy = cardZOOM!!.findViewById<CardView>(R.id.inner_card)
                    // params is the card's own layoutParams object, so changing it and then
                    // calling requestLayout resizes the card directly.
                    val params = cardViewCopy.layoutParams as ViewGroup.MarginLayoutParams

                    // drop the highlight margins shortly after the click
                    cardViewCopy.postDelayed({
                        params.setMargins(0, 0, 0, 0)
                        cardViewCopy.requestLayout()
                    }, 2000)
                }

                SectionUtils.SectionTypes.NOW.value -> {
                    clickListener.onClick(v)
                    val cardViewCopy = cardZOOM!!.findViewById<CardView>(R.id.inner_card)
                    val params = cardViewCopy.layoutParams as ViewGroup.MarginLayoutParams

                    cardViewCopy.postDelayed({
                        params.setMargins(0, 0, 0, 0)
                        cardViewCopy.requestLayout()
                    }, 2000)
                }

                SectionUtils.SectionTypes.CATEGORY.value -> {
                    clickListener.onClick(v)
                    val cardViewCopy = cardZOOM!!.findViewById<CardView>(R.id.inner_card)
                    val params = cardViewCopy.layoutParams as ViewGroup.MarginLayoutParams

                    cardViewCopy.postDelayed({
                        params.setMargins(0, 0, 0, 0)
                        cardViewCopy.requestLayout()
                    }, 2000)
                }
                else -> clickListener.onClick(v)
            }

        }
        // The "details" action separates page taps from teleport taps, which carry the TELEPORT
        // action tag.
        view.setTag(R.id.action, "details")
        // PagerAdapter expects instantiateItem to add the page to the container itself, because
        // the returned key is this same view.
        container.addView(view)
        return view
    }

    /**
     * This removes the page view that instantiateItem returned as its key.
     */
    override fun destroyItem(parent: ViewGroup, position: Int, `object`: Any) {
        parent.removeView(`object` as View?)
    }

    /**
     * Single additions are ignored, so only addItems changes the list.
     */
    override fun addItem(item: SectionItem) {
    }

    /**
     * The list is replaced rather than appended to, and because of POSITION_NONE every page is
     * then rebuilt.
     */
    override fun addItems(newItems: List<SectionItem>) {
        list.clear()
        list.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * The three labels sit at fixed indexes 0 to 2, and the chosen position indexes
     * ReportReasons.values(). The enum order must therefore match the label order, so position 1
     * maps to the second enum constant.
     */
    private fun handleMoreOptions(contentId: String, contentTitle: String, ivReport: ImageView) {
        ivReport.setOnClickListener { v ->
            if (v != null) {
                val names: MutableList<String> = ArrayList()
                names.add(0, v.context.getString(R.string.lbl_report_spam))
                names.add(1, v.context.getString(R.string.lbl_report_inappropriate))
                names.add(2, v.context.getString(R.string.lbl_report_copyright))
                DialogUtils.showActionSheet(
                    v.context,
                    v.context.getString(R.string.lbl_report),
                    contentId,
                    contentTitle, names,
                    object : ActionSheetCallBack {
                        override fun data(data: String, position: Int) {
                            reportVideo(
                                ReportContentUtils.ReportReasons.values()[position]
                                    .reportReasonId, contentId
                            )
                        }
                    })
            }
        }
    }

    /**
     * Without an optionsClickListener the report is silently dropped.
     */
    fun reportVideo(reportReason: String, contentId: String) {
        optionsClickListener?.reportContent(reportReason, contentId)
    }
}
