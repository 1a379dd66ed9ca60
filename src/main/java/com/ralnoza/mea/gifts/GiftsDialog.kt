/*
 * Shows a full-height bottom sheet where the user picks a recipient and a gift, adds a message and
 * sends it. Arguments from newInstance are read in onCreate, the view is inflated in onCreateView,
 * and onActivityCreated injects the factory, builds GiftsDialogViewModel, starts every fetch and
 * binds LiveData observers to the show and hide methods below. The view model holds the shared
 * state: message text, selected user, selected gift and paging flags. Child gift pages report
 * picks through fragment results, which are written into that view model. Points are refreshed
 * through the shared pointsListener subject that BuyPointsDialog also receives.
 */
package com.ralnoza.mea.gifts

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.databinding.GiftsDialogLayoutBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.gifts.adapters.DynamicTabsAdapter
import com.ralnoza.mea.gifts.adapters.GiftsAdapter
import com.ralnoza.mea.gifts.fragments.GiftsFragment
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.userpoints.BuyPointsDialog
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.BottomSheetDismissListener
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.widget.GlideApp

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Once shown, the sheet is forced to full height and expanded (see onCreateDialog), and it closes
 * with an animation. Its outcome goes to the parent only through setFragmentResult keys.
 */
class GiftsDialog : BottomSheetDialogFragment(), LifecycleObserver {

    companion object {
        const val TAG = "GiftsDialog"

        /**
         * Lives in the companion, so every instance and any BuyPointsDialog given it share one
         * subject. A BehaviorSubject replays its latest value to each new subscriber, so a fresh
         * PointsObserver receives the last Boolean at once.
         */
        val pointsListener: BehaviorSubject<Boolean> = BehaviorSubject.create()
        /**
         * Built with the no-argument constructor, so it binds to the looper of the thread that
         * first loads the class. Because it is shared, onDestroy in any instance clears callbacks
         * posted by all of them.
         */
        val handler = Handler()
        //arguments
        const val USER = "user"
        const val HIDE_USER_LIST = "hide_user_list"
        const val SECTION_ID = "section_id"
        const val APP_SECTION = "app_section"
        /**
         * A null user leaves the USER key out of the bundle, so activeUser stays null in onCreate.
         * The section enum is stored as a Serializable and cast back in onCreate.
         */
        fun newInstance(
            user: SearchUser?,
            sectionId: Int,
            appSection: AppSectionEnum,
            hideUserList: Boolean
        ): GiftsDialog {
            val giftsDialog = GiftsDialog()
            val bundle = Bundle()
            user?.let { bundle.putParcelable(USER, it) }
            bundle.putInt(SECTION_ID, sectionId)
            bundle.putBoolean(HIDE_USER_LIST, hideUserList)
            bundle.putSerializable(APP_SECTION, appSection)
            giftsDialog.arguments = bundle
            return giftsDialog
        }
    }

    /**
     * These defaults are overwritten from the arguments in onCreate.
     */
    private var activeUser: SearchUser? = null
    private var sectionId: Int = 0
    private var appSectionEnum = AppSectionEnum.liveChat
    private var hideUserList = false

    private var mCurrentWebViewScrollY = 0
    /**
     * Called from onDismiss, whatever caused the dismissal.
     */
    private var dismissListener: BottomSheetDismissListener? = null
    /**
     * Set by PointsObserver.onSubscribe and disposed in onDestroyView, so the static subject stops
     * calling this instance once its view is gone.
     */
    private var pointsDisposable: Disposable? = null

    /**
     * Assigned in onCreateView. Every later callback reads it, so none may run before the view
     * exists.
     */
    lateinit var binding: GiftsDialogLayoutBinding
    private lateinit var viewModel: GiftsDialogViewModel
    /**
     * Replaced with a new adapter each time giftsCategories emits.
     */
    private lateinit var itemsAdapter: DynamicTabsAdapter
    /**
     * Assigned only in showGiftsTabs. The selectedGiftItem listener reads it, and reading an
     * unassigned lateinit throws, so categories must arrive before any gift pick.
     */
    private lateinit var tabsResponse: List<GiftsCategoryResponse>
    /**
     * Horizontal manager. The paging scroll listener reads its counts.
     */
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Filled by appComponent.inject in onActivityCreated, which must run before the view model is
     * built.
     */
    @Inject
    lateinit var viewModelAssistedFactory: GiftsDialogViewModel.Factory

