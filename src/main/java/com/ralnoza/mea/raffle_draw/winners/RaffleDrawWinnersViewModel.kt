/*
 * Loads raffle draw winners page by page from AppDataSource and exposes the growing list, plus
 * help-button requests, as LiveData for RaffleDrawWinnersDialog. page and canLoadMore change only
 * after a successful response with a body, so a failed request leaves them as they were and the
 * next call asks for the same page again.
 */
package com.ralnoza.mea.raffle_draw.winners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerItem
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.coroutineExceptionUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RaffleDrawWinnersViewModel @Inject constructor(
    private val appDataSource: AppDataSource
) : ViewModel() {

    // the winners list to be displayed in the UI.
    var winnersList = MutableLiveData<List<RaffleDrawWinnerItem>>()

    var canLoadMore = true
    var page = 0
    var count = 25

    private var loadJob: Job? = null

    val showRaffleHelp = MutableLiveData<Unit>()

    fun getWinnerList() {
        // Only one load runs at a time; the Main launch below is a child of loadJob, so the job
        // stays active until the list has been updated.
        if (canLoadMore && loadJob?.isActive != true) {
            loadJob = viewModelScope.launch(Dispatchers.IO + coroutineExceptionUtils()) {
                val response = appDataSource.getRaffleDrawWinners(page, count)

                if (response.isSuccessful && response.body() != null) {
                    // LiveData.value may only be set on the main thread.
                    launch(Dispatchers.Main) {
                        response.body()!!.data.let {
                            // Holds every page loaded so far, so a new view's adapter gets them all.
                            winnersList.value = winnersList.value.orEmpty() + it
                            // A short page ends paging: with count 25, a page of 10 sets
                            // canLoadMore to false, while exactly 25 keeps it true.
                            canLoadMore = it.size >= count
                            page++
                        }
                    }
                }
            }
        }
    }

    fun onHelpButtonClicked() {
        AnalyticsManager.getInstance().track(
            Event.RAFFLE_HELP_CLICKED, AnalyticsParamUtils.raffleDrawSourceClick("raffleDrawWinners")
        )
        // postValue works from any thread.
        showRaffleHelp.postValue(Unit)
    }
}
