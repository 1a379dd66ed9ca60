/*
 * Checks the search-v2 adapters' paging without any view model. Sections are built locally, passed
 * through the helper where needed, and fed to SearchItemsAdapterV2 for a section's row or
 * SearchSectionsAdapterV2 for the vertical list. Each test follows the same order: setData, then
 * addLoader, then a page through setChildData or setParentItems. The tests read view types, item
 * counts and paging flags, and register data observers to capture the exact insert and remove
 * notices.
 */
package com.ralnoza.mea.search_v2

import androidx.recyclerview.widget.RecyclerView
import com.ralnoza.mea.search_v2.adapters.SearchItemsAdapterV2
import com.ralnoza.mea.search_v2.adapters.SearchSectionsAdapterV2
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.helper.SearchViewModelHelper
import com.ralnoza.mea.search_v2.models.SearchItem
import com.ralnoza.mea.search_v2.models.SearchItems
import com.ralnoza.mea.search_v2.models.SearchSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search results page by page: a loader row while a page loads, pages appended after it goes. */
@RunWith(RobolectricTestRunner::class)
class SearchPaginationTest {

    /**
     * Builds a section with one item per id, titled by its id, and passes total as the last
     * SearchItems argument. The adapters compare that total with the items shown: for example, two
     * shown of three means more remain.
     */
    private fun section(type: SearchSectionEnum, total: Int, vararg ids: Int) =
        SearchSection(7, SearchItems(ids.size, ids.map { SearchItem(it, "", "item $it") }, 0, total), type.sectionType, type)

    @Test
    fun horizontalSectionAppendsItsOwnPagesAfterTheLoader() {
        val adapter = SearchItemsAdapterV2(null)
        adapter.setItemType(SearchSectionEnum.channels)
        adapter.setData(section(SearchSectionEnum.channels, 3, 1, 2).items.items, 3)
        assertTrue(adapter.hasItemsToLoad())

        adapter.addLoader()
        assertTrue(adapter.isPaginating())
        // The loader sits at position 2, right after the two items.
        assertEquals(SearchItemsAdapterV2.LOADING_VIEW, adapter.getItemViewType(2))

        // A page for a different section type is ignored, so the count stays at two items plus the
        // loader.
        adapter.setChildData(section(SearchSectionEnum.creators, 3, 9))
        assertEquals(3, adapter.itemCount)

        // The matching page replaces the loader. Three rows of type 2 remain, and with 3 of 3
        // shown there is nothing left to load.
        adapter.setChildData(section(SearchSectionEnum.channels, 3, 3))
        assertFalse(adapter.isPaginating())
        assertEquals(listOf(2, 2, 2), (0..2).map { adapter.getItemViewType(it) })
        assertFalse(adapter.hasItemsToLoad())
    }

