/*
 * Pages through a user search for the report/block screen, built for one section, intent type and
 * section id through an assisted factory. searchUsers fetches one page on the IO dispatcher, then
 * on the main thread appends it to a running list, publishes it and moves to the next page when
 * the page came back full. Failed or throwing requests retry after two seconds.
 * resetSearchApiParams clears the list and page and bumps a generation counter, so it should run
 * before a new query.
 */
package com.ralnoza.mea.user.reportblock.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.utils.coroutineExceptionUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReportBlockUsersListViewModel @AssistedInject constructor(@Assisted val appSectionEnum: AppSectionEnum, @Assisted val intentType: ReportBlockUsersEnum, @Assisted val sectionId: Int, private val appDatasource: AppDataSource, private val userDataSource: UserDataSource) :
    ViewModel() {

    val pageNumber = MutableLiveData(0)
    val itemCount = 50
    val usersInfoData = mutableListOf<SearchUser>()
    val usersInfo = MutableLiveData<List<SearchUser>>()
    val canLoadUsers = MutableLiveData(true)
    val isLoading = MutableLiveData(false)
    /**
     * Each request captures this counter, and a reset increments it; a request whose captured
     * value no longer matches drops its result and stops retrying.
     */
    private var searchGeneration = 0

    /*
    Search users specific apis
     */
    fun searchUsers(searchQuery : String) {
        isLoading.value = true
        val generation = searchGeneration
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                // Sends the page number as it is when the request starts, using 0 if it is null.
                val response = userDataSource.searchUsers(pageNumber.value ?: 0, itemCount, searchQuery ,intentType.type, sectionId, appSectionEnum.name)
                if (response.isSuccessful && response.body() != null) {
                    launch(Dispatchers.Main) {
                        // Drops the response if a reset happened while the request was running, so
                        // stale results never join the new list.
                        if (generation != searchGeneration) return@launch
                        response.body()?.data?.let { listItems ->
                            usersInfoData.addAll(listItems)
                            // Publishes the same growing list instance each time, so observers see
                            // all pages loaded so far.
                            usersInfo.postValue(usersInfoData)
                            isLoading.value = false
                            // With itemCount 50, a page of 50 keeps loading enabled and moves page
                            // 0 to 1; a page of 30 disables further loads and leaves the page
                            // unchanged.
                            canLoadUsers.value = listItems.size >= itemCount
                            if (canLoadUsers.value == true) {
                                pageNumber.value = pageNumber.value?.plus(1)
                            }
                        }
                    }
                } else {
                    // Retry after a short pause; searchUsers sets LiveData, so it runs on the main thread
                    delay(2000)
                    withContext(Dispatchers.Main) { if (generation == searchGeneration) searchUsers(searchQuery) }
                }
            } catch (e: Exception) {
                // A thrown exception retries the same query and page in the same way, unless a
                // reset happened meanwhile.
                delay(2000)
                withContext(Dispatchers.Main) { if (generation == searchGeneration) searchUsers(searchQuery) }
            }
        }
    }

    /*
    Utils methods
     */
    fun resetSearchApiParams() {
        searchGeneration++
        pageNumber.value = 0
        usersInfoData.clear()
        canLoadUsers.value = true
        isLoading.value = false
    }

    /**
     * Works separately from searchUsers, which already advances the page after each full result.
     */
    fun incrementPage() {
        pageNumber.value = pageNumber.value?.plus(1)
    }

    fun setLoadingState(state : Boolean) {
        isLoading.value = state
    }

    @AssistedFactory
    interface Factory {
        fun create(appSectionEnum: AppSectionEnum, intentType: ReportBlockUsersEnum, sectionId : Int): ReportBlockUsersListViewModel
    }

    companion object {

        /**
         * Captures the runtime arguments so ViewModelProvider can build this model; the unchecked
         * cast assumes the requested class is ReportBlockUsersListViewModel.
         */
        fun provideFactory(assistedFactory: Factory, appSectionEnum: AppSectionEnum, intentType: ReportBlockUsersEnum, sectionId : Int): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return assistedFactory.create(appSectionEnum, intentType, sectionId) as T
                }
            }
        }
    }
}
