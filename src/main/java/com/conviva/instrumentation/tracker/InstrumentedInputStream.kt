/*
 * Passes each read, skip, mark and reset through to a URL connection's input stream while counting
 * bytes. For small JSON or plain-text HTTP responses it also keeps a copy of the body. The
 * constructor opens the stream and fills extras with the URL, method, content type and lowercased
 * request and response headers. sendEvent adds status, timing, size and the captured body, filters
 * the map through Utils.collectAttributes and broadcasts it once. close triggers sendEvent and
 * then drops the body buffer; a failure while opening or closing also sends the event before
 * rethrowing.
 */
package com.conviva.instrumentation.tracker

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URLConnection

class InstrumentedInputStream(val urlConn: URLConnection, val headers: Map<String, List<String>>, val timer: Timer, val extras: HashMap<String, Any?>): InputStream() {
    var stream: InputStream? = null
    /**
     * -1 means nothing has been read yet; each read adds to maxOf(bytesRead, 0), so a first
     * 10-byte read gives 10, and responseSize is reported only once this is 0 or more.
     */
    var bytesRead: Long = -1 // Track the total number of bytes read
    /**
     * Set to null once capture is refused or the stream closes; every later use goes through ?.,
     * so it stays null from then on.
     */
    var responseBody: ByteArrayOutputStream? = ByteArrayOutputStream(0) // Stream to capture response body
    var responseContentType: String? = null // HTTP response content type
    /**
     * Saved by mark and restored by reset, together with markedBodySize, which is the captured
     * body length at the mark.
     */
    private var markedBytesRead: Long = -1
    private var markedBodySize: Int = 0
    /**
     * Guards sendEvent so the broadcast happens at most once, even when the open-failure path and
     * close both call it.
     */
    private var eventSent = false

