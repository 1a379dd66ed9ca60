/*
 * Pages sent gifts for one app section into a carousel through LiveData, fetching on the IO
 * dispatcher and applying results on the main thread. Construction starts the first fetch, and
 * each later getGifts call continues after the last loaded gift's id until a page comes back
 * empty. addGift puts a new gift at the front, while the click and scroll calls only post events
 * for the view. A failed or throwing fetch retries after two seconds.
 */
package com.ralnoza.mea.gifts.carousel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.coroutineExceptionUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GiftsCarouselViewModel @AssistedInject constructor(
    private val dataSource: GiftsDataSource,
    @Assisted private val appSection: AppSectionEnum,
    @Assisted private val sectionId: Int,
) :
    ViewModel() {

    /**
     * Paging cursor: null asks for the first page, and each response sets it to the id of its last
     * item, so an empty page resets it to null.
     */
    private var referenceId: Int? = null
    private val _gifts = mutableListOf<GiftsResponse>()
    val gifts = MutableLiveData<List<GiftsResponse>>()
    val isLoading = MutableLiveData(false)
    val isVisible = MutableLiveData(true)
    val openGiftsDrawer = MutableLiveData<GiftsResponse>()
    val onScrollToStart = MutableLiveData<Unit>()
    val scrollButtonVisible = MutableLiveData(false)

    private val pageSize = 25

    /**
     * Cleared when a page comes back empty, after which getGifts returns at once.
     */
    var canLoadMore = true

    var startAutoScroll = MutableLiveData(false)
    var isFirstGift = true


    init {
        getGifts()
    }

    fun onGiftClick(item: GiftsResponse) {
        openGiftsDrawer.value = item
    }

    fun addGift(gift: GiftsResponse) {
        if (_gifts.size > 0) {
            isFirstGift = false
        }

        // Index 0 puts the newest gift first, while fetched pages are appended at the end.
        _gifts.add(0, gift)
        gifts.value = _gifts
    }

    fun getGifts() {
        if (!canLoadMore) return
        isLoading.value = true


        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = dataSource.fetchSentGiftItems(
                    appSectionEnum = appSection,
                    sectionId = sectionId,
                    count = pageSize,
                    giftTransactionReferenceId = referenceId
                )
                if (response.isSuccessful && response.body() != null) {
                    // LiveData values must be set on the main thread, so results are applied
                    // there.
                    launch(Dispatchers.Main) {
                        response.body()?.data?.let { gifts ->

                            referenceId = gifts.lastOrNull()?.id
                            if (gifts.isNotEmpty()) {
                                isFirstGift = false
                                _gifts.addAll(gifts)
                                this@GiftsCarouselViewModel.gifts.value = _gifts
                            }
                            canLoadMore = gifts.isNotEmpty()

                            // Auto-scroll is switched on only once, and only when a single page
                            // holds at least two gifts.
                            if (gifts.size > 1 && startAutoScroll.value == false) {
                                startAutoScroll.value = true
                            }
                        }

                        isLoading.value = false
                        // Hides the carousel when nothing has been loaded, for example when the
                        // first page is empty.
                        isVisible.value = !gifts.value.isNullOrEmpty()

                    }
                } else {
                    // A non-successful response or null body waits two seconds and then refetches;
                    // isLoading stays true the whole time.
                    delay(2000)
                    // Retry on the main thread, since getGifts() sets LiveData values
                    withContext(Dispatchers.Main) { getGifts() }
                }
            } catch (e: Exception) {
                delay(2000)
                withContext(Dispatchers.Main) { getGifts() }
            }
        }

    }

    // Expose an event for scrolling to start
    fun scrollToStart() {
        onScrollToStart.value = Unit
    }

    fun setScrollButtonVisibility(showButton: Boolean) {
        scrollButtonVisible.value = showButton
    }


    /**
     * Dependency Injection Factory block using AssistedInject
     * */
    @AssistedFactory
    interface Factory {
        /**
         * The caller supplies the section and its id, and dependency injection provides the data
         * source.
         */
        fun create(
            @Assisted appSectionEnum: AppSectionEnum,
            @Assisted sectionId: Int,

            ): GiftsCarouselViewModel
    }

}
