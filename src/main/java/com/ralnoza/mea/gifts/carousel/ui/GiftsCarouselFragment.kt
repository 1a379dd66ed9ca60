/*
 * Shows a horizontally snapping carousel of sent gifts, driven by GiftsCarouselViewModel and
 * rendered by GiftsCarouselAdapter. onCreateView injects the view-model factory, creates the view
 * model and keeps the carousel collapsed. onViewCreated then builds the adapter, layout manager
 * and snap helper and attaches observers, so the view model must exist before it runs. A non-empty
 * gift list reveals the carousel and reports visibility to the parent through a fragment result,
 * while the scroll listener pages in more gifts once the user has dragged to the end. A
 * main-looper handler advances the carousel every five seconds until the first drag, which pauses
 * auto-scroll for the rest of the fragment's life.
 */
package com.ralnoza.mea.gifts.carousel.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.chatview.LiveChatFragment
import com.ralnoza.mea.databinding.FragmentGiftsCarouselBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.carousel.viewmodel.GiftsCarouselViewModel
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.ViewUtils
import javax.inject.Inject

private const val ARG_FROM_LIVE_CHAT = "live_chat_fragment"

/**
 * Argument keys; newInstance and onCreate write and read literal strings with the same values.
 */
private const val ARG_APP_SECTION_ENUM = "app_section_enum"
private const val ARG_SECTION_ID = "section_id"

class GiftsCarouselFragment : Fragment() {

    private lateinit var binding: FragmentGiftsCarouselBinding

    /**
     * sectionId and the section enum come from the arguments, and isFromLiveChat is derived from
     * the enum in onCreate.
     */
    private var sectionId = 0
    private var isFromLiveChat = false

    @Inject
    lateinit var factory: GiftsCarouselViewModel.Factory

    private lateinit var viewModel: GiftsCarouselViewModel
    private lateinit var giftsAdapter: GiftsCarouselAdapter

    private lateinit var pagerSnapHelper: PagerSnapHelper
    /**
     * Set when the user starts dragging. Nothing in this class clears it, so after the first drag
     * auto-scroll stays paused and scroll paging becomes possible.
     */
    private var isAutoScrollPaused = false
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Checked inside the adapter's click callback and changed from outside through
     * setAllowsGifting.
     */
    private var allowsGifting = true
    private var appSectionEnum: AppSectionEnum = AppSectionEnum.liveChat

    companion object {
        const val TAG = "CarouselGiftsFragment"

        @JvmStatic
        fun newInstance(
            sectionId: Int,
            appSectionEnum: AppSectionEnum
        ): GiftsCarouselFragment {
            val fragment = GiftsCarouselFragment()
            val args = Bundle()
            args.putInt("section_id", sectionId)
            args.putSerializable("app_section_enum", appSectionEnum)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sectionId = it.getInt("section_id")
            // The cast expects an AppSectionEnum under this key, as newInstance stores it.
            appSectionEnum = arguments?.getSerializable("app_section_enum") as AppSectionEnum
            isFromLiveChat = appSectionEnum == AppSectionEnum.liveChat
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MyApplication).appComponent.inject(this)
        binding = FragmentGiftsCarouselBinding.inflate(inflater, container, false)

        // Hiding Gifts Carousel till there are any gifts available
        hideGiftsCarousel()

        // Must run before onViewCreated, whose observers and listeners all read viewModel.
        viewModel = factory.create(appSectionEnum, sectionId)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setGiftsList()

        viewModel.gifts.observe(
            viewLifecycleOwner
        ) { list ->
            if (list.isNullOrEmpty().not()) {
                (parentFragment as? LiveChatFragment)?.toggleCarouselBottomMargin(true)
                // The first gift in live chat slides in from the right; every other non-empty
                // update fades the list in only if it is not already visible.
                if (viewModel.isFirstGift && isFromLiveChat) {
                    setLayoutParams()
                    giftsAdapter.updateGiftsList(list)
                    binding.giftsCarouselList.visibility = VISIBLE
                    ViewUtils().doAnimate(
                        binding.giftsCarouselList,
                        requireContext(),
                        R.anim.anim_slide_in_right_to_left
                    )
                    // The parent listens for "carouselVisibilityResult" to learn that the carousel
                    // has content.
                    invokeCarouselCallback(true)
                } else {
                    startCarouselVisibilityAnim()
                    giftsAdapter.updateGiftsList(list)
                    invokeCarouselCallback(true)
                }
            } else {
                (parentFragment as? LiveChatFragment)?.toggleCarouselBottomMargin(false)
                invokeCarouselCallback(false)
            }
        }

        viewModel.startAutoScroll.observe(
            viewLifecycleOwner
        ) { startScroll ->
            if (startScroll) {
                startAutoScroll()
            }
        }

        viewModel.isLoading.observe(
            viewLifecycleOwner
        ) { isLoading ->
            if (!isLoading) {
                val adapter =
                    binding.giftsCarouselList.adapter as? GiftsCarouselAdapter
                adapter?.removeLoader()
            }
        }

        viewModel.openGiftsDrawer.observe(
            viewLifecycleOwner
        ) { response ->
            setFragmentResult("carousel_item_clicked", bundleOf("gift_item" to response))
        }

        // Returns the list to the first gift when the view model asks for it.
        viewModel.onScrollToStart.observe(viewLifecycleOwner) {
            binding.giftsCarouselList.smoothScrollToPosition(0)
        }
    }

