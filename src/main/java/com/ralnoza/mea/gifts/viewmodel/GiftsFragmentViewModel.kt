package com.ralnoza.mea.gifts.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.utils.coroutineExceptionUtils

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class GiftsFragmentViewModel @AssistedInject constructor(
    private val appDataSource: AppDataSource,
    private val giftsDataSource: GiftsDataSource,
    @Assisted(SECTION_ID_KEY) private val sectionId: Int,
    @Assisted(CATEGORY_ID_KEY) private val categoryId: Int,
    @Assisted private val appSection: AppSectionEnum) : ViewModel() {

    // Page number
    private val pageNumber = MutableLiveData(0)

    val canLoadUsers = MutableLiveData(true)
    val userInfo = MutableLiveData<AppUser>()
    val isLoadingGifts = MutableLiveData(false)
    val showGiftsLoadingMore = MutableLiveData(false)
    /**
     * True only when the last page was full: with count 20, a 20-item page allows another load and
     * a 13-item page does not.
     */
    val canLoadGifts = MutableLiveData(true)
    // Page size
    val count = 20
    val giftItemsList = MutableLiveData<List<Gift<Any>>>()
    private val giftsList:MutableList<Gift<Any>> = mutableListOf()


    // Handles gift item click
    val selectedGiftItemId = MutableLiveData<Int>()
    /**
     * 0 means no earlier selection, so a gift whose id is 0 is never reported as the previous
     * selection.
     */
    var lastSelectedGiftItem = 0
    val lastSelectedGiftItemId = MutableLiveData(0)


    // Stops shimmer loading
    val stopShimmerLoading = MutableLiveData<Unit>()

    // Triggers error message toasts
    val showErrorMessage = MutableLiveData<Unit>()

    companion object {
        private const val SECTION_ID_KEY = "section_key"
        private const val CATEGORY_ID_KEY = "category_key"

        fun provideFactory(assistedFactory: Factory, sectionId: Int, categoryId: Int, appSection: AppSectionEnum): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, so this factory always builds a
                    // GiftsFragmentViewModel whatever class is requested.
                    return assistedFactory.create(sectionId, categoryId, appSection) as T
                }
            }
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * The two Int assisted parameters need distinct identifiers, and these must match the
         * constructor's keys or Dagger cannot tell them apart.
         */
        fun create(@Assisted(SECTION_ID_KEY) sectionId: Int, @Assisted(CATEGORY_ID_KEY) categoryId: Int, appSection: AppSectionEnum): GiftsFragmentViewModel
    }

    fun fetchGiftItems(isLoadMore: Boolean = false) {
        // Launches coroutine
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            // Any exception from the request shows the error toast and clears both loading flags.
            try {
                // Indicate loading state
                setGiftsLoadingState(true, isLoadMore)

                // Fetches giftItems
                val response = giftsDataSource.fetchGiftItems(sectionId, categoryId, pageNumber.value ?: 0, count, appSection)

                // Handles response if success is true
                // And if giftItems are not null
                if (response.isSuccessful && response.body() != null) {

                    // setGiftItems assigns LiveData.value, which must run on the main thread, so
                    // the result is handled on Main rather than on the IO dispatcher.
                    launch(Dispatchers.Main) {
                        // Holds gift items
                        val giftsData = response.body()?.data

                        if (giftsData != null) {

                            // Adds gift items to adapter
                            setGiftItems(giftsData.toMutableList())

                            // Sets whether more gifts can be loaded
                            canLoadGifts.postValue(giftsData.size == count)

                            // Stops loading
                            isLoadingGifts.postValue(false)

                            // Resets loading state
                            setGiftsLoadingState(false, false)
                        } else {
                            // Shows error toast
                            showErrorMessage.postValue(Unit)
                            // Stops loading
                            setGiftsLoadingState(false, false)
                        }
                    }

                } else {
                    // Shows error toast
                    showErrorMessage.postValue(Unit)
                    // Stops loading
                    setGiftsLoadingState(false, false)
                }
            } catch (e: Exception) {
                // Shows error toast
                showErrorMessage.postValue(Unit)
                // Stops loading
                setGiftsLoadingState(false, false)
            }
        }
    }

    /**
     * Sets gift items to adapter
     */
    internal fun setGiftItems(giftItems: List<Gift<Any>>) {

        // Set can load users flag to false to avoid more
        // pagination
        if (giftItems.size < count) canLoadUsers.value = false

        // Stops shimmer if user is fetching the first page
        if (pageNumber.value == 0) {
            stopShimmerLoading.postValue(Unit)
        }

        // Posts gift items
        addGiftItems(giftItems)
    }

    /**
     * Adds new gift items to view
     */
    private fun addGiftItems(giftItems:List<Gift<Any>>) {
        giftsList.addAll(giftItems)
        // Pages accumulate in giftsList and the same mutable list instance is emitted on every
        // page, so observers always get all pages loaded so far.
        giftItemsList.value = giftsList
    }

    /**
     * Sets loading state for gift items
     * pagination
     */
    internal fun setGiftsLoadingState(state: Boolean, isLoadMore: Boolean) {
        // postValue lets this be called from both the IO coroutine and the main thread.
        isLoadingGifts.postValue(state)
        showGiftsLoadingMore.postValue(isLoadMore)
    }

    /**
     * Increment page
     */
    fun incrementPage() {
        // The page starts at 0; if the value were null it stays null and fetches fall back to page
        // 0.
        pageNumber.value = pageNumber.value?.plus(1)
    }

    /**
     * Selects gift item
     */
    fun onGiftSelected(giftItemId: Int) {
        selectedGiftItemId.postValue(giftItemId)

        // Updates giftItems state items if there was a previously selected id
        if (lastSelectedGiftItem != 0) lastSelectedGiftItemId.postValue(lastSelectedGiftItem)

        // Set last selected giftItem id
        lastSelectedGiftItem = giftItemId
    }

    /**
     * Fetches local user information
     */
    fun fetchLocalUserInfo() {
        userInfo.postValue(giftsDataSource.localUser)
    }

    /**
     * Updates local user paid status
     */
    fun updateUserPaidStatus() {
        // If there is no local user, nothing is saved.
        appDataSource.getLocalUser()?.apply {
            isPaid = 1
            appDataSource.saveUser(this)
        }
    }

    /**
     * Fetch current language
     */
    var currentLanguage = ""
    /**
     * Empty until this is called.
     */
    fun fetchCurrentLanguage() {
        currentLanguage = appDataSource.getCurrentLanguage() ?: ""
    }
}
