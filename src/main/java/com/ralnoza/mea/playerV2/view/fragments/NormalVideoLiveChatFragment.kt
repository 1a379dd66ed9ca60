/*
 * Shows the live chat beside a video and turns LiveData events from LiveChatViewModel into view
 * changes: a reversed message list, gift dialogs, the message input, scrolling, the
 * shimmer-to-content switch and a child gift carousel. Video id, title and media type come from
 * the arguments in onCreate; dependencies are injected and the ViewModel is built in
 * onActivityCreated. The adapter must exist before the observers are attached, because the
 * messages observer submits to it at once. The ViewModel's carouselGiftsExists flag and the
 * giftsCarouselFragment reference link the carousel's results to later show and hide calls. A sent
 * gift runs a chain of delayed main-thread callbacks that each check visibility before touching
 * the views.
 */
package com.ralnoza.mea.playerV2.view.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.chatview.LiveChatViewModel
import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.NormalVideoLiveChatFragmentBinding
import com.ralnoza.mea.di.view_models.LiveChatViewModelFactory
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.gifts.GiftsDialog
import com.ralnoza.mea.gifts.carousel.ui.GiftsCarouselFragment
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.playerV2.enums.MediaTypeV2
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.playerV2.view.adapters.NormalVideoChatMessagesAdapter
import com.ralnoza.mea.share.ShareDialog
import com.ralnoza.mea.utils.KeyboardEditText
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.GlideApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Must be created through newInstance so the arguments read in onCreate are present. Its views can
 * only be used between onCreateView and view destruction.
 */
class NormalVideoLiveChatFragment : Fragment() {
    /**
     * Assigned in onActivityCreated, so the fragment-result listeners and setVideoInformationData
     * depend on that step having run.
     */
    private lateinit var viewModel: LiveChatViewModel
    private lateinit var binding: NormalVideoLiveChatFragmentBinding
    /**
     * Created in setChatAdapter before the observers are registered.
     */
    private lateinit var adapter: NormalVideoChatMessagesAdapter
    private val VIP_MAX_LENGTH = 5000
    /**
     * These defaults hold when arguments are missing; onCreate overwrites them.
     */
    private var videoId: Int = 0
    private var videoTitle: String = ""
    private var mediaType: String = MediaTypeV2.normal.type
    /**
     * Passed to the ViewModel, the share dialog, every GiftsDialog and the carousel, so all of
     * them report the same section.
     */
    private val appSectionEnum: AppSectionEnum by lazy { AppSectionEnum.normalVideo }
    /**
     * The three injected fields are filled in onActivityCreated and cannot be read before then.
     */
    @Inject
    lateinit var giftsDataSource: GiftsDataSource
    @Inject
    lateinit var appDataSource: AppDataSource
    @Inject
    lateinit var viewUtils: ViewUtils
    private var sentGiftItems: List<GiftsResponse>? = null
    private var sendGiftInfo: GiftsResponse? = null
    /**
     * Stays null until startCarouselFragment runs after the shimmer is hidden, so every call
     * through it before then does nothing.
     */
    private var giftsCarouselFragment: GiftsCarouselFragment? = null

