/*
 * Shows one tab of a four-column gift grid for a section and category, loading pages through
 * GiftsFragmentViewModel and rendering them with GiftsTabAdapter. onCreate reads the newInstance
 * arguments, and onViewCreated then injects the factory, builds the view model, attaches LiveData
 * observers, subscribes to the shared listener, sets up the grid with scroll paging and starts the
 * first fetches. Picking a gift publishes "selectedGiftItem" and "notifyOnGiftSelected" results. A
 * VIP gift opens GiftVipDialogFragment instead. A "showSubscriptionScreen" result opens the
 * subscription dialog, and a success string from that dialog or from listener refreshes the user's
 * paid status.
 */
package com.ralnoza.mea.gifts.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.databinding.GiftsTabLayoutBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.adapters.GiftsTabAdapter
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.gifts.viewmodel.GiftsFragmentViewModel
import com.ralnoza.mea.utils.DialogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject

class GiftsFragment : Fragment() {

    /**
     * Set by appComponent.inject in onViewCreated, so it must not be read before that call;
     * setViewModel runs right after it.
     */
    @Inject
    lateinit var viewModelAssistedFactory: GiftsFragmentViewModel.Factory
    /**
     * Assigned only inside setViewModel's appSection let block; onCreate's non-null cast of the
     * argument means that block runs.
     */
    private lateinit var viewModel: GiftsFragmentViewModel

    private var sectionId: Int = 0
    private var categoryId: Int = 0
    private var tabPosition: Int = -1
    /**
     * Holds the last non-null user delivered by userInfo; only showUserInfo writes it.
     */
    private var appState: AppUser? = null
    private var appSection: AppSectionEnum? = null
    private lateinit var binding:GiftsTabLayoutBinding
    private lateinit var layoutManager: GridLayoutManager
    /**
     * Captured through doOnSubscribe and disposed in onDestroyView, so each view has at most one
     * live subscription to listener.
     */
    private var listenerDisposable: Disposable? = null

    companion object {

        const val TAG = "GiftsFragment"
        private const val SECTION_ID = "section_id"
        private const val CATEGORY_ID = "category_id"
        private const val TAB_POSITION = "tab_position"
        private const val APP_SECTION = "app_section"

        /**
         * One PublishSubject shared by every instance; it replays nothing, so only subscribers
         * present at emission time see a string.
         */
        val listener: Subject<String> = PublishSubject.create()

        fun newInstance(sectionId: Int, categoryId: Int, position: Int, appSectionEnum: AppSectionEnum) =
            GiftsFragment().apply {
                arguments = Bundle().apply {
                    putInt(SECTION_ID, sectionId)
                    putInt(CATEGORY_ID, categoryId)
                    putInt(TAB_POSITION, position)
                    putSerializable(APP_SECTION,appSectionEnum)

                }
            }
    }

    /**
     * The shimmer stays visible until the first non-null gift list arrives or stopShimmerLoading
     * fires.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GiftsTabLayoutBinding.inflate(inflater,container,false)
        binding.shimmerLoading.visibility = View.VISIBLE
        binding.shimmerLoading.startShimmer()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInt already returns 0 for a missing key, so the elvis defaults apply only when
        // arguments itself is null.
        sectionId = arguments?.getInt(SECTION_ID) ?: 0
        categoryId = arguments?.getInt(CATEGORY_ID) ?: 0
        tabPosition = arguments?.getInt(TAB_POSITION) ?: -1
        // A non-null cast, so a fragment created without an APP_SECTION argument throws here.
        appSection = arguments?.getSerializable(APP_SECTION) as AppSectionEnum

        // Registered on the activity's manager with this fragment as lifecycle owner, so results
        // arrive only while it is started. The same key is then reused to send the gift details on
        // this fragment's own manager.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "showSubscriptionScreen",
            this
        ) { _, bundle ->

            showSubscriptionScreen()

            // If the bundle carries no Gift, the subscription dialog still opens but no result is
            // forwarded.
            val giftItem: Gift<*>? = bundle.getSerializable("giftItem") as? Gift<*>
            if(giftItem !=null)
            setFragmentResult(
                "showSubscriptionScreen",
                bundleOf(
                    "giftId" to giftItem.id,
                    "giftDesc" to giftItem.description,
                    "giftType" to giftItem.type,
                )
            )
        }
    }

    override fun onDestroyView() {
        listenerDisposable?.dispose()
        listenerDisposable = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * A selection made in this tab's own category leaves the adapter untouched; only other
     * categories clear it.
     */
    private fun onNotifyOnGiftSelected(giftItemId: Int, categoryId: Int) {
        if (categoryId != this@GiftsFragment.categoryId){
            val adapter = binding.giftsListView.adapter as? GiftsTabAdapter
            adapter?.resetView()
        }
    }

