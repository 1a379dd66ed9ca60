/*
 * Turns the sections of a search response into display rows, added after a copy of the existing
 * rows. Each channels, creators or categories section becomes one row that holds the whole
 * section. The first videos section adds a header row, then one row per video item. Any exception
 * is printed and logged, and the rows built up to that point are still returned.
 */
package com.ralnoza.mea.search_v2.helper

import android.util.Log
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItemType
import com.ralnoza.mea.search_v2.models.SearchItemViewType
import com.ralnoza.mea.search_v2.models.SearchSection

object SearchViewModelHelper {

    fun filterSearchItems(
        newItemsList: List<SearchSection>,
        _oldItemsList: List<SearchItemViewType<SearchItemType>>,
    ): List<SearchItemViewType<SearchItemType>> {
        // Works on copies, so the caller's list is never changed.
        val oldItemsList = _oldItemsList.toList()

        val tempList = oldItemsList.toMutableList()
        try {
            // Non-video sections go first, in input order, so their rows come before every video
            // row added by this call.
            newItemsList.filter { it.type != SearchSectionEnum.videos }.forEach {
                filterHorizontalList(it, tempList)
            }
            val videosList = newItemsList.filter { it.type == SearchSectionEnum.videos }

            // Header entry for the videos section, followed by one entry per video
            if (videosList.isNotEmpty()) tempList.add(
                SearchItemViewType(
                    sectionId = videosList.first().id,
                    type = SearchSectionEnum.videos,
                    items = videosList.first().items.items[0],
                    id = -1,
                    totalItemCount = videosList.first().items.total,
                    title = videosList.first().title,
                    refreshItems = true
                )
            )

            // Only the first videos section is expanded. Each row takes the item's own id and the
            // section's total. For example, a section with total 40 and 10 returned items adds 10
            // rows, each with totalItemCount 40.
            videosList.first().items.items.map {
                tempList.add(
                    SearchItemViewType(
                        sectionId = videosList.first().id,
                        type = SearchSectionEnum.videos,
                        items = it,
                        id = it.id,
                        totalItemCount = videosList.first().items.total,
                    )
                )
            }

        } catch (e: Exception) {
            // Rows added before the failure stay in tempList, and that list is still returned
            // below.
            e.printStackTrace()
            Log.d("Search ViewModel Error", Unit.toString())

        }
        // Returns a fresh list rather than the working list itself.
        return tempList.toMutableList()
    }

    /**
     * Only channels, creators and categories sections add a row. Each such row uses the section
     * itself as items, its id as both id and sectionId, and has refreshItems set. Any other type,
     * such as unknown or loader, adds nothing.
     */
    private fun filterHorizontalList(
        it: SearchSection,
        searchItemViewType: MutableList<SearchItemViewType<SearchItemType>>
    ) {

        when (it.type) {
            SearchSectionEnum.channels, SearchSectionEnum.creators, SearchSectionEnum.categories -> searchItemViewType.add(
                SearchItemViewType(
                    id = it.id,
                    type = it.type,
                    items = it,
                    sectionId = it.id,
                    totalItemCount = it.items.total,
                    refreshItems = true
                )
            )

            else -> Unit
        }

    }
}
