/*
 * Hosts a horizontal list inside one row of the search results and pages it as the user scrolls.
 * bind stores the section and, when asked to refresh, resets the inner adapter's type and items.
 * The scroll listener reads that stored section to ask for more. setChildData and resetLoader let
 * the outer list deliver the next page or drop the loader.
 */
package com.ralnoza.mea.search_v2.adapters.viewholders

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.ViewItemSearchHorizontalSectionV2Binding
import com.ralnoza.mea.search_v2.adapters.SearchItemCallback
import com.ralnoza.mea.search_v2.adapters.SearchItemsAdapterV2
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItem
import com.ralnoza.mea.search_v2.models.SearchSection

/**
 * One row of channels, creators or categories. Scrolling to its last item asks the listener for
 * the section's next page (position, section type, section id) while a loader row shows.
 */
class SearchSectionsHorizontalVHV2(
    private val binding: ViewItemSearchHorizontalSectionV2Binding,
    onSearchItemClicked: (Int, SearchItem, SearchSectionEnum) -> Unit,
    private val onLoadMoreHorizontallyListener: (Int, SearchSectionEnum, Int) -> Unit,
    private val onViewScrolled: () -> Unit
) : RecyclerView.ViewHolder(binding.root), SearchItemCallback {

    /**
     * Built once per holder and kept across binds, so one inner list lives as long as this row's
     * view.
     */
    private val itemsAdapter = SearchItemsAdapterV2(onSearchItemClicked)
    /**
     * Stays null until the first bind, and scrolls before then ask for nothing.
     */
    private var section: SearchSection? = null

    init {
        binding.searchItemsRecyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        binding.searchItemsRecyclerView.adapter = itemsAdapter
        binding.searchItemsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag calls it; settling and idle states do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) onViewScrolled()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val current = section ?: return
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // With 10 items in the adapter, for example, the request fires once index 9 is
                // fully on screen. While isPaginating reports true, further scroll events ask for
                // nothing.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == itemsAdapter.itemCount - 1
                    && itemsAdapter.hasItemsToLoad() && !itemsAdapter.isPaginating()) {
                    itemsAdapter.addLoader()
                    // bindingAdapterPosition is this row's place in the outer adapter, so it tells
                    // the listener which row asked.
                    onLoadMoreHorizontallyListener(bindingAdapterPosition, current.type, current.id)
                }
            }
        })
    }

    fun bind(item: SearchSection, totalItemCount: Int, refreshItems: Boolean) {
        section = item
        binding.item = item
        binding.executePendingBindings()
        // With refreshItems false, only the header rebinds, and the inner items and their scroll
        // stay as they were.
        if (refreshItems) {
            itemsAdapter.setItemType(item.type)
            itemsAdapter.setData(item.items.items, totalItemCount)
        }
    }

    override fun setChildData(data: SearchSection) = itemsAdapter.setChildData(data)

    override fun resetLoader() = itemsAdapter.removeLoader()
}
