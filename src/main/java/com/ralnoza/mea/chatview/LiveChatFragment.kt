/*
 * Hosts the live chat panel of a video. It reads the video id, title and gifting flag from its
 * arguments, builds a LiveChatViewModel after dependency injection in onActivityCreated, and
 * renders the view model's message list in a RecyclerView filled from the bottom. View-model
 * LiveData drives the message input, scrolling, history paging and gift views, while fragment
 * results carry clicks and visibility requests to and from the parent and child fragments. A
 * rewards panel can be shown, which grows the chat layout by its height; dismissing it shrinks the
 * chat back, using the two heights kept in shared fields. After a gift is sent, a chain of delayed
 * main-thread posts shows and hides a success banner and then an optional creator message.
 */
package com.ralnoza.mea.chatview

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.LiveChatFragmentBinding
import com.ralnoza.mea.di.view_models.LiveChatViewModelFactory
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.player.models.LiveRewardsInfo
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.KeyboardEditText
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * onTouch always returns false, so when it is registered it leaves every touch event to the view's
 * other handlers.
 */
class LiveChatFragment : Fragment(), View.OnTouchListener {


    /**
     * Set in onCreateView; every other method reads views through it, so none of them may run
     * before the view is inflated.
     */
    lateinit var binding: LiveChatFragmentBinding


    /**
     * Read from arguments in onViewCreated; passed to the view model, the carousel, the gifts
     * dialog and the rewards CTA analytics event.
     */
    private var videoId: Int = 0
    private var videoTitle: String = ""

    /**
     * Defaults to enabled when the argument is missing; when false, carousel clicks and user-icon
     * taps open no gift dialog.
     */
    private var isGiftingEnabled: Boolean = true
    private var appSectionEnum: AppSectionEnum = AppSectionEnum.liveChat

    /**
     * Created in onActivityCreated; the observers and listeners that use it are registered after
     * that point.
     */
    private lateinit var viewModel: LiveChatViewModel

    private lateinit var adapter: LiveChatMessagesAdapter
    /**
     * Chat height before and after the rewards panel grew it, recorded by showLiveRewardsInfo;
     * both stay 0 until then, which dismissLiveRewardsView checks before shrinking.
     */
    var chatOldHeight: Int = 0
    var chatNewHeight: Int = 0
    /**
     * True after the chat grows for the rewards panel, false once dismissal starts shrinking it.
     */
    var layoutResized: Boolean = false
    /**
     * While true, an empty history does not switch on the empty view.
     */
    private var isRewardsMessageShown: Boolean = false

    @Inject
    lateinit var viewUtils: ViewUtils

    @Inject
    lateinit var appDataSource: AppDataSource

    @Inject
    lateinit var giftsDataSource: GiftsDataSource

    /**
     * Null until startCarouselFragment runs; the gift, keyboard and input methods call it through
     * ?. so they do nothing before then.
     */
    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    companion object {

        /**
         * Argument keys shared by newInstance and onViewCreated.
         */
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_VIDEO_TITLE = "video_title"
        const val EXTRA_GIFTING_ENABLED = "gifting_enabled"

        /**
         * This is how the arguments get supplied; onViewCreated dereferences arguments with !! and
         * would throw without them.
         */
        fun newInstance(
            videoId: Int, videoTitle: String,
            isGiftEnabled: Boolean
        ) =
            LiveChatFragment().apply {
                arguments = Bundle().apply {
                    putInt(EXTRA_VIDEO_ID, videoId)
                    putString(EXTRA_VIDEO_TITLE, videoTitle)
                    putBoolean(EXTRA_GIFTING_ENABLED, isGiftEnabled)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The ktx setFragmentResultListener listens on the parent fragment manager, and results
        // arrive only once this fragment is started, after onActivityCreated has created
        // viewModel. A bundle without a GiftsResponse under gift_item yields null, which is passed
        // on as is.
        setFragmentResultListener("carousel_item_clicked") { _, bundle ->
            val gift = bundle.getSerializable("gift_item") as? GiftsResponse

            if (isGiftingEnabled) {
                viewModel.showChatGiftDialog(gift)
            }
        }

        // Listens on the child manager, where the gifts dialog is shown, so any send_gift_info
        // result from a child collapses the rewards panel.
        childFragmentManager.setFragmentResultListener("send_gift_info", this) { _, _ ->
            dismissLiveRewardsView()
        }

    }


    /**
     * Hides the rewards panel and stops its animation at once, because the last two lines run
     * before the posted blocks. The nested posts run after the next layout passes, fade the panel
     * and animate the chat from chatNewHeight back to chatOldHeight. Example: a chat grown from
     * 600 to 800 animates from 800 to 600.
     */
    fun dismissLiveRewardsView() {

        isRewardsMessageShown = false

        binding.complementaryLayout.post {
            val height = binding.complementaryLayout.height

            binding.chatLayout.post {
                val height = binding.chatLayout.height
                val width = binding.chatLayout.width

                binding.complementaryLayout.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.fade_out_500
                    )
                )
                binding.complementaryLayout.visibility = View.GONE

                lifecycleScope.launch {
                    val delay: Long = 0
                    delay(delay)

                    layoutResized = false

                    // Skips shrinking when no growth was recorded, so a dismissal without a prior
                    // showLiveRewardsInfo leaves the height alone.
                    if (chatOldHeight > 0 && chatNewHeight > 0) {
                        resizeView(binding.chatLayout, chatNewHeight, chatOldHeight)
                    }

                }
            }

        }


        binding.complementaryLayout.visibility = View.GONE
        binding.rewardsAnimView.toggleAnimation(false)
    }


