/*
 * Shows a searchable, paged list of users and returns the chosen user to the parent through a
 * fragment result. The values from newInstance go into the arguments, which onCreate reads into
 * fields. onViewCreated then passes those fields to the view model factory, so onCreate must run
 * first. The view model's usersInfo and isLoading LiveData drive the list, the empty view and the
 * shimmer skeleton. Typing and scrolling call back into the view model, and searchQuery carries
 * the current text from the search listener to the scroll listener, so later pages use the same
 * query.
 */
package com.ralnoza.mea.user.reportblock.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.FragmentReportBlockUsersListBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.adapters.ReportBlockUsersListAdapter
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockUsersListViewModel
import javax.inject.Inject
import kotlin.math.roundToInt

class ReportBlockUsersListFragment : Fragment() {

    /**
     * Set only in onCreate from the arguments bundle. They must be set before onViewCreated hands
     * them to the view model factory.
     */
    private lateinit var appSectionEnum: AppSectionEnum
    private var sectionId = 0
    private lateinit var intentType: ReportBlockUsersEnum

    /**
     * Holds the query text. It is reset to "" whenever the text is shorter than 2 characters, so
     * paging then runs with an empty query.
     */
    var searchQuery = ""
    lateinit var viewModel: ReportBlockUsersListViewModel

    private lateinit var SANS_REGULAR: Typeface
    private lateinit var binding: FragmentReportBlockUsersListBinding
    /**
     * Holds the pending debounced search. removeCallbacksAndMessages(null) in onQueryTextChange
     * cancels everything posted here before a new search is scheduled.
     */
    val handler = Handler()

    /**
     * Filled by appComponent.inject in onViewCreated, which runs just before the factory is used.
     */
    @Inject
    lateinit var viewModelAssistedFactory: ReportBlockUsersListViewModel.Factory

    companion object {
        private const val APP_SECTION = "appSection"
        private const val INTENT_TYPE = "intentType"
        private const val SECTION_ID = "sectionId"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param appSectionEnum App Section
         * @param intentType Type of List that needs to be displayed
         * @return A new instance of fragment ReportBlockUsersListFragment.
         */
        @JvmStatic
        fun newInstance(
            appSectionEnum: AppSectionEnum,
            intentType: ReportBlockUsersEnum,
            sectionId: Int
        ) =
            ReportBlockUsersListFragment().apply {
                // The keys here must match those read in onCreate. The enums go in as Serializable
                // and are cast back there.
                arguments = Bundle().apply {
                    putSerializable(APP_SECTION, appSectionEnum)
                    putSerializable(INTENT_TYPE, intentType)
                    putInt(SECTION_ID, sectionId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            appSectionEnum = it.getSerializable(APP_SECTION) as AppSectionEnum
            intentType = it.getSerializable(INTENT_TYPE) as ReportBlockUsersEnum
            sectionId = it.getInt(SECTION_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentReportBlockUsersListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // The provider is scoped to this fragment, so the same view model, with its page number
        // and list, outlives view recreation.
        viewModel =
            ViewModelProvider(
                this,
                ReportBlockUsersListViewModel.provideFactory(
                    viewModelAssistedFactory,
                    appSectionEnum,
                    intentType,
                    sectionId
                )
            )[ReportBlockUsersListViewModel::class.java]
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed, even
        // though the fragment lives on.
        viewModel.usersInfo.observe(viewLifecycleOwner) { listInfo ->
            showUsersList(listInfo)
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            showLoadingView(it)
        }

        setUpSearchView(binding.searchView)
        setUpListView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and posts isVisible=false under "backButtonVisibility" for whoever
        // listens.
        setFragmentResult("backButtonVisibility", bundleOf("isVisible" to false))
    }

    private fun showLoadingView(it: Boolean) {
        // There are three cases. Loading page 0 hides the list and the empty view and shows a full
        // shimmer skeleton. Loading a later page adds a footer loader through the adapter. When
        // loading stops, the shimmer stops and the skeleton is hidden.
        if (it && viewModel.pageNumber.value == 0) {
            binding.noUserView.visibility = View.GONE
            binding.usersList.visibility = View.GONE
            binding.loader.visibility = View.VISIBLE
            setUpLoader()
            binding.shimmerLoading.startShimmer()
        } else {
            if (it && viewModel.pageNumber.value != 0) {
                (binding.usersList.adapter as? ReportBlockUsersListAdapter)?.addLoader()
            } else {
                binding.shimmerLoading.stopShimmer()
                binding.loader.visibility = View.GONE
            }
        }
    }

    private fun showUsersList(usersInfo: List<SearchUser>) {
        // An empty result only toggles visibility and leaves the adapter's current rows alone. A
        // non-empty result replaces them through updateInfo.
        if (usersInfo.isEmpty()) {
            binding.noUserView.visibility = View.VISIBLE
            binding.usersList.visibility = View.GONE
        } else {
            binding.usersList.visibility = View.VISIBLE
            binding.noUserView.visibility = View.GONE
            (binding.usersList.adapter as? ReportBlockUsersListAdapter)?.updateInfo(usersInfo)
        }
    }

    private fun setUpListView() {
        // The adapter starts with an empty list. Rows arrive only through updateInfo from the
        // usersInfo observer or the search listener.
        binding.usersList.adapter = ReportBlockUsersListAdapter(
            requireContext(),
            arrayListOf()
        ) { selectedInfo ->
            onUserSelected(selectedInfo)
        }

        binding.usersList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = layoutManager.itemCount
                val visibleItemCount = layoutManager.childCount
                val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()

                // Both flags must allow a load. setLoadingState(true) right after the request
                // stops further scroll events from starting duplicate page loads.
                if (viewModel.isLoading.value == false && viewModel.canLoadUsers.value == true) {
                    // Worked example: with 20 items, 8 children on screen and the first visible at
                    // position 12, 8 + 12 >= 20, so the next page is requested.
                    if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                        viewModel.searchUsers(searchQuery)
                        viewModel.setLoadingState(true)
                    }
                }
            }
        })
    }

