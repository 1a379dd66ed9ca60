/*
 * Shows the "other users" list in a co-host management bottom sheet, lets the host page through it
 * and search it, and sends an invite when a user with status NONE is tapped. The view model is
 * scoped to the parent fragment, so the list, paging flags, search query and loading LiveData are
 * shared state that this fragment both drives and renders. When the last row is reached, the
 * fragment adds a loader row and asks for the next page. Typing resets paging, stores the query
 * and fetches again after a pause. Each list emission clears both spinners, then renders either
 * search results or the default list, depending on whether the search box holds text.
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
import com.ralnoza.mea.databinding.FragmentManageCoHostOtherUsersBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.live_rooms.data.models.enums.CoHostParticipationStatus
import com.ralnoza.mea.live_rooms.data.models.managecohost.CoHostUserStatusAssociation
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostEmptyItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostHeaderItem
import com.ralnoza.mea.live_rooms.data.models.managecohost.ManageCoHostItem
import com.ralnoza.mea.live_rooms.presentation.viewmodels.ManageCoHostsViewModel
import com.ralnoza.mea.utils.ViewUtils
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import timber.log.Timber

/**
 * Must be hosted as a child fragment, since the view model lookup calls requireParentFragment()
 * and throws otherwise.
 */
class ManageCoHostsOtherUsersFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: FragmentManageCoHostOtherUsersBinding
    private lateinit var manageCoHostsAdapter: ManageCoHostsAdapter
    private lateinit var searchViewIcon: ImageView

    /**
     * Sibling fragments of the same parent get this same instance, so pagination state and
     * othersSearchQuery are shared with them.
     */
    internal val viewModel: ManageCoHostsViewModel by viewModels(
        ownerProducer = {requireParentFragment()}
    )

    companion object {
        // Carries an empty Bundle; nothing is read from arguments here.
        fun newInstance() = ManageCoHostsOtherUsersFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // After the superclass call, the app component fills the @Inject fields; the cast throws
        // if the application class is not MyApplication.
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageCoHostOtherUsersBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops data-binding observation when the view is destroyed,
        // even if the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Internal id of the appcompat SearchView's magnifier icon, kept so it can trade places
        // with the progress bar while searching.
        searchViewIcon = binding.searchView.findViewById(R.id.search_mag_icon)
        // The shimmer stays until setData renders the first result.
        toggleShimmerLoading(true)

        val searchEditText = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchEditText.setHintTextColor(Color.parseColor("#80FFFFFF"))
        searchEditText.setTextColor(Color.parseColor("#FFFFFF"))

        // Runs on every layout pass. For example, a 2000 px root with a visible frame ending at
        // 1200 gives 800 px, above the 300 px threshold, so the overlay shows. A 100 px gap such
        // as a navigation bar stays under it and hides the overlay.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            // Calculate keyboard visibility
            val rect = Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.root.height
            val keypadHeight = screenHeight - rect.bottom

            // Show or hide the overlay based on keypad height
            if (keypadHeight > screenHeight * 0.15) { // If keypad takes more than 15% of screen
                binding.lrActionsOverlay.visibility = View.VISIBLE
            } else {
                binding.lrActionsOverlay.visibility = View.GONE
            }
        }

        binding.apply {
            // setting up recycler view
            lrCoHostsRecyclerView.adapter = ManageCoHostsAdapter(::onItemClicked, { _, _ -> }).apply {
                manageCoHostsAdapter = this
            }
            lrCoHostsRecyclerView.layoutManager = LinearLayoutManager(requireContext())

            lrCoHostsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (viewModel.canLoadMoreOthers) {
                        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                        layoutManager?.let { manager ->
                            val lastItem = manager.findLastCompletelyVisibleItemPosition()
                            // Fires only when the very last row is fully visible. onScrolled runs
                            // many times per scroll, so the isPaginating check keeps another
                            // request from being queued while it reports true.
                            if (lastItem == manageCoHostsAdapter.itemCount - 1) {
                                if (!manageCoHostsAdapter.isPaginating()) {
                                    Timber.d("Load More")
                                    // Posting moves the adapter change out of the scroll callback,
                                    // where RecyclerView objects to structural changes.
                                    recyclerView.post {
                                        manageCoHostsAdapter.addLoader()
                                        // Scrolls to the newly added loader row so it is on screen
                                        // while the page loads.
                                        binding.lrCoHostsRecyclerView.scrollToPosition(manageCoHostsAdapter.itemCount - 1)
                                        viewModel.getCoHostManagementOtherList()
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Check if the scroll state is SCROLL_STATE_DRAGGING
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // Starting a drag hides the keyboard, which in turn lets the global layout
                        // listener hide the overlay.
                        val viewUtils = ViewUtils()
                        viewUtils.hideSoftKeyboard(requireActivity())
                    }
                }
            })

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false leaves submit to SearchView's default handling; requests are
                    // driven by text changes only.
                    return false
                }

                override fun onQueryTextChange(keyword: String): Boolean {
                    // Each keystroke restarts the 500 ms timer, so only the last change before a
                    // pause triggers a fetch; typing "ab" quickly sends one request for "ab".
                    // Paging is reset first so that fetch starts from the first page.
                    runSearchDelay {
                        viewModel.resetOthersListPaginationInfo()
                        viewModel.othersSearchQuery = keyword
                        // This callback is posted to the main thread, so the value is set
                        // directly.
                        viewModel.searchLoading.value = true
                        viewModel.getCoHostManagementOtherList()
                    }
                    return false
                }

                // A cancelled java.util.Timer cannot schedule again, which is why runSearchDelay
                // replaces it each time.
                var timer = Timer()
                val delay = 500L

                init {
                    // Cancels any pending search when the view is destroyed, so the callback does
                    // not fire against a view that is gone.
                    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
                    })
                }

                private fun runSearchDelay(callback: () -> Unit) {
                    timer.cancel()
                    timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            // TimerTask runs on the timer's own thread; posting to the SearchView
                            // hands the callback to the main thread.
                            searchView.post { callback() }
                        }
                    }, delay)
                }
            })

            // INVISIBLE rather than GONE keeps both views' space, so the search bar does not shift
            // when they swap.
            viewModel.searchLoading.observe(viewLifecycleOwner) { searching ->
                if (searching) {
                    searchViewIcon.visibility = View.INVISIBLE
                    searchProgressBar.visibility = View.VISIBLE
                } else {
                    searchViewIcon.visibility = View.VISIBLE
                    searchProgressBar.visibility = View.INVISIBLE
                }
            }

            viewModel.othersCoHostsManagementList.observe(viewLifecycleOwner) {
                // Any emission, whether a page, a search result or an empty one, ends the search
                // spinner and removes the pagination loader row before rendering.
                viewModel.searchLoading.postValue(false)
                manageCoHostsAdapter.removeLoader()
                // A non-blank query selects the search layout; an empty box falls back to the
                // default list with its header.
                if (searchView.query != null && !searchView.query.isNullOrBlank()) {
                    setSearchData(viewModel.othersCoHostsManagementList.value)
                } else {
                    setData(viewModel.othersCoHostsManagementList.value)
                }
            }

            // Passed to the adapter, which decides how rows reflect whether co-host slots remain.
            viewModel.hasAvailableSlots.observe(viewLifecycleOwner) { hasAvailableSlots ->
                manageCoHostsAdapter.setHasAvailableSlots(hasAvailableSlots)
            }

            // The invite loader shown in onItemClicked is hidden on success or on either error
            // stream.
            viewModel.userInvited.observe(viewLifecycleOwner) {
                inviteLoaderView.visibility = View.GONE
            }

            viewModel.onErrorReceived.observe(viewLifecycleOwner) {
                inviteLoaderView.visibility = View.GONE
            }

            viewModel.onError.observe(viewLifecycleOwner) {
                inviteLoaderView.visibility = View.GONE
            }

            // get cohost management list
            viewModel.getCoHostManagementOtherList()
        }
    }

    /**
     * Shimmer and list are mutually exclusive: showing one sets the other to GONE.
     */
    private fun toggleShimmerLoading(showLoader: Boolean) {
        binding.apply {
            if (showLoader) {

                lrShimmerLayout.showShimmer(true)
                lrShimmerLayout.startShimmer()
                lrShimmerLayout.visibility = View.VISIBLE
                lrCoHostsRecyclerView.visibility = View.GONE
            } else {

                lrShimmerLayout.stopShimmer()
                lrShimmerLayout.hideShimmer()
                lrShimmerLayout.visibility = View.GONE
                lrCoHostsRecyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The header is always the first row. A null or empty list adds a single placeholder row, so 3
     * users give 4 rows and none give 2. It also hides any not-found text left from a search.
     */
    fun setData(othersList: List<CoHostUserStatusAssociation>?) {
        val mergedList = mutableListOf<ManageCoHostItem>()
        mergedList.add(ManageCoHostHeaderItem(
            title = getString(R.string.lr_manage_cohosts_otherusers_tab),
            color = Color.parseColor("#181D39")
        )
        )
        if (!othersList.isNullOrEmpty()) {
            mergedList.addAll(othersList)
        } else {
            val emptyList = ManageCoHostEmptyItem(getString(R.string.lr_manage_cohosts_otherusers_empty_title),
                getString(R.string.lr_manage_cohosts_otherusers_empty_description),
                R.drawable.ic_viewers)
            mergedList.add(emptyList)
        }

        binding.lrCoHostsRecyclerView.visibility = View.VISIBLE
        binding.lrNotFoundTextView.visibility = View.GONE
        manageCoHostsAdapter.setData(mergedList)
        toggleShimmerLoading(false)
    }

    /**
     * The header is added only when there are matches. With no matches, the list is hidden, the
     * message is formatted with the current query, and the adapter still receives an empty list so
     * rows from an earlier search are cleared.
     */
    private fun setSearchData(cohostList: List<CoHostUserStatusAssociation>?) {
        val mergedList = mutableListOf<ManageCoHostItem>()
        if (!cohostList.isNullOrEmpty()) {
            mergedList.add(ManageCoHostHeaderItem(
                title = getString(R.string.lr_manage_cohosts_otherusers_section),
                color = Color.parseColor("#181D39")
            ))
            mergedList.addAll(cohostList)

            binding.lrCoHostsRecyclerView.visibility = View.VISIBLE
            binding.lrNotFoundTextView.visibility = View.GONE
        } else {
            binding.lrCoHostsRecyclerView.visibility = View.GONE
            binding.lrNotFoundTextView.text = getString(R.string.lr_manage_cohosts_search_empty, binding.searchView.query)
            binding.lrNotFoundTextView.visibility = View.VISIBLE
        }
        manageCoHostsAdapter.setData(mergedList)
    }

    /**
     * Only user rows with status NONE start an invite; other statuses, as well as header and empty
     * rows, are ignored. The loader stays visible until one of the invite or error observers hides
     * it.
     */
    private fun onItemClicked(position: Int, manageCoHostItem: ManageCoHostItem) {
        when (manageCoHostItem) {
            is CoHostUserStatusAssociation -> {
                when (manageCoHostItem.status) {
                    CoHostParticipationStatus.NONE -> {
                        binding.inviteLoaderView.visibility = View.VISIBLE
                        viewModel.inviteToCoHost(manageCoHostItem.user)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }
}
