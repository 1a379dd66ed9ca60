/*
 * Feeds a horizontal carousel of sent gifts, with an optional loading row at the end. The backing
 * list holds SentGift entries plus null markers for loading rows, and the view type of each row
 * follows from whether its entry is null. Callers replace the whole list with updateGiftsList and
 * add or remove the trailing loader around paging. Each gift row loads the sender's image and the
 * gift art, then waits for a layout pass to measure the recipient name before it sets the message
 * text.
 */
package com.ralnoza.mea.livechatV2.carousel.ui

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
import com.ralnoza.mea.databinding.SentGiftLiveRoomCarousalRowBinding
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.widget.GlideApp

class LiveRoomsGiftsCarouselAdapter(
    private val isFromLiveChatFragment: Boolean,
    private var clickListener: (SentGift) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null entries stand for loading rows, so the list can mix gifts and loaders in one sequence.
     */
    private val giftItems = mutableListOf<SentGift?>()
    /**
     * When set, overrides parent.width as the base for row width, e.g. 1000 gives rows of 900 px.
     */
    var parentWidth: Int? = null

    companion object {
        const val GIFT_VIEW = 0
        const val LOADING_VIEW = 1
    }

    override fun getItemViewType(position: Int): Int {
        // A null entry is the loader marker added by addLoader.
        return if (giftItems[position] == null) LOADING_VIEW else GIFT_VIEW
    }

    override fun getItemCount(): Int {
        return giftItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            GIFT_VIEW -> {
                val binding = SentGiftLiveRoomCarousalRowBinding.inflate(inflater, parent, false)
                val layoutParams = binding.root.layoutParams
                // Rows take 90% of the base width, so a little of the next card stays visible.
                layoutParams.width = ((parentWidth ?: parent.width) * 0.90).toInt()
                binding.root.layoutParams = layoutParams
                return GiftsViewHolder(binding)
            }
            LOADING_VIEW -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_loading_layout, parent, false)
                return LoadingViewHolder(v)
            }
            else -> {
                val v: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_loading_layout, parent, false)
                return LoadingViewHolder(v)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GiftsViewHolder -> {
                holder.bind(position)
            }
            is LoadingViewHolder -> {}
        }
    }

    fun updateGiftsList(sentGifts: List<SentGift>) {
        // Clearing also drops any loader marker, so a loader must be added again after a refresh.
        this.giftItems.clear()
        giftItems.addAll(sentGifts)
        notifyDataSetChanged()
    }

    fun addLoader() {
        // Each call appends another null, so two calls give two loading rows.
        giftItems.add(null)
        notifyItemInserted(giftItems.size - 1)
    }

    fun removeLoader() {
        if (giftItems.contains(null)) {
            // remove(null) takes out only the first null, so one call undoes one addLoader.
            giftItems.remove(null)
            notifyDataSetChanged()
        }
    }

    // only the first line is indented; following lines start at 0
    internal fun createIndentedText(text: String, marginFirstLine: Int, marginNextLines: Int): SpannableString {
        // The text is parsed as HTML first, so markup in the message becomes styled spans.
        val result = SpannableString(text.toSpanned())
        // The span covers the whole text with a rest margin of 0, so the marginNextLines argument
        // does not affect the result.
        result.setSpan(
            LeadingMarginSpan.Standard(
                marginFirstLine,
                0
            ), 0, result.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }

    internal fun String.toSpanned(): Spanned {
        // API 24 and above needs an explicit mode; LEGACY keeps the same block spacing as the
        // older single-argument call.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
    }

    inner class GiftsViewHolder(val binding: SentGiftLiveRoomCarousalRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept so that a recycled holder can detach the listener from its previous bind, which
         * would otherwise later overwrite this row with the old gift's message.
         */
        private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

        fun bind(position: Int) {
            with(giftItems[position]) {
                // A null entry binds nothing.
                this?.let { sentGift ->
                    setLiveChatTheme()
                    binding.giftItem = sentGift
                    binding.executePendingBindings()
                    GlideApp.with(binding.userIcon.context)
                        .load(sentGift.sender.imageURL)
                        .optionalCenterCrop()
                        .placeholder(R.drawable.live_chat_placeholder)
                        .into(binding.userIcon)

                    // With no preview animation, the static placeholder image is shown. INVISIBLE
                    // rather than GONE keeps both views taking up space, so the card size does not
                    // change between the two cases.
                    if (sentGift.gift.previewAnimationURL.isNullOrEmpty()) {
                        binding.placeholderView.visibility = View.VISIBLE
                        binding.animView.visibility = View.INVISIBLE
                        GlideApp.with(binding.placeholderView.context)
                            .load(sentGift.gift.placeholderURL)
                            .into(binding.placeholderView)
                    } else {
                        binding.placeholderView.visibility = View.INVISIBLE
                        binding.animView.visibility = View.VISIBLE
                        binding.animView.loadAnimation(sentGift.gift.previewAnimationURL)
                    }

                    binding.recepientName.text = sentGift.receiver.name
                    binding.parentLayout.setOnClickListener {
                        clickListener.invoke(sentGift)
                    }

                    // Must run before the new listener is added, or listeners pile up on the
                    // shared ViewTreeObserver across rebinds.
                    layoutListener?.let { binding.recepientName.viewTreeObserver.removeOnGlobalLayoutListener(it) }
                    binding.recepientName.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // stop listening once the name is measured or not shown, since onGlobalLayout fires on every layout change
                            if (binding.recepientName.measuredWidth > 0 || !sentGift.shouldPrependRecipient) {
                                binding.recepientName.viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)
                            }
                            if (sentGift.shouldPrependRecipient) {
                                binding.recepientName.visibility = View.VISIBLE
                                val indentation =
                                    binding.recepientName.measuredWidth
                                binding.messageDescription.text = createIndentedText(
                                    sentGift.message,
                                    indentation + 5,
                                    0
                                )
                            } else {
                                binding.recepientName.visibility = View.GONE
                                // Without the name, the message is still parsed as HTML but gets
                                // no indent.
                                binding.messageDescription.text = sentGift.message.toSpanned()
                            }
                        }
                    }.also { layoutListener = it })
                }
            }
        }

        private fun setLiveChatTheme() {
            // The flag is fixed for the whole adapter, so either every row gets this styling or
            // none does. Nothing resets it when the flag is false.
            if (isFromLiveChatFragment) {
                binding.itemCardview.strokeColor = ContextCompat.getColor(
                    binding.itemCardview.context,
                    R.color.blue_gift_carousel_item_color
                )
                binding.itemCardview.strokeWidth = 1
                binding.points.backgroundTintList = ContextCompat.getColorStateList(
                    binding.itemCardview.context,
                    R.color.light_gift_carousel_points_color
                )
                binding.recepientName.backgroundTintList = ContextCompat.getColorStateList(
                    binding.itemCardview.context,
                    R.color.light_gift_carousel_points_color
                )
                binding.itemCardview.background = ContextCompat.getDrawable(
                    binding.itemCardview.context,
                    R.drawable.bg_gradient_carousel_gift_item
                )
            }
        }
    }

    /**
     * Needs no fields because onBindViewHolder leaves loading rows unchanged.
     */
    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    }
}
