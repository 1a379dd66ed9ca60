/*
 * Requests the next page of a celebrity voice notes section once its horizontal list reaches the
 * end. The layout manager's counts decide when the end is reached. The section object holds the
 * paging state: isLoading, isLastPage and pageNumber. This listener reads them and, on a load,
 * writes pageNumber and isLoading before calling loadVoiceNotesItems on the adapter's callback.
 */
package com.ralnoza.mea.discovery_feed_v2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySection

class CelebrityVoiceNotesScrollListener(
    private val mSection: DiscoverySection,
    private val mAdapter: DiscoveryFeedsMainAdapter,
    private val holder: RecyclerView.ViewHolder
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val mLayoutManager = recyclerView.layoutManager
        val linearLayoutManager = mLayoutManager as LinearLayoutManager

        val visibleItemCount: Int = linearLayoutManager.childCount
        val totalItemCount: Int = linearLayoutManager.itemCount
        val firstVisibleItemPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()


        // This fires only while no load is running and pages remain. For example, 12 items with 4
        // children from position 8 gives 8 + 4 >= 12, so the next page loads.
        if (!mSection.isLoading && !mSection.isLastPage  && visibleItemCount + firstVisibleItemPosition >= totalItemCount
            && firstVisibleItemPosition >= 0) {
            mSection.pageNumber = mSection.pageNumber + 1
            mSection.isLoading = true

            // The holder's adapter position tells the callback which feed row this section
            // occupies.
            mAdapter.callback.loadVoiceNotesItems((holder as DiscoveryFeedsMainAdapter.CelebrityVoiceRoomViewHolder).adapterPosition, mSection.id, mSection.type, mSection.pageNumber)
        }
    }
}
