/*
 * Backs a gift-sending dialog by loading the user's points, an info banner, gift categories and a
 * paged list of recipient users on IO coroutines, then exposing the results as LiveData for the
 * view. Points, users and categories are retried every two seconds until a successful response
 * arrives, while a failed banner is hidden instead. Recipients are held in two backing lists, one
 * built up across unfiltered pages and one rebuilt for each search query, and usersList is pointed
 * at whichever one isSearchFilterActive selects. Sending builds a request from the selected gift,
 * the selected user and the message, then reports success or failure through LiveData events and
 * analytics.
 */
package com.ralnoza.mea.gifts

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import com.ralnoza.mea.gifts.models.GiftInfoBody
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse
import com.ralnoza.mea.gifts.models.GiftsInfoBanner
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.MediatorLiveDataUtil
import com.ralnoza.mea.utils.coroutineExceptionUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * appSection is passed to every request and analytics call, and hideUserList makes fetchUsers
 * return at once; both come from the assisted factory below.
 */
class GiftsDialogViewModel @AssistedInject constructor(
    private val giftsDataSource: GiftsDataSource,
    private val appDataSource: AppDataSource,
    private val userDataSource: UserDataSource,
    @Assisted internal val appSection: AppSectionEnum,
    @Assisted private val hideUserList: Boolean
) : ViewModel() {

    val shouldHideUserList = MutableLiveData(hideUserList)
    internal val infoBannerLoading = MutableLiveData(true)
    private val giftCategoriesLoading = MutableLiveData(true)
    /**
     * Derived from the banner and category loading flags. Both flags start true; the banner flag
     * clears on success or failure, but the category flag clears only after a successful response.
     */
    val showOverlayShimmer: LiveData<Boolean> = MediatorLiveDataUtil.combinedBooleans(
        listOf(
            infoBannerLoading,
            giftCategoriesLoading
        )
    )

    val userPoints = MutableLiveData<Int>()
    val isUserPointsLoading = MutableLiveData(true)
    /**
     * Fired by showBuyPointsDialog() and also when a send is answered with errorCode 1.
     */
    val showBuyPointsDialog = MutableLiveData<Unit>()
    val usersList = MutableLiveData<List<SearchUser>>()
    val giftsCategories = MutableLiveData<List<GiftsCategoryResponse>>()
    /**
     * Set by setActiveUser; addUserItems drops this user from every fetched page and re-adds it in
     * its own place.
     */
    private val activeUser = MutableLiveData<SearchUser>()
    val userInfo = MutableLiveData<AppUser>()
    /**
     * Sent with every request, with 0 used while it is unset.
     */
    val associatedId = MutableLiveData<Int>()
    val giftMessage = MutableLiveData("")
    val maxMessageSize = 120
    val infoBannerResponse = MutableLiveData<GiftsInfoBanner>()
    val infoBannerVisible = MutableLiveData(true)

    /**
     * Zero-based page index for the unfiltered list; incrementPage advances it, and nothing in
     * this class resets it.
     */
    val pageNumber = MutableLiveData(0)
    /**
     * Becomes false once an unfiltered page returns fewer than itemCount users.
     */
    val canLoadUsers = MutableLiveData(true)
    val isLoading = MutableLiveData(false)

    /**
     * Paging state for search results is kept separate from the unfiltered state, so clearing a
     * search restores the earlier list and its page position.
     */
    val filterText = MutableLiveData("")
    val filterPageNumber = MutableLiveData(0)
    val filterCanLoadUsers = MutableLiveData(true)
    val filterIsLoading = MutableLiveData(false)
    val isSearchFilterActive = MutableLiveData(false)
    val showNoItemsFound = MutableLiveData<Unit>()
    val hideNoItemsFound = MutableLiveData<Unit>()
    /**
     * Page size sent to searchUsers; a shorter page marks the end of the results.
     */
    val itemCount = 50
    val stopShimmerLoading = MutableLiveData<Unit>()
    val startShimmerLoading = MutableLiveData<Unit>()
    val showErrorMessage = MutableLiveData<Unit>()

    val selectedUser = MutableLiveData<SearchUser>()
    /**
     * -1 means no gift is chosen; updateSendButtonState keeps the button disabled while it holds
     * -1.
     */
    val selectedGiftId = MutableLiveData(-1)
    val selectedGiftType = MutableLiveData("")
    val selectedGiftDesc = MutableLiveData("")
    val onSendGiftSuccess = MutableLiveData<GiftsResponse>()
    val isSendMessageLoading = MutableLiveData(false)
    val isSendButtonEnabled = MutableLiveData(false)

    /**
     * Collects every unfiltered page plus the active user. usersList is given this same instance,
     * so later additions change the list observers already hold.
     */
    private val liveUsersList = ArrayList<SearchUser>()
    private val liveFilteredUsersList = ArrayList<SearchUser>()

    /**
     * Sets the loading flag, then fetches on IO. When the response body carries points, the value
     * is posted and the flag cleared on Main. An unsuccessful response or exception waits 2000 ms
     * and calls this method again from Main, which sets the flag to true again.
     */
    fun fetchUserPointsInfo() {
        toggleUserPointsLoading(true)
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = appDataSource.fetchUserPoints()
                if (response.isSuccessful && response.body() != null) {
                    // Needed because toggleUserPointsLoading writes with setValue, which only
                    // works on the main thread.
                    launch(Dispatchers.Main) {
                        response.body()?.data?.points?.let {
                            userPoints.postValue(it)
                            toggleUserPointsLoading(false)
                        }
                    }
                } else {
                    delay(2000)
                    launch(Dispatchers.Main) { fetchUserPointsInfo() }
                }
            } catch (t: Exception) {
                delay(2000)
                launch(Dispatchers.Main) { fetchUserPointsInfo() }
            }
        }
    }

    /**
     * Unlike the other loaders, this needs errorCode 0 as well as a successful response, and it
     * never retries. Every failure path ends in onInfoBannerFailed.
     */
    fun fetchInfoBanner() {
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = giftsDataSource.fetchGiftsInfoBanner(appSection, associatedId.value ?: 0)
                if (response.isSuccessful && response.body() != null && response.body()?.errorCode == 0) {
                    launch(Dispatchers.Main) {
                        // A successful response with null data is treated as a failure.
                        response.body()?.data?.let {
                            infoBannerLoading.postValue(false)
                            infoBannerResponse.postValue(it)
                        } ?: onInfoBannerFailed()
                    }
                } else {
                    launch(Dispatchers.Main) {
                        onInfoBannerFailed()
                    }
                }
            } catch (t: Exception) {
                launch(Dispatchers.Main) {
                    onInfoBannerFailed()
                }
            }
        }
    }

    @VisibleForTesting
    internal fun onInfoBannerFailed() {
        // Clearing the loading flag even on failure lets the overlay shimmer stop and the send
        // button become enabled.
        infoBannerLoading.postValue(false)
        infoBannerVisible.postValue(false)
    }

    @VisibleForTesting
    internal fun toggleUserPointsLoading(isLoading: Boolean) {
        isUserPointsLoading.value = isLoading
    }

    fun showBuyPointsDialog() {
        showBuyPointsDialog.postValue(Unit)

        // The parameters report "gifts" as the source, whether there is no local user, and whether
        // the local user's isPaid() equals 1.
        AnalyticsManager.getInstance().track(
            Event.EVENT_BUY_POINTS_CLICKED,
            AnalyticsParamUtils.buyPointsClickedParams(
                "gifts",
                appDataSource.getLocalUser() == null,
                appDataSource.getLocalUser()?.isPaid() == 1
            )
        )
    }

    fun fetchLocalUserInfo() {
        userInfo.postValue(appDataSource.getLocalUser())
    }

    /**
     * Requests the filter page or the unfiltered page, depending on isSearchFilterActive when the
     * call is made. The response is routed by the same flag as read when it arrives. Failures wait
     * 2000 ms and call this method again.
     */
    fun fetchUsers() {
        if (hideUserList) return
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = userDataSource.searchUsers(
                    if (isSearchFilterActive.value == true) filterPageNumber.value ?: 0 else pageNumber.value ?: 0,
                    itemCount,
                    filterText.value ?: "",
                    "gifts",
                    associatedId.value ?: 0,
                    appSection.name
                )
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        response.body()?.data?.toMutableList()?.let {
                            if (isSearchFilterActive.value == false) {
                                setUserItems(it)
                            } else {
                                setFilteredUserItems(it)
                            }
                        }
                    }
                } else {
                    delay(2000)
                    fetchUsers()
                }
            } catch (t: Exception) {
                delay(2000)
                fetchUsers()
            }
        }
    }

    /**
     * The category loading flag is posted from IO before the list is posted. A successful response
     * with null data therefore clears the shimmer flag but leaves giftsCategories unset.
     */
    fun fetchGiftCategories() {
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = giftsDataSource.fetchGiftsCategories(associatedId.value ?: 0, appSection)
                if (response.isSuccessful && response.body() != null) {
                    giftCategoriesLoading.postValue(false)
                    launch(Dispatchers.Main) {
                        response.body()?.data?.toMutableList()?.let {
                            giftsCategories.postValue(it)
                        }
                    }
                } else {
                    delay(2000)
                    fetchGiftCategories()
                }
            } catch (t: Exception) {
                delay(2000)
                fetchGiftCategories()
            }
        }
    }

    /**
     * Must run on the main thread because of the setValue calls. For example, a 12-item page is
     * under the 50-item page size, so filterCanLoadUsers becomes false. Shimmer stops only for
     * page 0.
     */
    @VisibleForTesting
    internal fun setFilteredUserItems(items: MutableList<SearchUser>) {
        setFilterLoadingState(false)
        if (items.size < itemCount) {
            filterCanLoadUsers.value = false
        }
        if (filterPageNumber.value == 0) {
            stopShimmerLoading.postValue(Unit)
        }
        addUserItems(items)
    }

    /**
     * Same as setFilteredUserItems but for the unfiltered state. A full 50-item page keeps
     * canLoadUsers true.
     */
    @VisibleForTesting
    internal fun setUserItems(items: MutableList<SearchUser>) {
        setLoadingState(false)
        if (items.size < itemCount) {
            canLoadUsers.value = false
        }
        if (pageNumber.value == 0) {
            stopShimmerLoading.postValue(Unit)
        }
        addUserItems(items)
    }

    private fun addUserItems(items: MutableList<SearchUser>) {
        // The active user is added separately, so drop it from the fetched page
        activeUser.value?.let {
            // Only the first entry whose id matches is removed; the list passed in is changed in
            // place.
            val index = items.indexOfFirst { i ->
                i.id == it.id
            }
            if (index > -1) {
                items.removeAt(index)
            }
        }

        if (isSearchFilterActive.value == false) {
            // Unfiltered pages are always appended to the results already held.
            liveUsersList.addAll(items)
            usersList.value = liveUsersList
        } else {
            // Page 0 begins a new query, so earlier results are dropped; later pages are appended.
            if (filterPageNumber.value == 0) {
                liveFilteredUsersList.clear()
            }
            val filter = filterText.value
            // The active user was dropped from every fetched page, so it is put back at the head
            // of the filtered list when its name contains the filter text, ignoring case.
            if (filter != null && (activeUser.value?.name ?: "").lowercase(Locale.getDefault()).contains(filter.lowercase(Locale.getDefault()))) {
                activeUser.value?.let { liveFilteredUsersList.add(it) }
            }
            liveFilteredUsersList.addAll(items)
            usersList.value = liveFilteredUsersList
            // This check runs after the active user may have been added, so a query matching only
            // that user still counts as having results.
            if (liveFilteredUsersList.size == 0) {
                showNoItemsFound.postValue(Unit)
            } else {
                hideNoItemsFound.postValue(Unit)
            }
        }
    }

    fun incrementPage() {
        // Stays null if the value is null. It must be called before fetchUsers to load the next
        // page.
        pageNumber.value = pageNumber.value?.plus(1)
    }

    fun incrementFilterPage() {
        filterPageNumber.value = filterPageNumber.value?.plus(1)
    }

    fun setLoadingState(state: Boolean) {
        isLoading.value = state
    }

    fun setFilterLoadingState(state: Boolean) {
        filterIsLoading.value = state
    }

    /**
     * The user is appended to the unfiltered list at once, so it heads that list when set before
     * any page loads. Each call appends again.
     */
    fun setActiveUser(user: SearchUser) {
        activeUser.value = user
        liveUsersList.add(user)
    }

    fun onUserSelected(userItem: SearchUser) {
        selectedUser.value = userItem
    }

    /**
     * Resets all search state and points usersList back at the saved unfiltered list without a new
     * request.
     */
    fun clearFilter() {
        filterText.value = ""
        isSearchFilterActive.value = false
        filterPageNumber.value = 0
        filterCanLoadUsers.value = true
        filterIsLoading.value = false
        liveFilteredUsersList.clear()
        setSavedUserItems()
        hideNoItemsFound.postValue(Unit)
    }

    fun clearUsersList() {
        // A fresh empty list is assigned, so liveUsersList stays intact for clearFilter to restore
        // later.
        usersList.value = ArrayList()
        liveFilteredUsersList.clear()
        startShimmerLoading.postValue(Unit)
    }

    private fun setSavedUserItems() {
        usersList.value = liveUsersList
    }

    /**
     * The body uses the current selection, falling back to 0 or "" when values are unset. In the
     * response, errorCode 0 with data succeeds. errorCode 0 without data, any other code, an
     * unsuccessful response or an exception fails with an error message. errorCode 1 opens the
     * buy-points dialog and fails without an error message.
     */
    fun onSendMessageClicked() {
        val giftBody = GiftInfoBody(
            selectedGiftId.value ?: 0,
            selectedUser.value?.id ?: 0,
            giftMessage.value ?: ""
        )
        isSendMessageLoading.postValue(true)
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = giftsDataSource.sendGifts(
                    giftBody,
                    associatedId.value ?: 0,
                    appSection
                )
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        when (response.body()?.errorCode) {
                            0 -> {
                                if (response.body()?.data == null) onGiftSendFailed()
                                response.body()?.data?.let {
                                    // setValue is allowed here because this block runs on Main.
                                    onSendGiftSuccess.value = it

                                    isSendMessageLoading.postValue(false)
                                    AnalyticsManager.getInstance().track(
                                        Event.EVENT_GIFT_PURCHASE_ATTEMPT_SUCCESS,
                                        AnalyticsParamUtils.giftPurchaseParams(
                                            appSection.name,
                                            it.gift.id,
                                            it.gift.description,
                                            it.gift.type,
                                            it.recipient.id,
                                            it.recipient.name
                                        )
                                    )
                                }
                            }
                            1 -> {
                                showBuyPointsDialog.postValue(Unit)
                                onGiftSendFailed(showErrorDialog = false)
                            }
                            else -> onGiftSendFailed()
                        }
                    }
                } else onGiftSendFailed()
            } catch (t: Exception) {
                // This runs on IO, which is allowed because onGiftSendFailed only uses postValue.
                onGiftSendFailed()
            }
        }
    }

    fun updateSendButtonState() {
        // Nothing in this class calls this method, so callers re-run it after any input changes.
        // Example: gift 7, a selected user, no send in progress and the banner loaded gives true.
        // Gift -1 gives false. A null gift id counts as chosen.
        if ((selectedGiftId.value == null || selectedGiftId.value != -1) && selectedUser.value != null && isSendMessageLoading.value == false && infoBannerLoading.value == false) {
            isSendButtonEnabled.postValue(true)
        } else {
            isSendButtonEnabled.postValue(false)
        }
    }

    @VisibleForTesting
    internal fun onGiftSendFailed(showErrorDialog: Boolean = true) {
        isSendMessageLoading.postValue(false)
        if (showErrorDialog) {
            showErrorMessage.postValue(Unit)
        }
        AnalyticsManager.getInstance().track(
            Event.EVENT_GIFT_PURCHASE_ATTEMPT_FAILED,
            AnalyticsParamUtils.giftPurchaseParams(
                appSection.name,
                selectedGiftId.value ?: 0,
                selectedGiftDesc.value ?: "",
                selectedGiftType.value ?: "",
                selectedUser.value?.id ?: 0,
                selectedUser.value?.name ?: ""
            )
        )
    }

    /**
     * Only records analytics and does not change any state.
     */
    fun showSubscriptionScreenClicked(giftItemId: Int, giftItemDesc: String, giftItemType: String) {
        AnalyticsManager.getInstance().track(
            Event.EVENT_GIFT_SUBSCRIBE_CLICKED,
            AnalyticsParamUtils.giftPurchaseParams(
                appSection.name,
                giftItemId,
                giftItemDesc,
                giftItemType,
                selectedUser.value?.id ?: 0,
                selectedUser.value?.name ?: ""
            )
        )
    }

    /**
     * Dagger generates the implementation, supplying the injected sources alongside the two
     * assisted values.
     */
    @AssistedFactory
    interface Factory {
        fun create(appSection: AppSectionEnum, hideUserList: Boolean): GiftsDialogViewModel
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            assistedFactory: Factory,
            appSectionEnum: AppSectionEnum,
            hideUserList: Boolean
        ): ViewModelProvider.Factory {
            // Always builds a GiftsDialogViewModel, whatever modelClass is requested; the
            // unchecked cast warning is suppressed.
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(
                        appSectionEnum,
                        hideUserList
                    ) as T
                }
            }
        }
    }
}
