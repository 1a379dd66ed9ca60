/*
 * Feeds a horizontal RecyclerView with sent-gift cards, using null entries in its list as loading
 * rows. The owning screen replaces the whole list with updateGiftsList, appends one null with
 * addLoader while a next page is fetched, and drops it with removeLoader. getItemViewType maps
 * each null to LOADING_VIEW, which gets a LoadingViewHolder. Gift rows bind through
 * GiftsViewHolder, which loads images with Glide, chooses between a static placeholder and an
 * animation, and waits for a layout pass before indenting the message by the recipient name's
 * measured width. parentWidth should be set before rows are created so that each card can be sized
 * from it.
 */
package com.ralnoza.mea.gifts.carousel.ui

import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.SentGiftCarouselRowBinding
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.widget.GlideApp

/**
 * The click callback receives the bound gift. isFromLiveChatFragment switches each gift card to
 * the live-chat colour theme on every bind.
 */
class GiftsCarouselAdapter(
    private val isFromLiveChatFragment: Boolean,
    private var clickListener: (GiftsResponse) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null item is a slot for the loading row, not a missing gift, and getItemCount counts it
     * like any other entry.
     */
    private val giftItems = mutableListOf<GiftsResponse?>()

    override fun getItemCount() = giftItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            GIFT_VIEW -> {
                val binding =
                    SentGiftCarouselRowBinding.inflate(inflater, parent, false)

                // as we are inflating the layout we have to set the width of the view
                // instead it could be added in xml with width 90%
                val layoutParams = binding.root.layoutParams
                // Each card takes 90% of the carousel width, so part of the next card stays in
                // view; with parentWidth 1000 px a card gets 900 px. While parentWidth is still
                // null, the parent's current width is used instead.
                layoutParams.width = ((parentWidth ?: parent.width) * 0.9).toInt()
                binding.root.layoutParams = layoutParams
                GiftsViewHolder(binding)
            }
            LOADING_VIEW -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_loading_layout, parent, false)
                LoadingViewHolder(view)
            }
            else -> {
                // Any unknown view type falls back to the loading row.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_loading_layout, parent, false)
                LoadingViewHolder(view)
            }
        }
    }

    /**
     * Loading rows have nothing to bind, so only gift holders are handled.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GiftsViewHolder -> {
                holder.bind(position)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (giftItems[position] == null) LOADING_VIEW else GIFT_VIEW
    }

    /**
     * Replaces the whole list, so a loader entry still in it is dropped too.
     */
    fun updateGiftsList(sentGifts: List<GiftsResponse>) {
        giftItems.clear()
        giftItems.addAll(sentGifts)
        notifyDataSetChanged()
    }

    /**
     * Appends a single null at the end, which getItemViewType turns into a loading row after the
     * last gift.
     */
    fun addLoader() {
        giftItems.add(null)
        notifyItemInserted(giftItems.size - 1)
    }

    /**
     * List.remove takes out only the first null, so one call removes one loader row.
     */
    fun removeLoader() {
        if (giftItems.contains(null)) {
            giftItems.remove(null)
            notifyDataSetChanged()
        }
    }

    inner class GiftsViewHolder(val binding: SentGiftCarouselRowBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Kept so that a recycled holder can detach the listener from its previous bind before
         * adding a new one.
         */
        private var nameLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        fun bind(position: Int) {
            val giftItem = giftItems[position]
            if (giftItem != null) {
                // The theme is applied only when the flag is set; otherwise the card keeps its
                // layout defaults.
                setLiveChatTheme()
                binding.giftItem = giftItem
                binding.executePendingBindings()
                GlideApp.with(binding.userIcon.context)
                    .load(giftItem.sender.imageURL)
                    .optionalCenterCrop()
                    .placeholder(R.drawable.live_chat_placeholder)
                    .into(binding.userIcon)

                // An empty or missing animation URL shows the static placeholder image instead.
                // INVISIBLE rather than GONE keeps the hidden view's space, so the card size does
                // not change between the two cases.
                if (giftItem.gift.previewAnimationURL.isNullOrEmpty()) {
                    binding.placeholderView.visibility = View.VISIBLE
                    binding.animView.visibility = View.INVISIBLE
                    GlideApp.with(binding.placeholderView.context)
                        .load(giftItem.gift.placeholderURL)
                        .into(binding.placeholderView)
                } else {
                    binding.placeholderView.visibility = View.INVISIBLE
                    binding.animView.visibility = View.VISIBLE
                    giftItem.gift.previewAnimationURL?.let { binding.animView.loadAnimation(it) }
                }

                binding.recepientName.text = giftItem.recipient.name
                binding.parentLayout.setOnClickListener {
                    clickListener(giftItem)
                }

                // Without this step, each rebind of a recycled view would stack another listener
                // still holding an older gift's message.
                nameLayoutListener?.let {
                    binding.recepientName.viewTreeObserver.removeOnGlobalLayoutListener(it)
                }
                binding.recepientName.viewTreeObserver
                    .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // wait until loaded name for to render in UI, or stop once it is not shown
                            if (binding.recepientName.measuredWidth > 0 || !giftItem.shouldPrependRecipient) {
                                binding.recepientName.viewTreeObserver.removeOnGlobalLayoutListener(
                                    this
                                )
                            }
                            if (giftItem.shouldPrependRecipient) {
                                binding.recepientName.visibility = View.VISIBLE
                                val recepientNameWidth = binding.recepientName.measuredWidth
                                // The first line of the message is indented by the name's width
                                // plus 5 px so that the text starts beside the name; a 120 px name
                                // gives a 125 px first-line margin.
                                binding.messageDescription.text =
                                    createIndentedText(
                                        giftItem.message,
                                        recepientNameWidth + 5,
                                        0
                                    )
                            } else {
                                binding.recepientName.visibility = View.GONE
                                binding.messageDescription.text = giftItem.message.toSpanned()
                            }
                        }
                    }.also { nameLayoutListener = it })
            }
        }

        /**
         * Replaces the card stroke, the tints of the points and name views and the card background
         * with the live-chat colours.
         */
        private fun setLiveChatTheme() {
            if (isFromLiveChatFragment) {
                binding.itemCardview.setStrokeColor(ContextCompat.getColor(binding.itemCardview.context, R.color.blue_gift_carousel_item_color))
                binding.itemCardview.strokeWidth = 1
                binding.points.backgroundTintList = ContextCompat.getColorStateList(binding.itemCardview.context, R.color.light_gift_carousel_points_color)
                binding.recepientName.backgroundTintList = ContextCompat.getColorStateList(binding.itemCardview.context, R.color.light_gift_carousel_points_color)
                binding.itemCardview.background = ContextCompat.getDrawable(binding.itemCardview.context, R.drawable.bg_gradient_carousel_gift_item)
            }
        }
    }

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Set by the fragment after its first layout pass and read only when a gift row is created.
     */
    var parentWidth: Int? = null

    companion object {
        const val GIFT_VIEW = 0
        const val LOADING_VIEW = 1
    }

    /** Creates the text with a leading margin on its first line */
    fun createIndentedText(text: String, marginFirstLine: Int, marginNextLines: Int): SpannableString {
        // The HTML in text is parsed first through toSpanned, and then a single
        // LeadingMarginSpan.Standard covers the whole result, indenting the first line by
        // marginFirstLine and the following lines by 0.
        val result = SpannableString(text.toSpanned())
        result.setSpan(LeadingMarginSpan.Standard(marginFirstLine, 0), 0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return result
    }
    fun String.toSpanned(): Spanned {
        // Parses the string as HTML, using FROM_HTML_MODE_LEGACY on API 24 and later and the older
        // single-argument call below that.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
    }
}
