/*
 * Shows search results as a vertical list that mixes horizontal section rows, a videos header,
 * video rows and a trailing loading row. setData replaces everything and counts the loaded videos
 * against the total carried by the first videos entry. setParentItems appends later pages after
 * dropping the loader. Each bound horizontal row's holder is remembered by position, so
 * setChildItems and resetLoader can forward paged child data or a loader reset to it.
 */
package com.ralnoza.mea.search_v2.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.ViewItemSearchHorizontalSectionV2Binding
import com.ralnoza.mea.databinding.ViewItemSearchVideoHeaderV2Binding
import com.ralnoza.mea.databinding.ViewItemSearchVideoV2Binding
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchItemVideoVerticalViewHolderV2
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchSectionsHorizontalVHV2
import com.ralnoza.mea.search_v2.adapters.viewholders.SearchSectionsVerticalHeaderViewHolderV2
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItem
import com.ralnoza.mea.search_v2.models.SearchItemType
import com.ralnoza.mea.search_v2.models.SearchItemViewType
import com.ralnoza.mea.search_v2.models.SearchSection

class SearchSectionsAdapterV2(
    private val onSearchItemClicked : (Int, SearchItem, SearchSectionEnum) -> Unit,
    private val onLoadMoreHorizontallyListener : (Int, SearchSectionEnum, Int) -> Unit,
    private val onViewScrolled : () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Holds the horizontal row holder bound most recently and is reassigned on every bind of such
     * a row.
     */
    lateinit var searchViewHolder: SearchSectionsHorizontalVHV2
    private var totalItemCount : Int = 0
    private var totalItems : Int = 0
    private val list : MutableList<SearchItemViewType<SearchItemType>> = mutableListOf()
    /**
     * Maps an adapter position to the horizontal row holder last bound there; setChildItems and
     * resetLoader do nothing when no holder is stored for that position.
     */
    private val sectionViewHoldersMap = linkedMapOf<Int,SearchSectionsHorizontalVHV2>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newList: List<SearchItemViewType<SearchItemType>>) {
        setSearchItemsCount(newList)
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Example: a header plus 8 video entries, with the first videos entry carrying a total of 30,
     * gives totalItems 30 and totalItemCount 9 - 1 = 8, so hasItemsToLoad is true.
     */
    private fun setSearchItemsCount(items : List<SearchItemViewType<SearchItemType>>) {
        totalItemCount = 0
        totalItems = items.firstOrNull { it.type == SearchSectionEnum.videos }?.totalItemCount ?: 0
        // One videos entry is the section header, not an item
        totalItemCount = items.count { it.type == SearchSectionEnum.videos } - 1
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): RecyclerView.ViewHolder {
        when {
            // Video rows receive only the click callback; any type not matched here builds a
            // horizontal section holder that also receives the load-more and scroll callbacks.
            viewType == SearchSectionEnum.videos.listType -> return SearchItemVideoVerticalViewHolderV2(
                ViewItemSearchVideoV2Binding.inflate(LayoutInflater.from(parent.context),parent,false),
                onSearchItemClicked
            )
            viewType == VERTICAL_SECTION_HEADER -> return SearchSectionsVerticalHeaderViewHolderV2(
                ViewItemSearchVideoHeaderV2Binding
                    .inflate(LayoutInflater.from(parent.context),parent,false))
            viewType == LOADING_VIEW -> return LoadingViewHolder(
                LayoutInflater.from(parent.context)
                .inflate(R.layout.search_grid_loading_layout, parent, false)
            )
            else -> return SearchSectionsHorizontalVHV2(
                ViewItemSearchHorizontalSectionV2Binding
                    .inflate(LayoutInflater.from(parent.context),parent,false),
                onSearchItemClicked,
                onLoadMoreHorizontallyListener,
                onViewScrolled
            )
        }
    }

    override fun onBindViewHolder(holder : RecyclerView.ViewHolder, position : Int) {
        val item = list[position]
        when {
            holder.itemViewType == SearchSectionEnum.videos.listType -> {
                (holder as SearchItemVideoVerticalViewHolderV2).bind(item.items as SearchItem, position)
            }
            holder.itemViewType == VERTICAL_SECTION_HEADER -> {
                (holder as SearchSectionsVerticalHeaderViewHolderV2).bind(item.title)
            }
            holder.itemViewType == LOADING_VIEW -> {
                (holder as LoadingViewHolder)
            }
            else -> {
                searchViewHolder = (holder as SearchSectionsHorizontalVHV2)
                sectionViewHoldersMap[position] = searchViewHolder
                (holder).bind(item.items as SearchSection, item.totalItemCount, item.refreshItems)
                // refreshItems is passed once and then cleared, so binding the same row again
                // later, such as when it scrolls back into view, does not ask the holder to
                // refresh again.
                if (item.refreshItems)
                    item.refreshItems = false
            }
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * A videos entry with id -1 is the section header rather than a video; the loader row is
     * recognised here by its type, while isPaginating checks its id.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list[position].type == SearchSectionEnum.videos && list[position].id == -1)
            VERTICAL_SECTION_HEADER
        else if (list[position].type == SearchSectionEnum.loader)
            LOADING_VIEW
        else
            list[position].type.listType
    }

    /**
     * A null or empty page changes nothing, so the loader stays. Example: with 12 rows plus the
     * loader and 6 new rows, the loader is removed (12), the rows are appended (18), and the
     * insertion is reported from 18 - 6 = 12 for 6.
     */
    fun setParentItems(newList: List<SearchItemViewType<SearchItemType>>?) {
        if (!newList.isNullOrEmpty()) {
            removeLoader()
            // Every appended row counts toward totalItemCount, whatever its type.
            totalItemCount += newList.size
            list.addAll(newList)
            notifyItemRangeInserted(itemCount - newList.size, newList.size)
        }
    }

    fun hasItemsToLoad() : Boolean {
        return totalItems > totalItemCount
    }

    fun isPaginating() : Boolean {
        val size = list.size
        return size > 0 && list[size - 1].id == LOADING_VIEW
    }

    fun addLoader() {
        // The loader row carries LOADING_VIEW as its id, which lets isPaginating detect it, and
        // removeLoader matches it by building an equal entry.
        list.add(SearchItemViewType(LOADING_VIEW, SearchSectionEnum.loader, SearchItem(LOADING_VIEW, "",""), LOADING_VIEW))
        notifyItemInserted(list.size - 1)
    }

    fun removeLoader() {
        if (list.remove(SearchItemViewType(LOADING_VIEW, SearchSectionEnum.loader,SearchItem(LOADING_VIEW, "",""),
            LOADING_VIEW)))
            // The loader is appended last, so after removal list.size is the index it held.
            notifyItemRemoved(list.size)
    }

    fun setChildItems(data: SearchSection, position: Int) {
        sectionViewHoldersMap[position]?.setChildData(data)
    }

    fun resetLoader(position: Int) {
        sectionViewHoldersMap[position]?.resetLoader()
    }

    inner class LoadingViewHolder(view : View) :
        RecyclerView.ViewHolder(view)

    companion object {
        const val VERTICAL_SECTION_HEADER = 11
        const val LOADING_VIEW = -11
    }
}