    companion object {
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_VIDEO_TITLE = "video_title"
        const val EXTRA_MEDIA_TYPE = "media_type"
        /**
         * Packs the three values under the EXTRA_ keys that onCreate reads back.
         */
        fun newInstance(videoId: Int, videoTitle: String, mediaType: String) = NormalVideoLiveChatFragment().apply {
            val args = Bundle()
            args.putInt(EXTRA_VIDEO_ID, videoId)
            args.putString(EXTRA_VIDEO_TITLE, videoTitle)
            args.putString(EXTRA_MEDIA_TYPE, mediaType)
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to id 0, an empty title and the normal media type.
        videoId = arguments?.getInt(EXTRA_VIDEO_ID, 0) ?: 0
        videoTitle = arguments?.getString(EXTRA_VIDEO_TITLE, "") ?: ""
        mediaType = arguments?.getString(EXTRA_MEDIA_TYPE) ?: MediaTypeV2.normal.type
        // The child carousel reports taps on its gifts here. The listener is tied to this
        // fragment's lifecycle, and FragmentManager delivers results only once that lifecycle is
        // at least STARTED. The ViewModel is set by then.
        childFragmentManager.setFragmentResultListener(
            "carousel_item_clicked",
            this
        ) { _, bundle ->
            val giftsResponse = bundle.getSerializable("gift_item") as? GiftsResponse
            giftsResponse?.let {
                viewModel.showChatGiftDialog(giftsResponse)
            }
        }

        // The carousel reports here whether it has gifts to show.
        childFragmentManager.setFragmentResultListener(
            "carouselVisibilityResult",
            this
        ) { _, bundle ->
            val isVisibleCarousel = bundle.getBoolean("isCarouselVisible", false)
            showCarouselView(isVisibleCarousel)
        }

    }

    /**
     * Stores the flag for later toggleCarouselFragmentVisibility calls. Only true shows the
     * carousel now; false does not hide it here, but it stops later calls from showing it.
     */
    private fun showCarouselView(isVisibleCarousel: Boolean) {
        viewModel.carouselGiftsExists = isVisibleCarousel
        if (isVisibleCarousel) {
            toggleCarouselFragmentVisibility(isVisibleCarousel)
        }
    }

    /**
     * A received gift updates the ViewModel and is appended to the carousel if one exists. A null
     * result is ignored.
     */
    private fun addGift(result: GiftsResponse?) {
        result?.let { giftResponse ->
            viewModel.onGiftSentSuccess(sendGiftInfo = giftResponse)
            giftsCarouselFragment?.addGift(giftResponse)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is used by every later method, so no view access may come before this.
        binding = DataBindingUtil.inflate(inflater, R.layout.normal_video_live_chat_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both shimmers run until hideShimmerView stops them once the ViewModel signals
        // hideShimmerUpdateUiState.
        binding.chatShimmer.startShimmer()
        binding.bottomShimmer.startShimmer()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Sets up the adapter before setViewModelObservers, whose messages observer calls
        // adapter.submitList.
        setupView()
        // The factory hands out a LiveChatViewModel that is already built. When the ViewModelStore
        // already holds one, the provider returns the stored instance instead.
        viewModel = ViewModelProvider(
            this,
            LiveChatViewModelFactory(
                LiveChatViewModel(videoId, videoTitle, appDataSource, mediaType, appSectionEnum.name)
            )
        ).get(LiveChatViewModel::class.java)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh.
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        setViewModelObservers()
        onKeyboardDismissedListener()
        setUi()
    }

    /**
     * Loads the ViewModel's profile picture into the user photo and shows the default avatar until
     * it loads or when it is missing.
     */
    private fun setUi() {
        GlideApp.with(requireContext())
            .load(viewModel.userProfilePic)
            .placeholder(R.drawable.default_profile)
            .into(binding.userPhoto)
    }

    /**
     * The share dialog receives the section name, the video id as a string and the current title,
     * or "" when the title LiveData is empty. It is shown on the activity's fragment manager.
     */
    private fun showShareBottomSheet() {
        val shareDialogFrag = ShareDialog()
        val analyticsParams = Bundle()
        analyticsParams.putString("appSection", appSectionEnum.name)
        analyticsParams.putString("id", videoId.toString())
        analyticsParams.putString("title", viewModel.title.value ?: "")
        shareDialogFrag.arguments = analyticsParams
        shareDialogFrag.show(this.requireActivity().supportFragmentManager, shareDialogFrag.tag)
    }

    /**
     * Guards the delayed gift callbacks: if the fragment has been detached or hidden by the time
     * they fire, they skip their view changes.
     */
    private fun isFragmentVisible(): Boolean {
        return isAdded && isVisible
    }

    /**
     * Every observer uses viewLifecycleOwner, so it stops when the view is destroyed and is
     * attached again on the next onActivityCreated.
     */
    private fun setViewModelObservers() {
        viewModel.showChatGiftsDialog.observe(viewLifecycleOwner, Observer { giftsResponse ->

            showChatGiftsDialogFromCarousel(giftsResponse)
        })
        viewModel.showGiftsDialog.observe(viewLifecycleOwner, Observer {
            showGiftDialog()
        })
        viewModel.showGiftSentSuccessView.observe(viewLifecycleOwner, Observer { sentGiftResponse ->
            showGiftSentSuccessView(sentGiftResponse)
        })
        viewModel.showKeyboardInput.observe(viewLifecycleOwner, Observer {
            showMessageInput()
        })
        // The list is reversed before display, so [a, b, c] is shown as [c, b, a]. Any delivery,
        // even an empty one, ends the loader and marks the chat ready.
        viewModel.messages.observe(viewLifecycleOwner, Observer { data ->
            adapter.submitList(data.reversed().toMutableList())
            hideLoader()
            viewModel.setChatReady(true)
        })
        viewModel.giftReceived.observe(viewLifecycleOwner, Observer { giftsResponse ->
            addGift(result = giftsResponse)
        })
        // Reports the last visible position on every scroll. When the list cannot scroll further
        // down (direction 1), the user is at the newest end, so the new-message button is hidden.
        binding.chatMessagesRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutmanager = recyclerView.layoutManager as LinearLayoutManager
                viewModel.setVisibleItemIndex(layoutmanager.findLastVisibleItemPosition())
                if (!recyclerView.canScrollVertically(1)) {
                    viewModel.hideNewMessageButton()
                }
            }
        })
        // On submit, the keyboard is closed and the input is swapped back to the write button.
        viewModel.userInputSubmit.observe(viewLifecycleOwner, Observer {
            viewUtils.hideSoftKeyboard(requireActivity())
            hideMessageInput()
        })
        viewModel.scrollToBottom.observe(viewLifecycleOwner, Observer {
            // A null or false value is ignored; only true scrolls.
            if (it == true) scrollToBottom()
        })
        viewModel.showGiftsIcon.observe(viewLifecycleOwner, Observer {
            // Asks the ViewModel to show the gift button only while it is not yet visible, so
            // repeated true values do nothing more.
            if (it && binding.giftButton.visibility != View.VISIBLE) {
                viewModel.setGiftButtonVisible()
            }
        })
        viewModel.newMessagesButtonPressed.observe(viewLifecycleOwner, Observer {
            scrollToBottom()
        })
        // Once history runs out, the loader is removed and the chat is marked ready even though no
        // further page will arrive.
        viewModel.liveChatRoom.noMoreHistoryMessagesAvailable.observe(
            viewLifecycleOwner,
            Observer { noMoreHistoryMessages ->
                if (noMoreHistoryMessages) {
                    viewModel.setChatReady(true)
                    hideLoader()
                }
            })
        viewModel.hideShimmerUpdateUiState.observe(viewLifecycleOwner, Observer { response ->
            if (response) {
                hideShimmerUpdateUI()
            }
        })
        // Each emission opens a new share sheet.
        viewModel.showShareDialog.observe(viewLifecycleOwner, Observer {
            showShareBottomSheet()
        })

        viewModel.allowsGifting.observe(viewLifecycleOwner, Observer {
            // Each true emission plays the pulse once more.
            if (it == true) {
                startGiftPulseAnimation()
            }
        })

    }

