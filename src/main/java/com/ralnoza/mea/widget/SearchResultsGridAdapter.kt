/*
 * Binds SearchItem objects into the grid layout through BaseQuickAdapter, which inflates
 * list_item_search_grid for each row and calls convert. convert loads the thumbnail with Glide and
 * sets the title and the item's description text.
 */
package com.ralnoza.mea.widget

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.search.SearchItem

class SearchResultsGridAdapter(data: List<SearchItem>) : BaseQuickAdapter<SearchItem, BaseViewHolder>(R.layout.list_item_search_grid, data) {

    override fun convert(helper: BaseViewHolder, item: SearchItem) {
        GlideApp.with(mContext).load(item.thumbnail).optionalCenterCrop().into(helper.getView<ImageView>(R.id.image))
        helper.setText(R.id.title, item.title)
        helper.setText(R.id.description, item.description)
    }
}
