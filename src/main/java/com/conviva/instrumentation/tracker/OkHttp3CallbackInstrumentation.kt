package com.conviva.instrumentation.tracker

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Wraps the caller's callback: the request is reported with the timer started at enqueue, then the
 * caller's callback runs.
 */
class OkHttp3CallbackInstrumentation(private val callback: Callback, private val timer: Timer) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        OkHttp3Instrumentation.parseRequestResponseAndBroadcast(call.request(), null, timer, e.message)
        callback.onFailure(call, e)
    }

    override fun onResponse(call: Call, response: Response) {
        OkHttp3Instrumentation.parseRequestResponseAndBroadcast(call.request(), response, timer, null)
        callback.onResponse(call, response)
    }
}