    /**
     * Hides the shimmer, shows the bottom bar, then picks the empty state or the message list. A
     * null or empty list gives the empty view; any message shows the RecyclerView. The carousel is
     * started last.
     */
    private fun hideShimmerUpdateUI() {
        hideShimmerView()
        showBottomView()
        if (viewModel.messages.value == null || viewModel.messages.value!!.isEmpty()) {
            toggleEmptyView(true)
        } else {
            toggleEmptyView(false)
            showChatView()
        }
        startCarouselFragment()
    }


    private fun showBottomView() {
        binding.bottomOverlayLayout.visibility = View.VISIBLE
    }

    private fun showChatView() {
        binding.chatMessagesRecyclerview.visibility = View.VISIBLE
    }

    private fun toggleEmptyView(show: Boolean) {
        viewModel.toggleEmptyView(show)
    }


    /**
     * Tells the parent fragment, under "write_message_clicked", about the gift button.
     * showMessageInput sends false and hideMessageInput sends true under the "hide_gift_button"
     * key.
     */
    private fun toggleGiftBtnVisibility(setQuantityLayoutToVisible: Boolean) {
        val result = Bundle()
        result.putBoolean(
            "hide_gift_button",
            setQuantityLayoutToVisible
        )
        setFragmentResult("write_message_clicked", result)
    }

