/*
 * Shows a paged list of happenings related to one happening, loading more as the user scrolls to
 * its end. The id and title arrive as arguments set by newInstance and are read in onViewCreated.
 * onViewCreated also binds the view to the injected presenter and requests the first page of 25.
 * Each request advances page and sets isLoading, and setRelatedHappenings or apiError clears it.
 * Item clicks are tracked and passed to the host activity.
 */
package com.ralnoza.mea.happening_details_v2.related_videos

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.widget.RelatedHappeningsV2Adapter
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_happening_related_videos_v2.view.*
import javax.inject.Inject

class HappeningRelatedVideosV2Fragment : Fragment(), RelatedHappeningV2Contract.View {

    @Inject
    lateinit var presenter: RelatedHappeningV2Presenter

    private var subscribe: Disposable? = null

    /**
     * Index of the next page to request, kept one ahead of the request in flight.
     */
    var page = 0
    private lateinit var happeningId: String
    private lateinit var happeningTitle: String
    /**
     * Collects every item delivered through setRelatedHappenings.
     */
    private val happeningList: ArrayList<RelatedHappeningsV2> = ArrayList()
    lateinit var adapter: RelatedHappeningsV2Adapter
    /**
     * Becomes false once a page comes back with fewer than 25 items, after which scrolling to the
     * end sends no more requests.
     */
    var canLoadMore = true
    /**
     * True while a request is in flight, so repeated scroll-state changes at the bottom of the
     * list do not send duplicate requests.
     */
    private var isLoading = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.fragment_happening_related_videos_v2, container, false)
        (activity?.application as MyApplication).appComponent.inject(this)
        setupRecyclerView(view)
        return view
    }

    private fun setupRecyclerView(root: View) {
        root.happenings_recycler_view.layoutManager = LinearLayoutManager(activity)
        adapter = RelatedHappeningsV2Adapter(ArrayList(), activity as Context)

        // onCreateView can run again for the same fragment instance, so the previous click
        // subscription is disposed before the new adapter's stream is subscribed.
        subscribe?.dispose()
        // Tracks the selection with this screen's id and title, then asks the host to open the
        // clicked item by id; if the host is not HappeningDetailsV2Activity, only the tracking
        // happens.
        subscribe = adapter.clickEvent.subscribe { it: RelatedHappeningsV2 ->
            AnalyticsManager.getInstance().track(
                Event.EVENT_NEXT_HAPPENINGS,
                AnalyticsParamUtils.nextHappeningSelectedParam(
                    happeningId,
                    happeningTitle,
                    ScreenEvent.EVENT_HAPPENING_DETAILS_SCREEN.type
                )
            )
            (activity as? HappeningDetailsV2Activity)?.openRelatedVideo(
                it.id.toString()
            )
        }
        root.happenings_recycler_view.adapter = adapter

        root.happenings_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(1) is false only when the list cannot scroll further down.
                // Example: after the first load page is 1, so reaching the end requests page 1 and
                // leaves page at 2.
                if (!recyclerView.canScrollVertically(1) && canLoadMore && !isLoading) {
                    requireView().progress.visibility = View.VISIBLE
                    isLoading = true
                    presenter.getRelatedHappenings(
                        happeningId, 25, page
                    )
                    page++
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this tab records the screen event again.
        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_HAPPENINGS_RELATED_TAB,
            AnalyticsParamUtils.channelDetailsScreenParams(
                happeningId, happeningTitle
            )
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(id: String, title: String): HappeningRelatedVideosV2Fragment {
            val args = Bundle().apply {
                putString(ARG_HAPPENING_ID, id)
                putString(ARG_HAPPENING_TITLE, title)
            }
            return HappeningRelatedVideosV2Fragment().apply { arguments = args }
        }

        private val ARG_HAPPENING_ID = "happening_id"
        private val ARG_HAPPENING_TITLE = "happening_title"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If either argument is missing, its lateinit field stays unset and the first read below
        // throws.
        arguments?.let {
            it.getString(ARG_HAPPENING_ID)?.let { it ->
                happeningId = it

            }
            it.getString(ARG_HAPPENING_TITLE)?.let { it ->
                happeningTitle = it
            }
        }
        presenter.subscribe(this)
        // Fields outlive a destroyed view, so paging state is reset before the first request, and
        // isLoading blocks the scroll listener from firing a second request meanwhile.
        page = 0
        canLoadMore = true
        isLoading = true
        requireView().progress.visibility = View.VISIBLE
        // Pages count from 0 with 25 items each, so the first scroll to the end asks for page 1
        // (page 0 again if it failed).
        presenter.getRelatedHappenings(happeningId, 25, page)
        page++
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the presenter's view reference drops responses that arrive after the view is
        // gone, so they never reach requireView().
        presenter.unsubscribe()
    }

    override fun setRelatedHappenings(happenings: List<RelatedHappeningsV2>) {
        // Example: a page of 25 keeps paging on, while a page of 10 or 0 ends it; a final page of
        // exactly 25 costs one more request that returns fewer.
        if (happenings.size < 25)
            canLoadMore = false

        isLoading = false
        requireView().progress.visibility = View.GONE
        happeningList.addAll(happenings)
        adapter.updateData(happenings)
    }

    override fun apiError(error: String?) {
        // The failed page is asked for again on the next scroll to the end.
        page--
        isLoading = false
        requireView().progress.visibility = View.GONE
        Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The current click subscription is disposed in onDestroy; a recreated view replaces it first.
        subscribe?.dispose()
    }
}