    init {
        // Set the input stream from urlConnection
        try {
            // If opening fails, the error stream is kept, the event is sent with whatever the
            // connection reports, and the original exception is rethrown to the caller.
            stream = urlConn.inputStream
        } catch (e: Exception) {
            stream = (urlConn as HttpURLConnection).errorStream
            sendEvent()
            throw e
        }
        try {
            if (urlConn is HttpURLConnection) {
                if (!extras.containsKey("targetUrl")) {
                    extras["targetUrl"] = urlConn.url?.toString()
                }
                extras["method"] = urlConn.requestMethod
                extras["contentType"] = urlConn.contentType
                /**
                 * get response header
                 */
                try {
                    val rshMap = hashMapOf<String, Any>()
                    urlConn.headerFields?. also { mapResp->
                        for (entry in mapResp) {
                            entry.key?.also {
                                // The header list's toString loses its brackets, so
                                // ["application/json"] is stored as application/json; entries with
                                // a null key are skipped.
                                rshMap[it.lowercase()] = entry.value.toString().drop(1).dropLast(1)
                                if (entry.key?.lowercase() == "content-type") {
                                    responseContentType = rshMap[entry.key?.lowercase()] as? String
                                }
                            }
                        }

                    }
                    extras["rsh"] = rshMap
                } catch (ex: Exception) { ex.printStackTrace() }
            }
            extras["requestTimestamp"] = timer.startTimeMillis
            /**
             * get request header
             */
            try {
                val rqhMap = hashMapOf<String, Any>()
                headers.forEach { entry ->
                    rqhMap[entry.key.lowercase()] = entry.value.toString().drop(1).dropLast(1)
                }
                extras["rqh"] = rqhMap
            } catch (ex: Exception) { ex.printStackTrace() }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun read(): Int {
        val b = stream?.read() ?: -1
        if (b != -1) {
            try {
                // Raised before the byte is offered to the capture buffer, so the size check there
                // already counts this byte.
                bytesRead = maxOf(bytesRead, 0) + 1
            } catch (e: Exception) { }
        }
        if (b != -1) responseBodyWrite(b)
        return b
    }

    override fun read(b: ByteArray?): Int {
        val byteCount = stream?.read(b) ?: -1
        if (byteCount != -1) {
            try {
                bytesRead = maxOf(bytesRead, 0) + byteCount
            } catch (e: Exception) { }
        }
        b?.run {
            responseBodyWrite(byteCount, b, 0, byteCount)
        }
        return byteCount
    }

    override fun read(b: ByteArray?, off: Int, len: Int): Int {
        val byteCount = stream?.read(b, off, len) ?: -1
        if (byteCount != -1) {
            try {
                bytesRead = maxOf(bytesRead, 0) + byteCount
            } catch (e: Exception) { }
        }
        b?.run {
            responseBodyWrite(byteCount, b, off, byteCount)
        }
        return byteCount
    }

    override fun skip(n: Long): Long {
        val count = stream?.skip(n) ?: 0L
        if (count > 0) {
            try {
                bytesRead = maxOf(bytesRead, 0) + count
            } catch (e: Exception) { }
        }
        return count
    }

    override fun available(): Int {
        return stream?.available() ?: 0
    }

    override fun reset() {
        stream?.reset()
        bytesRead = markedBytesRead
        responseBody?.run {
            // Truncates the captured body back to its length at the mark: marked at 100 bytes with
            // 50 more read, reset keeps the first 100. Without a prior mark the buffer is emptied
            // and bytesRead returns to -1.
            val kept = toByteArray().copyOf(minOf(markedBodySize, size()))
            reset()
            write(kept)
        }
    }

    override fun close() {
        try {
            stream?.close()
        } catch (ex: Exception) {
            // A failing close still reports the event before the exception propagates.
            sendEvent()
            throw ex
        }
        sendEvent()
        cleanupResponseBody()
    }

    override fun mark(readlimit: Int) {
        stream?.mark(readlimit)
        markedBytesRead = bytesRead
        markedBodySize = responseBody?.size() ?: 0
    }

    override fun markSupported(): Boolean {
        return stream?.markSupported() ?: false
    }

    fun sendEvent() {
        if (eventSent) return
        eventSent = true
        try {
            // Ended first, so that endTimeMillis and durationInMillis are read after it.
            timer.end()
            extras.run {
                if (urlConn is HttpURLConnection) {
                    if (!containsKey("targetUrl")) {
                        this["targetUrl"] = urlConn.url.toString()
                    }
                    this["method"] = urlConn.requestMethod
                    this["contentType"] = urlConn.contentType
                    this["requestTimestamp"] = timer.startTimeMillis
                    this["responseStatusCode"] = urlConn.responseCode
                    this["responseStatusText"] = urlConn.responseMessage
                    this["responseTimestamp"] = timer.endTimeMillis
                    this["duration"] = timer.durationInMillis
                    if (bytesRead >= 0) {
                        this["responseSize"] = bytesRead
                    }
                    try {
                        responseBody?.run {
                            if(this.size() > 0) {
                                val data = toByteArray()
                                extras["rsb"] = String(data)
                            }
                        }
                    } catch (ex: Exception) { }
                }
            }
            val dataMap = Utils.collectAttributes(extras, NetworkRequestConfig.getCollectAttr())
            EventBroadcaster.sendBroadCast("com.conviva.network.NETWORK_EVENT", dataMap)
        } catch (ex: Exception) {
        }
    }

    private fun cleanupResponseBody() {
        try {
            responseBody?.close()
            responseBody = null
        } catch (ex: Exception) { }
    }

    /**
     * Capture needs an HTTP connection, a response content type containing json or text/plain, and
     * a running total from 1 to 9999. Reads of 4000, 4000 and 3000 bytes bring bytesRead to 11000
     * on the third read, so the buffer is dropped and no rsb is sent, even though the earlier
     * parts were kept.
     */
    private fun isResponseBodyWriteAllowed(bytesWritten: Int): Boolean {
        return try {
            (urlConn is HttpURLConnection)
                    && (responseContentType?.run {
                val allowedContentTypes = listOf("json", "text/plain")
                this.run{
                    allowedContentTypes.any { key ->
                        this.contains(key)
                    }
                }
            } ?: false)
                    && bytesRead > 0
                    && bytesRead < 10000
        } catch (ex: Exception) {
            false
        }
    }

    private fun responseBodyWrite(bytesWritten: Int, data: ByteArray, offset: Int, byteCount: Int) {
        if (isResponseBodyWriteAllowed(bytesWritten)) {
            try {
                responseBody?.run {
                    write(data, offset, byteCount)
                }
            } catch (ex: Exception) {}
        }
        else {
            // The buffer is never recreated, so one refused write ends capture for the rest of the
            // stream.
            cleanupResponseBody()
        }
    }

    private fun responseBodyWrite(data: Int) {
        if (isResponseBodyWriteAllowed(data)) {
            try {
                responseBody?.write(data)
            } catch (ex: Exception) {}
        }
        else {
            cleanupResponseBody()
        }
    }
}