    /**
     * Creates and commits the carousel only on the first call; the commit is asynchronous and goes
     * on the back stack. Later calls only refresh its gifting permission.
     */
    private fun startCarouselFragment() {
        if (giftsCarouselFragment == null) {

            childFragmentManager.beginTransaction().also {
                giftsCarouselFragment = GiftsCarouselFragment.newInstance(
                    videoId,
                    appSectionEnum = appSectionEnum
                )
                giftsCarouselFragment?.let { carouselFragment ->
                    it.replace(
                        binding.carouselFragmentContainer.id,
                        carouselFragment,
                        "CarouselGiftsFragment"
                    )
                    it.addToBackStack(null)
                    it.commit()
                }
            }
        }

        // A null allowsGifting counts as false.
        giftsCarouselFragment?.setAllowsGifting(viewModel.allowsGifting.value == true)
    }

    private fun setupView() {
        setChatAdapter()
    }

    /**
     * stackFromEnd keeps the content anchored to the bottom of the list.
     */
    private fun setChatAdapter() {
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.stackFromEnd = true
        binding.chatMessagesRecyclerview.layoutManager = layoutManager
        // Tapping a message opens a gifts dialog for its sender only while allowsGifting is true.
        adapter = NormalVideoChatMessagesAdapter(
            postItemClickedListener = { liveChatMessage ->
                if (viewModel.allowsGifting.value == true) showChatGiftsDialog(liveChatMessage)
            }
        )
        binding.chatMessagesRecyclerview.adapter = adapter
        binding.chatMessagesRecyclerview.hasFixedSize()
        binding.chatMessagesRecyclerview.itemAnimator = DefaultItemAnimator()
        binding.parentLayout
        setScrollMore()
    }

