/*
 * Binds one creator search result to its layout.
 */
package com.ralnoza.mea.search_v2.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.ViewItemSearchCreatorV2Binding
import com.ralnoza.mea.search_v2.models.SearchItem

class SearchItemCreatorViewHolder(private val binding: ViewItemSearchCreatorV2Binding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: SearchItem) {
        binding.item = item
        // Applies the binding now rather than on the next frame, so a recycled row never shows its
        // previous item.
        binding.executePendingBindings()
    }
}
