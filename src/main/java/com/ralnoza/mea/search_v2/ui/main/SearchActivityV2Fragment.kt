/*
 * Shows search results as sections in a grid, with the data coming from a view model through
 * LiveData observers. When the view is created it builds the adapter, registers the observers,
 * shows a shimmer placeholder and requests results for an empty query. Each keystroke resets
 * pagination and restarts a 300 ms timer before fetching. Horizontal load-more inside a section,
 * and reaching the bottom of the list for videos, each request the next page for that section
 * type. Child results and loader resets are applied only when the view model holds an index of 0
 * or more for that section, and the index is then cleared to -1.
 */
package com.ralnoza.mea.search_v2.ui.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.databinding.FragmentSearchV2Binding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.search_v2.adapters.SearchSectionsAdapterV2
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItem
import com.ralnoza.mea.utils.ActivityUtils
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class SearchActivityV2Fragment : Fragment() {

    lateinit var viewModel: SearchV2ViewModel

    @Inject lateinit var viewModelFactory: ViewModelFactory

    private lateinit var searchSectionsAdapter: SearchSectionsAdapterV2
    private lateinit var searchViewIcon: ImageView

    private lateinit var binding: FragmentSearchV2Binding

    /**
     * Holds the latest debounce timer so onDestroyView can cancel a pending search.
     */
    private var searchTimer: Timer? = null

    /**
     * Cancelling here stops a scheduled TimerTask from calling fetchSearchItems after the view is
     * gone.
     */
    override fun onDestroyView() {
        searchTimer?.cancel()
        searchTimer = null
        super.onDestroyView()
    }


    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(ScreenEvent.SEARCH_SCREEN)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        // Injection on the previous line must run first, because viewModelFactory is lateinit and
        // is read here.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SearchV2ViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSearchV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must run before setObservers, because the observers use the lateinit
        // searchSectionsAdapter and searchViewIcon that it assigns.
        initViews()
        setObservers()
        toggleShimmerLoading(true)
        // An empty key asks for the default results that appear before anything is typed.
        viewModel.fetchSearchItems("")
    }

    /**
     * Uses FROM_HTML_MODE_LEGACY on API 24 and above, and the older one-argument overload below
     * that.
     */
    private fun String.toSpanned(): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        else
            Html.fromHtml(this)
    }

    private fun setObservers() {
        // Each emission hides the shimmer, which makes the list visible. The empty branch then
        // hides the list again and clears the adapter.
        viewModel.searchSections.observe(viewLifecycleOwner, {
            toggleShimmerLoading(false)
            if (it.isEmpty()) {
                binding.recyclerView.visibility = View.GONE
                searchSectionsAdapter.setData(mutableListOf())
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                searchSectionsAdapter.setData(it.toMutableList())
            }
        })
        // The message is rebuilt on every emission, even when it is being hidden. The current
        // query is wrapped in quotes, put into the string resource and parsed as HTML. For
        // example, the query cat is inserted as "cat".
        viewModel.showEmptyLayout.observe(viewLifecycleOwner, {
            binding.emptySearchLayout.visibility = if(it) View.VISIBLE else View.GONE
            val emptySearchText = "\"${binding.searchView.query}\""
            val formattedEmptySearchText = String.format(resources.getString(R.string.text_empty_search),emptySearchText)
            val spannedFormattedEmptySearchText = formattedEmptySearchText.toSpanned()
            binding.emptySearchLayout.findViewById<TextView>(R.id.text).text = spannedFormattedEmptySearchText
        })
        // INVISIBLE keeps the magnifier icon's space in the layout while the progress bar shows,
        // so the search field does not shift.
        viewModel.searchLoading.observe(viewLifecycleOwner, {
            if(it){
                searchViewIcon.visibility = View.INVISIBLE
                binding.searchProgressBar.visibility = View.VISIBLE
            }else{
                binding.searchProgressBar.visibility = View.GONE
                searchViewIcon.visibility = View.VISIBLE
            }
        })
        viewModel.searchParentItems.observe(viewLifecycleOwner, {
            searchSectionsAdapter.setParentItems(it)
        })
        // Acts as a one-shot flag. After the loader is removed, false is posted so the stored true
        // is not handled again. postValue delivers asynchronously.
        viewModel.resetParentListLoader.observe(viewLifecycleOwner, {
            if(it){
                searchSectionsAdapter.removeLoader()
                viewModel.resetParentListLoader.postValue(false)
            }
        })
        // If the view model has no index (-1) for the current loader type, the flag stays true and
        // nothing changes until the next emission.
        viewModel.resetChildListLoader.observe(viewLifecycleOwner, {
            if(it){
                val index = viewModel.getUpdatedIndex(viewModel.currentChildListLoaderType)
                if(index > -1) {
                    searchSectionsAdapter.resetLoader(index)
                    viewModel.setUpdateIndex(viewModel.currentChildListLoaderType, -1)
                    viewModel.resetChildListLoader.postValue(false)
                }
            }
        })
        // Items go only to the row index recorded for this section type. Clearing the index to -1
        // afterwards makes a redelivered value, such as the one replayed to a recreated view, do
        // nothing.
        viewModel.searchChildItems.observe(viewLifecycleOwner, {
            val updatedIndex = viewModel.getUpdatedIndex(it.type.sectionType)
            if(updatedIndex  > -1) {
                searchSectionsAdapter.setChildItems(it, updatedIndex)
                viewModel.setUpdateIndex(it.type.sectionType, -1)
            }
        })
    }

    /**
     * The shimmer and the list are shown one at a time: true shows the shimmer, false shows the
     * list.
     */
    private fun toggleShimmerLoading(toggle: Boolean) {
        if (toggle) {
            binding.shimmerLayout.startShimmer()
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.shimmerLayout.stopShimmer()
            binding.shimmerLayout.hideShimmer()
            binding.shimmerLayout.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun initViews() {
        // Looks up the magnifier icon inside the SearchView so the searchLoading observer can swap
        // it with the progress bar.
        searchViewIcon = binding.searchView.findViewById(R.id.search_mag_icon)
        binding.recyclerView.apply {
            searchSectionsAdapter = SearchSectionsAdapterV2(
                onSearchItemClicked = { position, searchItem, searchSectionType ->
                    onSearchItemClicked(position, searchItem, searchSectionType)
                },
                onLoadMoreHorizontallyListener = { actionId, section, childCount ->
                    Log.d(TAG, "onLoadMore: $section")
                    if(!viewModel.isLoading(section.sectionType)) {
                        // The section is marked as loading before the fetch starts, so repeated
                        // load-more callbacks for it are skipped. childCount is passed as the
                        // sectionId of the next request.
                        viewModel.setLoadingMore(section.sectionType, true)
                        viewModel.fetchSearchItems(
                            searchKey = binding.searchView.query.toString(),
                            sectionId = childCount,
                            sectionType = section.sectionType
                        )
                    }
                },
                onViewScrolled = {
                    hideKeyboard()
                }
            )
            this.adapter = searchSectionsAdapter
            (this.layoutManager as GridLayoutManager).spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                // The cast above requires the RecyclerView's layout manager to be a
                // GridLayoutManager. Rows for creators, channels, categories and view types 11 and
                // -11 take two spans; videos and any other type take one.
                override fun getSpanSize(position: Int): Int {
                    return when (searchSectionsAdapter.getItemViewType(position)) {
                        SearchSectionEnum.creators.listType -> 2
                        SearchSectionEnum.channels.listType -> 2
                        SearchSectionEnum.categories.listType -> 2
                        SearchSectionEnum.videos.listType -> 1
                        11 -> 2
                        -11 -> 2
                        else -> 1
                    }
                }
            }
        }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // The first timer is created with the listener and also stored in searchTimer so the
            // fragment can cancel it.
            var timer = Timer().also { searchTimer = it }
            val delay = 300L

            // Pagination resets on every change, but the fetch waits for the delay. Typing "a"
            // then "b" within 300 ms cancels the first task, so only "ab" is fetched. Both
            // branches set isSearching, and an empty keyword fetches with "". The task runs on the
            // Timer's background thread.
            override fun onQueryTextChange(keyword: String?): Boolean {
                viewModel.resetPaginationInfo()
                runSearchDelay {
                    if (!keyword.isNullOrEmpty()) {
                        viewModel.fetchSearchItems(
                            keyword,
                            isSearching = true
                        )
                    }else{
                        if(keyword.isNullOrEmpty()){
                            viewModel.fetchSearchItems("", isSearching = true)
                        }
                    }
                }
                // Returning false leaves the SearchView's default handling in place.
                return false
            }

            // A cancelled java.util.Timer throws IllegalStateException on schedule, so a new Timer
            // is created each time and stored in searchTimer.
            private fun runSearchDelay(invoke: () -> Unit) {
                timer.cancel()
                timer = Timer().also { searchTimer = it }
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        invoke()
                    }
                }, delay)
            }
        })
    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Hides the keyboard as soon as the user starts dragging the list.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                hideKeyboard()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The cast works because GridLayoutManager extends LinearLayoutManager. A null layout
            // manager skips paging.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val section = SearchSectionEnum.videos.sectionType
            // Only the videos section pages vertically. Paging needs no video load in progress,
            // the last item fully visible, items left to load and no adapter pagination already
            // running.
            if (!viewModel.isLoading(section) && layoutManager != null) {
                val lastScrollPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                // For example, with 20 items a fetch starts only when position 19 is fully
                // visible.
                if (lastScrollPosition == searchSectionsAdapter.itemCount - 1) {
                    if (searchSectionsAdapter.hasItemsToLoad()) {
                        if (!searchSectionsAdapter.isPaginating()) {
                            Log.d(TAG, "onLoadMore: ")
                            viewModel.setLoadingMore(section, true)
                            searchSectionsAdapter.addLoader()
                            // Scrolls to the loader row just added, so the user sees it while the
                            // page loads with the view model's videoSectionId.
                            binding.recyclerView.scrollToPosition(searchSectionsAdapter.itemCount - 1)
                            viewModel.fetchSearchItems(
                                searchKey = binding.searchView.query.toString(),
                                sectionId = viewModel.videoSectionId,
                                sectionType = section
                            )
                        }
                    }
                }
            }
        }
    })
    }

    /**
     * Categories, channels and creators open channel details with the item id as a string and the
     * view model's searchKey as the filter. Videos open happening details tagged with the source
     * "search". Other section types do nothing.
     */
    private fun onSearchItemClicked(position: Int, searchItem: SearchItem, searchSectionType: SearchSectionEnum) {
        when(searchSectionType){
            SearchSectionEnum.categories,
            SearchSectionEnum.channels,
            SearchSectionEnum.creators -> {
                startActivity(
                    Intent(activity, ChannelsDetailsActivityV2::class.java)
                        .putExtra("channel_id", searchItem.id.toString())
                        .putExtra("channel_filter", viewModel.searchKey)
                )
            }
            SearchSectionEnum.videos -> {
                startActivity(
                    Intent(activity, HappeningDetailsV2Activity::class.java)
                        .putExtra("happening_id", searchItem.id.toString())
                        .putExtra("source", "search")
                )
            }
            else -> {

            }
        }
    }

    /**
     * Smoothly scrolls the results back to the first item.
     */
    fun onTabPressed() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun hideKeyboard() {
        ActivityUtils.hideKeyboard(activity)
    }

    companion object {
        private const val TAG = "SearchV2Fragment"
        fun newInstance(): SearchActivityV2Fragment {
            return SearchActivityV2Fragment()
        }
    }
}
