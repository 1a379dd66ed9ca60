/*
 * Loads creator rewards for an app section from the data source and publishes the main and help
 * parts as LiveData for screens to observe. The request runs on the IO dispatcher, and a usable
 * response is handed to a Main-thread coroutine that posts both parts and clears the loading flag.
 * A failed, empty or throwing call waits two seconds and calls the fetch again, so isLoading stays
 * true until a call succeeds.
 */
package com.ralnoza.mea.creator_rewards.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ralnoza.mea.creator_rewards.models.CreatorRewards
import com.ralnoza.mea.creator_rewards.models.Help
import com.ralnoza.mea.creator_rewards.models.MainContent
import com.ralnoza.mea.data.AppDataSource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CreatorRewardsViewModel @Inject constructor(
    private val appDataSource:AppDataSource
): ViewModel() {
    /**
     * Starts true and turns false only after content has been posted.
     */
    val isLoading = MutableLiveData(true)

    val mainContent = MutableLiveData<MainContent>()
    val helpContent = MutableLiveData<Help>()
    private val creatorRewardsResponse = MutableLiveData<CreatorRewards>()

    /**
     * Each call, including every retry, launches a new coroutine in viewModelScope, so pending
     * retries end when the view model is cleared.
     */
    fun fetchCreatorRewards(appSection: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = appDataSource.fetchCreatorsRewards(appSection = appSection)

                // A non-success code, null body or body with null data goes to the retry branch.
                if(response.isSuccessful && response.body()?.data != null) {
                    // setLoadingState assigns value, which must happen on the main thread, so the
                    // success work moves to Main.
                    launch(Dispatchers.Main) {
                        response.body()?.let {
                            it.data?.let { creatorRewards ->
                                creatorRewardsResponse.postValue(creatorRewards)
                                mainContent.postValue(creatorRewards.mainContent)
                                helpContent.postValue(creatorRewards.help)
                                setLoadingState(false)
                            }
                        }
                    }
                } else {
                    // Retry after a short pause until a usable response arrives
                    delay(2000)
                    fetchCreatorRewards(appSection = appSection)
                }
            } catch (e:Exception) {
                // Exceptions from the call follow the same two-second retry as an unusable
                // response.
                delay(2000)
                fetchCreatorRewards(appSection = appSection)
            }
        }
    }

    fun setLoadingState(loadingState:Boolean) {
        isLoading.value = loadingState
    }
}
