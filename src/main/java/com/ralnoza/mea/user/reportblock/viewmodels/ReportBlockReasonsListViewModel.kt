/*
 * Loads the report or block reason options for a user and exposes them, with a loading flag, as
 * LiveData. fetchReportBlockOptions requests options by intentType.type on the IO dispatcher,
 * publishes the data and clears the loader when a response succeeds with a body, and otherwise
 * waits two seconds and calls itself again. The assisted factory and provideFactory let a
 * ViewModelProvider build this view model with the section and intent values given at runtime,
 * while the data sources are injected.
 */
package com.ralnoza.mea.user.reportblock.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.remote.user.datasource.UserDataSource
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.utils.coroutineExceptionUtils
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReportBlockReasonsListViewModel @AssistedInject constructor(
    @Assisted val appSectionEnum: AppSectionEnum,
    @Assisted val intentType: ReportBlockUsersEnum,
    @Assisted val sectionId: Int,
    private val appDatasource: AppDataSource,
    private val userDataSource: UserDataSource
) : ViewModel() {

    // initiating mutable live data
    val isLoading = MutableLiveData(false)
    /**
     * Stays unset until a successful response carries non-null data; an empty list is posted as it
     * is.
     */
    val optionsInfo = MutableLiveData<List<ReportBlockOptions>>()

    /**
     *  Report/Block Options Fetch Request, retried after 2 seconds on failure
     */
    fun fetchReportBlockOptions() {
        // enabling loader
        isLoading.postValue(true)
        // fetch report/block options
        viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
            try {
                val response = userDataSource.fetchReportBlockOptions(
                    intentType.type
                )
                if (response.isSuccessful && response.body() != null) {
                    // isLoading.value may only be set on the main thread, so this step switches to
                    // Main, whereas postValue works from any thread.
                    this.launch(Dispatchers.Main) {
                        response.body()?.data?.let { optionsInfo.postValue(it) }
                        isLoading.value = false
                    }
                } else {
                    delay(2000)
                    // Each retry sets the loader again and launches a new coroutine in
                    // viewModelScope, so retrying ends only on success or when that scope is
                    // cancelled during the delay.
                    fetchReportBlockOptions()
                }
            } catch (exception: Exception) {
                delay(2000)
                fetchReportBlockOptions()
            }
        }
    }

    // view model factory
    @AssistedFactory
    interface Factory {
        fun create(
            appSectionEnum: AppSectionEnum,
            intentType: ReportBlockUsersEnum,
            sectionId: Int
        ): ReportBlockReasonsListViewModel
    }

    companion object {
        fun provideFactory(
            assistedFactory: Factory,
            appSectionEnum: AppSectionEnum,
            intentType: ReportBlockUsersEnum,
            sectionId: Int
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // modelClass is ignored, so the cast holds only when this view model class is
                    // the one requested.
                    return assistedFactory.create(appSectionEnum, intentType, sectionId) as T
                }
            }
        }
    }
}