    /**
     * Order matters: injection before setViewModel, the view model before observers, and the
     * adapter before fetches so that results have an adapter to fill.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        setViewModel()
        setObservers()
        // Each view observes the shared listener until onDestroyView disposes the subscription.
        listener.doOnSubscribe { listenerDisposable = it }.subscribe(SubscriptionSuccessObserver())
        setUpGiftsList()
        viewModel.fetchLocalUserInfo()
        viewModel.fetchCurrentLanguage()
        viewModel.fetchGiftItems()
    }

    private fun setViewModel() {
        appSection?.let { appSection ->
            GiftsFragmentViewModel.provideFactory(
                viewModelAssistedFactory,
                sectionId,
                categoryId,
                appSection
            ).let {
                // Scoped to the fragment rather than the view, so a recreated view gets the same
                // view model and its loaded pages.
                viewModel = ViewModelProvider(this, it)[GiftsFragmentViewModel::class.java]
            }
        }

        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()
    }

    /**
     * viewLifecycleOwner removes these observers when the view is destroyed, so observers never
     * pile up across view recreations.
     */
    private fun setObservers() {
        viewModel.giftItemsList.observe(viewLifecycleOwner) { showGiftItems(it) }
        viewModel.stopShimmerLoading.observe(viewLifecycleOwner) { hideShimmerLoading() }
        viewModel.showErrorMessage.observe(viewLifecycleOwner) { showErrorDialog() }
        viewModel.showGiftsLoadingMore.observe(viewLifecycleOwner) { showGiftsListLoader(it) }
        viewModel.userInfo.observe(viewLifecycleOwner) { showUserInfo(it) }
    }