    /**
     * Paging is triggered when the list hits its top edge (direction -1). If nothing is loading
     * and more pages exist, the loader row is shown and the next page is requested. If no pages
     * remain, the loader is removed. While a load is already running, nothing happens.
     */
    private fun setScrollMore() {
        binding.chatMessagesRecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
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

    /**
     * Hides both shimmers if either is still visible; later calls then do nothing.
     */
    private fun hideShimmerView() {
        if (binding.bottomShimmer.visibility == View.VISIBLE || binding.chatShimmer.visibility == View.VISIBLE) {
            binding.chatShimmer.stopShimmer()
            binding.bottomShimmer.visibility = View.GONE
            binding.chatShimmer.visibility = View.GONE
        }
    }


    /**
     * Scrolls to the last index, for example position 9 for ten messages, then hides the
     * new-message button.
     */
    private fun scrollToBottom() {
        binding.chatMessagesRecyclerview.smoothScrollToPosition(viewModel.messages.value!!.size - 1)
        viewModel.hideNewMessageButton()
    }

    /**
     * Turns the tapped message's author into the preselected recipient. A null message gives a
     * null user, which matches the call in showGiftDialog.
     */
    private fun showChatGiftsDialog(liveChatMessage: LiveChatIncomingMessage?) {
        val user = liveChatMessage?.let {
            SearchUser(
                it.user.id, it.user.name, it.user.imageURL, it.user.role,
                isVerified = it.user.isVerified
            )
        }
        val giftsDialog = GiftsDialog.newInstance(user,
            videoId,
            appSection = appSectionEnum,
            hideUserList = false
        )
        giftsDialog.show(requireActivity().supportFragmentManager, giftsDialog.tag)
    }

    /**
     * Uses the sender of a carousel gift as the recipient. The dialog is not opened when the
     * sender's role is UserRole.me.
     */
    private fun showChatGiftsDialogFromCarousel(giftResponse: GiftsResponse?) {
        giftResponse?.let {
            val user = SearchUser(
                giftResponse.sender.id,
                giftResponse.sender.name,
                giftResponse.sender.imageURL,
                giftResponse.sender.role,
                isVerified = giftResponse.sender.isVerified
            )
            if (giftResponse.sender.role != UserRole.me) {
                val giftsDialog =
                    GiftsDialog.newInstance(
                        user,
                        videoId,
                        appSection = appSectionEnum,
                        hideUserList = false
                    )
                giftsDialog.show(requireActivity().supportFragmentManager, giftsDialog.tag)
            }
        }

    }

    /**
     * Opens the gift picker with no recipient chosen in advance.
     */
    private fun showGiftDialog() {
        val giftsDialog =
            GiftsDialog.newInstance(null, videoId, appSection = appSectionEnum, hideUserList = false)
        giftsDialog.show(requireActivity().supportFragmentManager, giftsDialog.tag)
    }

    /**
     * Focusable-in-touch-mode is set first so requestFocus can take focus in touch mode. The
     * carousel animates out and collapses, and the bottom overlay is removed while typing.
     */
    private fun showSoftKeyboard() {
        binding.messageInput.isFocusableInTouchMode = true
        binding.messageInput.requestFocus()
        viewUtils.showSoftKeyboard(requireContext(), binding.messageInput)
        giftsCarouselFragment?.hideCarouselVisibilityAnim()
        toggleCarouselFragmentVisibility(false)
        binding.bottomOverlayLayout.isGone = true
    }

    /**
     * The back key during input (onImeBack) takes the same restore path as a submitted message.
     */
    private fun onKeyboardDismissedListener() {
        binding.messageInput.setListener(object : KeyboardEditText.Listener {
            override fun onImeBack(editText: KeyboardEditText) {
                hideMessageInput()
            }
        })
    }

    /**
     * The swap to the input field happens in the lambda passed to doAnimate, while the parent is
     * told about the gift button right after the doAnimate call.
     */
    private fun showMessageInput() {
        viewUtils.doAnimate(binding.writeMessageBtn, requireContext(), R.anim.fade_out_300) {
            showSoftKeyboard()
            binding.messageInputContainer.visibility = View.VISIBLE
            binding.writeMessageBtn.visibility = View.GONE
        }
        toggleGiftBtnVisibility(false)
    }

    /**
     * Runs in the fragment's lifecycleScope on the main thread after a 200 ms delay, and is
     * cancelled if that lifecycle ends first. It clears the typed text, brings back the write
     * button with a fade-in, tells the parent true, and restores the carousel and bottom overlay.
     */
    private fun hideMessageInput() {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            binding.messageInputContainer.visibility = View.GONE
            binding.messageInput.text?.clear()
            binding.writeMessageBtn.visibility = View.VISIBLE
            toggleGiftBtnVisibility(true)
            viewUtils.doAnimate(binding.writeMessageBtn, requireContext(), R.anim.fade_in_300)
            toggleCarouselFragmentVisibility(true)
            binding.bottomOverlayLayout.isGone = false
        }

    }

    /**
     * Showing needs both a true argument and carouselGiftsExists. The container is sized to 65 dp
     * when shown and to 0 dp when hidden, because INVISIBLE alone would still take up layout
     * space.
     */
    private fun toggleCarouselFragmentVisibility(makeCarouselVisible: Boolean) {
        if (makeCarouselVisible && viewModel.carouselGiftsExists) {
            giftsCarouselFragment?.startCarouselVisibilityAnim()
            binding.carouselFragmentContainer.visibility = View.VISIBLE
            binding.carouselFragmentContainer.layoutParams =
                (binding.carouselFragmentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = ViewUtils.dpToPx(65)
                }
        } else {
            binding.carouselFragmentContainer.visibility = View.INVISIBLE
            binding.carouselFragmentContainer.layoutParams =
                (binding.carouselFragmentContainer.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = ViewUtils.dpToPx(0)
                }
        }
    }

    private fun startGiftPulseAnimation() {
        viewUtils.doAnimate(binding.giftButton, requireContext(), R.anim.pulse)
    }