    /**
     * Sends a fragment result telling whether the gifts carousel is visible or hidden
     */
    private fun invokeCarouselCallback(isVisible: Boolean) {
        setFragmentResult("carouselVisibilityResult", bundleOf("isCarouselVisible" to isVisible))
    }

    private fun setGiftsList() {
        // Clicks reach the view model only while gifting is allowed.
        giftsAdapter = GiftsCarouselAdapter(isFromLiveChat) {
            if (allowsGifting) viewModel.onGiftClick(it)
        }

        // Pass the parent width to the adapter once the view is laid out
        view?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Remove listener to avoid multiple calls
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                giftsAdapter.parentWidth = view?.width
            }

        })

        mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.giftsCarouselList.adapter = giftsAdapter
        binding.giftsCarouselList.layoutManager = mLayoutManager

        initPagerSnapHelper()

        binding.giftsCarouselList.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Paging is checked only while scrolling right.
                if (dx > 0) {

                    //check for scroll right
                    val visibleItemCount = mLayoutManager.childCount
                    val totalItemCount = mLayoutManager.itemCount
                    val pastVisibleItems =
                        mLayoutManager.findFirstVisibleItemPosition()

                    if (viewModel.isLoading.value == false) {
                        if (viewModel.canLoadMore && isAutoScrollPaused) {
                            // Example: with 2 children on screen, first visible position 8 and 10
                            // items, 8 + 2 >= 10, so the next page is requested and a loader row
                            // appended. Requests fire only while isLoading is false, only when
                            // more pages exist and only after a drag has paused auto-scroll.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                viewModel.getGifts()
                                val adapter =
                                    binding.giftsCarouselList.adapter as? GiftsCarouselAdapter
                                adapter?.addLoader()
                            }
                        }
                    }
                }

                // Show/hide back-to-first-gift button based on the scroll position
                val position = mLayoutManager.findFirstVisibleItemPosition()
                // The back-to-first button shows whenever the first visible item is not position
                // 0.
                viewModel.setScrollButtonVisibility(position != 0)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A drag pauses auto-scroll, detaches the snap helper so the user scrolls freely
                // and cancels the pending auto-scroll step.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isAutoScrollPaused = true
                    pagerSnapHelper.attachToRecyclerView(null)
                    handler.removeCallbacksAndMessages(null)
                }
            }
        })
    }

    /**
     * Hides the gifts carousel layout
     */
    private fun hideGiftsCarousel() {
        // INVISIBLE together with zero height keeps the carousel from taking space until
        // setLayoutParams restores WRAP_CONTENT.
        binding.carouselParentLayout.visibility = INVISIBLE
        val layoutParams = binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = 0
    }

    private fun initPagerSnapHelper() {
        pagerSnapHelper = object : PagerSnapHelper() {
            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray? {
                val linearLayoutManager = layoutManager as LinearLayoutManager
                val position =
                    binding.giftsCarouselList.getChildAdapterPosition(targetView)
                val isFirstItem = (position == 0)
                val isLastItem =
                    (position == linearLayoutManager.itemCount - 1)

                // The first and last items keep PagerSnapHelper's default snap.
                return if (isFirstItem || isLastItem) {
                    super.calculateDistanceToFinalSnap(layoutManager, targetView)
                } else {
                    // Middle items are centred: the distance is the target's centre minus the
                    // list's centre. Example: a 1000 px list and a target with left 100 and width
                    // 900 give 100 + 450 - 500 = 50 px more to scroll right.
                    val distanceWithoutOffset =
                        (targetView.left + targetView.width / 2) - binding.giftsCarouselList.width / 2
                    intArrayOf(distanceWithoutOffset, 0)
                }
            }
        }
        pagerSnapHelper.attachToRecyclerView(binding.giftsCarouselList)
        binding.giftsCarouselList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {}
        )
    }

    fun startCarouselVisibilityAnim() {
        // With no gifts yet there is nothing to reveal.
        if (viewModel.gifts.value.isNullOrEmpty()) {
            return
        }
        setLayoutParams()
        // The 1.5 s fade runs only when the list is first shown, so later updates do not restart
        // it.
        if (binding.giftsCarouselList.visibility != VISIBLE) {
            binding.giftsCarouselList.visibility = VISIBLE
            binding.giftsCarouselList.alpha = 0f
            binding.giftsCarouselList.animate().alpha(1f).setDuration(1500).start()
        }
    }

    private fun setLayoutParams() {
        // Acts only while the parent is hidden, so repeated calls leave a visible layout
        // unchanged.
        if (binding.carouselParentLayout.visibility != VISIBLE) {
            binding.carouselParentLayout.visibility = VISIBLE
            val layoutParams =
                binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun hideCarouselVisibilityAnim() {
        // Collapses the parent to zero height so that it stops taking space.
        if (binding.carouselParentLayout.visibility == VISIBLE) {
            binding.carouselParentLayout.visibility = GONE
            val layoutParams =
                binding.carouselParentLayout.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = 0
        }
        if (binding.giftsCarouselList.visibility == VISIBLE) {
            binding.giftsCarouselList.visibility = GONE
            binding.giftsCarouselList.alpha = 1f
            binding.giftsCarouselList.animate().alpha(0f).setDuration(1500).start()
        }
    }

    /**
     * Shared by the auto-scroll loop; clearing all of its callbacks is how a drag, a restart and
     * the lifecycle callbacks stop the loop.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Auto-scrolls the gifts every 5 seconds, jumping back to the start after the last one
     */
    private fun startAutoScroll() {
        val runnable = object : Runnable {
            override fun run() {
                // While paused, the runnable still reposts itself and only skips the scroll.
                if (isAutoScrollPaused.not()) {
                    // Moves to one item past the last fully visible one. When the last item is
                    // fully visible, it jumps to 0 without animation. If no item is fully visible,
                    // the position is NO_POSITION (-1), so the scroll goes to position 0.
                    if (mLayoutManager.findLastCompletelyVisibleItemPosition() < giftsAdapter.itemCount - 1) {
                        binding.giftsCarouselList.smoothScrollToPosition(
                            mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                        )
                    } else if (mLayoutManager.findLastCompletelyVisibleItemPosition() == giftsAdapter.itemCount - 1) {
                        binding.giftsCarouselList.scrollToPosition(0)
                    }
                }
                handler.postDelayed(this, 5000L)
            }
        }

        // Clearing first keeps a single loop when startAutoScroll is emitted more than once.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(runnable, 5000L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the main-looper loop while the view is gone; a new view restarts it through
        // the startAutoScroll observer.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The handler belongs to the fragment, not the view, so it is cleared again when the
        // fragment itself is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    fun addGift(sendGif: GiftsResponse) {
        viewModel.addGift(sendGif)
        // Scrolls back to position 0 only when the user was already at the start, so someone
        // browsing further along is not moved.
        if (mLayoutManager.findFirstVisibleItemPosition() == 0) {
            binding.giftsCarouselList.smoothScrollToPosition(0)
        }
        // A gift now exists, so the parent is told the carousel is visible.
        invokeCarouselCallback(true)
    }

    fun setAllowsGifting(allowGifts: Boolean) {
        // Read by the adapter's click callback on each click, so a change takes effect
        // immediately.
        allowsGifting = allowGifts
    }
}