    /**
     * Inflates the binding and copies every edit of the message field into the view model. The
     * view model is assigned later, in onActivityCreated, so this depends on the user typing only
     * after that.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftsDialogLayoutBinding.inflate(inflater, container, false)
        binding.message.addTextChangedListener(object :
            TextWatcher {
            override fun onTextChanged(
                message: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // onTextChanged receives the whole current text, so giftMessage always holds the
                // full message rather than the changed part.
                viewModel.giftMessage.value = message.toString()
            }

            override fun beforeTextChanged(
                message: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(message: Editable) {}
        })
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPan)
        activeUser = arguments?.getParcelable(USER)
        // getInt returns 0 for a missing key.
        sectionId = arguments?.getInt(SECTION_ID) ?: 0
        appSectionEnum = arguments?.getSerializable(APP_SECTION) as AppSectionEnum
        hideUserList = arguments?.getBoolean(HIDE_USER_LIST) ?: true
        // A child page reports a picked gift. Its id, description and type go into the view model,
        // and each child GiftsFragment then gets the gift and category ids.
        childFragmentManager.setFragmentResultListener("selectedGiftItem", this) { key, bundle ->
            val giftId = bundle.getInt("giftId")
            val giftDesc = bundle.getString("giftDesc")
            val giftType = bundle.getString("giftType")
            val categoryId = bundle.getInt("categoryId")
            viewModel.selectedGiftId.value = giftId
            viewModel.selectedGiftDesc.value = giftDesc
            viewModel.selectedGiftType.value = giftType
            // Child pages are looked up by the tag "f" plus an index. A tag with no fragment
            // yields null and fails the is check, so it is skipped.
            for (i in 0..tabsResponse.size) {
                val fragment = childFragmentManager.findFragmentByTag("f$i")
                if (fragment is GiftsFragment) {
                    fragment.resetSelection(giftId, categoryId)
                }
            }
        }
        // Forwards to the view model, using empty strings in place of a missing description or
        // type.
        childFragmentManager.setFragmentResultListener(
            "showSubscriptionScreen",
            this
        ) { _, bundle ->
            val giftId = bundle.getInt("giftId")
            val giftDesc = bundle.getString("giftDesc") ?: ""
            val giftType = bundle.getString("giftType") ?: ""
            viewModel.showSubscriptionScreenClicked(giftId, giftDesc, giftType)
        }
    }

    /**
     * Subscribes to points updates, logs the screen event, builds the user list with paging and
     * search, schedules the placeholder overlay and tells the parent the view is open.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // At this point onActivityCreated has not yet run, so the value replayed by the
        // BehaviorSubject reaches onNext while viewModel is uninitialised and is ignored.
        pointsListener.subscribe(PointsObserver())

        // The section name passes through sectionMapper first, so "liveRooms" is logged under the
        // live-room screen name.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_GIFTS_SCREEN,
            AnalyticsParamUtils.giftsScreenParams(sectionMapper(appSectionEnum.name))
        )

        // Clicks go through binding.viewModel, which stays null until onActivityCreated sets it.
        // The safe call makes earlier clicks do nothing.
        val itemsAdapter = GiftsAdapter(requireContext()) {
            binding.viewModel?.onUserSelected(it)
        }
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.userListView.layoutManager = layoutManager
        setUpSearchView(binding.searchView)
        // Empties the query without submitting it, drops focus, clears the view-model filter and
        // hides the search row.
        binding.searchCancelBtn.setOnClickListener {
            binding.searchView.setQuery("", false)
            binding.searchView.clearFocus()
            binding.viewModel?.clearFilter()
            animateSearchContainer(false)
        }
        binding.searchIcon.setOnClickListener {
            animateSearchContainer(true)
        }
        binding.userListView.adapter = itemsAdapter
        binding.userListView.isNestedScrollingEnabled = false
        // Loads the next page once the end of the list comes into view. Separate page counters and
        // loading flags are used for the plain list and for the filtered list, chosen by
        // isSearchFilterActive.
        binding.userListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only scrolling forward along the horizontal list can trigger a load.
                if (dx > 0) { //check for scroll towards the end of the list
                    val visibleItemCount = layoutManager.childCount
                    val totalItemCount = layoutManager.itemCount
                    val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()

                    // Each flag is compared with == false or == true, so a null LiveData value
                    // blocks loading. For example, 4 visible items from position 16 of 20 gives 20
                    // >= 20, so the next page is requested.
                    if (viewModel.isLoading.value == false && viewModel.canLoadUsers.value == true && binding.viewModel?.isSearchFilterActive?.value == false) {
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            viewModel.incrementPage()
                            viewModel.fetchUsers()
                            // The flag stops further requests on later scroll events until the
                            // view model clears it.
                            viewModel.setLoadingState(true)
                        }
                    }
                    if (viewModel.filterIsLoading.value == false &&
                        viewModel.filterCanLoadUsers.value == true &&
                        binding.viewModel?.isSearchFilterActive?.value == true &&
                        (visibleItemCount + pastVisibleItems >= totalItemCount)
                    ) {
                        viewModel.incrementFilterPage()
                        viewModel.fetchUsers()
                        viewModel.setFilterLoadingState(true)

                    }
                }
            }
        })
        // Waits for the first layout pass so that giftHolderListLayout.height is measured. The
        // listener then removes itself, so the placeholders are added only once.
        binding.overlayLayoutParent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.overlayLayoutParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
                addShimmerItemsToLayout()
            }
        })
        // The parent is told the sheet is open. onPause sends the matching false.
        setFragmentResult("custom_player_view_key", bundleOf("onViewOpened" to true))
    }

    /**
     * Detaching the pager adapter releases its pages with the view. Disposing removes this
     * instance's observer from the shared static subject.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.giftsViewPager.adapter = null
        pointsDisposable?.dispose()
        pointsDisposable = null
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs after onViewCreated. Injection has to come first because the factory it fills is needed
     * to build the view model.
     */
    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)
        // Sets the window animation, clears the sheet container's background and enables
        // dismissing with animation.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).dismissWithAnimation = true

        // Scoped to this fragment and created through the assisted factory, which receives the
        // section and the hideUserList flag.
        viewModel = ViewModelProvider(
            this,
            GiftsDialogViewModel.provideFactory(
                viewModelAssistedFactory,
                appSectionEnum,
                hideUserList
            )
        )[GiftsDialogViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Applies the bindings at once, so layout expressions see the view model before the first
        // fetch.
        binding.executePendingBindings()
        // The user-list placeholder runs only when the user list is shown.
        if (!hideUserList) {
            binding.shimmerLoading.visibility = View.VISIBLE
            binding.shimmerLoading.startShimmer()
        }
        // With the list hidden, the passed-in user is also selected straight away, because no list
        // is there to pick from.
        activeUser?.let {
            viewModel.setActiveUser(it)
            if (hideUserList) {
                viewModel.onUserSelected(it)
            }
        }
        viewModel.associatedId.value = sectionId
        viewModel.fetchLocalUserInfo()
        viewModel.fetchUserPointsInfo()
        viewModel.fetchInfoBanner()
        viewModel.fetchUsers()
        viewModel.fetchGiftCategories()
        // Each observer uses viewLifecycleOwner, so it stops with the view. Most of them only
        // route an event to one of the show or hide methods below.
        viewModel.userPoints.observe(viewLifecycleOwner) { showUserPoints(it) }
        viewModel.showBuyPointsDialog.observe(viewLifecycleOwner) { showBuyPointsDialog() }
        viewModel.usersList.observe(viewLifecycleOwner) { showUsersList(it) }
        viewModel.giftsCategories.observe(viewLifecycleOwner) { showGiftsTabs(it) }
        viewModel.stopShimmerLoading.observe(viewLifecycleOwner) { hideShimmerLoading() }
        viewModel.isLoading.observe(viewLifecycleOwner) { showUserListLoader(it) }
        viewModel.showNoItemsFound.observe(viewLifecycleOwner) { showNoItemsFound() }
        viewModel.hideNoItemsFound.observe(viewLifecycleOwner) { hideNoItemsFound() }
        viewModel.startShimmerLoading.observe(viewLifecycleOwner) { showShimmerLoading() }
        viewModel.showErrorMessage.observe(viewLifecycleOwner) { showErrorDialog() }
        viewModel.userInfo.observe(viewLifecycleOwner) { showUserInfo(it) }
        // A change to either the user or the gift selection re-evaluates whether the send button
        // is enabled.
        viewModel.selectedUser.observe(viewLifecycleOwner) { onSelectedItem() }
        viewModel.selectedGiftId.observe(viewLifecycleOwner) { onSelectedItem() }
        viewModel.isSendMessageLoading.observe(viewLifecycleOwner) { viewModel.updateSendButtonState() }
        viewModel.onSendGiftSuccess.observe(viewLifecycleOwner) { onSendGiftSuccess(it) }
        viewModel.isUserPointsLoading.observe(viewLifecycleOwner) { updatePointsVisibility(it) }
        // Only a false value hides the overlay. A true value does nothing here, since the overlay
        // is shown by addShimmerItemsToLayout.
        viewModel.showOverlayShimmer.observe(viewLifecycleOwner) { if (!it) hideOverlayShimmerLoading() }
    }

    /**
     * Dismisses the sheet, then hands the send response and a close request to the parent through
     * two result keys.
     */
    private fun onSendGiftSuccess(sendGiftResponse: GiftsResponse) {
        dismiss()
        setFragmentResult("send_gift_info", bundleOf("gift_info" to sendGiftResponse))
        setFragmentResult("dismiss_live_rewards", bundleOf())
    }

    private fun onSelectedItem() {
        viewModel.updateSendButtonState()
    }

    /**
     * If the user or the profile picture URL is null, nothing is loaded into the icon.
     */
    private fun showUserInfo(userData: AppUser?) {
        userData?.let {
            var profilePicUrl = it.profilePic
            profilePicUrl?.let {
                GlideApp.with(requireContext())
                    .load(it)
                    .into(binding.userIcon)
            }
        }
    }

    /**
     * Shows an error dialog with an empty title and the generic error text.
     */
    private fun showErrorDialog() {
        DialogUtils.appDialog(
            requireActivity(),
            "",
            resources.getString(R.string.error_generic),
            false,
            icon = null,
            rippleColor = R.color.neon_red
        )
    }

    /**
     * A null list is ignored. Every emission builds a new adapter and attaches a new
     * TabLayoutMediator.
     */
    private fun showGiftsTabs(it: List<GiftsCategoryResponse>?) {
        if (it != null) {
            tabsResponse = it
            itemsAdapter = DynamicTabsAdapter(
                childFragmentManager,
                lifecycle,
                it.size,
                it,
                sectionId,
                appSectionEnum
            )
            binding.giftsViewPager.adapter = itemsAdapter
            // With a limit equal to the page count, every category page is kept created, so the
            // tag lookup in the selection listener can reach each one. The limit is skipped for an
            // empty list because ViewPager2 rejects 0.
            if (tabsResponse.isNotEmpty()) binding.giftsViewPager.offscreenPageLimit = tabsResponse.size
            // Each tab is labelled with the name of the category at the same position.
            TabLayoutMediator(binding.tabLayout, binding.giftsViewPager) { tab, position ->
                tab.text = tabsResponse[position].name
            }.attach()
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

    }

    private fun showNoItemsFound() {
        binding.noItemsFound.visibility = View.VISIBLE
    }

    private fun hideNoItemsFound() {
        binding.noItemsFound.visibility = View.GONE
    }

    /**
     * The as? cast yields null for any other adapter type, so the loader call is then skipped.
     */
    private fun showUserListLoader(show: Boolean) {
        if (show) {
            (binding.userListView.adapter as? GiftsAdapter)?.addLoader()
        } else {
            (binding.userListView.adapter as? GiftsAdapter)?.removeLoader()
        }
    }

    private fun addActiveUser(searchUser: SearchUser) {
        (binding.userListView.adapter as? GiftsAdapter)?.addActiveUser(searchUser)
    }

    /**
     * Stops the animation, hides the view and removes its shimmer.
     */
    private fun hideShimmerLoading() {
        binding.shimmerLoading.stopShimmer()
        binding.shimmerLoading.visibility = View.GONE
        binding.shimmerLoading.setShimmer(null)
    }

    private fun showShimmerLoading() {
        binding.shimmerLoading.visibility = View.VISIBLE
        binding.shimmerLoading.startShimmer()
    }

    /**
     * Stops the overlay placeholders once showOverlayShimmer turns false.
     */
    private fun hideOverlayShimmerLoading() {
        binding.overlayShimmerLayout.stopShimmer()
        binding.overlayShimmerLayout.visibility = View.GONE
        binding.overlayShimmerLayout.setShimmer(null)
        binding.overlayLayoutParent.visibility = View.GONE
        binding.overlayLayoutParent.alpha = 1f
        binding.overlayLayoutParent.animate()
            .alpha(0f)
            .setDuration(500)
            .start()
    }

    /**
     * Called only after addShimmerItemsToLayout has filled the overlay rows.
     */
    private fun showOverlayShimmerLoading() {
        binding.overlayLayoutParent.visibility = View.VISIBLE
        binding.overlayShimmerLayout.visibility = View.VISIBLE
        binding.overlayShimmerLayout.startShimmer()
    }

    private fun showUsersList(userList: List<SearchUser>) {
        (binding.userListView.adapter as? GiftsAdapter)?.updateUsersList(userList)
    }

    /**
     * Shown on the activity's fragment manager, so it does not belong to this sheet. It receives
     * pointsListener so it can signal that points changed.
     */
    private fun showBuyPointsDialog() {
        val buyPointsDialog = BuyPointsDialog.newInstance(source = appSectionEnum.name)
        buyPointsDialog.show(requireActivity().supportFragmentManager, buyPointsDialog.tag)
        buyPointsDialog.setSubject(pointsListener)
    }

    /**
     * Full alpha undoes any fade left by updatePointsVisibility.
     */
    private fun showUserPoints(pointsString: Int) {
        binding.points.text = pointsString.toString()
        binding.pointsLayout.alpha = 1.0f
    }

    /**
     * An inner class, so onNext can reach this dialog's viewModel.
     */
    private inner class PointsObserver : Observer<Boolean> {

        override fun onSubscribe(d: Disposable) {
            pointsDisposable = d
        }
        override fun onNext(updatePoints: Boolean) {
            // Guards against values that arrive before onActivityCreated has built the view model,
            // such as the replay on subscribe.
            if (this@GiftsDialog::viewModel.isInitialized) {
                if (updatePoints) viewModel.fetchUserPointsInfo()
            }
        }

        override fun onError(e: Throwable) {}
        override fun onComplete() {}
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Tells the parent the sheet is no longer in front, matching the true sent from onViewCreated.
     */
    override fun onPause() {
        super.onPause()
        setFragmentResult(
            "custom_player_view_key",
            bundleOf("onViewOpened" to false)
        )
    }

    /**
     * When shown, the sheet is set to full height and expanded, so it never opens half collapsed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet as View)
            setupFullHeight(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Makes the sheet fill its parent's height.
     */
    private fun setupFullHeight(bottomSheet: View) {
        bottomSheet.let {
            val layoutParams = it.layoutParams
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            it.layoutParams = layoutParams
        }
    }

    /**
     * Styles the SearchView's inner text field, found by its AppCompat id, and replaces what the
     * close button does.
     */
    private fun setUpSearchView(searchView: SearchView) {
        val customFont = ResourcesCompat.getFont(
            requireContext(), R.font.product_sans_regular
        )
        (searchView.findViewById<View>(R.id.search_src_text) as EditText).apply {
            setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.black
                )
            )
            setHintTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.voice_room_search_hint_color
                )
            )
            typeface = customFont
            textSize = 12f
        }
        (searchView.findViewById<View>(R.id.search_close_btn) as ImageView).setOnClickListener {
            binding.searchView.setQuery("", false)
            binding.searchView.clearFocus()
            binding.viewModel?.clearFilter()
        }
        // Submit only drops focus. A change returns false, leaving SearchView's default handling.
        // Neither callback passes the text on here.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchView.clearFocus()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
    }

    /**
     * Visibility changes at once. Hiding therefore removes the row before the 200 ms fade can
     * show, while showing fades it up to full opacity.
     */
    private fun animateSearchContainer(showSearch: Boolean) {
        binding.searchContainer.apply {
            animate().setDuration(200).alpha(if (showSearch) 1f else 0f)
            visibility = if (showSearch) View.VISIBLE else View.GONE
        }
        binding.searchIcon.visibility = if (showSearch) View.GONE else View.VISIBLE
    }

    /**
     * After a 300 ms delay on the main thread, fills the overlay with grey placeholder users and
     * rows of gifts sized to the screen. The context check skips this if the fragment has detached
     * during the delay.
     */
    private fun addShimmerItemsToLayout() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(300)
            if (context != null) {
                // Add shimmer items to the user holder list layout
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val overlayUserWidth = resources.getDimension(R.dimen.overlay_user_width)
                // One item more than fits, to cover the last partial slot. For example, a 1080 px
                // screen with a 200 px item gives 5 + 1 = 6.
                val numberOfUsers = (screenWidth / overlayUserWidth).toInt() + 1
                for (i in 0 until numberOfUsers) {
                    val shimmerItem =
                        LayoutInflater.from(context).inflate(
                            R.layout.dummy_rectangle_grey_user_item,
                            binding.giftDialogParentLayout,
                            false
                        )
                    binding.userHolderListLayout.addView(shimmerItem)
                }
                // Add shimmer items to the gift holder list layout
                val giftHolderHeight = binding.giftHolderListLayout.height
                val overlayGiftWidth = resources.getDimension(R.dimen.overlay_gift_width)
                // One item fewer than fits. For example, 1080 px with a 250 px item gives 4 - 1 =
                // 3 per row.
                val numberOfGifts = (screenWidth / overlayGiftWidth).toInt() - 1
                val overlayGiftHeight = resources.getDimension(R.dimen.overlay_gift_height).toInt()
                // Integer division drops any partial row. For example, a height of 600 px with 150
                // px items gives 4 rows.
                val linearLayoutHeight = giftHolderHeight / overlayGiftHeight
                for (i in 0 until linearLayoutHeight) {
                    val giftsLayout = LinearLayout(context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            gravity = Gravity.CENTER
                        }
                    }
                    binding.giftHolderListLayout.addView(giftsLayout)
                    for (j in 0 until numberOfGifts) {
                        val shimmerItem =
                            LayoutInflater.from(
                                context
                            ).inflate(
                                R.layout.dummy_rectangle_grey_gift_item,
                                binding.giftDialogParentLayout, false
                            )
                        giftsLayout.addView(shimmerItem)
                    }
                }
                showOverlayShimmerLoading()
            }
        }
    }

    /**
     * This affects selection only if it is called before onActivityCreated, which reads
     * activeUser.
     */
    fun setUser(user: SearchUser) {
        activeUser = user
    }

    fun setDismissListener(dismissListener: BottomSheetDismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onBottomSheetDismissed()
    }

    /**
     * While points load, the progress bar fades in and the value and its label are hidden. When
     * loading ends, this reverses.
     */
    private fun updatePointsVisibility(isLoaderVisible: Boolean) {
        if (isLoaderVisible) {
            binding.myPointsProgressBar.apply {
                visibility = View.VISIBLE
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(500) // Fade progress bar to visible
                    .start()
            }

            binding.pointsText.apply {
                visibility = View.INVISIBLE
                alpha = 1f
                animate()
                    .alpha(0f)
                    .setDuration(500) // Fade text to invisible
                    .start()
            }

            binding.points.apply {
                visibility = View.INVISIBLE
                alpha = 1f
                animate()
                    .alpha(0f)
                    .setDuration(500) // Fade text to invisible
                    .start()
            }
        } else {
            binding.myPointsProgressBar.apply {
                visibility = View.INVISIBLE
                alpha = 1f
                animate()
                    .alpha(0f)
                    .setDuration(500) // Fade progress bar to invisible
                    .start()
            }

            binding.points.apply {
                visibility = View.VISIBLE
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(500) // Fade text to visible
                    .start()
            }

            binding.pointsText.apply {
                visibility = View.VISIBLE
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setDuration(500) // Fade text to visible
                    .start()
            }
        }
    }

    /**
     * Example: "liveRooms" becomes LiveRoom.screenName. Any other name is returned unchanged.
     */
    private fun sectionMapper(appSection: String): String {
        return when (appSection) {
            "liveRooms" -> NavigationAppSectionEnum.LiveRoom.screenName
            else -> appSection
        }
    }
}
