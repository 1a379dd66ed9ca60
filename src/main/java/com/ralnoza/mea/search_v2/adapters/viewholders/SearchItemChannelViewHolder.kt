/*
 * Binds one channel search result to its layout.
 */
package com.ralnoza.mea.search_v2.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.ViewItemSearchChannelV2Binding
import com.ralnoza.mea.search_v2.models.SearchItem

class SearchItemChannelViewHolder(private val binding: ViewItemSearchChannelV2Binding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchItem) {
        binding.item = item
        // Applies the binding now rather than on the next frame, so a recycled row never shows its
        // previous item.
        binding.executePendingBindings()
    }
}
