/*
 * Runs HeaderInterceptor inside a real OkHttpClient whose last interceptor records the request and
 * answers 200 itself, so no network is used, and checks the headers added as the stored language,
 * VIP journey and recommendation mode change.
 */
package com.ralnoza.mea.data

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The headers every request of the REST client gets. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The second interceptor stands in for the network: it keeps the request as HeaderInterceptor
     * left it and returns a fixed empty JSON body. The response is closed at once, since only the
     * request matters.
     */
    private fun sent(interceptor: HeaderInterceptor): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder().addInterceptor(interceptor).addInterceptor { chain ->
            seen = chain.request()
            okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body("{}".toResponseBody()).build()
        }.build()
        client.newCall(Request.Builder().url("http://localhost/api/v4/Subscribers/me").build()).execute().close()
        return seen!!
    }

    @Test
    fun theStoredLanguageAndTheJourneyAndModeWhenSetAreSent() {
        // Stored before LocalDataSource is built, so the language is there when the first request
        // reads it.
        val prefs = context.getSharedPreferences("headers", Context.MODE_PRIVATE)
        prefs.edit().putString("selected_language", "ar").apply()
        val local = LocalDataSource(
            Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).build().dataDao(), prefs, context,
            Room.inMemoryDatabaseBuilder(context, AppLocalDatabase::class.java).build()
        )
        val interceptor = HeaderInterceptor(context, null, local)

        val plain = sent(interceptor)
        assertEquals("ar", plain.header("x-user-lang"))
        assertEquals("android", plain.header("x-api-os"))
        assertNull(plain.header("x-vip-journey"))
        assertNull(plain.header("x-api-recommendation"))

        // An empty journey is still sent as an empty header, while a blank mode leaves the
        // recommendation header out, so the two setters treat empty values differently.
        interceptor.setBranchVipJourney("")
        interceptor.setRecommendedMode(" ")
        val journey = sent(interceptor)
        assertEquals("", journey.header("x-vip-journey"))
        assertNull(journey.header("x-api-recommendation"))

        // A non-blank mode is sent unchanged.
        interceptor.setRecommendedMode("b")
        assertEquals("b", sent(interceptor).header("x-api-recommendation"))
    }
}