    private fun setUpGiftsList() {
        layoutManager = GridLayoutManager(requireContext(), 4)
        binding.giftsListView.layoutManager = layoutManager
        val giftsAdapter = GiftsTabAdapter(requireContext(), this.categoryId,tabPosition,this,giftItemSelected = {
            onGiftItemSelected(it)
        }, showVipSubscriptionDialog = {
            showSubscriptionDialog(it)
        },)
        binding.giftsListView.adapter = giftsAdapter
        binding.giftsListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The last row is visible when childCount plus the first visible position reaches
                // itemCount; for example, 12 visible children starting at position 30 with 42
                // items gives 42 >= 42, so the next page is requested.
                val childCount = layoutManager.childCount
                val itemCount = layoutManager.itemCount
                val pastVisibleItem = layoutManager.findFirstVisibleItemPosition()
                if (childCount + pastVisibleItem >= itemCount) {
                    // A null LiveData value fails both comparisons, so no page loads until both
                    // flags are set.
                    if (viewModel.isLoadingGifts.value == false && viewModel.canLoadGifts.value == true) {
                        viewModel.incrementPage()
                        viewModel.fetchGiftItems(isLoadMore = true)
                    }
                }
            }
        })
        // Four spans per row, matching the GridLayoutManager span count above.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // view type 0 is a gift item, 1 is the loader row spanning the whole grid
                when (giftsAdapter.getItemViewType(position)) {
                    0 -> {
                        return 1
                    }
                    1 -> {
                        return 4
                    }
                }
                // Reached only for view types other than 0 or 1.
                return -1
            }

        }
    }

    /**
     * Two results are sent: full gift details for the consumer and an id plus category so sibling
     * tabs can clear their selection.
     */
    private fun onGiftItemSelected(item : Gift<Any> ) {
        setFragmentResult(
            "selectedGiftItem",
            bundleOf(
                "giftId" to item.id,
                "giftDesc" to item.description,
                "giftType" to item.type,
                "categoryId" to categoryId,
            )
        )

        setFragmentResult(
            "notifyOnGiftSelected",
            bundleOf(
                "giftId" to item.id,
                "categoryId" to categoryId,
            )
        )
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun showErrorDialog() {
        DialogUtils.appDialog(
            requireActivity(),
            "",
            resources.getString(R.string.error_generic),
            false,
            null,
            R.color.neon_red
        )
    }

    /**
     * A null isPaid is passed to the adapter as 0.
     */
    private fun showUserInfo(appUser: AppUser?) {
        appUser?.let {
            appState = it
            val adapter = binding.giftsListView.adapter as? GiftsTabAdapter
            adapter?.updateIsPaidUserStatus(it.isPaid() ?: 0)
        }
    }

    private fun lastSelectedGiftItemId(giftId: Int) {
        val holder = binding.giftsListView.findViewHolderForItemId(giftId.toLong())
        (holder as? GiftsTabAdapter.LiveGiftsItemsInterface)?.stopAnimation(giftId)
    }

    /**
     * A null list leaves the shimmer running and the adapter unchanged.
     */
    private fun showGiftItems(giftItems: List<Gift<Any>>?) {
        giftItems?.let {
            binding.shimmerLoading.stopShimmer()
            binding.shimmerLoading.visibility = View.GONE
            val adapter = binding.giftsListView.adapter as? GiftsTabAdapter
            adapter?.updateGiftsItems(giftItems)
        }
    }
    /**
     * Public entry for other tabs; a call carrying this tab's own category does nothing.
     */
    fun resetSelection(giftItemId: Int, categoryId: Int) {
        if(this.categoryId != categoryId){
            onNotifyOnGiftSelected(giftItemId, categoryId)
        }
    }

    private fun hideShimmerLoading() {
        binding.shimmerLoading.stopShimmer()
        binding.shimmerLoading.visibility = View.GONE
    }

    /**
     * true appends the full-width loader row (view type 1), and false removes it.
     */
    private fun showGiftsListLoader(loaderState: Boolean) {
        if (loaderState) {
            val adapter = binding.giftsListView.adapter as? GiftsTabAdapter
            adapter?.addLoader()
        } else {
            val adapter = binding.giftsListView.adapter as? GiftsTabAdapter
            adapter?.removeLoader()
        }
    }

    private fun showSubscriptionDialog(giftsItemResponse: Gift<Any>) {
        // Show the dialog
        val dialogFragment = GiftVipDialogFragment.newInstance(
            giftsItemResponse.previewAnimationURL,
            giftsItemResponse.placeholderURL,
            giftsItemResponse
        )

        // Shown on the activity's fragment manager, not the child manager.
        dialogFragment.show(requireActivity().supportFragmentManager, dialogFragment.tag)
    }

    private fun showSubscriptionScreen(){
        // requireParentFragment throws unless this fragment is nested inside another fragment.
        DialogUtils.showSubscriptionDialog(this.requireParentFragment(), false, "", "player", "", "", "").subscribe(SubscriptionSuccessObserver())
    }

    /**
     * Shared by the subscription dialog and by listener; onSubscribe keeps no disposable here, and
     * listener's subscription is captured by doOnSubscribe instead.
     */
    private inner class SubscriptionSuccessObserver : Observer<String>{
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: String) {
            // Compared case-insensitively; every other string is ignored.
            if (t.equals("success",true) || t.equals("dcb_success",true)){
                // The paid status is updated first, then the user is reloaded so userInfo pushes
                // the new status to the adapter.
                viewModel.updateUserPaidStatus()
                viewModel.fetchLocalUserInfo()
            }
        }

        override fun onError(e: Throwable) {
            Log.d("VipDialogFrag", "error")
            e.printStackTrace()
        }

        override fun onComplete() {

        }

    }

}
