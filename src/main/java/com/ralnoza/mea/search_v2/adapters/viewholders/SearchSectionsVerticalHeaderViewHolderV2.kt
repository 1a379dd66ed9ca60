/*
 * Shows the title line above the vertical video results through data binding.
 */
package com.ralnoza.mea.search_v2.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.databinding.ViewItemSearchVideoHeaderV2Binding

class SearchSectionsVerticalHeaderViewHolderV2(private val binding: ViewItemSearchVideoHeaderV2Binding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(title: String) {
        binding.title = title
        // Applies the new title at once.
        binding.executePendingBindings()
    }
}