    /**
     * Null gifts are ignored. A non-null gift is sent to the parent as a getAnimation result,
     * reported to the view model and appended to the carousel if it exists.
     */
    private fun addGift(gift: GiftsResponse?) {
        gift?.let {
            setFragmentResult("getAnimation", bundleOf("gift" to gift))
            viewModel.onGiftSentSuccess(gift)

            giftsCarouselFragment?.addGift(gift)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate<LiveChatFragmentBinding>(
            inflater,
            R.layout.live_chat_fragment,
            container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the video id uses !!, so missing arguments fail here; the title and gifting flag
        // fall back to an empty string and true.
        videoId = arguments!!.getInt(EXTRA_VIDEO_ID, 0)
        videoTitle = arguments?.getString(EXTRA_VIDEO_TITLE, "") ?: ""
        isGiftingEnabled = arguments?.getBoolean(EXTRA_GIFTING_ENABLED, true) ?: true
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this@LiveChatFragment)


        // ViewModelProvider returns the instance already stored for this fragment when there is
        // one, so the values given here only matter at first creation.
        viewModel = ViewModelProvider(
            this@LiveChatFragment, LiveChatViewModelFactory(
                LiveChatViewModel(
                    videoId,
                    videoTitle,
                    appDataSource,
                    MediaTypeV2.spherical.type,
                    "liveChat"
                )
            )
        ).get(LiveChatViewModel::class.java)


        binding.viewModel = viewModel
        binding.lifecycleOwner = this@LiveChatFragment
        binding.executePendingBindings()


        // Observers are registered before setupView creates the adapter. LiveData delivers only
        // once the owner is started, which happens after this method returns, so the messages
        // observer finds the adapter set.
        setViewModelObservers()
        onKeyboardDismissedListener()
        setupView()


    }

    /**
     * Guards the delayed posts of the gift banners, which may fire after the fragment is hidden or
     * removed.
     */
    private fun isFragmentVisible(): Boolean {
        return isAdded && isVisible
    }

    private fun setViewModelObservers() {

        viewModel.showChatGiftsDialog.observe(viewLifecycleOwner) {
            showChatGiftsDialog(null)
        }

        viewModel.showGiftSentSuccessView.observe(viewLifecycleOwner) {
            showGiftSentSuccessView(it)
        }

        viewModel.showKeyboardInput.observe(viewLifecycleOwner) {
            showMessageInput()
        }

        viewModel.hideChatFragmentClicked.observe(viewLifecycleOwner) {
            onHideChatFragment()
        }


        // Any non-empty list hides the empty view. The list is submitted reversed, so [a, b, c]
        // reaches the adapter as [c, b, a], and the loader row is hidden after every update.
        viewModel.messages.observe(viewLifecycleOwner) {
            if (it.size > 0) viewModel.toggleEmptyView(false)

            adapter.submitList(it.reversed().toMutableList())
            hideLoader()

        }

        // This listener is separate from the paging listener added in setScrollMore. It reports
        // the last visible position and, when the list cannot scroll further down, hides the
        // new-messages button.
        binding.chatMessagesRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                viewModel.setVisibleItemIndex(layoutManager.findLastVisibleItemPosition())

                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.hideNewMessageButton()
                }

            }
        })

        // On submit, the keyboard is closed before the input row is swapped back for the write
        // button.
        viewModel.userInputSubmit.observe(viewLifecycleOwner) {
            viewUtils.hideSoftKeyboard(requireActivity())
            hideMessageInput()
        }


        // Only a true value scrolls; false is ignored.
        viewModel.scrollToBottom.observe(viewLifecycleOwner) {
            if (it) scrollToBottom()
        }


        viewModel.newMessagesButtonPressed.observe(viewLifecycleOwner) {
            scrollToBottom()
        }

        // Once history is exhausted, the loader goes away; if there are also no messages and no
        // rewards panel is shown, the empty view is switched on.
        viewModel.liveChatRoom.noMoreHistoryMessagesAvailable.observe(viewLifecycleOwner) {
            if (it) hideLoader()

            if (it && viewModel.messages.value.isNullOrEmpty()) {
                if (!isRewardsMessageShown) viewModel.toggleEmptyView(true)
            }
        }

        viewModel.giftReceived.observe(viewLifecycleOwner) {
            addGift(it)
        }
    }

    /**
     * Sends the state under hide_gift_button: showMessageInput passes false and hideMessageInput
     * passes true.
     */
    private fun toggleGiftBtnVisibility(state: Boolean) {
        setFragmentResult("write_message_clicked", bundleOf("hide_gift_button" to state))
    }

    private fun onHideChatFragment() {
        setFragmentResult("hide_chat_clicked", bundleOf("hide_chat_button" to true))
    }

    /**
     * True while the message input is open, false once it closes.
     */
    private fun hideChatControlButtons(state: Boolean) {
        setFragmentResult(
            "hide_chat_controls",
            bundleOf("hide_chat_control_buttons" to state)
        )

    }

    /**
     * Unlike dismissLiveRewardsView, this sets the chat height straight to chatOldHeight without
     * animating, and leaves isRewardsMessageShown and the rewards animation as they are.
     */
    fun hideLiveRewardsInfo() {

        binding.complementaryLayout.visibility = View.GONE
        binding.chatLayout.layoutParams?.height = chatOldHeight
        binding.chatLayout.requestLayout()

    }


    /**
     * With shouldShowMessage false it only clears isRewardsMessageShown and leaves the layout
     * untouched. Otherwise it hides the empty view, fades the panel in, fills its texts and starts
     * its animation. It also wires the CTA to track an analytics event and open the gifts dialog
     * with no recipient.
     */
    fun showLiveRewardsInfo(liveRewardsInfo: LiveRewardsInfo) {

        if (liveRewardsInfo.shouldShowMessage) {
            viewModel.toggleEmptyView(false)
            isRewardsMessageShown = true

            binding.complementaryLayout.visibility =
                if (liveRewardsInfo.shouldShowMessage) View.VISIBLE else View.GONE

            viewUtils.doAnimate(
                binding.complementaryLayout,
                requireContext(),
                R.anim.fade_in_800
            )


            // The nested posts wait until the panel has been laid out after becoming visible, so
            // its measured height can be read and added to the chat's.
            binding.complementaryLayout.post {
                val complementaryHeight = binding.complementaryLayout.height

                binding.chatLayout.post {
                    val chatHeight = binding.chatLayout.height
                    val width = binding.chatLayout.width

                    // Grow the chat layout by the height of the rewards panel
                    lifecycleScope.launch {
                        val delay: Long = 0
                        delay(delay)

                        // Example: a chat of 600 and a panel of 200 record old 600 and new 800,
                        // and the chat animates from 600 to 800.
                        layoutResized = true
                        chatOldHeight = chatHeight
                        chatNewHeight = chatHeight + complementaryHeight

                        resizeView(
                            binding.chatLayout,
                            chatHeight,
                            chatHeight + complementaryHeight
                        )
                    }

                }

            }


            binding.complementaryHeaderText.text = liveRewardsInfo.sender
            // Markers become <b> tags first, so the HTML parse below renders them bold.
            val processedText = processString(liveRewardsInfo.message)
            binding.complementaryDescText.text = processedText.toSpanned()
            binding.complementarySendBtn.text = liveRewardsInfo.ctaTitle

            binding.rewardsAnimView.setupCell(liveRewardsInfo.animationURL, null)
            binding.rewardsAnimView.toggleAnimation(true)


            binding.complementarySendBtn.setOnClickListener {
                AnalyticsManager.getInstance().track(
                    Event.POINTS_REWARDS_CTA_CLICKED,
                    AnalyticsParamUtils.pointsRewardsCtaClickedParams(videoId)
                )
                showChatGiftsDialog(null)
            }

        } else {
            isRewardsMessageShown = false
        }
    }

    // Turns every **text** pair into <b>text</b>; an unpaired marker is left as it is
    private fun processString(input: String): String {
        // When there are no markers, substringAfter and substringBefore return the whole string,
        // so nothing is replaced and the recursion stops. Example: "a **b** c **d**" becomes "a
        // <b>b</b> c **d**", which changed and still holds markers, so the next call gives "a
        // <b>b</b> c <b>d</b>".
        val text = input.substringAfter("**").substringBefore("**")
        val processedString = input.replace("**$text**", "<b>$text</b>")
        // Recurses only while a pass changed something and markers remain; an unchanged pass ends
        // it.
        return if (processedString != input && processedString.contains("**")) processString(processedString) else processedString
    }

    private fun String.toSpanned(): Spanned {
        // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the one-argument form.
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(this)
        }
    }

    /**
     * Animates layoutParams.height from currentHeight to newHeight over 500 ms and requests a
     * layout on every frame. The set's interpolator applies to the single animator it plays, and
     * the view must already have layout params.
     */
    fun resizeView(view: View, currentHeight: Int, newHeight: Int) {
        val valueAnimator = ValueAnimator.ofInt(currentHeight, newHeight)
        valueAnimator.duration = 500
        valueAnimator.addUpdateListener {
            val animatedValue = it.animatedValue
            view.layoutParams.height = animatedValue as Int
            view.requestLayout()
        }
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }


    /**
     * Adds the carousel only once per fragment instance; later calls do nothing while
     * giftsCarouselFragment is set. The container id comes from binding, so the view must already
     * exist.
     */
    fun startCarouselFragment(childFragmentManager: FragmentManager) {
        if (giftsCarouselFragment == null) {
            val transaction = childFragmentManager.beginTransaction()
            giftsCarouselFragment = GiftsCarouselFragment.newInstance(
                videoId,
                appSectionEnum
            )
            giftsCarouselFragment?.let {
                transaction.replace(binding.carouselFragmentContainer.id, it, "CarouselGiftsFragment")
                transaction.addToBackStack(null)
                transaction.commit()
            }

        }
    }


    private fun setupView() {

        setChatAdapter()

        startGiftPulseAnimation()
    }

    private fun setChatAdapter() {
        val layoutManager = LinearLayoutManager(context)
        // Fills the list from the bottom, so a short chat sits at the bottom edge.
        layoutManager.stackFromEnd = true
        binding.chatMessagesRecyclerview.layoutManager = layoutManager

        // User-icon taps open the gifts dialog addressed to that message's user, but only when
        // gifting is enabled.
        adapter = LiveChatMessagesAdapter(
            onUserIconClicked = {
                if (isGiftingEnabled) showChatGiftsDialog(it)
            }, onHideChatClicked = {
                onHideChatFragment()
            }
        )
        binding.chatMessagesRecyclerview.adapter = adapter
        binding.chatMessagesRecyclerview.hasFixedSize()
        binding.chatMessagesRecyclerview.itemAnimator = DefaultItemAnimator()

        setScrollMore()
    }


    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return false
    }

    private fun setScrollMore() {
        binding.chatMessagesRecyclerview.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)


                // canScrollVertically(-1) is false when the list is at its top. Each scroll event
                // there requests the next history page unless a load is running or no more pages
                // exist; when no more pages exist, the loader row is hidden.
                if (!recyclerView.canScrollVertically(-1)) {

                    if (!viewModel.isLoading && viewModel.getCanLoadMoreMessages()) {
                        showLoader()

                        viewModel.loadNewHistoryPage()

                    } else if (!viewModel.getCanLoadMoreMessages()) {
                        hideLoader()
                    }

                }
            }
        })
    }

    private fun showLoader() {
        adapter.showLoader()
    }

    private fun hideLoader() {
        adapter.hideLoader()
    }


    private fun startGiftPulseAnimation() {

    }

    private fun scrollToBottom() {

        // Uses the view model's list size, so messages must already hold a value or !! throws, and
        // an empty list gives position -1. Because the adapter holds the list reversed, this last
        // position shows the view model's first entry.
        val newPosition = viewModel.messages.value!!.size - 1
        binding.chatMessagesRecyclerview.smoothScrollToPosition(newPosition)
        viewModel.hideNewMessageButton()
    }

    private fun showChatGiftsDialog(liveChatMessage: LiveChatIncomingMessage?) {

        // A null message gives a null recipient, as with the rewards CTA and the view-model
        // trigger; otherwise the message's user is copied field by field into a SearchUser.
        val recipient = liveChatMessage?.let {
            SearchUser(
                id = liveChatMessage.user.id,
                name = liveChatMessage.user.name,
                imageURL = liveChatMessage.user.imageURL,
                role = liveChatMessage.user.role,
                isVerified = liveChatMessage.user.isVerified

            )
        }

        val giftsDialog = GiftsDialog.newInstance(recipient, videoId, appSectionEnum, false)
        giftsDialog.show(childFragmentManager, giftsDialog.tag)
    }


    private fun showSoftKeyboard() {
        // Focus in touch mode is enabled before requestFocus so the field can take focus from
        // code; the carousel is then hidden while the user types.
        binding.messageInput.isFocusableInTouchMode = true
        binding.messageInput.requestFocus()
        viewUtils.showSoftKeyboard(requireContext(), binding.messageInput)

        giftsCarouselFragment?.hideCarouselVisibilityAnim()


    }

    private fun onKeyboardDismissedListener() {
        // Back from the keyboard restores the write button through hideMessageInput, the same path
        // a submit takes.
        binding.messageInput.setListener(object : KeyboardEditText.Listener {
            override fun onImeBack(editText: KeyboardEditText) {
                hideMessageInput()
            }
        })
    }

    /**
     * The input swap, keyboard and margins go in the block handed to doAnimate with the write
     * button's fade-out, while the two fragment results are sent right away.
     */
    private fun showMessageInput() {

        viewUtils.doAnimate(binding.writeMessageBtn, requireContext(), R.anim.fade_out_300) {
            showSoftKeyboard()
            binding.messageInputContainer.visibility = View.VISIBLE
            binding.writeMessageBtn.visibility = View.GONE

            changeLayoutsMargin(false)
        }

        toggleGiftBtnVisibility(false)
        hideChatControlButtons(true)
    }

    /**
     * True sets a bottom margin of 14 on the hide-chat layout and the carousel container, and
     * false removes it; reassigning layoutParams applies the change. The value is in pixels, the
     * unit LayoutParams margins use.
     */
    private fun changeLayoutsMargin(state: Boolean) {
        val hideChatParams = binding.hideChatLayout.layoutParams as ConstraintLayout.LayoutParams
        hideChatParams.bottomMargin = if (state) 14 else 0
        binding.hideChatLayout.layoutParams = hideChatParams

        toggleCarouselBottomMargin(state)
    }

    fun toggleCarouselBottomMargin(state: Boolean) {
        val carouselParams =
            binding.carouselFragmentContainer.layoutParams as ConstraintLayout.LayoutParams

        carouselParams.bottomMargin = if (state) 14 else 0
        binding.carouselFragmentContainer.layoutParams = carouselParams
    }


    /**
     * Reverses showMessageInput: clears the typed text, restores margins and the write button,
     * tells the parent to show the gift button and controls, and lets the carousel reappear.
     */
    private fun hideMessageInput() {


        binding.messageInputContainer.visibility = View.GONE
        binding.messageInput.text?.clear()
        binding.writeMessageBtn.visibility = View.VISIBLE


        changeLayoutsMargin(true)

        toggleGiftBtnVisibility(true)
        viewUtils.doAnimate(binding.writeMessageBtn, requireContext(), R.anim.fade_in_300)

        giftsCarouselFragment?.startCarouselVisibilityAnim()

        hideChatControlButtons(false)

    }

    /**
     * Starts a chain of main-thread posts: the banner slides in at 1 s, fades at 4 s and is gone
     * at 4.6 s; a creator message, if any, appears at 6.6 s, fades at 10.6 s and is gone at 11.2
     * s. Each step checks isFragmentVisible, and the chain stops at the first step that finds the
     * fragment hidden.
     */
    private fun showGiftSentSuccessView(sentGiftResponse: GiftsResponse) {


        GlideApp.with(requireContext())
            .load(appDataSource.getLocalUser()?.profilePic ?: "")
            .placeholder(R.drawable.live_chat_placeholder)
            .into(binding.userIcon)

        binding.giftSentUserName.text = appDataSource.getLocalUser()?.fullName


        sentGiftResponse.gift.previewAnimationURL?.let {
            binding.animateView.loadAnimation(it)
        }

        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.giftSentParent.visibility = View.VISIBLE

                val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
                val slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_500)

                // AnimationSet(true) shares one interpolator across the slide and the fade, so
                // both run together.
                val animationSet = AnimationSet(true).apply {
                    addAnimation(slideInAnim)
                    addAnimation(fadeInAnim)
                }
                binding.giftSentParent.startAnimation(animationSet)

                hideGiftSentSuccessView(sendGiftResponse = sentGiftResponse)
            }
        }, 1000)
    }


    private fun hideGiftSentSuccessView(sendGiftResponse: GiftsResponse) {

        Handler(Looper.getMainLooper()).postDelayed({

            if (isFragmentVisible()) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_600)

                val animationSet = AnimationSet(true)
                animationSet.addAnimation(animation)

                binding.giftSentParent.startAnimation(animationSet)

                clearGiftSuccessView(sendGiftResponse)
            }
        }, 3000)
    }

    private fun clearGiftSuccessView(sendGiftResponse: GiftsResponse) {
        // Waits 600 ms, the length of the fade-out, before removing the banner.
        Handler(Looper.getMainLooper()).postDelayed({

            if (isFragmentVisible()) {
                binding.giftSentParent.visibility = View.GONE
                binding.animateView.toggleAnimation(false)


                // A null or empty creatorMessage ends the chain here.
                sendGiftResponse.creatorMessage?.apply {
                    if (!this.isNullOrEmpty()) showCreatorMessage(sendGiftResponse)
                }
            }
        }, 600)
    }

    private fun showCreatorMessage(sendGiftResponse: GiftsResponse) {
        GlideApp.with(requireContext())
            .load(sendGiftResponse.recipient.imageURL)
            .placeholder(R.drawable.live_chat_placeholder)
            .into(binding.creatorMessageUserIcon)

        binding.creatorMessageUserName.text = sendGiftResponse.recipient.name
        binding.creatorMessageDesc.text = sendGiftResponse.creatorMessage

        // Appears 2 s after the gift banner is cleared.
        Handler(Looper.getMainLooper()).postDelayed({

            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.VISIBLE

                val fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
                val slideInAnim = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_500)

                val animationSet = AnimationSet(true).apply {
                    addAnimation(slideInAnim)
                    addAnimation(fadeInAnim)
                }
                binding.creatorMessageParent.startAnimation(animationSet)

                hideCreatorMessage(sendGiftResponse = sendGiftResponse)
            }
        }, 2000)
    }


    private fun hideCreatorMessage(sendGiftResponse: GiftsResponse) {

        // The message stays on screen for 4 s before fading.
        Handler(Looper.getMainLooper()).postDelayed({

            if (isFragmentVisible()) {
                val animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_600)

                val animationSet = AnimationSet(true)
                animationSet.addAnimation(animation)

                binding.creatorMessageParent.startAnimation(animationSet)

                clearCreatorMessage()
            }

        }, 4000)
    }

    private fun clearCreatorMessage() {
        Handler(Looper.getMainLooper()).postDelayed({

            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.GONE
            }

        }, 600)
    }

    /**
     * Does nothing when detached from an activity; otherwise closes the keyboard and the message
     * input.
     */
    fun onHideChatView() {
        activity?.let {
            viewUtils.hideSoftKeyboard(it)
            hideMessageInput()
        }
    }

}
