/*
 * Search screen that loads an unfiltered page of results when created and runs a query when the
 * keyboard's search action is pressed with non-blank text. Results appear in a list, or in an
 * empty-state view that shows the query. Requests go through the injected presenter, which calls
 * showLoading and onDataLoaded only while the fragment is between onResume and onPause. Sections
 * loaded for an empty query are cached so the clear button can restore them without a new request.
 * Tapping a result reads action and item tags from the clicked view and opens channel or happening
 * details.
 */
package com.ralnoza.mea.search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.data.model.search.SearchItem
import com.ralnoza.mea.data.model.search.SearchSection
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.SectionUtils
import com.ralnoza.mea.widget.SearchAdapter
import javax.inject.Inject

class SearchFragment : Fragment(), SearchContract.View,
    View.OnClickListener {
    lateinit var adapter: SearchAdapter
    private lateinit var emptyView: View
    /**
     * Query of the most recently shown results; it is passed as the channel filter when a channel
     * or category result is opened.
     */
    private var queryStr = ""

    @Inject
    lateinit var presenter: SearchPresenter
    /**
     * Last sections loaded for an empty or blank query, reused by the clear button.
     */
    private var cItems: List<SearchSection>? = null
    override fun onClick(v: View?) {
        // Each clickable row must carry an action string under R.id.action and a SearchItem under
        // R.id.item, or these casts throw.
        val action = v?.getTag(R.id.action) as String
        val searchItem = v.getTag(R.id.item) as SearchItem

        // Category and channel results open the same channel details screen with the item id and
        // the current query as filter; any other unmatched action does nothing.
        if (action == SectionUtils.SectionTypes.CATEGORY.shortName) {
            startActivity(
                Intent(activity, ChannelsDetailsActivityV2::class.java)
                    .putExtra("channel_id", searchItem.id)
                    .putExtra("channel_filter", queryStr)
            )
        } else if (action == SectionUtils.SectionTypes.CHANNELS.shortName) {
            startActivity(
                Intent(activity, ChannelsDetailsActivityV2::class.java)
                    .putExtra("channel_id", searchItem.id)
                    .putExtra("channel_filter", queryStr)
            )
        } else if (action == SectionUtils.SectionTypes.VIDEO.shortName) {
            // Video results open happening details, marked with source "search".
            startActivity(
                Intent(activity, HappeningDetailsV2Activity::class.java)
                    .putExtra("happening_id", searchItem.id)
                    .putExtra("source", "search")
            )
        }
    }

    override fun onDataLoaded(query: String, items: List<SearchSection>?) {
        // Stored before the cache check below, so an empty query here marks these items as the
        // unfiltered set.
        queryStr = query
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        val emptyText: TextView = emptyView.findViewById(com.ralnoza.mea.R.id.text)
        emptyText.text = query

        // The empty state appears only when the list is non-null and its first two sections both
        // have zero items. For example, section sizes 0 and 0 show the empty view, while 0 and 3
        // show the list. A null list hides the empty view and shows the list without adding data.
        if (items != null && items[0].items != null && items[0].items.size == 0 && items[1].items.size == 0
        ) {
            emptyView.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
        } else {
            items?.let { adapter.addData(it) }
            emptyView.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        }

        // Keep the unfiltered results so clearing the search can show them again
        if (queryStr.isEmpty() || queryStr.isBlank()) {
            cItems = items
        }
    }

    override fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    /**
     * Dependencies are injected before inflation, so presenter is set by the time onViewCreated
     * issues the first request.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        (activity?.application as MyApplication).appComponent.inject(this)
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SearchAdapter(ArrayList(), this, context!!)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        emptyView = view.findViewById(R.id.included_empty_search)
        // Only the search action with non-blank text starts a query, for page 0 with 30 results.
        // Returning true consumes the action; other actions fall through to default handling.
        requireView().findViewById<EditText>(R.id.search_view).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !v.text.toString().trim()
                    .isBlank() && v.text.toString().trim().isNotEmpty()) {
                ActivityUtils.hideKeyboard(activity)
                presenter.getSearchResultsData(v.text.toString(), 0, 30)
                return@setOnEditorActionListener true
            }
            false
        }
        // Initial unfiltered load. The presenter gets its view only in onResume, so results
        // delivered before then are dropped.
        presenter.getSearchResultsData("", 0, 30)
        requireView().findViewById<ImageView>(R.id.close_search)?.setOnClickListener {
            requireView().findViewById<EditText>(R.id.search_view).text.clear()
            ActivityUtils.hideKeyboard(activity)
            // Replays the cached unfiltered sections through onDataLoaded with an empty query when
            // they exist and are non-empty; otherwise they are requested again.
            if (this.cItems != null && this.cItems!!.isNotEmpty()) this.onDataLoaded(
                "",
                this.cItems
            ) else presenter.getSearchResultsData("", 0, 30)
        }
        requireView().findViewById<EditText>(R.id.search_view).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible exactly when the field contains text.
                if (s!!.isNotEmpty()) requireView().findViewById<ImageView>(R.id.close_search)
                    ?.let {
                        it.visibility = View.VISIBLE
                    } else requireView().findViewById<ImageView>(R.id.close_search)?.let {
                    it.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Attaching the view here and detaching it in onPause limits presenter callbacks to the
        // resumed state.
        presenter.subscribe(this)
        (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.SEARCH_SCREEN)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    companion object {
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }

        const val TAG = "SearchFragment"
    }
}
