package com.ralnoza.mea.analytics.interfaces

/**
 * Events implementing this interface have a field "isTrackedByAmplitude" which allows to define
 * wether or not that event needs to be tracked by Amplitude.
 */
interface EventTrackedByAmplitude {

    /**
     * Returns true when this event should be sent to Amplitude; each implementation decides this
     * per value.
     */
    fun isTrackedByAmplitude(): Boolean
}