    private fun onUserSelected(selectedInfo: SearchUser?) {
        // A null selection is ignored. Otherwise the search field loses focus, and the user is
        // posted under "selectedUserInfo" with key "userInfo". bundleOf throws for a value type it
        // cannot store.
        selectedInfo?.let {
            binding.searchView.clearFocus()
            setFragmentResult(
                "selectedUserInfo",
                bundleOf("userInfo" to it)
            )
        }
    }

    private fun setUpLoader() {
        val vto: ViewTreeObserver = binding.loader.viewTreeObserver
        if (vto.isAlive) {
            // The loader's height is only known after layout, so this listener waits for the next
            // global layout. It removes itself so its body runs once for each setUpLoader call.
            vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    binding.loader.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    @Suppress("UNUSED_VARIABLE") val viewWidth = binding.loader.width //width
                    val viewHeight = binding.loader.height //height
                    addLoaderView(viewHeight)
                }
            })
        }
    }

    private fun addLoaderView(viewHeight: Int) {
        val layoutInflater = layoutInflater
        // Worked example: with a height of 600, integer division gives 10. roundToInt keeps 10,
        // and the inclusive range 0..11 inflates 12 skeleton rows.
        for (index in 0..viewHeight.div(60).toDouble().roundToInt() + 1) {
            binding.loader.addView(
                layoutInflater.inflate(
                    R.layout.search_user_list_loader,
                    binding.loader,
                    false
                )
            )
        }
    }

    private fun setUpSearchView(searchView: SearchView) {
        // The !! makes a font that cannot be loaded throw here.
        SANS_REGULAR = ResourcesCompat.getFont(requireContext(), R.font.product_sans_regular)!!
        // The inner EditText of the AppCompat SearchView is looked up by its library id so its
        // colour, font and size can be set.
        val searchPlateEditText =
            searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        searchPlateEditText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        searchPlateEditText.setHintTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.voice_room_search_hint_color
            )
        )
        searchPlateEditText.typeface = SANS_REGULAR
        searchPlateEditText.textSize = 12f

        val closeButton: ImageView =
            searchView.findViewById(androidx.appcompat.R.id.search_close_btn) as ImageView
        closeButton.setOnClickListener {
            // Setting an empty query fires onQueryTextChange with "". That resets the paging and
            // empties the list.
            searchView.setQuery("", true)
            searchView.clearFocus()
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submit of at least 2 characters stores the query and returns false, so the
                // SearchView keeps its default handling. A shorter query returns true and consumes
                // the submit. Searching itself is started only by onQueryTextChange.
                return if (query.length >= 2) {
                    searchView.clearFocus()
                    searchQuery = query
                    false
                } else {
                    true
                }
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Cancel any pending delayed search before scheduling a new one
                handler.removeCallbacksAndMessages(null)
                searchQuery = newText
                // Each keystroke cancels the pending search. The search therefore runs 300 ms
                // after the last change of at least 2 characters. The runnable reads searchQuery
                // when it runs and resets the paging first, so results start again from the first
                // page.
                if (newText.length >= 2) {
                    handler.postDelayed({
                        viewModel.resetSearchApiParams()
                        viewModel.searchUsers(searchQuery)
                    }, 300)
                } else {
                    // Both branches do the same thing for text shorter than 2 characters: clear
                    // the query, reset the paging and empty the adapter immediately, without
                    // waiting for the debounce.
                    if (newText.isEmpty()) {
                        searchQuery = ""
                        viewModel.resetSearchApiParams()
                        (binding.usersList.adapter as? ReportBlockUsersListAdapter)?.updateInfo(
                            arrayListOf()
                        )
                    } else {
                        searchQuery = ""
                        viewModel.resetSearchApiParams()
                        (binding.usersList.adapter as? ReportBlockUsersListAdapter)?.updateInfo(
                            arrayListOf()
                        )
                    }
                }
                // Returning false leaves the SearchView's own handling of text changes in place.
                return false
            }
        })
    }
}
