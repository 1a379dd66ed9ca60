/*
 * Shows a horizontal, snapping carousel of sent gifts for one room, fed by
 * LiveRoomsGiftsCarouselViewModel, which is built from the room token and media type in the
 * arguments. onViewCreated requests the first page, builds the list and observes the view model:
 * the gift list drives showing and hiding, and other streams drive auto-scroll, loader removal,
 * scroll-to-start and new gifts. A dragging gesture cancels the shared main-looper handler and
 * sets isAutoScrollPaused, and that flag gates both the repeating auto-scroll runnable and
 * end-of-list pagination. Visibility changes and item clicks are reported to the parent through
 * fragment results rather than direct calls.
 */
package com.ralnoza.mea.livechatV2.carousel.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentLiveRoomGiftsCarouselBinding
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.live_rooms.presentation.ui.fragments.LiveRoomsFragment
import com.ralnoza.mea.livechatV2.carousel.viewmodel.LiveRoomsGiftsCarouselViewModel
import com.ralnoza.mea.livechatV2.ui.LiveChatV2Fragment
import com.ralnoza.mea.utils.ViewUtils
import javax.inject.Inject

/**
 * Must be created through newInstance so that onCreate finds its arguments; otherwise both strings
 * stay empty.
 */
class LiveRoomsGiftsCarouselFragment : Fragment() {

    /**
     * Filled by the app component in onCreateView, which has to happen before the view model
     * factory reads it.
     */
    @Inject
    lateinit var factory: LiveRoomsGiftsCarouselViewModel.Factory

    private var roomToken = ""
    private var mediaType = ""
    /**
     * Gates item clicks: when false, taps on carousel items never reach the view model. Changed
     * only through setAllowsGifting.
     */
    private var allowsGifting = true
    private lateinit var viewModel: LiveRoomsGiftsCarouselViewModel
    private lateinit var binding: FragmentLiveRoomGiftsCarouselBinding
    private lateinit var giftsAdapter: LiveRoomsGiftsCarouselAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * startAutoScroll clears it, and a drag sets it back to true. The auto-scroll runnable moves the
     * list only while this is false, and pagination runs only while it is true.
     */
    private var isAutoScrollPaused: Boolean = true
    private var isFromLiveChat: Boolean = false


    /**
     * Main-looper handler shared by the auto-scroll runnable and the drag handler;
     * removeCallbacksAndMessages(null) on it cancels every pending auto-scroll step.
     */
    private val handler = Handler(Looper.getMainLooper())
    private lateinit var pagerSnapHelper: PagerSnapHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key falls back to an empty string, so the view model factory never
            // receives null.
            roomToken = it.getString(EXTRA_ROOM_TOKEN) ?: ""
            mediaType = it.getString(EXTRA_MEDIA_TYPE) ?: ""
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; both sides must use the same constants.
         */
        private const val EXTRA_ROOM_TOKEN = "ROOM_ID"
        private const val EXTRA_MEDIA_TYPE = "MEDIA_TYPE"

