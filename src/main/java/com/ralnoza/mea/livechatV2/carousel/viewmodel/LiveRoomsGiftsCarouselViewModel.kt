/*
 * Backs a live room's gift carousel. On creation it opens the gifts socket for the room. It pages
 * older gifts in through the socket's history request and keeps a newest-first list, published as
 * LiveData together with loading, visibility and scroll signals. Live gifts are exposed through
 * onNewGift, which is the socket's own LiveData, while addGift puts a single gift at the front.
 * History pages are appended at the end, and paging stops for good once a page comes back empty.
 */
package com.ralnoza.mea.livechatV2.carousel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHistoryRequest
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHistoryRequestFetchStrategy
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.livechatV2.carousel.socket.GiftsSocket
import com.ralnoza.mea.utils.coroutineExceptionUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveRoomsGiftsCarouselViewModel @AssistedInject constructor(
    @Assisted("roomToken") val roomToken: String,
    @Assisted("mediaType") val mediaType: String,
    val appDataSource: AppDataSource,
    private val giftsSocket: GiftsSocket
): ViewModel() {
    /**
     * Id cursor for the next history request. It is null until the first page arrives and becomes
     * null again after an empty page.
     */
    private var referenceId: Int? = null
    /**
     * Backing list, newest first. The gifts LiveData is always given this same list instance.
     */
    private val _gifts: MutableList<SentGift> = mutableListOf()

    val gifts: MutableLiveData<List<SentGift>> = MutableLiveData()
    val openGiftsDrawer: MutableLiveData<SentGift> = MutableLiveData()
    val onScrollToStart: MutableLiveData<Unit> = MutableLiveData()
    val scrollButtonVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    var startAutoScroll: MutableLiveData<Boolean> = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val isVisible: MutableLiveData<Boolean> = MutableLiveData(true)
    private val pageSize = 10
    var isFirstGift: Boolean = true
    /**
     * Assigned in init, so it is the socket's LiveData rather than one owned by this view model.
     */
    val onNewGift: MutableLiveData<SentGift?>
    var canLoadMore: Boolean = true

    init {
        // When no access token is stored, an empty string is sent as the token.
        giftsSocket.initSocket(
            roomToken = roomToken,
            tokenID = appDataSource.getAccessToken() ?: "",
            type = mediaType
        )
        onNewGift = giftsSocket.onNewGift
    }

    fun onGiftClick(item: SentGift) {
        openGiftsDrawer.value = item
    }

    fun addGift(sentGift: SentGift) {
        // isFirstGift stays true only while the list is still empty at the moment a gift is added.
        if(_gifts.size > 0) { isFirstGift = false }
        _gifts.add(0, sentGift)
        gifts.value = _gifts
        isVisible.value = gifts.value?.isNotEmpty()
    }

    fun getGifts() {
        // Together, these guards keep at most one request in flight and end paging after an empty
        // page.
        if(!canLoadMore) return
        if(isLoading.value == true) return


        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                giftsSocket.getGiftingHistory(
                    giftingHistoryRequest = GiftingHistoryRequest(
                        referenceGiftId = referenceId,
                        limit = pageSize,
                        strategy = GiftingHistoryRequestFetchStrategy.OLDER_THAN
                    )
                ) { items->
                    viewModelScope.launch(Dispatchers.Main) {
                        // The next request asks for gifts older than the oldest item of this page,
                        // which comes first in ascending order, so that item's id becomes the cursor.
                        referenceId = items.firstOrNull()?.id
                        canLoadMore = items.isNotEmpty()
                        if(items.isNotEmpty()) {
                            isFirstGift = false
                            // History arrives oldest first, so reversing keeps the list newest
                            // first. For example, a page with ids 5, 6, 7 is appended as 7, 6, 5
                            // behind the gifts already held, and 5 becomes the next cursor.
                            _gifts.addAll(items.reversed())
                            gifts.value = _gifts
                        }

                        // Auto-scroll is switched on once, the first time a page holds two or more
                        // gifts; nothing here switches it off again.
                        if(items.size > 1 && startAutoScroll.value == false) {
                            startAutoScroll.value = true
                        }

                        isLoading.value = false
                        isVisible.value = gifts.value?.isNotEmpty()
                    }
                }

            } catch (e: Exception) {
                // A failed request is retried after two seconds with the same cursor, and retries
                // continue for as long as the request keeps failing.
                delay(2_000)
                // Retry on the main thread, since getGifts sets LiveData values directly
                withContext(Dispatchers.Main) {
                    // isLoading must be cleared first, or the guard at the top of getGifts would
                    // reject the retry.
                    isLoading.value = false
                    getGifts()
                }
            }
        }
    }

    fun scrollToStart() {
        onScrollToStart.value = Unit
    }

    fun setScrollButtonVisibility(showButton: Boolean) {
        scrollButtonVisible.value = showButton
    }

    @AssistedFactory
    interface Factory {
        /**
         * Creates LiveRoomsGiftsCarouselViewModel
         */
        fun create(
            @Assisted("roomToken") roomToken: String,
            @Assisted("mediaType") mediaType: String
        ): LiveRoomsGiftsCarouselViewModel
    }

    /**
     * The suppression covers the cast to T in the factory below.
     */
    @Suppress("UNCHECKED_CAST")
    companion object {

        fun provideFactory(
            assistedFactory: Factory,
            roomToken: String,
            mediaType: String
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * modelClass is ignored, so the cast only succeeds when this view model's class is
                 * requested.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(roomToken, mediaType) as T
                }
            }
        }
    }
}
