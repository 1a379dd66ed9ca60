/*
 * Screen state for the help view: help content, a loading flag and a back-press signal, each
 * exposed as LiveData for observers to react to.
 */
package com.ralnoza.mea.creator_rewards.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralnoza.mea.creator_rewards.models.Help

import javax.inject.Inject

class CreatorRewardsHelpViewModel @Inject constructor(): ViewModel() {

    val helpContent = MutableLiveData<Help>()
    val isLoading = MutableLiveData<Boolean>(true)
    val backPressed = MutableLiveData(false)

    /**
     * Assigns value directly, so callers must be on the main thread.
     */
    fun setHelpContent(content:Help) {
        helpContent.value = content
    }

    fun setLoading(loading:Boolean) {
        isLoading.value = loading
    }

    /**
     * Only ever sets true; nothing in this class resets it to false.
     */
    fun onBackPressed() {
        backPressed.value = true
    }
}
