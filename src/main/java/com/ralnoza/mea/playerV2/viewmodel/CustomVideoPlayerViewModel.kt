/*
 * Holds observable state for a custom player: two time strings and a seek bar progress value.
 */
package com.ralnoza.mea.playerV2.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomVideoPlayerViewModel : ViewModel() {

    companion object {
        const val DEFAULT_TIME = "00:00:00"
    }

    val elapsedTime = MutableLiveData(DEFAULT_TIME)
    val totalTime = MutableLiveData(DEFAULT_TIME)
    /**
     * Starts with no value, unlike the two time fields.
     */
    val seekBarProgress = MutableLiveData<Float>()

}
