/*
 * Builds the raffle help URL once, when the view model is constructed, with the current app
 * language as the lang query value, and publishes it through helpUrl as an Event.
 */
package com.ralnoza.mea.raffle_draw.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.Event
import javax.inject.Inject

class RaffleDrawHelpViewModel @Inject constructor(appDataSource: AppDataSource): ViewModel() {
    val helpUrl = MutableLiveData<Event<String>>()

    init {
        helpUrl.value = Event("https://backend-mobile.app.example/gamification/raffle/help?lang=${appDataSource.getCurrentLanguage()}")
    }
}
