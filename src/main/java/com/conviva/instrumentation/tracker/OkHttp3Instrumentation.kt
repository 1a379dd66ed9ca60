/*
 * Wraps synchronous and asynchronous OkHttp calls so that each finished request becomes a map of
 * timing, URL, method, sizes, content types, headers and small text bodies, which is then
 * broadcast as a network event. A Timer is started before the call and ended inside
 * parseRequestResponseAndBroadcast, which also runs on failure with the error message and no
 * response. Blocked URLs are dropped before any work, and the map is filtered through the
 * configured attribute list. Each extraction step has its own try/catch so one failing field
 * leaves the others intact, and the outer catch keeps reporting from throwing into the caller.
 */
package com.conviva.instrumentation.tracker

import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer

class OkHttp3Instrumentation {
    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun execute(call: Call): Response {
            // Started before the call so the measured duration covers the full round trip.
            val timer = Timer()
            val response = try {
                call.execute()
            } catch (e: IOException) {
                // The failure is reported with the exception text and no response before being
                // rethrown, so the caller still receives the original IOException.
                parseRequestResponseAndBroadcast(call.request(), null, timer, e.message)
                e.printStackTrace()
                throw e
            }
            parseRequestResponseAndBroadcast(call.request(), response, timer, null)
            return response
        }

        @JvmStatic
        @Throws(IOException::class)
        fun enqueue(call: Call, callback: Callback) {
            val timer = Timer()
            // The wrapper is given the timer created here; for async calls reporting happens
            // through it rather than in this method.
            call.enqueue(OkHttp3CallbackInstrumentation(callback, timer))
        }

        @JvmStatic
        fun parseRequestResponseAndBroadcast(request: Request, response: Response?, timer: Timer, errorMessage: String?) {
            try {
                synchronized(NetworkRequestConfig.networkRequestLock) {
                    // Checked first so blocked URLs skip timing, header and body work entirely.
                    if (NetworkRequestConfig.isBlocked(request.url.toString(),)) {
                        return
                    }
                }
                timer.end()
                val requestHeaders: MutableMap<String,  String?> = HashMap<String,  String?>()

                val responseHeaders: MutableMap<String,  String?> = HashMap<String,  String?>()
                // Stays 0 when there is no response, and 0 passes the >= 0 check below, so a
                // failed call is reported with status code 0.
                var responseCode = 0
                var responseContent: String? = null
                var responseSize: Long = 0
                var responseType: String? = null
                var responseMessage: String? = null
                if (response != null) {
                    try {
                        responseCode = response.code
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        val respBody: ResponseBody? = response.body
                        if (respBody != null) {
                            // OkHttp returns -1 when the length is unknown; that value fails the
                            // size checks below, so no body is captured and responseSize is left
                            // out of the map.
                            responseSize = respBody.contentLength()
                            responseType = respBody.contentType()?.toString()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                try {
                    responseMessage = errorMessage
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var targetUrl: String? = null
                var method: String? = null
                var requestSize: Long = 0
                var requestType: String? = null
                var requestBody: String? = null
                try {
                    targetUrl = request.url.toUrl().toString()
                    method = request.method
                    val reqBody: RequestBody? = request.body
                    if (reqBody != null) {
                        requestSize = reqBody!!.contentLength()
                        requestType = reqBody.contentType()?.toString()
                        // Only small textual bodies are captured
                        if (requestType != null && (requestType.contains("json") || requestType.contains("text/plain")) && requestSize > 0 && requestSize <= 10000) {
                            // The body is written into a separate Buffer and read back as UTF-8
                            // text.
                            val newReqBuilder = request.newBuilder().build()
                            val newReqbody: RequestBody? = newReqBuilder.body
                            if (newReqbody != null) {
                                val buffer = Buffer()
                                newReqbody.writeTo(buffer)
                                requestBody = buffer.readUtf8()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (response != null) {
                        val respHeaders = response.headers
                        var i = 0
                        while (i < respHeaders.size) {
                            // Names are lowercased so keys do not depend on case; when a name
                            // repeats, the last value wins.
                            responseHeaders[respHeaders.name(i).lowercase(Locale.getDefault())] =
                                respHeaders.value(i)
                            ++i
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    if (response != null && responseType != null && (responseType.contains("json") || responseType.contains("text/plain")) && responseSize > 0 && responseSize <= 10000) {
                        // peekBody copies the bytes without consuming the response, so the caller
                        // can still read the body afterwards.
                        responseContent = response.peekBody(Long.MAX_VALUE).string()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    val headers = request.headers
                    var i = 0
                    while (i < headers.size) {
                        requestHeaders[headers.name(i).lowercase(Locale.getDefault())] =
                            headers.value(i)
                        ++i
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    if (response?.request != null) {
                        val headers = response.request!!.headers
                        // Headers of the request attached to the response are merged in after the
                        // caller's own, so on a name clash they win.
                        for ((first, second) in headers) {
                            requestHeaders[first.lowercase(Locale.getDefault())] = second
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Keys are added only when a value exists; the short keys rqb, rqh, rsb and rsh
                // hold the bodies and header maps.
                val networkRequest: HashMap<String, Any> = HashMap<String, Any>()
                networkRequest["requestTimestamp"] = timer.startTimeMillis
                if (timer.endTimeMillis > 0) {
                    networkRequest["responseTimestamp"] = timer.endTimeMillis
                }
                if (targetUrl != null) {
                    networkRequest["targetUrl"] = targetUrl
                }
                if (method != null) {
                    networkRequest["method"] = method
                }
                if (requestBody != null) {
                    networkRequest["rqb"] = requestBody
                }
                if (!requestHeaders.isEmpty()) {
                    networkRequest["rqh"] = requestHeaders
                }
                if (requestSize >= 0) {
                    networkRequest["requestSize"] = requestSize
                }
                if (requestType != null) {
                    networkRequest["contentType"] = requestType
                }
                if (timer.durationInMillis > 0) {
                    networkRequest["duration"] = timer.durationInMillis
                }
                if (responseCode >= 0) {
                    networkRequest["responseStatusCode"] = responseCode
                }
                if (responseSize >= 0) {
                    networkRequest["responseSize"] = responseSize
                }
                if (responseContent != null) {
                    networkRequest["rsb"] = responseContent
                }
                if (!responseHeaders.isEmpty()) {
                    networkRequest["rsh"] = responseHeaders
                }
                if (responseMessage != null) {
                    networkRequest["responseStatusText"] = responseMessage
                }
                // The attribute list is read under the same lock that resetBlockListCollectAttr
                // uses, so it is not emptied midway through filtering.
                val attributes = synchronized(NetworkRequestConfig.networkRequestLock) {
                    Utils.collectAttributes(networkRequest, NetworkRequestConfig.getCollectAttr())
                }
                // Sent for failed calls too, which then carry the error text as
                // responseStatusText.
                EventBroadcaster.sendBroadCast("com.conviva.network.NETWORK_EVENT", attributes)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
