package com.conviva.instrumentation.tracker

/**
 * Marks a URLConnection that is already wrapped by this tracker.
 */
internal interface InstrumentedURLConnection
