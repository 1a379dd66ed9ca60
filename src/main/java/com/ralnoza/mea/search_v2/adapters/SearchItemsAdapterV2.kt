/*
 * Shows the items of one search section, using one view type for real rows and another for a
 * trailing loading row whose id is -1. The caller sets the section type first and loads the first
 * page with setData. While paging it calls addLoader, then setChildData, which drops the loader
 * and appends the next page if that page's section type matches. hasItemsToLoad compares the
 * loaded count with the total to decide whether more should be requested.
 */
package com.ralnoza.mea.search_v2.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.ViewItemSearchCategoryV2Binding
import com.ralnoza.mea.databinding.ViewItemSearchChannelV2Binding
import com.ralnoza.mea.databinding.ViewItemSearchCreatorV2Binding
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchItemCategoryViewHolder
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchItemChannelViewHolder
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchItemCreatorViewHolder
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItem
import com.ralnoza.mea.search_v2.models.SearchSection

class SearchItemsAdapterV2(private val onSearchItemClicked : ((Int, SearchItem, SearchSectionEnum) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set through setItemType before any view type is requested or setChildData runs,
     * since reading an unset lateinit throws.
     */
    private lateinit var sectionType : SearchSectionEnum
    /**
     * Counts the real items loaded so far, while totalItems holds the total reported for the
     * section; hasItemsToLoad compares the two.
     */
    private var totalItemCount : Int = 0
    private var totalItems : Int = 0
    private var list : MutableList<SearchItem> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data : List<SearchItem>, totalItems : Int) {
        this.totalItems = totalItems
        this.totalItemCount = data.size
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Pages for other section types are ignored. Example: with 10 items plus the loader and 5 new
     * items, the loader is removed (10 rows), the items are appended (15), and the range is
     * reported from 15 - 5 = 10 with a count of 5.
     */
    fun setChildData(data : SearchSection) {
        if (data.type == sectionType) {
            this.totalItemCount += data.items.items.size
            removeLoader()
            list.addAll(data.items.items)
            notifyItemRangeInserted(itemCount - data.items.items.size, data.items.items.size)
        }
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): RecyclerView.ViewHolder {
        when(viewType) {
            SearchSectionEnum.creators.listType -> return SearchItemCreatorViewHolder(
                ViewItemSearchCreatorV2Binding
                    .inflate(LayoutInflater.from(parent.context),parent,false),
            )
            SearchSectionEnum.channels.listType -> return SearchItemChannelViewHolder(
                ViewItemSearchChannelV2Binding
                    .inflate(LayoutInflater.from(parent.context),parent,false),
            )
            SearchSectionEnum.categories.listType -> return SearchItemCategoryViewHolder(
                ViewItemSearchCategoryV2Binding
                    .inflate(LayoutInflater.from(parent.context),parent,false),
            )
            // This is also the view type getItemViewType returns for rows with id -1; any other
            // unknown type falls back to the category layout.
            LOADING_VIEW -> return LoadingViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.search_loading_layout, parent, false))
            else -> return SearchItemCategoryViewHolder(
                ViewItemSearchCategoryV2Binding
                    .inflate(LayoutInflater.from(parent.context),parent,false))
        }

    }

    fun setItemType(section: SearchSectionEnum) {
        this.sectionType = section
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        val item = list[position]
        when(holder.itemViewType) {
            SearchSectionEnum.creators.listType -> {
                (holder as SearchItemCreatorViewHolder).bind(item)
            }
            SearchSectionEnum.channels.listType -> {
                (holder as SearchItemChannelViewHolder).bind(item)
            }
            SearchSectionEnum.categories.listType -> {
                (holder as SearchItemCategoryViewHolder).bind(item)
            }
        }
        // position is captured when the row is bound, so the callback receives the position from
        // the row's last bind.
        holder.itemView.setOnClickListener {
            onSearchItemClicked?.invoke(position, item, sectionType)
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Every real row uses the section's single listType, so one adapter holds one kind of item
     * holder plus the loader.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].id == -1)
            LOADING_VIEW
        else
            sectionType.listType
    }

    fun isPaginating() : Boolean {
        val size = list.size
        return size > 0 && list[size - 1].id == -1
    }

    fun addLoader() {
        list.add(SearchItem(-1, "",""))
        notifyItemInserted(list.size - 1)
    }

    fun removeLoader() {
        // Removes only the first matching row; with no loader present the list is unchanged and
        // no removal is reported.
        if (list.remove(SearchItem(-1, "","")))
            // addLoader puts the loader at the end, so after removal list.size equals the index it
            // held.
            notifyItemRemoved(list.size)
    }

    fun hasItemsToLoad() : Boolean {
        return totalItems > totalItemCount
    }

    inner class LoadingViewHolder(view : View) :
        RecyclerView.ViewHolder(view)

    companion object {
        const val LOADING_VIEW = 1
    }
}
