package com.ralnoza.mea.homepage

/**
 * Compile-time constant, so its value is inlined wherever it is used.
 */
const val UPCOMING_EVENTS_COUNT = 5
