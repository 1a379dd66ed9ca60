package com.ralnoza.mea.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class MediatorLiveDataUtil {

    companion object {
        /**
         * Will return a boolean LiveData
         * that combines any LiveData<Boolean>:s.
         * If a boolean param is true the returned LiveData will be true.
         */
        fun combinedBooleans(inputs: List<LiveData<Boolean>>): LiveData<Boolean> {
            val mediator = MediatorLiveData<Boolean>()

            // The received value is ignored and every input is reread, so any change recomputes
            // the result from all sources. An input with no value yet counts as false.
            val observer = Observer<Boolean> {
                mediator.value = inputs.any { liveData -> liveData.value == true }
            }

            // An empty list adds no source, so the result never gets a value.
            inputs.forEach { liveData ->
                mediator.addSource(liveData, observer)
            }

            return mediator
        }

        /**
         * Will return a boolean LiveData
         * that combines any LiveData<Boolean>:s.
         * If all boolean params is true the returned LiveData will be true.
         */
        fun combinedBooleansAllTrue(inputs: List<LiveData<Boolean>>): LiveData<Boolean> {
            val mediator = MediatorLiveData<Boolean>()

            val observer = Observer<Boolean> {
                // True only when every input holds true. An input with no value yet makes the
                // result false.
                mediator.value = inputs.all { liveData -> liveData.value == true }
            }

            inputs.forEach { liveData ->
                mediator.addSource(liveData, observer)
            }

            return mediator
        }
    }
}