    /**
     * Starts a timed chain. The banner slides in at 1000 ms, fades out at 4000 ms and is gone at
     * 4600 ms. With a creator message, that note appears at 6600 ms, fades out at 10600 ms and is
     * gone at 11200 ms. A step that finds the fragment not visible ends the chain and leaves the
     * views as they are.
     */
    private fun showGiftSentSuccessView(sentGiftResponse: GiftsResponse) {
        GlideApp.with(requireContext())
            .load(appDataSource.getLocalUser()?.profilePic ?: "")
            .placeholder(R.drawable.live_chat_placeholder)
            .into(binding.userIcon)
        binding.giftSentUserName.text = appDataSource.getLocalUser()?.fullName
        // The preview animation is loaded only when its URL is not null.
        sentGiftResponse.gift.previewAnimationURL?.let {
            binding.animateView.loadAnimation(it)
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.giftSentParent.visibility = View.VISIBLE
                val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
                val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_500)
                // Passing true makes slide and fade share one interpolator.
                val animation = AnimationSet(true)
                animation.addAnimation(slideIn)
                animation.addAnimation(fadeIn)
                binding.giftSentParent.startAnimation(animation)
                hideGiftSentSuccessView(sentGiftResponse)
            }

        }, 1000)

    }

    /**
     * Fades the banner out 3000 ms after it appeared, then hands off to clearGiftSuccessView.
     */
    private fun hideGiftSentSuccessView(sendGiftResponse: GiftsResponse) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_600)
                val animation = AnimationSet(true)
                animation.addAnimation(fadeOut)
                binding.giftSentParent.startAnimation(animation)
                clearGiftSuccessView(sendGiftResponse)
            }

        }, 3000)

    }

    /**
     * Runs 600 ms after the fade starts, which matches the fade_out_600 length, so the view is
     * hidden only once it has faded. It then stops the gift animation.
     */
    private fun clearGiftSuccessView(sendGiftResponse: GiftsResponse) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.giftSentParent.visibility = View.GONE
                binding.animateView.toggleAnimation(false)
                // A null or empty creator message ends the chain here.
                if (!sendGiftResponse.creatorMessage.isNullOrEmpty()) {
                    showCreatorMessage(sendGiftResponse)
                }
            }

        }, 600)
    }

    /**
     * Fills the creator note with the recipient's picture, name and message, then slides it in
     * after 2000 ms.
     */
    private fun showCreatorMessage(sendGiftResponse: GiftsResponse) {
        GlideApp.with(requireContext())
            .load(sendGiftResponse.recipient.imageURL)
            .placeholder(R.drawable.live_chat_placeholder)
            .into(binding.creatorMessageUserIcon)
        binding.creatorMessageUserName.text = sendGiftResponse.recipient.name
        binding.creatorMessageDesc.text = sendGiftResponse.creatorMessage
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.VISIBLE
                val fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_500)
                val slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_500)
                val animation = AnimationSet(true)
                animation.addAnimation(slideIn)
                animation.addAnimation(fadeIn)
                binding.creatorMessageParent.startAnimation(animation)
                hideCreatorMessage(sendGiftResponse)
            }

        }, 2000)
    }

    /**
     * Keeps the creator note on screen for 4000 ms before fading it out.
     */
    private fun hideCreatorMessage(sendGiftResponse: GiftsResponse) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_600)
                val animation = AnimationSet(true)
                animation.addAnimation(fadeOut)
                binding.creatorMessageParent.startAnimation(animation)
                clearCreatorMessage()
            }

        }, 4000)
    }

    /**
     * Hides the note 600 ms later, once its fade-out is complete.
     */
    private fun clearCreatorMessage() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isFragmentVisible()) {
                binding.creatorMessageParent.visibility = View.GONE
            }
        }, 600)
    }

    /**
     * Called by the host to pass video details. The ViewModel is lateinit, so this must come after
     * onActivityCreated. The data is stored before the ready flag is set, so observers of that
     * flag see the new data.
     */
    fun setVideoInformationData(videoInformation: NormalVideoInformation) {
        viewModel.setNormalVideoData(videoInformation)
        viewModel.setVideoInformationReady(true)
    }


}
