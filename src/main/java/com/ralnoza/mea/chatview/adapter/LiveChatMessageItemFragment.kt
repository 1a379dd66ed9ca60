/*
 * Shows one gift message in a small fragment. newInstance puts the GiftsResponse into the
 * arguments bundle and keeps the click callback on the instance. onCreateView only inflates the
 * binding. onActivityCreated reads the item back, binds it, loads the sender image and the preview
 * animation, and then fills in the message text. When the recipient's name should prefix the
 * message, the first line of the message is indented by the name's measured width, so the name
 * seems to start that line.
 */
package com.ralnoza.mea.chatview.adapter

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.SentGiftCarouselRowBinding
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.widget.GlideApp

class LiveChatMessageItemFragment : Fragment() {

    private lateinit var binding: SentGiftCarouselRowBinding

    private var giftItem: GiftsResponse? = null

    /**
     * Key for the serialized gift in the arguments; onActivityCreated reads it back with the same
     * key.
     */
    private var GIFT_ITEM: String = "gift_item"

    /**
     * Only newInstance sets this, and it is not saved in the bundle, so a fragment the system
     * recreates has it uninitialized; the isInitialized check below handles that.
     */
    private lateinit var clickListener: () -> Unit

    companion object {
        @JvmStatic
        fun newInstance(
            msgItem: GiftsResponse,
            onItemClicked: () -> Unit
        ): LiveChatMessageItemFragment {
            val fragment = LiveChatMessageItemFragment()
            fragment.clickListener = onItemClicked
            val args = Bundle().apply {
                // GIFT_ITEM is an instance property, so it is read through the new fragment.
                putSerializable(fragment.GIFT_ITEM, msgItem)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SentGiftCarouselRowBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let {
            // as? gives null if the entry is missing or of another type, and then nothing below is
            // bound.
            giftItem = it.getSerializable(GIFT_ITEM) as? GiftsResponse
        }
        giftItem?.let { item ->
            binding.giftItem = item
            // Applies the bound values now, not at the next frame, before the explicit text and
            // visibility changes below.
            binding.executePendingBindings()
            GlideApp.with(requireContext()).load(item.sender.imageURL)
                .optionalCenterCrop().placeholder(R.drawable.live_chat_placeholder)
                .into(binding.userIcon)
            item.gift?.previewAnimationURL?.let { previewAnimationURL ->
                binding.animView.loadAnimation(previewAnimationURL)
            }
            binding.recepientName.text = item.recipient.name
            binding.parentLayout.setOnClickListener {
                if (::clickListener.isInitialized) clickListener.invoke()
            }

            // measuredWidth is 0 until layout has run, so the indent is worked out in a layout
            // callback.
            binding.recepientName.viewTreeObserver.addOnGlobalLayoutListener(
                object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    // The listener stays registered until the name has a positive width or no
                    // prefix is needed, so it can run more than once.
                    override fun onGlobalLayout() {
                        // Check if the width is valid or not needed
                        if (binding.recepientName.measuredWidth > 0 || !item.shouldPrependRecipient) {
                            // Remove the listener to avoid repeated executions
                            binding.recepientName.viewTreeObserver
                                .removeOnGlobalLayoutListener(this)
                        }
                        if (item.shouldPrependRecipient) {
                            binding.recepientName.visibility = View.VISIBLE
                            // Example: if the name measures 120 px, the first line is indented 125
                            // px, which leaves a 5 px gap; while the width is still 0, the indent
                            // is only 5.
                            binding.messageDescription.text = createIndentedText(
                                item.message,
                                binding.recepientName.measuredWidth + 5,
                                0
                            )
                        } else {
                            binding.recepientName.visibility = View.GONE
                            binding.messageDescription.text = item.message.toSpanned()
                        }
                    }
                })
        }
    }

    private fun String.toSpanned(): Spanned {
        // API 24 and above need an explicit mode; older devices use the single-argument overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }

    private fun createIndentedText(
        text: String,
        marginFirstLine: Int,
        marginNextLines: Int
    ): SpannableString {
        // Wrapping the Spanned keeps its HTML styling and lets setSpan add the margin.
        val result = SpannableString(text.toSpanned())
        // The span covers the whole text, but only the first line gets the margin; the lines after
        // it start at 0.
        result.setSpan(
            LeadingMarginSpan.Standard(marginFirstLine, 0),
            0,
            result.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return result
    }
}
