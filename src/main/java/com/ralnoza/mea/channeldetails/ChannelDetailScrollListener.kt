/*
 * Asks the paginator for more items whenever the user scrolls near the end of a linear list.
 */
package com.ralnoza.mea.channeldetails

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.base.Paginator

class ChannelDetailScrollListener
(private val paginator: Paginator, private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val totalItemCount = layoutManager.getItemCount()
        val threshold = 20
        // With 100 items, positions 80 and later trigger it; with fewer than 20 items every scroll
        // triggers, and it repeats on each callback while the condition holds.
        if (layoutManager.findLastVisibleItemPosition() >= totalItemCount - threshold) {
            paginator.loadMoreItems()
        }
    }
}
