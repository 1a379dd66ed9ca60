/*
 * Asks a paginator for more items whenever the list shows one of its first three positions. A flag
 * blocks further requests until the owner calls onItemsLoaded.
 */
package com.ralnoza.mea.chatview.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.base.Paginator

data class ChatScrollListener(private val paginator: Paginator,
                              private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Set before each loadMoreItems call and cleared only by onItemsLoaded. If onItemsLoaded is
     * never called, scrolling never requests another page.
     */
    private var isLoading = false
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        // Request older items once the list is scrolled close to its top
        if(!isLoading && firstVisibleItem < 3) {
            isLoading = true
            paginator.loadMoreItems()
        }
    }

    fun onItemsLoaded() {
        isLoading = false
    }
}
