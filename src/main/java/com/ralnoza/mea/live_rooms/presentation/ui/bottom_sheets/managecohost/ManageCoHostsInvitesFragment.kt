/*
 * Shows one searchable list of active co-hosts, invited users and co-host requests, built from
 * three lists held in a view model shared with the parent fragment, and turns taps on list items
 * into status changes sent back through that view model. When the view is created it shows a
 * shimmer placeholder, asks for all three lists, and rebuilds the adapter's items whenever the
 * view model reports a loaded list, a status change or an exited user. A blank search query gives
 * every section a header and, when the section is empty, a placeholder item. A non-blank query
 * keeps only the non-empty sections and shows a not-found text when all three are empty. Scrolling
 * to the last item asks for the next page of requests, and typing runs a delayed search that
 * resets request paging before reloading all three lists.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.databinding.FragmentManageCoHostInvitesBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.live_rooms.data.models.LiveRoomInfo
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostParticipationStatus
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostEmptyItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostHeaderItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostItem
import com.ralnoza.mea.live_rooms.presentation.ui.dialogs.RemoveCoHostDialogFragment
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.ConfirmationDialog
import com.ralnoza.mea.utils.ViewUtils
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

class ManageCoHostsInvitesFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so this fragment and any other child of the same parent read
     * and write one ManageCoHostsViewModel instance. requireParentFragment throws if this fragment
     * is not hosted inside another fragment.
     */
    private val viewModel by viewModels<ManageCoHostsViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    /**
     * Set in onCreateView and used by every later method, so none of them may run before the view
     * is inflated.
     */
    private lateinit var binding: FragmentManageCoHostInvitesBinding
    /**
     * Created in onViewCreated before any observer or listener that uses it is registered, so
     * callbacks always find it initialised.
     */
    private lateinit var manageCoHostsAdapter: ManageCoHostsAdapter
    /**
     * The SearchView's own magnifier icon, swapped with the search progress bar while a search is
     * loading.
     */
    private lateinit var searchViewIcon: ImageView

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Read from the ROOM_INFO argument in onViewCreated. It stays null when newInstance was given
     * null, and the analytics call then falls back to id 0 and an empty title.
     */
    private var roomInfo: LiveRoomInfo? = null

    /**
     * Injection needs an attached activity whose application is MyApplication; with a null
     * activity the cast of null to MyApplication throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentManageCoHostInvitesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // search_mag_icon and search_src_text are ids of views inside the AppCompat SearchView
        // layout, looked up here to restyle them.
        searchViewIcon = binding.searchView.findViewById(R.id.search_mag_icon)

        // The shimmer stays until setData or setSearchData calls toggleShimmerLoading(false) after
        // the first list arrives.
        toggleShimmerLoading(true)

        roomInfo = arguments?.getParcelable(ROOM_INFO)

        val searchEditText = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setHintTextColor(
            Color.parseColor("#80FFFFFF")
        )
        searchEditText.setTextColor(
            Color.parseColor("#FFFFFF")
        )

        // Show the actions overlay while the soft keyboard covers more than 15% of the root height
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()

            binding.root.getWindowVisibleDisplayFrame(r)

            val screenHeight: Int = binding.root.height

            // Worked example: with a 2000 px root and a visible frame whose bottom is 1400,
            // keypadHeight is 600, above 300, so the overlay shows; with a bottom of 1950 it is 50
            // and the overlay is hidden.
            val keypadHeight: Int = screenHeight - r.bottom

            binding.lrActionsOverlay.visibility =
                if (keypadHeight > screenHeight * 0.15) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        with(binding.lrCoHostsRecyclerView) {
            manageCoHostsAdapter = ManageCoHostsAdapter(
                onItemClicked = ::onItemClicked,
                onCancelClicked = ::onCancelClicked
            )
            adapter = manageCoHostsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Drives paging of the requests list. Only requests are paged, so reaching the end
            // never reloads the active or invited lists.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (viewModel.canLoadMoreRequests) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        layoutManager?.let {
                            // Fires only when the last adapter item is completely visible; for
                            // example, with 10 items, position 9 must be fully on screen.
                            if (layoutManager.findLastCompletelyVisibleItemPosition() == manageCoHostsAdapter.itemCount - 1) {
                                // onScrolled fires many times per scroll. This guard stops a
                                // second loader and a second request from being added before
                                // showUpdatedList removes the loader.
                                if (!manageCoHostsAdapter.isPaginating()) {
                                    Timber.d("Load More")
                                    // Posting moves the adapter change out of the scroll callback,
                                    // since RecyclerView throws if its adapter is changed during
                                    // one.
                                    recyclerView.post {
                                        manageCoHostsAdapter.addLoader()
                                        binding.lrCoHostsRecyclerView.scrollToPosition(
                                            manageCoHostsAdapter.itemCount - 1
                                        )
                                        viewModel.getCoHostManagementRequestsList()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Hides the keyboard as soon as the user starts dragging the list, which also
                    // hides the actions overlay through the layout listener.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        ViewUtils().hideSoftKeyboard(requireActivity())
                    }
                }
            })
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Delay between the last keystroke and the search.
            val delay: Long = 500 //milliseconds
            var timer = Timer()

            init {
                // Cancels the pending timer when the view is destroyed, so a delayed search does
                // not run against a binding whose view is gone.
                viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
                })
            }

            override fun onQueryTextChange(keyword: String): Boolean {
                // Each change cancels the pending task and makes a new Timer, because a cancelled
                // Timer cannot schedule again. Typing "a" then "ab" within 500 ms therefore runs
                // only one search, for "ab".
                timer.cancel()
                timer = Timer()
                timer.schedule(
                    object : TimerTask() {
                        // Runs on the Timer's background thread, so the search is posted to the
                        // main thread, where the list's paging also runs.
                        override fun run() {
                            binding.searchView.post {
                                // Paging is reset before the new keyword is stored, so the
                                // requests list is fetched again from its first page for this
                                // query.
                                viewModel.resetRequestsListPaginationInfo()
                                viewModel.invitesSearchQuery = keyword
                                viewModel.searchLoading.value = true
                                viewModel.getCoHostManagementActiveList()
                                viewModel.getCoHostManagementInvitedList()
                                viewModel.getCoHostManagementRequestsList()
                            }
                        }
                    },
                    delay
                )
                // Returning false leaves the SearchView's default handling in place.
                return false
            }
        })
        // Set true by the delayed search and false by showUpdatedList, so the icon and progress
        // bar swap places for the length of one search.
        viewModel.searchLoading.observe(viewLifecycleOwner) {
            if (it) {
                searchViewIcon.visibility = View.INVISIBLE
                binding.searchProgressBar.visibility = View.VISIBLE
            } else {
                searchViewIcon.visibility = View.VISIBLE
                binding.searchProgressBar.visibility = View.INVISIBLE
            }
        }

        // Only a true value rebuilds the list; false is ignored.
        viewModel.isCoHostManagementListLoaded.observe(viewLifecycleOwner) {
            if (it) {
                showUpdatedList()
            }
        }

        viewModel.hasAvailableSlots.observe(viewLifecycleOwner) {
            manageCoHostsAdapter.setHasAvailableSlots(it)
        }

        viewModel.onCoHostUserStatusChange.observe(viewLifecycleOwner) {
            showUpdatedList()
        }

        viewModel.onUserExited.observe(viewLifecycleOwner) {
            showUpdatedList()
        }

        // Both error streams only hide the loader overlay shown by item actions, and the list
        // keeps its current items.
        viewModel.onErrorReceived.observe(viewLifecycleOwner) {
            binding.coHostLoaderView.visibility = View.GONE
        }
        viewModel.onError.observe(viewLifecycleOwner) {
            binding.coHostLoaderView.visibility = View.GONE
        }

        // The first load of all three lists. The observers above are registered first so that they
        // receive the results.
        viewModel.getCoHostManagementActiveList()
        viewModel.getCoHostManagementInvitedList()
        viewModel.getCoHostManagementRequestsList()
    }

    /**
     * Rebuilds the list from the view model's current values of all three lists, whichever one
     * changed, and picks the full layout or the search layout by whether the query is blank.
     */
    private fun showUpdatedList() {
        viewModel.searchLoading.postValue(false)
        // Removes the paging loader that the scroll listener may have appended.
        manageCoHostsAdapter.removeLoader()
        if (binding.searchView.query.isNullOrBlank()) setData(
            viewModel.activeCoHostsManagementList.value,
            viewModel.invitedCoHostsManagementList.value,
            viewModel.requestedCoHostsManagementList.value
        )
        else setSearchData(
            viewModel.activeCoHostsManagementList.value,
            viewModel.invitedCoHostsManagementList.value,
            viewModel.requestedCoHostsManagementList.value
        )

        binding.coHostLoaderView.visibility = View.GONE
    }

    /**
     * Swaps between the shimmer placeholder and the RecyclerView, so exactly one of them is
     * visible after each call.
     */
    private fun toggleShimmerLoading(isVisible: Boolean) {
        if (isVisible) {
            binding.lrShimmerLayout.showShimmer(true)
            binding.lrShimmerLayout.startShimmer()
            binding.lrShimmerLayout.visibility = View.VISIBLE
            binding.lrCoHostsRecyclerView.visibility = View.GONE
        } else {
            binding.lrShimmerLayout.stopShimmer()
            binding.lrShimmerLayout.hideShimmer()
            binding.lrShimmerLayout.visibility = View.GONE
            binding.lrCoHostsRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Always adds three headers in a fixed order, each followed by its items or one empty
     * placeholder. For example, no active co-hosts, two invites and null requests give header,
     * placeholder, header, two invites, header, placeholder: seven items.
     */
    fun setData(
        coHostsList: List<CoHostUserStatusAssociation>?,
        invitedList: List<CoHostUserStatusAssociation>?,
        requestsList: List<CoHostUserStatusAssociation>?
    ) {
        val manageCoHostItems = arrayListOf<ManageCoHostItem>()
        manageCoHostItems.add(
            ManageCoHostHeaderItem(
                title = getString(R.string.lr_manage_cohosts_activecohosts_section),
                color = Color.parseColor("#040B47")
            )
        )
        if (!coHostsList.isNullOrEmpty()) manageCoHostItems.addAll(coHostsList)
        else manageCoHostItems.add(
            ManageCoHostEmptyItem(
                title = getString(R.string.lr_manage_cohosts_activecohosts_empty_title),
                desc = getString(R.string.lr_manage_cohosts_activecohosts_empty_description),
                iconId = R.drawable.ic_user
            )
        )

        manageCoHostItems.add(
            ManageCoHostHeaderItem(
                title = getString(R.string.lr_manage_cohosts_invited_section),
                color = Color.parseColor("#270F46")
            )
        )
        if (!invitedList.isNullOrEmpty()) manageCoHostItems.addAll(invitedList)
        else manageCoHostItems.add(
            ManageCoHostEmptyItem(
                title = getString(R.string.lr_manage_cohosts_invited_empty_title),
                desc = getString(R.string.lr_manage_cohosts_invited_empty_description),
                iconId = R.drawable.ic_user_add
            )
        )

        manageCoHostItems.add(
            ManageCoHostHeaderItem(
                title = getString(R.string.lr_manage_cohosts_requests_section),
                color = Color.parseColor("#0F3246")
            )
        )
        if (!requestsList.isNullOrEmpty()) manageCoHostItems.addAll(requestsList)
        else manageCoHostItems.add(
            ManageCoHostEmptyItem(
                title = getString(R.string.lr_manage_cohosts_requests_empty_title),
                desc = getString(R.string.lr_manage_cohosts_requests_empty_description),
                iconId = R.drawable.ic_hand
            )
        )

        // Slots are counted only when both lists are present. For example, 2 active plus 1 invited
        // is 3, not below 3, so there are no free slots; 1 plus 1 leaves slots free. The shared
        // value is updated too, and its observer also forwards it to the adapter.
        if (coHostsList != null && invitedList != null) {
            viewModel.hasAvailableSlots.postValue(coHostsList.size + invitedList.size < 3)
            manageCoHostsAdapter.setHasAvailableSlots(coHostsList.size + invitedList.size < 3)
        }

        // Hides any not-found text left by an earlier search and shows the list again.
        binding.lrCoHostsRecyclerView.visibility = View.VISIBLE
        binding.lrNotFoundTextView.visibility = View.GONE

        manageCoHostsAdapter.setData(manageCoHostItems)

        toggleShimmerLoading(false)
    }

    /**
     * Unlike setData, an empty or null section gets no header and no placeholder. For example,
     * matches only among requests give one requests header followed by those rows.
     */
    private fun setSearchData(
        coHostsList: List<CoHostUserStatusAssociation>?,
        invitedList: List<CoHostUserStatusAssociation>?,
        requestsList: List<CoHostUserStatusAssociation>?
    ) {
        val manageCoHostItems = arrayListOf<ManageCoHostItem>()

        coHostsList?.let { cohosts ->
            if (cohosts.isNotEmpty()) {
                manageCoHostItems.add(
                    ManageCoHostHeaderItem(
                        title = getString(R.string.lr_manage_cohosts_activecohosts_section),
                        color = Color.parseColor("#040B47")
                    )
                )
                manageCoHostItems.addAll(cohosts)
            }
        }

        invitedList?.let { invites ->
            if (invites.isNotEmpty()) {
                manageCoHostItems.add(
                    ManageCoHostHeaderItem(
                        title = getString(R.string.lr_manage_cohosts_invited_section),
                        color = Color.parseColor("#270F46")
                    )
                )
                manageCoHostItems.addAll(invites)
            }
        }

        requestsList?.let { requests ->
            if (requests.isNotEmpty()) {
                manageCoHostItems.add(
                    ManageCoHostHeaderItem(
                        title = getString(R.string.lr_manage_cohosts_requests_section),
                        color = Color.parseColor("#0F3246")
                    )
                )
                manageCoHostItems.addAll(requests)
            }
        }

        // A null list counts as empty here, the same as in the per-section checks above.
        val isAllListEmpty = (coHostsList.isNullOrEmpty()
                && invitedList.isNullOrEmpty()
                && requestsList.isNullOrEmpty()
                )
        if (isAllListEmpty) {
            binding.lrCoHostsRecyclerView.visibility = View.GONE
            // The not-found text is formatted with the current query text.
            binding.lrNotFoundTextView.text = getString(
                R.string.lr_manage_cohosts_search_empty,
                binding.searchView.query
            )
            binding.lrNotFoundTextView.visibility = View.VISIBLE
        } else {
            binding.lrCoHostsRecyclerView.visibility = View.VISIBLE
            binding.lrNotFoundTextView.visibility = View.GONE
        }

        // During search only the adapter is updated, and the shared hasAvailableSlots is left
        // unchanged. The filtered lists may leave taken slots out, so the slots stay free only
        // while the shared value, counted from the unfiltered lists, says so too.
        if (coHostsList != null && invitedList != null) {
            manageCoHostsAdapter.setHasAvailableSlots(viewModel.hasAvailableSlots.value != false && coHostsList.size + invitedList.size < 3)
        }

        manageCoHostsAdapter.setData(manageCoHostItems)

        toggleShimmerLoading(false)
    }

    /**
     * Tapping a request accepts it, and tapping an active co-host opens the removal dialog. Other
     * statuses, headers and empty items do nothing.
     */
    private fun onItemClicked(position: Int, manageCoHostItem: ManageCoHostItem) {
        if (manageCoHostItem is CoHostUserStatusAssociation) {
            val association: CoHostUserStatusAssociation = manageCoHostItem

            when (association.status) {
                CoHostParticipationStatus.REQUESTED -> {
                    binding.coHostLoaderView.visibility = View.VISIBLE

                    // The status is changed on the item object itself before it is sent, so the
                    // adapter's item shows the new status until the list is rebuilt.
                    association.status = CoHostParticipationStatus.ACTIVE
                    viewModel.changeCoHostUserStatus(association)
                }
                CoHostParticipationStatus.ACTIVE -> {
                    RemoveCoHostDialogFragment.newInstance(
                        userName = association.user.name,
                        roomInfo = roomInfo
                    ).show(childFragmentManager, "LiveRoomPermissionsDialog")

                    // Registering under "removal_choice" replaces any earlier listener for that
                    // key, so only the association tapped last is acted on. Only a result bundle
                    // containing "choice_remove" cancels the co-host.
                    childFragmentManager.setFragmentResultListener(
                        "removal_choice",
                        this
                    ) { _, bundle ->
                        if (bundle.containsKey("choice_remove")) {
                            binding.coHostLoaderView.visibility = View.VISIBLE

                            association.status = CoHostParticipationStatus.CANCELLED
                            viewModel.changeCoHostUserStatus(association)
                        }
                    }
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    /**
     * Cancel on a request asks for confirmation first, while cancel on an invited or declined user
     * is sent at once. Other statuses do nothing.
     */
    private fun onCancelClicked(position: Int, manageCoHostItem: ManageCoHostItem) {
        if (manageCoHostItem is CoHostUserStatusAssociation) {
            val association: CoHostUserStatusAssociation = manageCoHostItem

            when (association.status) {
                CoHostParticipationStatus.REQUESTED -> {
                    val confirmationDialog = ConfirmationDialog.newInstance(
                        title = String.format(
                            getString(R.string.lr_raisedhand_declined_confirmation_title),
                            association.user.name
                        ),
                        description = null,
                        actionLabel = getString(R.string.lr_expel_submitaction)
                    )

                    confirmationDialog.show(childFragmentManager, "ConfirmationDialog")

                    // Uses the same "removal_choice" key as the removal dialog, replacing its
                    // listener. Any result under this key cancels the request, since the bundle is
                    // not read.
                    childFragmentManager.setFragmentResultListener(
                        "removal_choice",
                        viewLifecycleOwner
                    ) { _, _ ->
                        binding.coHostLoaderView.visibility = View.VISIBLE

                        association.status = CoHostParticipationStatus.CANCELLED
                        viewModel.changeCoHostUserStatus(association)

                        // Tracked after the status change is sent, using id 0 and an empty title
                        // when roomInfo is null.
                        AnalyticsManager.getInstance().track(
                            Event.VIDEO_ROOM_COHOST_INVITE_DECLINED,
                            AnalyticsParamUtils.videoRoomInfoParams(
                                id = roomInfo?.id ?: 0,
                                title = roomInfo?.title ?: ""
                            )
                        )
                    }
                }
                CoHostParticipationStatus.DECLINED, CoHostParticipationStatus.INVITED -> {
                    binding.coHostLoaderView.visibility = View.VISIBLE

                    association.status = CoHostParticipationStatus.CANCELLED
                    viewModel.changeCoHostUserStatus(association)
                }
                else -> {
                    // no-op
                }
            }
        }
    }

    companion object {
        /**
         * Stores roomInfo under ROOM_INFO for onViewCreated to read back. The fragment must be
         * added as a child of another fragment, because its view model is scoped to the parent.
         */
        fun newInstance(roomInfo: LiveRoomInfo?): ManageCoHostsInvitesFragment =
            ManageCoHostsInvitesFragment().also {
                it.arguments = Bundle().apply {
                    putParcelable(ROOM_INFO, roomInfo)
                }
            }

        const val ROOM_INFO = "roomInfo"
    }
}
