/*
 * Binds one video search result and reports taps on it to the given callback, with its position
 * and the videos section.
 */
package com.ralnoza.mea.search_v2.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.ViewItemSearchVideoV2Binding
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItem

class SearchItemVideoVerticalViewHolderV2(
    private val binding: ViewItemSearchVideoV2Binding,
    private val onSearchItemClicked: (Int, SearchItem, SearchSectionEnum) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchItem, position: Int) {
        binding.item = item
        binding.executePendingBindings()
        // The listener is set again on every bind, so a recycled row reports the item and position
        // it was last bound with.
        itemView.setOnClickListener {
            onSearchItemClicked(position, item, SearchSectionEnum.videos)
        }
    }
}
