/*
 * Screen state for the info view: a loading flag that starts true, a one-way info-button signal,
 * and main content that callers fill by writing the LiveData directly.
 */
package com.ralnoza.mea.creator_rewards.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralnoza.mea.creator_rewards.models.MainContent

import javax.inject.Inject

class CreatorRewardsInfoViewModel @Inject constructor(): ViewModel() {
    val isLoading = MutableLiveData<Boolean>(true)
    val infoButtonPressed = MutableLiveData(false)
    val mainContent = MutableLiveData<MainContent>()

    /**
     * Uses value assignment, so call it from the main thread.
     */
    fun setLoadingState(loadingState:Boolean) {
        isLoading.value = loadingState
    }

    fun onInfoButtonPressed() {
        infoButtonPressed.value = true
    }
}
