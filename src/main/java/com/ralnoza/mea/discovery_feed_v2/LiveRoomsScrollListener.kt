/*
 * Pages a live rooms section as its list is scrolled to the end. The end test and the paging state
 * on the section work as in the other section scroll listeners. The difference is where the load
 * goes: the main adapter's adaptersMap is looked up by section id, and loadMoreItems is called on
 * the live rooms adapter stored there.
 */
package com.ralnoza.mea.discovery_feed_v2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySection
import com.ralnoza.mea.discovery_feed_v2.sections_types.live_rooms.DiscoveryFeedsLiveRoomsAdapter

class LiveRoomsScrollListener(
    private val mSection: DiscoverySection,
    private val mAdapter: DiscoveryFeedsMainAdapter
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val mLayoutManager = recyclerView.layoutManager
        val linearLayoutManager = mLayoutManager as LinearLayoutManager

        val visibleItemCount = linearLayoutManager.childCount
        val totalItemCount = linearLayoutManager.itemCount
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()


        // A first position of -1 (nothing visible) never triggers. For example, 6 items with 2
        // children from position 4 reaches 6 >= 6 and triggers.
        if (
            !mSection.isLoading && !mSection.isLastPage
            && visibleItemCount + firstVisibleItemPosition >= totalItemCount && firstVisibleItemPosition >= 0
        ) {
            // These updates happen before the lookup. The as? cast skips loadMoreItems when the
            // map entry is missing or is a different adapter type.
            mSection.pageNumber += 1
            mSection.isLoading = true

            (mAdapter.adaptersMap[mSection.id] as? DiscoveryFeedsLiveRoomsAdapter)
                ?.loadMoreItems(mSection.pageNumber)
        }
    }
}
