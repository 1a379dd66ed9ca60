/*
 * Drives a paged search screen. fetchSearchItems asks the data source for a page, then
 * validateSearchData sends the result to one of three places: the merged main list, the child
 * LiveData for creators, channels and categories load-more, or the parent LiveData for videos
 * load-more. Per-section state is kept in three maps keyed by sectionType: page counters,
 * load-more flags and the adapter index to refresh. All three are seeded for every
 * SearchSectionEnum value at construction. A failed or throwing request is retried after two
 * seconds with the same arguments. resetPaginationInfo puts the counters back to zero and the page
 * size back to 10 before a fresh search.
 */
package com.ralnoza.mea.search_v2.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.search_v2.datasource.SearchDataSource
import com.ralnoza.mea.search_v2.enums.SearchSectionEnum
import com.ralnoza.mea.search_v2.helper.SearchViewModelHelper
import com.ralnoza.mea.search_v2.models.SearchItemType
import com.ralnoza.mea.search_v2.models.SearchItemViewType
import com.ralnoza.mea.search_v2.models.SearchSection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchV2ViewModel @Inject constructor(
    private val repository: SearchDataSource
) : ViewModel() {

    /**
     * Main-screen list. The merge in validateSearchData replaces it as a whole, and it is emptied
     * first when isSearching, so the merge starts from nothing.
     */
    private val _searchSections = MutableLiveData<List<SearchItemViewType<SearchItemType>>>()
    val searchSections: LiveData<List<SearchItemViewType<SearchItemType>>> = _searchSections

    /**
     * Holds the whole first section returned by a creators, channels or categories load-more.
     */
    private val _searchChildItems = MutableLiveData<SearchSection>()
    val searchChildItems: LiveData<SearchSection> = _searchChildItems

    /**
     * Video items from a videos load-more, each wrapped with the section id and its own item id.
     */
    private val _searchParentItems = MutableLiveData<List<SearchItemViewType<SearchItemType>>>()
    val searchParentItems: LiveData<List<SearchItemViewType<SearchItemType>>> = _searchParentItems

    /**
     * Set to true when a child-section load-more returns no sections. currentChildListLoaderType
     * records which section type that was and starts as the unknown type.
     */
    val resetChildListLoader = MutableLiveData(false)
    var currentChildListLoaderType: String = SearchSectionEnum.unknown.sectionType

    /**
     * Set to true when a videos load-more returns no sections.
     */
    val resetParentListLoader = MutableLiveData(false)
    // Show Empty List layout
    private val _showEmptyLayout = MutableLiveData<Boolean>(false)
    val showEmptyLayout: LiveData<Boolean> = _showEmptyLayout

    private val _searchLoading = MutableLiveData(false)
    val searchLoading: LiveData<Boolean> = _searchLoading

    /**
     * Load-more flag per sectionType. While it is true for a section, fetchSearchItems does not
     * touch the global search spinner.
     */
    private val sectionLoadingState = HashMap<String, Boolean>()

    // Reload Particular Item in adapter
    private val updatedIndices = HashMap<String, Int>()

    /**
     * Assigned in init before any fetch can read it. resetPaginationInfo replaces it with a fresh
     * map.
     */
    private lateinit var pageNumbers: HashMap<String, Int>
    /**
     * Holds only the main-screen request (sectionType null), so a new main search cancels the
     * previous one while section load-mores run alongside.
     */
    private var job: Job? = null

    var searchKey: String = ""
        private set

    /**
     * Page size for requests that are not isSearching. It becomes 40 after the first validated
     * response.
     */
    private var itemCount = PAGE_COUNT_10
    private var pageOffset = PAGE_OFFSET
    /**
     * -1 means the first batch of a search contained no videos section.
     */
    private var _videoSectionId = -1

    val videoSectionId:Int get() = _videoSectionId

    companion object {
        const val PAGE_COUNT_10 = 10
        const val PAGE_COUNT_40 = 40
        const val PAGE_OFFSET = 10
    }

    init {
        initPagingNumbers()
        initSectionsLoadingState()
        initUpdatedIndicesState()
    }

    /**
     * Example: with the global spinner off but the section's load-more flag true, this still
     * returns true.
     */
    fun isLoading(sectionType:String) = _searchLoading.value == true || getLoadingMore(sectionType)

    fun fetchSearchItems(searchKey: String, sectionId:Int = -1, sectionType: String? = null,isSearching: Boolean = false, pageNumber:Int = 0) {
        this.searchKey = searchKey

        // Reload Particular Item in adapter
        if (sectionType?.isNotEmpty() == true) {
            // Index of the main-list section whose id matches, or -1 if none matches or the list
            // is unset. It is stored so the adapter can refresh just that row.
            val sectionIndex = _searchSections.value?.indexOfFirst { it.id == sectionId } ?: -1
            setUpdateIndex(sectionType, sectionIndex)
        }

        // Fetch Data from Api
        if (sectionType == null) job?.cancel()
        // viewModelScope dispatches on the main thread, which is why the setValue calls further
        // down are allowed here.
        val launched = viewModelScope.launch {
            // Set Search Loading
            if (getLoadingMore(sectionType).not()) toggleSearchLoading(isVisible = isSearching, this)

            // Network Call
            try {
                // Fetch Data
                val searchItemResponse = repository.getSearchResult(
                    sectionId,
                    searchKey,
                    calculateSectionPageNumber(sectionType),
                    if (isSearching) PAGE_COUNT_10 else itemCount ,
                    pageOffset
                )

                // A success status with a null body falls into the retry branch, the same as an
                // error status.
                if (searchItemResponse.isSuccessful && searchItemResponse.body() != null){
                    // Set Data
                    searchItemResponse.body()?.data?.let {
                        // Initialise Empty Data
                        if (isSearching) _searchSections.value = ArrayList()

                        // Filter Data
                        validateSearchData(it, sectionType)

                        // Check If Data is Empty
                        if (isSearching) _showEmptyLayout.postValue(_searchSections.value?.isEmpty() == true)
                    }

                    // Hide Search Loading
                    toggleSearchLoading(isVisible = false, this)

                    // Advance the page only when this page returned items
                    if (!searchItemResponse.body()?.data.isNullOrEmpty()){
                        // A null sectionType sets every section's counter to 1. A section's first
                        // load-more then asks for page 0, and after a non-empty result its next
                        // one asks for page 1.
                        incrementSectionPageNumber(sectionType)
                    }

                    // Hide Recycler View Pagination loading
                    setLoadingMore(sectionType,false)
                }else{
                    // Retry Logic
                    delay(2000)
                    // The retry keeps isSearching, so a search clears the list again and uses
                    // the same page size. There is no retry limit.
                    fetchSearchItems(searchKey,sectionId, sectionType, isSearching)
                }
            }catch (e:Exception){
                // The exception path ends in the same delayed recursive call as the
                // unsuccessful-response path.
                e.printStackTrace()
                // Retry Logic
                delay(2000)
                fetchSearchItems(searchKey,sectionId, sectionType, isSearching)
            }
        }
        // When a main-screen retry runs inside the coroutine, it cancels this same job and stores
        // the newly launched one here.
        if (sectionType == null) job = launched
    }

    private fun calculateSectionPageNumber(sectionType: String?):Int{
        // Example: a counter of 0 or 1 gives page 0, and a counter of 3 gives page 2. The main
        // request (null sectionType) always asks for page 0.
        return sectionType?.let { maxOf(0,getSectionPageNumber(sectionType) - 1) } ?: 0
    }

    private fun validateSearchData(searchSections: List<SearchSection>, sectionType: String?){
        // Store VideoSectionId
        if (_searchSections.value.isNullOrEmpty()){
            // Captured only while the main list is empty, that is, on the first batch after a
            // fresh search.
            _videoSectionId = searchSections.firstOrNull { it.type == SearchSectionEnum.videos }?.id ?: -1
        }

        // Set Item Count
        setPageItemCount()

        // Main Screen
        if (sectionType == null){
            // The helper gets copies of the new sections and of the current list, and its result
            // becomes the whole main list.
            val searchData = SearchViewModelHelper.filterSearchItems(searchSections.toList(),_searchSections.value?.toList() ?: emptyList())
            _searchSections.value = searchData
        }
        // Secondary Screen
        else{
            if (searchSections.isNotEmpty()){
                // Only the first returned section decides the branch. Types other than the four
                // listed are dropped.
                when(searchSections.first().type){
                    SearchSectionEnum.creators,
                    SearchSectionEnum.channels,
                    SearchSectionEnum.categories->{
                        _searchChildItems.value = searchSections.first()
                    }
                    SearchSectionEnum.videos->{
                        // Each video is wrapped with the section's id and type plus the item's own
                        // id, for the parent list.
                        val searchVideos = mutableListOf<SearchItemViewType<SearchItemType>>()
                        searchSections.first()
                            .items.items.forEach { searchItem ->
                                searchVideos.add(SearchItemViewType(
                                    searchSections.first().id, SearchSectionEnum.videos, searchItem, searchItem.id))
                            }
                        _searchParentItems.value = searchVideos
                    }
                    else->{

                    }
                }
            }else{
                // An empty result for a load-more tells the matching list to reset its loader. For
                // child types, the type is recorded so the observer knows which list it was.
                if (sectionType == SearchSectionEnum.categories.sectionType ||
                    sectionType == SearchSectionEnum.channels.sectionType ||
                    sectionType == SearchSectionEnum.creators.sectionType){
                    CoroutineScope(Dispatchers.Main).launch {
                        resetChildListLoader.postValue(true)
                    }
                    currentChildListLoaderType = sectionType
                }else if (sectionType == SearchSectionEnum.videos.sectionType){
                    CoroutineScope(Dispatchers.Main).launch {
                        resetParentListLoader.postValue(true)
                    }
                }
            }
        }
    }

    /**
     * Every enum section starts with no load-more in progress.
     */
    private fun initSectionsLoadingState() {
        SearchSectionEnum.values().forEach { section->
            sectionLoadingState.put(section.sectionType,false)
        }
    }

    // Reload Particular Item in adapter
    private fun initUpdatedIndicesState() {
        // -1 marks that no row needs refreshing yet.
        SearchSectionEnum.values().forEach { section->
            updatedIndices.put(section.sectionType,-1)
        }
    }

    fun setUpdateIndex(sectionType: String, value: Int) {
        updatedIndices.put(sectionType,value)
    }

    /**
     * Returns -1 for a type that was never stored.
     */
    fun getUpdatedIndex(sectionType: String): Int {
        return updatedIndices.get(sectionType) ?: -1
    }

    /**
     * A null type is the main screen, which never counts as loading more.
     */
    private fun getLoadingMore(sectionType: String?): Boolean {
        if (sectionType == null) return false
        return sectionLoadingState.get(sectionType) ?: false
    }

    /**
     * A null type is ignored, so main-screen calls leave every section flag alone.
     */
    fun setLoadingMore(sectionType: String?, isLoading: Boolean) {
        if (sectionType == null) return
        sectionLoadingState.put(sectionType,isLoading)
    }

    /**
     * Example: the first validated response changes 10 to 40, later ones leave 40 as it is, and
     * only reset brings it back to 10.
     */
    private fun setPageItemCount(reset:Boolean = false){
        if (reset) {
            itemCount = PAGE_COUNT_10
        }
        else if (itemCount == PAGE_COUNT_10) itemCount = PAGE_COUNT_40
    }

    /**
     * Uses postValue, so observers get the new value on a later main-thread pass rather than right
     * away.
     */
    private fun toggleSearchLoading(isVisible: Boolean, coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            _searchLoading.postValue(isVisible)
        }
    }

    fun resetPaginationInfo() {
        initPagingNumbers()
        setPageItemCount(reset = true)
    }

    private fun initPagingNumbers() {
        pageNumbers = HashMap()
        SearchSectionEnum.values().forEach {
            pageNumbers.put(it.sectionType, 0)
        }
    }

    /**
     * A non-null type missing from the map is left unchanged rather than added.
     */
    private fun incrementSectionPageNumber(sectionType: String?) {
        if (sectionType != null) {
            pageNumbers.get(sectionType)?.also {
                pageNumbers.put(sectionType, it + 1)
            }
        } else {
            SearchSectionEnum.values().forEach {
                pageNumbers.put(it.sectionType, 1)
            }
        }
    }

    private fun getSectionPageNumber(sectionType: String): Int = pageNumbers[sectionType] ?: 0

    /**
     * The framework cancels viewModelScope when the ViewModel is cleared, which stops pending
     * retries launched there. This override only logs.
     */
    override fun onCleared() {
        super.onCleared()
        println("Oncleared ")
    }
}