    @Test
    fun videoListShowsHeaderThenVideosAndPagesOnce() {
        // The helper is expected to turn channels into one horizontal row, and videos into a
        // header followed by one row per video, giving four rows.
        val sections = SearchViewModelHelper.filterSearchItems(
            listOf(section(SearchSectionEnum.videos, 4, 1, 2), section(SearchSectionEnum.channels, 1, 5)), emptyList())
        val adapter = SearchSectionsAdapterV2({ _, _, _ -> }, { _, _, _ -> }, {})
        adapter.setData(sections)
        assertEquals(listOf(SearchSectionEnum.channels.listType, SearchSectionsAdapterV2.VERTICAL_SECTION_HEADER, 1, 1),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        assertTrue(adapter.hasItemsToLoad())

        adapter.addLoader()
        assertTrue(adapter.isPaginating())
        // An empty page while paginating still leaves the loader as the last row.
        adapter.setParentItems(emptyList())
        assertEquals(SearchSectionsAdapterV2.LOADING_VIEW, adapter.getItemViewType(adapter.itemCount - 1))

        // drop(1) removes the header that the helper puts first, so only the two new video rows
        // are appended. With 4 of 4 videos shown, paging ends at six rows: the channel row, the
        // header and four videos.
        adapter.setParentItems(SearchViewModelHelper.filterSearchItems(listOf(section(SearchSectionEnum.videos, 4, 3, 4)), emptyList()).drop(1))
        assertFalse(adapter.isPaginating())
        assertEquals(6, adapter.itemCount)
        assertFalse(adapter.hasItemsToLoad())
    }

    /** A new search's section counts only its own items, so it pages again while more are left. */
    @Test
    fun aNewSearchsSectionPagesAgainWhileItsItemsLast() {
        val adapter = SearchItemsAdapterV2(null)
        adapter.setItemType(SearchSectionEnum.channels)
        // The second setData must count only its own two items. If it added them to the first two,
        // four of three would already be shown and paging would stop.
        adapter.setData(section(SearchSectionEnum.channels, 3, 1, 2).items.items, 3)
        adapter.setData(section(SearchSectionEnum.channels, 3, 5, 6).items.items, 3)
        assertTrue(adapter.hasItemsToLoad())
    }

    /** The loader and a page's rows are told to the list as inserted where they land, in the video list and in a section's row. */
    @Test
    fun aPagesRowsAreReportedInsertedAtTheEnd() {
        // Records each inserted range as a start-and-count pair.
        fun insertions(adapter: RecyclerView.Adapter<*>) = mutableListOf<Pair<Int, Int>>().also { inserted ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += positionStart to itemCount }
            })
        }
        val videos = SearchSectionsAdapterV2({ _, _, _ -> }, { _, _, _ -> }, {})
        videos.setData(SearchViewModelHelper.filterSearchItems(listOf(section(SearchSectionEnum.videos, 4, 1, 2)), emptyList()))
        // The observer is registered after setData, so only the loader and page insertions are
        // captured.
        val videoRows = insertions(videos)
        videos.addLoader()
        videos.setParentItems(SearchViewModelHelper.filterSearchItems(listOf(section(SearchSectionEnum.videos, 4, 3, 4)), emptyList()).drop(1))
        // The header and two videos fill rows 0 to 2, so the loader is inserted at 3. The page's
        // two rows then land at 3, where the loader was.
        assertEquals(listOf(3 to 1, 3 to 2), videoRows)

        val channels = SearchItemsAdapterV2(null)
        channels.setItemType(SearchSectionEnum.channels)
        channels.setData(section(SearchSectionEnum.channels, 4, 1, 2).items.items, 4)
        channels.addLoader()
        // The observer is registered after addLoader, so only the page is seen: two rows at
        // position 2, where the loader was.
        val channelRows = insertions(channels)
        channels.setChildData(section(SearchSectionEnum.channels, 4, 3, 4))
        assertEquals(listOf(2 to 2), channelRows)
    }

    /** A page that comes with no loader row showing (asked for before a new search gave the list its rows) is told to the list as no removal, in the video list and in a section's row. */
    @Test
    fun aPageWithNoLoaderShowingIsReportedAsNoRemoval() {
        fun removals(adapter: RecyclerView.Adapter<*>) = mutableListOf<Pair<Int, Int>>().also { removed ->
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
            })
        }
        val videos = SearchSectionsAdapterV2({ _, _, _ -> }, { _, _, _ -> }, {})
        videos.setData(SearchViewModelHelper.filterSearchItems(listOf(section(SearchSectionEnum.videos, 4, 1, 2)), emptyList()))
        val videoRows = removals(videos)
        // No addLoader precedes these pages, so no loader is showing and neither adapter may
        // report a removal.
        videos.setParentItems(SearchViewModelHelper.filterSearchItems(listOf(section(SearchSectionEnum.videos, 4, 3, 4)), emptyList()).drop(1))
        val channels = SearchItemsAdapterV2(null)
        channels.setItemType(SearchSectionEnum.channels)
        channels.setData(section(SearchSectionEnum.channels, 4, 1, 2).items.items, 4)
        val channelRows = removals(channels)
        channels.setChildData(section(SearchSectionEnum.channels, 4, 3, 4))
        assertEquals(emptyList<Pair<Int, Int>>() to emptyList<Pair<Int, Int>>(), videoRows to channelRows)
    }
}
