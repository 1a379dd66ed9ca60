/*
 * Opens URL connections that first go through Firebase Performance's instrument and then, unless
 * NetworkRequestConfig blocks the URL, are wrapped in InstrumentedHttpsURLConnection or
 * InstrumentedHttpURLConnection by type. getContent and openStream both go through openConnection,
 * so every entry point gets the same wrapping. If opening fails, a network event is broadcast with
 * the URL, the exception message and the Timer values, and then the original exception is
 * rethrown. If wrapping fails, the connection is returned as it stood after the first step.
 */
package com.conviva.instrumentation.tracker

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import java.net.URLConnection
import javax.net.ssl.HttpsURLConnection

class UrlConnectionInstrumentation {
    companion object {
        const val EOF = -1

        @JvmStatic
        @Throws(IOException::class)
        fun getContent(url: URL): Any? {
            return openConnection(url).content
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getContent(url: URL, classes: Array<Class<*>?>): Any? {
            return openConnection(url).getContent(classes)
        }

        /**
         * Opens the URLConnection in an instrumented way
         * @param url URL to fetch connection from, not nullable
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: URL): URLConnection {
            // Delegates with a null proxy, which takes the plain url.openConnection() path below.
            return openConnection(url, null)
        }

        /**
         * Opens the URLConnection in an instrumented way
         * @param url   URL to fetch connection from, not nullable
         * @param proxy Proxy used for creating new URLConnection, nullable
         */

        @JvmStatic
        @Throws(IOException::class)
        fun openConnection(url: URL, proxy: Proxy?): URLConnection {
            var urlConnection: URLConnection
            // Created before opening, so on failure its start time and duration cover the attempt.
            val timer = Timer()
            try {
                urlConnection = if (proxy != null) FirebasePerfUrlConnection.instrument(url.openConnection(proxy)) else FirebasePerfUrlConnection.instrument(
                        url.openConnection()
                )
            } catch (e: Exception) {
                // Errors raised while reporting are swallowed so they cannot replace the exception
                // rethrown below.
                try {
                    timer.end()
                    ///Send broadcast to conviva module to capture data
                    EventBroadcaster.sendBroadCast("com.conviva.network.NETWORK_EVENT", hashMapOf(
                        "targetUrl" to url.toString(),
                        "responseStatusText" to e.message,
                        "requestTimestamp" to timer.startTimeMillis,
                        "responseTimestamp" to timer.endTimeMillis,
                        "duration" to timer.durationInMillis)
                    );
                } catch (me: Exception) {
                }
                // Rethrows the original failure, so callers see the same exception as from an
                // uninstrumented open.
                throw e
            }
            try {
                urlConnection = if (NetworkRequestConfig.isBlocked(url.toString())) {
                    urlConnection
                } else {
                    // HttpsURLConnection extends HttpURLConnection, so it must be tested first;
                    // swapping the branches would send HTTPS connections to the HTTP wrapper.
                    // Other connection types, such as file URLs, pass through unchanged.
                    when (urlConnection) {
                        is HttpsURLConnection -> {
                            InstrumentedHttpsURLConnection(url, urlConnection as HttpsURLConnection)
                        }
                        is HttpURLConnection -> {
                            InstrumentedHttpURLConnection(url, urlConnection as HttpURLConnection)
                        }
                        else -> {
                            urlConnection
                        }
                    }
                }
            } catch (me: Exception) {
                // fall back to the uninstrumented connection
            }
            return urlConnection
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openStream(url: URL): InputStream {
            return openConnection(url).getInputStream()
        }
    }
}