        @JvmStatic
        fun newInstance(roomToken: String, mediaType: String): LiveRoomsGiftsCarouselFragment {
            return LiveRoomsGiftsCarouselFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ROOM_TOKEN, roomToken)
                    putString(EXTRA_MEDIA_TYPE, mediaType)
                }
            }
        }

        const val TAG = "CarouselGiftsFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inject dependencies
        (activity?.application as MyApplication).appComponent.inject(this)

        // Bind View:
        binding = FragmentLiveRoomGiftsCarouselBinding.inflate(inflater, container, false)

        // Initialize ViewModel
        viewModel = ViewModelProvider(
            this,
            LiveRoomsGiftsCarouselViewModel.provideFactory(
                factory,
                roomToken,
                mediaType
            )
        ).get(LiveRoomsGiftsCarouselViewModel::class.java)

        // Attach the lifecycle owner to the binding object
        binding.apply {
            lifecycleOwner = this@LiveRoomsGiftsCarouselFragment
            executePendingBindings()
        }

        // Collapses the container (invisible, height 0) before the first layout, so no empty
        // carousel takes space until gifts arrive.
        hideGiftsCarousel()

        // Bind the ViewModel to the XML layout
        binding.apply {
            viewModel = this@LiveRoomsGiftsCarouselFragment.viewModel
            lifecycleOwner = this@LiveRoomsGiftsCarouselFragment
            executePendingBindings()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the first page before the list exists; its results arrive through the gifts
        // observer registered below.
        viewModel.getGifts()
        setGiftsList()
        // Show or hide the carousel as the gifts list changes
        viewModel.gifts.observe(viewLifecycleOwner) { gifts ->
            if (!gifts.isNullOrEmpty()) {
                (parentFragment as? LiveChatV2Fragment)?.toggleCarouselBottomMargin(true)
                // The slide-in path runs only for the first gift when isFromLiveChat is set; every
                // other non-empty update goes through startCarouselVisibilityAnim, which may keep
                // the container hidden.
                if (viewModel.isFirstGift && isFromLiveChat) {
                    setLayoutParams()
                    giftsAdapter.updateGiftsList(gifts)
                    binding.giftsCarouselList.visibility = View.VISIBLE
                    ViewUtils().doAnimate(
                        binding.giftsCarouselList, requireContext(),
                        R.anim.anim_slide_in_right_to_left
                    )
                    // Both branches report visible = true; an empty or null list reports false, so
                    // the parent always hears the outcome of each update.
                    invokeCarouselCallback(true)
                } else {
                    startCarouselVisibilityAnim()
                    giftsAdapter.updateGiftsList(gifts)
                    invokeCarouselCallback(true)
                }
            } else {
                (parentFragment as? LiveChatV2Fragment)?.toggleCarouselBottomMargin(false)
                invokeCarouselCallback(false)
            }
        }
        // Observe the startAutoScroll LiveData

        viewModel.startAutoScroll.observe(viewLifecycleOwner, Observer { shouldStartScroll ->
            if (shouldStartScroll) {
                startAutoScroll()
            }
        })

        // Pairs with addLoader in the pagination listener: once a page load finishes, the
        // placeholder loader item is removed.
        viewModel.isLoading.observe(viewLifecycleOwner, Observer { isLoading ->
            if (!isLoading) {
                // Access the adapter and remove the loader
                val adapter = binding.giftsCarouselList.adapter as? LiveRoomsGiftsCarouselAdapter
                adapter?.removeLoader()
            }
        })

        // Forwards the gift emitted by openGiftsDrawer to the parent as the "gift_item" entry of
        // the "carousel_item_clicked" result.
        viewModel.openGiftsDrawer.observe(viewLifecycleOwner) { gift ->
            setFragmentResult("carousel_item_clicked", bundleOf("gift_item" to gift))
        }

        // The emitted value is ignored; every emission scrolls back to the first item.
        viewModel.onScrollToStart.observe(viewLifecycleOwner, Observer { shouldScroll ->
            binding.giftsCarouselList.smoothScrollToPosition(0)
        })

        viewModel.onNewGift.observe(viewLifecycleOwner, Observer { gift ->
            gift?.let { addGift(it) }
        })
    }

    /**
     * Publishes the visibility state under "carouselVisibilityResult" with the boolean key
     * "isCarouselVisible"; the gifts observer and addGift both call it.
     */
    private fun invokeCarouselCallback(shouldShow: Boolean) {
        val resultBundle = Bundle(
        ).apply {
            putBoolean("isCarouselVisible", shouldShow)
        }
        setFragmentResult("carouselVisibilityResult", resultBundle)
    }

    /**
     * Runs from onViewCreated, so view is non-null here and the layout listener can be registered
     * on it.
     */
    private fun setGiftsList() {
        // Initialize giftsAdapter with an onItemClick lambda
        giftsAdapter = LiveRoomsGiftsCarouselAdapter(
            isFromLiveChat,
            clickListener = { gift ->
                if (allowsGifting) {
                    viewModel.onGiftClick(gift)
                }
            }
        )

        // The adapter gets the fragment's width only after the first measured layout; until then
        // parentWidth keeps whatever value the adapter assigns it.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove listener to prevent it from firing repeatedly
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                // Set the parent width (view width) now that the layout has been measured
                giftsAdapter.parentWidth = view?.width
            }
        })


        mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.giftsCarouselList.adapter = giftsAdapter
        binding.giftsCarouselList.layoutManager = mLayoutManager

        initPagerSnapHelper()
        // Add scroll listener for pagination
        binding.giftsCarouselList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs on every scroll step. Pagination needs a rightward scroll (dx > 0), no load in
            // flight, canLoadMore, paused auto-scroll and the last item in view.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dx > 0) { // Scrolling to the right
                    val visibleItemCount = mLayoutManager.childCount
                    val totalItemCount = mLayoutManager.itemCount
                    val pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()

                    // A missing loading value counts as loading, so nothing is requested before
                    // the view model has published a state.
                    val isCurrentlyLoading = viewModel.isLoading.value ?: true

                    if (!isCurrentlyLoading) {
                        // Load more items if the user has scrolled to the end
                        if (viewModel.canLoadMore && isAutoScrollPaused && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                            viewModel.getGifts()

                            // Safely unwrap the adapter and add the loader item
                            val adapter =
                                binding.giftsCarouselList.adapter as? LiveRoomsGiftsCarouselAdapter
                            adapter?.addLoader() // Add the loader as the last item
                        }
                    }
                }

                // Scrolling back to the start hides the new-gift badge that addGift shows; any
                // other first position makes the scroll button visible.
                val firstVisibleItemPos = mLayoutManager.findFirstVisibleItemPosition()

                if (firstVisibleItemPos == 0) {
                    binding.newGiftBadge.visibility = View.GONE
                }

                viewModel.setScrollButtonVisibility(firstVisibleItemPos != 0)
            }

            // Only dragging is handled: a user touch pauses auto-scroll, detaches the snap helper
            // and clears all queued handler posts.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        isAutoScrollPaused = true
                        pagerSnapHelper.attachToRecyclerView(null)
                        handler.removeCallbacksAndMessages(null) // Cancel any existing delays
                    }
                }
            }
        })
    }

    private fun hideGiftsCarousel() {
        binding.carouselParentLayout.visibility = View.INVISIBLE
        val params = binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
        params.height = 0
    }


    /**
     * The snap helper centers inner items but uses the standard PagerSnapHelper distance for the
     * first and last positions.
     */
    private fun initPagerSnapHelper() {
        pagerSnapHelper = object : PagerSnapHelper() {
            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray? {
                // Get the adapter position of the target view
                val adapterPosition =
                    binding.giftsCarouselList.getChildAdapterPosition(
                        targetView
                    )

                // If the first or last item is targeted, allow regular snapping behavior
                return if (adapterPosition == 0 || adapterPosition == (layoutManager as LinearLayoutManager).itemCount - 1) {
                    // The first and last items keep the default snap distance, so the list is not
                    // pulled past its ends.
                    super.calculateDistanceToFinalSnap(layoutManager, targetView)
                } else {
                    // Custom snapping for other items
                    val targetViewCenter = targetView.left + targetView.width / 2
                    // Example: a target at left 300 with width 200 has center 400; on a 600-wide
                    // list the distance is 400 - 300 = 100, scrolling 100 px right.
                    val snapDistance = targetViewCenter - binding.giftsCarouselList.width / 2
                    intArrayOf(snapDistance, 0)
                }
            }
        }
        pagerSnapHelper.attachToRecyclerView(binding.giftsCarouselList)
        binding.giftsCarouselList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {}
        )
    }


    /**
     * Public entry for the parent; does nothing before the binding exists, then expands the
     * container and fades the list in over 1.5 s.
     */
    fun showCarousel() {
        if (::binding.isInitialized) {
            setLayoutParams()
            binding.giftsCarouselList.visibility = View.VISIBLE
            binding.giftsCarouselList.alpha = 0f
            binding.giftsCarouselList.animate().alpha(1f).setDuration(1500).start()
        }
    }

    /**
     * Restores the container height but leaves it GONE. It is shown again only if gifts exist and
     * a parent LiveRoomsFragment does not report its message input as visible.
     */
    private fun startCarouselVisibilityAnim() {
        val params = binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
        params.height = FrameLayout.LayoutParams.WRAP_CONTENT
        binding.carouselParentLayout.visibility = View.GONE

        val giftsList = viewModel.gifts.value

        if (!giftsList.isNullOrEmpty()) {
            val fragment = parentFragment as? LiveRoomsFragment
            if (fragment != null && fragment.isMessageInputVisible()) {
                return // Don't show carousel if message input is visible
            }

            binding.carouselParentLayout.visibility = View.VISIBLE

            // Start the fade-in animation only if it is invisible
            if (binding.giftsCarouselList.visibility != View.VISIBLE) {
                binding.giftsCarouselList.visibility = View.VISIBLE
                binding.giftsCarouselList.alpha = 0f
                binding.giftsCarouselList.animate().alpha(1f).setDuration(1500).start()
            }
        }
    }

    /**
     * Expands the container only when it is not already visible, so repeated calls leave a shown
     * carousel unchanged. Before the binding exists it does nothing.
     */
    private fun setLayoutParams() {
        if (::binding.isInitialized) {
            //check if visibility is already set to VISIBLE.
            if (binding.carouselParentLayout.visibility != View.VISIBLE) {
                binding.carouselParentLayout.visibility = View.VISIBLE
                val params =
                    binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
                params.height = FrameLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Unlike showCarousel it has no binding check, so calling it before onCreateView throws an
     * uninitialized-property exception. It collapses the container to GONE with height 0 and hides
     * the list.
     */
    fun hideCarouselVisibilityAnim() {
        // Check if the parent layout is visible
        if (binding.carouselParentLayout.visibility == View.VISIBLE) {
            binding.carouselParentLayout.visibility = View.GONE
            val params = binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
            params.height = 0
        }

        // Check if the gifts carousel is visible before animating
        if (binding.giftsCarouselList.visibility == View.VISIBLE) {
            binding.giftsCarouselList.visibility = View.GONE
            binding.giftsCarouselList.alpha = 1f // Ensure it starts fully visible
            binding.giftsCarouselList.animate()
                .alpha(0f) // Now you can animate it to invisible
                .setDuration(1500)
                .start()
        }
    }



    /**
     * Exposes the shared handler; the auto-scroll runnable re-posts itself through this.
     */
    fun getHandler(): Handler {
        return handler
    }

    // Start the auto-scroll when observing the LiveData and not loading
    private fun startAutoScroll() {
            // Re-posts itself every 5000 ms even while paused, so auto-scroll continues once the
            // flag clears, until a drag or onDestroy clears the handler.
            val runnable = object : Runnable {
                override fun run() {
                    if (!isAutoScrollPaused) {
                        // Ensure we don't scroll beyond the last item
                        if (mLayoutManager.findLastCompletelyVisibleItemPosition() < giftsAdapter.itemCount - 1) {

                            binding.giftsCarouselList.smoothScrollToPosition(mLayoutManager.findLastCompletelyVisibleItemPosition() + 1)
                        } else if (mLayoutManager.findLastCompletelyVisibleItemPosition() == giftsAdapter.itemCount - 1) {
                            // Scroll back to the first item
                            binding.giftsCarouselList.scrollToPosition(0)
                        }
                    }
                    // Schedule the next auto scroll after a defined interval (5 seconds in this case)
                    getHandler().postDelayed(this, 5000)
                }
            }
            // Clear any existing delayed posts and start a new one
            isAutoScrollPaused = false
            // Cancelling first keeps only one runnable chain alive when startAutoScroll fires more
            // than once.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(runnable, 5000) // Start auto-scroll after 5 seconds

    }

    /**
     * Removes the repeating runnable, which would otherwise keep posting itself to the main looper
     * after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clean up handler callbacks
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Needs onViewCreated to have run, because mLayoutManager is lateinit. It adds the gift
     * through the view model, then scrolls to the start if already there, otherwise shows the
     * badge until the user scrolls back.
     */
    public fun addGift(sentGift: SentGift) {
        viewModel.addGift(sentGift)
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            binding.giftsCarouselList.smoothScrollToPosition(0)
        } else {
            binding.newGiftBadge.visibility = View.VISIBLE
        }
        // Always reports the carousel as visible, since the list now contains at least the added
        // gift.
        invokeCarouselCallback(true)
    }

    /**
     * Takes effect on the next tap, because the click lambda reads allowsGifting each time it
     * runs.
     */
    public fun setAllowsGifting(allowGifts: Boolean) {
        allowsGifting = allowGifts
    }
}
