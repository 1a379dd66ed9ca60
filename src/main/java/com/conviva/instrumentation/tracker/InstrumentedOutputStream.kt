/*
 * Passes every write through to a URL connection's output stream while counting bytes. For JSON or
 * plain-text requests under the size limit it also keeps a copy of the body. If the stream cannot
 * be opened, it broadcasts the URL and status from extras and rethrows. On close it only records
 * requestSize and rqb into extras and does not broadcast.
 */
package com.conviva.instrumentation.tracker

import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URLConnection

class InstrumentedOutputStream(val urlConn: URLConnection,  val extras: HashMap<String, Any?>) : OutputStream() {
    var stream: OutputStream? = null
    var requestBody: ByteArrayOutputStream? = ByteArrayOutputStream() // Stream to capture request body
    /**
     * -1 means nothing has been written yet; maxOf(bytesWritten, 0) makes the first write count
     * from zero, and requestSize is recorded only when this is 0 or more.
     */
    var bytesWritten: Long = -1

    init {
        try {
            stream = urlConn.outputStream
        } catch (e: Exception) {
            try {
                extras.run {
                    if (urlConn is HttpURLConnection) {
                        if (!containsKey("targetUrl")) {
                            this["targetUrl"] = urlConn.url.toString()
                        }
                        try {
                            this["responseStatusCode"] = urlConn.responseCode
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {
                            this["responseStatusText"] = urlConn.responseMessage
                        } catch (ex: Exception) {
                            // Falls back to the message of the exception raised while opening the
                            // stream.
                            this["responseStatusText"] = e.message
                        }
                    }
                }
                // Sent without filtering through Utils.collectAttributes, unlike the input
                // stream's event.
                EventBroadcaster.sendBroadCast("com.conviva.network.NETWORK_EVENT", extras)
            } catch (ex: Exception) { }
            throw e
        }
    }

    override fun write(b: Int) {
        stream?.write(b)
        // Counted before capture, so the limit check already includes this byte.
        bytesWritten = maxOf(bytesWritten, 0) + 1
        requestBodyWrite(b)
    }

    override fun write(b: ByteArray?) {
        stream?.write(b)
        try {
            bytesWritten = maxOf(bytesWritten, 0) + (b?.size?:0)
        } catch (e: Exception) { }
        b?.run {
            requestBodyWrite(b, 0, b.size)
        }
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        stream?.write(b,off,len)
        try {
            bytesWritten = maxOf(bytesWritten, 0) + len
        } catch (e: Exception) { }
        requestBodyWrite(b, off, len)
    }

    override fun flush() {
        stream?.flush()
        try {
            requestBody?.flush()
        } catch (ex: Exception) { }
    }

    override fun close() {
        stream?.close()
        try {
            if (bytesWritten >= 0) {
                extras["requestSize"] = bytesWritten
            }
            requestBody?.run {
                if(this.size() > 0) {
                    extras["rqb"] = String(toByteArray())
                }
            }
        } catch (ex: Exception) { }
        // Released only after its contents have been copied into extras.
        cleanupRequestBody()
    }

    private fun cleanupRequestBody() {
        try {
            requestBody?.close()
            requestBody = null
        } catch (ex: Exception) { }
    }

    private fun isRequestBodyWriteAllowed(): Boolean {
        try {
            if (urlConn is HttpURLConnection) {
                // The request's Content-Type property must contain json or text/plain, and the
                // running total must be from 1 to 9999. Otherwise, or if reading the property
                // throws, the write is refused and the whole buffer is dropped for the rest of the
                // stream.
                if (!urlConn.getRequestProperty("Content-Type").contains("json") && !urlConn.getRequestProperty("Content-Type").contains("text/plain")) return false
                if (bytesWritten > 0 && bytesWritten < 10000) return true
            }
        } catch (_: Exception) { }
        return false
    }

    private fun requestBodyWrite(data: ByteArray, offset: Int, byteCount: Int) {
        if (isRequestBodyWriteAllowed()) {
            try {
                requestBody?.write(data,offset,byteCount)
            } catch (ex: Exception) {}
        }
        else {
            cleanupRequestBody()
        }
    }

    private fun requestBodyWrite(data: Int) {
        if (isRequestBodyWriteAllowed()) {
            try {
                requestBody?.write(data)
            } catch (ex: Exception) {}
        }
        else {
            cleanupRequestBody()
        }
    }
}
