/*
 * Robolectric tests of the network and click hooks. Each test drives OkHttp calls, an
 * HttpURLConnection wrapper or a click through a hook, then reads back the maps the hooks
 * broadcast to the callback registered in setUp. The OkHttp client answers from an interceptor, so
 * no network is used; only the HttpURLConnection test starts a local server. events() idles the
 * main looper so that pending broadcasts reach the callback before they are read. setUp clears the
 * block list and the collected attributes so that no test inherits another's rules.
 */
package com.conviva.instrumentation.tracker

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.Button
import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The hooks report each call and click as a broadcast to the registered callback; the block list
 * and the collected attributes decide what is reported.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkInstrumentationTest {
    /**
     * Robolectric's application, used to register the broadcaster and to build the button.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Filled by the callback as broadcasts arrive; read through events().
     */
    private val received = mutableListOf<Intent>()
    private val callback = object : EventBroadcaster.Callback {
        override fun onEvent(intent: Intent) {
            received.add(intent)
        }
    }

    /** Answers every call itself, with a JSON body and two headers, or fails it. */
    private fun client(fail: Boolean = false) = OkHttpClient.Builder().addInterceptor { chain ->
        if (fail) throw IOException("connection refused")
        // With fail set the interceptor throws before any response exists, as a refused connection
        // would; otherwise it returns 200 with X-Trace and Server headers and a body whose user.id
        // is 7 and other is 1, for the filter tests to cut down.
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .header("X-Trace", "abc").header("Server", "test")
            .body("""{"user":{"id":7,"name":"n"},"other":1}""".toResponseBody("application/json".toMediaType()))
            .build()
    }.build()

    /**
     * A new client for each call; the Accept header gives the rqh rule a request header to
     * collect.
     */
    private fun call(url: String, fail: Boolean = false): Call =
        client(fail).newCall(Request.Builder().url(url).header("Accept", "application/json").build())

    @Suppress("UNCHECKED_CAST")
    private fun events(): List<Map<String, Any?>> {
        shadowOf(Looper.getMainLooper()).idle()
        // Each Intent carries its event as a serializable map under EVENT_DATA.
        return received.map { it.getSerializableExtra(EventBroadcaster.EVENT_DATA) as Map<String, Any?> }
    }

    @Before
    fun setUp() {
        // An empty list clears only the custom entries, and the built-in ones stay, as the
        // block-list test shows.
        NetworkRequestConfig.setBlockList(emptyList())
        NetworkRequestConfig.setCollectAttr(JSONArray())
        EventBroadcaster.register(context, callback)
    }

    @After
    fun tearDown() {
        // Stops delivery to this test's callback.
        EventBroadcaster.unregister()
    }

    @Test
    fun okHttpCallIsBroadcastWithoutBodiesOrHeadersWhenNothingIsCollected() {
        val response = OkHttp3Instrumentation.execute(call("https://api.example/me"))

        assertEquals(200, response.code)
        // single() fails when the call produced no event or more than one.
        val event = events().single()
        assertEquals("https://api.example/me", event["targetUrl"])
        assertEquals("GET", event["method"])
        assertEquals(200, event["responseStatusCode"])
        assertTrue(event.containsKey("requestTimestamp"))
        // With no collect rule, the event has no body or header fields at all.
        assertFalse(event.containsKey("rsb") || event.containsKey("rsh") || event.containsKey("rqh"))
        // The caller can still read the body that was peeked.
        assertEquals(1, JSONObject(response.body!!.string()).getInt("other"))
    }

    @Test
    fun matchingRuleKeepsOnlyItsListedFieldsAndOtherUrlsKeepNone() {
        // One rule whose URL condition matches the first call keeps user.id from the response
        // body, the X-Trace response header and the accept request header.
        NetworkRequestConfig.setCollectAttr(JSONArray("""[{"conditions":[{"targetUrl":["api.example"]}],
            "rsb":["user.id"],"rsh":["X-Trace"],"rqh":["accept"]}]"""))

        OkHttp3Instrumentation.execute(call("https://api.example/me"))
        OkHttp3Instrumentation.execute(call("https://other.example/me"))

        // Events arrive in call order: the first matched the rule, the second did not.
        val (matched, other) = events()
        assertEquals("""{"user":{"id":7}}""", matched["rsb"])
        // Response header names are reported lower-cased, and only the listed header is kept, so
        // Server is dropped.
        assertEquals("""{"x-trace":"abc"}""", matched["rsh"])
        // The rule says accept and the request set Accept, so header names match regardless of
        // case.
        assertEquals("application/json", JSONObject(matched["rqh"] as String).getString("accept"))
        assertEquals(200, matched["responseStatusCode"])
        assertFalse(other.containsKey("rsb") || other.containsKey("rsh") || other.containsKey("rqh"))
        assertEquals("https://other.example/me", other["targetUrl"])
    }

    @Test
    fun blockListKeepsItsBuiltInEntriesAndResetBlocksEverything() {
        // Built-in entries block playlists even with an empty custom list, and the upper-case M3U8
        // matches, so case is ignored.
        assertTrue(NetworkRequestConfig.isBlocked("https://cdn.example/live/index.M3U8"))
        // The mixed-case entry still matches, and the blank entry blocks nothing, since the api
        // URL stays allowed.
        NetworkRequestConfig.setBlockList(listOf("Tracking.example", " "))
        assertTrue(NetworkRequestConfig.isBlocked("https://tracking.example/pixel"))
        assertFalse(NetworkRequestConfig.isBlocked("https://api.example/me"))
        // A new list replaces the earlier custom entries, while the built-in host entry remains.
        NetworkRequestConfig.setBlockList(listOf("other.example"))
        assertFalse(NetworkRequestConfig.isBlocked("https://tracking.example/pixel"))
        assertTrue(NetworkRequestConfig.isBlocked("https://x.conviva.com/"))

        // The blocked call produces no event.
        OkHttp3Instrumentation.execute(call("https://other.example/me"))
        assertTrue(events().isEmpty())

        // After the reset every URL is blocked, including the api URL that was allowed above.
        NetworkRequestConfig.resetBlockListCollectAttr()
        assertTrue(NetworkRequestConfig.isBlocked("https://api.example/me"))
    }

    @Test
    fun failedEnqueuedCallIsReportedWithItsMessageAndStillReachesTheCaller() {
        // OkHttp delivers the failure on a dispatcher thread, so the test waits up to 10 seconds
        // for the caller's onFailure.
        val failed = CountDownLatch(1)
        OkHttp3Instrumentation.enqueue(call("https://api.example/me", fail = true), object : Callback {
            override fun onFailure(call: Call, e: IOException) = failed.countDown()
            override fun onResponse(call: Call, response: Response) = Unit
        })

        assertTrue(failed.await(10, TimeUnit.SECONDS))
        val event = events().single()
        // With no response, the exception message becomes the status text and the code is 0.
        assertEquals("connection refused", event["responseStatusText"])
        assertEquals(0, event["responseStatusCode"])
    }

    @Test
    fun urlConnectionReportsItsBodiesAndSizesWhenItsResponseIsClosed() {
        // POST calls keep name from the request body and id from the response body.
        NetworkRequestConfig.setCollectAttr(JSONArray("""[{"conditions":[{"method":["POST"]}],"rqb":["name"],"rsb":["id"]}]"""))
        var posted = ""
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/items") { exchange ->
            posted = String(exchange.requestBody.readBytes())
            // The echoed request puts fields other than id into the response, and the filter has
            // to drop them.
            val body = """{"id":5,"echo":$posted}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(201, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = URL("http://localhost:${server.address.port}/items")
            // The wrapper gets the real connection, and the test talks only to the wrapper.
            val connection = InstrumentedHttpURLConnection(url, url.openConnection() as HttpURLConnection)
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // The body is written in two pieces; the event counts them together, e.g. 12 plus 13
            // bytes give the requestSize of 25.
            connection.outputStream.use {
                it.write("""{"name":"a",""".toByteArray())
                it.write(""""secret":"b"}""".toByteArray())
            }
            // Reads the body to its end and counts the bytes; the use block then closes the
            // stream, which is when the wrapper reports.
            val response = connection.inputStream.use { input -> generateSequence { input.read().takeIf { it >= 0 } }.count() }

            assertEquals(201, connection.responseCode)
            assertEquals("""{"name":"a","secret":"b"}""", posted)
            val event = events().single()
            assertEquals("POST", event["method"])
            assertEquals(201, event["responseStatusCode"])
            assertEquals(25L, event["requestSize"])
            assertEquals(response.toLong(), event["responseSize"])
            // Only name is reported; secret reached the server but is left out of the event.
            assertEquals("""{"name":"a"}""", event["rqb"])
            assertEquals("""{"id":5}""", event["rsb"])
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun clickIsBroadcastWithTheViewsNonEmptyFieldsAndUnregisterStopsDelivery() {
        // A fixed numeric id, which the event reports as its decimal string.
        val button = Button(context).apply { text = "Play"; id = 12345 }

        // Calls the click hook directly instead of performing a click.
        ViewInstrumentation.onClick(button)
        val event = events().single()
        assertEquals("Button", event["elementType"])
        assertEquals("12345", event["elementId"])
        assertEquals("Play", event["elementText"])
        // The id has no resource entry, so there is no name.
        assertFalse(event.containsKey("elementName"))

        EventBroadcaster.unregister()
        ViewInstrumentation.onClick(button)
        OkHttp3Instrumentation.execute(call("https://api.example/me"))
        // After unregister, neither the click nor the OkHttp call adds an event, so only the
        // earlier one remains.
        assertEquals(1, events().size)
    }
}
