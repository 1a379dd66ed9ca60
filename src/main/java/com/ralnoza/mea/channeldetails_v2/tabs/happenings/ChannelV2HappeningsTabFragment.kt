/*
 * Shows a channel's happenings as a paged list, loading them 25 at a time through the injected
 * presenter. The first page is requested in onViewCreated, and later pages are requested when the
 * list is scrolled to the bottom. The presenter answers through setChannelHappeningsV2, which
 * hides the progress bar, stores the items and stops paging once a page comes back short. The
 * fields page and canLoadMore, together with the progress bar's visibility, are shared between the
 * scroll listener and that callback. Tapping an item opens the happening detail screen.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.happenings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.widget.ChannelV2HappeningsAdapter
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ChannelV2HappeningsTabFragment : Fragment(), ChannelHappeningsV2Contract.View {

    private var source: String = ""
    private var channelID: String? = null
    private lateinit var channelTitle: String
    /**
     * Keeps every happening received so far; it outlives the view, so a recreated view's adapter
     * starts with a copy of it.
     */
    private val happeningList : ArrayList<ChannelHappeningsV2ResponseData> = ArrayList()
    /**
     * Index of the next page to request; it is raised right after each request and is not reset
     * when the view is recreated.
     */
    var page: Int = 0
    lateinit var adapter: ChannelV2HappeningsAdapter
    private var subscribe: Disposable? = null
    var canLoadMore = true

    @Inject
    lateinit var presenter: ChannelHappeningsV2Contract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {it ->
            channelID = it.getString("channel_id")
            it.getString("source")?.let { value -> source = value }
            // channelTitle is only set when the argument is present, and onStart reads it.
            it.getString("channel_title")?.let { title -> channelTitle = title }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_CHANNEL_HAPPENINGS_TAB_SCREEN,
            AnalyticsParamUtils.channelDetailsScreenParams(channelId = channelID, channelTitle = channelTitle)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_channel_v2_happenings_tab, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)

        setupRecyclerView(view)

        return view
    }

    private fun setupRecyclerView(view: View) {
        val recyclerView = view.findViewById(R.id.happenings_recycler_view) as RecyclerView
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        adapter = ChannelV2HappeningsAdapter(arrayListOf(), activity as Context)
        adapter.updateData(ArrayList(happeningList))
        // Disposes the click subscription of a previous view, so a recreated view does not keep an
        // older click handler alive.
        subscribe?.dispose()
        subscribe = adapter.clickEvent.subscribe{
            startActivity(Intent(activity as Context, HappeningDetailsV2Activity::class.java)
                .putExtra("happening_id", it.id.toString())
                .putExtra("source", if (source.isBlank()) { "" } else {
                    source
                })
                .putExtra("channel_id", channelID))
        }
        view.findViewById<RecyclerView>(R.id.happenings_recycler_view).adapter = adapter
        view.findViewById<RecyclerView>(R.id.happenings_recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // A direction of 1 checks downward, so this is true only when the list cannot
                    // scroll further down.
                    if (!recyclerView.canScrollVertically(1)) {
                        // A visible progress bar means a request is still in flight, which stops
                        // repeated scroll events from sending duplicate requests for the same
                        // page.
                        if (canLoadMore && requireView().findViewById<ProgressBar>(R.id.progress).visibility != View.VISIBLE) {
                            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
                            presenter.getChannelHappeningsV2(channelID!!, 25, page)
                            // After the initial load requests page 0, page is 1, so the first
                            // scroll to the bottom asks for page 1.
                            ++page
                        }
                    }
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches this view to the presenter before the first request, and onDestroyView detaches
        // it.
        presenter.subscribe(this)

        if (channelID != null) {
            requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            presenter.getChannelHappeningsV2(channelID!!, 25, page)
            ++page
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    companion object {

        @JvmStatic
        fun newInstance(id: String, title: String, source: String) =
            ChannelV2HappeningsTabFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_id", id)
                    putString("source", source)
                    putString("channel_title", title)
                }
            }
    }

    override fun setChannelHappeningsV2(happenings: List<ChannelHappeningsV2ResponseData>) {
        // A page with fewer than the 25 requested items is treated as the last one; for example,
        // 12 items turn paging off.
        if (happenings.size < 25) {
            canLoadMore = false
        }

        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        happeningList.addAll(happenings)
        // Only the newly received page is handed to the adapter, while happeningList holds the
        // full set.
        adapter.updateData(happenings)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The click subscription is disposed here rather than in onDestroyView, and
        // setupRecyclerView replaces it whenever the view is rebuilt.
        subscribe?.dispose()
    }
}
