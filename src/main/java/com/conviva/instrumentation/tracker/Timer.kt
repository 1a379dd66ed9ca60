package com.conviva.instrumentation.tracker

/**
 * Measures one network call: started when created, stopped by end(). Until then endTimeMillis and
 * durationInMillis are 0.
 */
class Timer {
    val startTimeMillis: Long = System.currentTimeMillis()
    var endTimeMillis: Long = 0
        private set
    val durationInMillis: Long
        get() = if (endTimeMillis > 0) endTimeMillis - startTimeMillis else 0

    fun end() {
        endTimeMillis = System.currentTimeMillis()
    }
}
