/*
 * Loads a paged list of upcoming events for one app section, refreshes single events and toggles
 * reminders, publishing every result through LiveData. ViewModelProvider builds it through
 * provideFactory, which hands the section to the assisted Factory. Creation starts the first
 * fetch, and each successful page goes through addItems, which appends to the backing list, posts
 * it, clears the loading flag and updates canLoadMore. When a list or event fetch fails, it is
 * retried after a three-second pause, and again on each later failure. A failed reminder request
 * instead posts the row position to showErrorMessage.
 */
package com.ralnoza.mea.upcomingevents

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.upcomingevents.models.UpcomingEventsData

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpcomingEventsViewModel @AssistedInject constructor(
    private val appDatasource: AppDataSource,
    @Assisted private val appSectionEnum: AppSectionEnum
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(@Assisted appSectionEnum: AppSectionEnum): UpcomingEventsViewModel
    }

    companion object  {
        @Suppress("UNCHECKED_CAST")
        fun provideFactory(
            assistedFactory: Factory,
            appSectionEnum: AppSectionEnum
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, so the cast holds only when the requested class is
                    // UpcomingEventsViewModel.
                    return assistedFactory.create(appSectionEnum) as T
                }
            }
        }
    }

    /**
     * Each post sends the backing list itself, not a copy, so observers see later addItems and
     * clearList changes to that same instance.
     */
    val upcomingEventsInfo = MutableLiveData<List<UpcomingEventsData>>()
    private val _upcomingEventsInfo = mutableListOf<UpcomingEventsData>()
    fun get_upcomingEventsInfo(): List<UpcomingEventsData> {
        return _upcomingEventsInfo
    }

    val onRemindInfo = MutableLiveData<UpcomingEventsData>()
    val onEventInfoUpdated = MutableLiveData<UpcomingEventsData>()

    val isLoading = MutableLiveData(true)
    val pageNumber = MutableLiveData(0)
    val canLoadMore = MutableLiveData(true)
    /**
     * Page size sent with every list request; addItems compares the page length against the same
     * value, 25.
     */
    private val count = 25


    val showErrorMessage = MutableLiveData<Int>()

    init {
        // The first page is requested with a null reference id as soon as the ViewModel exists.
        fetchUpcomingEvents(null)
    }

    fun fetchUpcomingEvents(referenceId : Int?) {
        viewModelScope.launch(Dispatchers.IO)
        {
            try {
                val eventsResponse =
                    appDatasource.fetchUpcomingEvents(
                        appSectionEnum.name,
                        referenceId,
                        count
                    )
                // Success needs an HTTP success, a non-null body and the status string "success".
                // A body with null data passes this check but adds nothing, so isLoading stays
                // true.
                if (eventsResponse.isSuccessful && eventsResponse.body() != null && eventsResponse.body()?.status == "success") {
                    // addItems writes LiveData through .value, which is allowed only on the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        eventsResponse.body()?.data?.let {
                            addItems(it)
                        }
                    }
                }
                else
                {
                    // Retry after a short pause
                    delay(3000)
                    // The retry launches a new coroutine with the same referenceId.
                    fetchUpcomingEvents(referenceId)
                }
            }
            catch (e:Exception)
            {
                delay(3000)
                fetchUpcomingEvents(referenceId)
            }
        }
    }

    fun fetchEventInfo(eventId : Int, position: Int) {
        viewModelScope.launch(Dispatchers.IO)
        {
            try {
                val eventsResponse =
                    appDatasource.fetchEventInfo(
                        eventId
                    )
                if (eventsResponse.isSuccessful && eventsResponse.body() != null && eventsResponse.body()?.status == "success") {
                    withContext(Dispatchers.Main) {
                        eventsResponse.body()?.data?.let {
                            // The caller's row position is stamped onto the returned event so the
                            // observer knows which row to redraw.
                            it.event.position = position
                            onEventInfoUpdated.postValue(it)
                        }
                    }
                }
                else
                {
                    // Retry after a short pause
                    delay(3000)
                    fetchEventInfo(eventId, position)
                }
            }
            catch (e:Exception)
            {
                delay(3000)
                fetchEventInfo(eventId, position)
            }
        }
    }

    fun requestReminder(id: Int, reminderSet: Boolean, position: Int) {
        viewModelScope.launch(Dispatchers.IO)
        {
            try {
                val upcomingEventsResponse =
                    appDatasource.requestReminder(
                        id, reminderSet
                    )
                if (upcomingEventsResponse.isSuccessful && upcomingEventsResponse.body() != null && upcomingEventsResponse.body()?.status == "success") {
                    withContext(Dispatchers.Main) {
                        upcomingEventsResponse.body()?.data?.let {
                            withContext(Dispatchers.Main) {
                                // Holds the result for one second before posting it.
                                delay(1000)
                                it.event.position = position
                                onRemindInfo.postValue(it)
                            }
                        }
                    }
                }
                else{
                    withContext(Dispatchers.Main) {
                        // Posts the row position rather than a message, so the observer can tell
                        // which row's request failed.
                        showErrorMessage.postValue(position)
                    }
                }
            }
            catch (e:Exception)
            {
                withContext(Dispatchers.Main) {
                    showErrorMessage.postValue(position)
                }
            }
        }
    }

    internal fun addItems(items: List<UpcomingEventsData>) {
        // Items are appended as they arrive, and duplicates are kept.
        _upcomingEventsInfo.addAll(items)
        upcomingEventsInfo.postValue(_upcomingEventsInfo)
        setLoadingState(false)
        // A full page of 25 keeps canLoadMore true, while a page of 12 sets it to false.
        canLoadMore.value = items.size >= 25
    }

    fun clearList() {
        _upcomingEventsInfo.clear()
        // Neither an empty list is posted nor pageNumber reset here, so observers see the cleared
        // list only on the next addItems.
        canLoadMore.value = true
    }

    fun incrementPage() {
        // The value starts at 0. If it were null, plus is skipped and it stays null.
        pageNumber.value = pageNumber.value?.plus(1)
    }

    fun setLoadingState(isLoadingState: Boolean) {
        // Writes through .value, so callers must be on the main thread.
        isLoading.value = isLoadingState
    }

    fun fetchLocalUserInfo(): AppUser? {
        return appDatasource.getLocalUser()
    }
}
