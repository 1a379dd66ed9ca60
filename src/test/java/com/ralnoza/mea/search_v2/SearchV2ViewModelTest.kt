/*
 * Tests SearchV2ViewModel against an in-memory SearchDataSource that logs each request and answers
 * with fixed sections. After each fetchSearchItems call, Robolectric's main looper is idled so the
 * view model's work can finish and post to its LiveData. The first test lays the sections out with
 * SearchSectionsAdapterV2 and checks the row types. The second checks the empty view when there
 * are no sections. The third uses its own source, one that fails once and answers late, to check
 * that only the last query's answer is shown.
 */
package com.ralnoza.mea.search_v2

import com.ralnoza.mea.data.datasource.remote.Envelope
import com.ralnoza.mea.search_v2.adapters.SearchSectionsAdapterV2
import com.ralnoza.mea.search_v2.datasource.SearchDataSource
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.models.SearchItem
import com.ralnoza.mea.search_v2.models.SearchItems
import com.ralnoza.mea.search_v2.models.SearchSection
import com.ralnoza.mea.search_v2.ui.main.SearchV2ViewModel
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response

/** Search: a query's sections become the rows of the results screen; no sections, the empty view. */
@RunWith(RobolectricTestRunner::class)
class SearchV2ViewModelTest {

    /**
     * Holds one "key:page:count" entry per call to the source, so a test can check both the paging
     * arguments and how many calls were made.
     */
    private val requests = mutableListOf<String>()

    /**
     * The source ignores sectionId and offset and returns the same sections for every query. With
     * no sections given, it answers success with an empty list.
     */
    private fun viewModel(vararg sections: SearchSection) = SearchV2ViewModel(object : SearchDataSource {
        override suspend fun getSearchResult(sectionId: Int, searchKey: String, page: Int, count: Int, offset: Int)
            : Response<Envelope<List<SearchSection>>> {
            requests += "$searchKey:$page:$count"
            return Response.success(Envelope(data = sections.toList()))
        }
    })

    /**
     * Builds a section with one SearchItem per id, titled "item <id>", and with the ids' count as
     * its total. Its sectionType is taken from the enum value passed in.
     */
    private fun section(id: Int, type: SearchSectionEnum, vararg ids: Int) =
        SearchSection(id, SearchItems(ids.size, ids.map { SearchItem(it, "", "item $it") }, 0, 20), type.sectionType, type)

    @Test
    fun aQueryShowsItsSectionsThenHeaderAndVideos() {
        // The videos section (id 5, items 1 and 2) is given before the creators section (id 6,
        // item 3).
        val viewModel = viewModel(section(5, SearchSectionEnum.videos, 1, 2), section(6, SearchSectionEnum.creators, 3))
        viewModel.fetchSearchItems("live", isSearching = true)
        ShadowLooper.idleMainLooper()

        // The three callbacks do nothing; the adapter is used only for its row types.
        val adapter = SearchSectionsAdapterV2({ _, _, _ -> }, { _, _, _ -> }, {})
        adapter.setData(viewModel.searchSections.value!!)
        // Expects four rows: the creators row first, then the vertical header, then one row of
        // type 1 for each of the two videos. The videos section comes first from the source but is
        // laid out last.
        assertEquals(listOf(SearchSectionEnum.creators.listType, SearchSectionsAdapterV2.VERTICAL_SECTION_HEADER, 1, 1),
            (0 until adapter.itemCount).map { adapter.getItemViewType(it) })
        // The id of the videos section, 5, is kept apart from the shown sections.
        assertEquals(5, viewModel.videoSectionId)
        assertFalse(viewModel.showEmptyLayout.value!!)
        // One query gives exactly one request, for page 0 with a count of 10.
        assertEquals(listOf("live:0:10"), requests)
    }

    @Test
    fun aQueryWithoutResultsShowsTheEmptyView() {
        // No sections, so the source answers with an empty list.
        val viewModel = viewModel()
        viewModel.fetchSearchItems("nothing", isSearching = true)
        ShadowLooper.idleMainLooper()
        assertTrue(viewModel.showEmptyLayout.value!!)
        assertTrue(viewModel.searchSections.value!!.isEmpty())
    }

    /** Each query's videos replace the last ones': also after a failed request is retried, and when an earlier query is answered later. */
    @Test
    fun onlyTheLastQuerysResultsShow() {
        // Makes only the first "ca" request throw. The retried request then succeeds.
        var failed = false
        val viewModel = SearchV2ViewModel(object : SearchDataSource {
            override suspend fun getSearchResult(sectionId: Int, searchKey: String, page: Int, count: Int, offset: Int)
                : Response<Envelope<List<SearchSection>>> {
                if (searchKey == "ca" && !failed) { failed = true; throw IOException("offline") }
                // Holds "can"'s answer for 1 s, so it arrives after "cany"'s answer.
                if (searchKey == "can") delay(1000)
                // Each answer is a videos section whose one item has the query's length as its id,
                // so the shown id tells which query answered: "c" gives 1, "ca" gives 2, "cany"
                // gives 4.
                return Response.success(Envelope(data = listOf(section(5, SearchSectionEnum.videos, searchKey.length))))
            }
        })
        // The expected lists show an entry of id -1 followed by the one video.
        fun videos() = viewModel.searchSections.value!!.map { it.id }
        viewModel.fetchSearchItems("c", isSearching = true)
        ShadowLooper.idleMainLooper()
        viewModel.fetchSearchItems("ca", isSearching = true) // fails, retried 2 s later
        // Three seconds covers the 2 s wait before the retry.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The retried "ca" answer has replaced the answer for "c".
        assertEquals(listOf(-1, 2), videos())
        viewModel.fetchSearchItems("can", isSearching = true) // answered 1 s later, after "cany"'s
        viewModel.fetchSearchItems("cany", isSearching = true)
        // Two seconds is enough for "can"'s delayed answer to arrive as well.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // "can"'s late answer has not replaced "cany"'s, which is still shown.
        assertEquals(listOf(-1, 4), videos())
    }
}
