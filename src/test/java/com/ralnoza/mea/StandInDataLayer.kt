package com.ralnoza.mea

import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource
import com.ralnoza.mea.di.module.AppModule
import com.ralnoza.mea.di.module.GiftsModule
import com.ralnoza.mea.di.module.NetworkModule
import com.ralnoza.mea.gifts.datasource.GiftsDataSource
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.BindException
import java.net.URI
import java.time.Duration

/**
 * The backend stand-in on the ports that BuildConfig points the app at, and the app's data layer
 * over it, built by NetworkModule's and AppModule's own provide methods, as the app's graph joins
 * them; close() closes the test's screens and stops the stand-in after each test.
 */
class StandInDataLayer {
    val backend = start()

    /** The last test's stand-in may still be letting its ports go. */
    private fun start(): BackendStandIn {
        val rest = URI(BuildConfig.BASE_URL).port
        val socket = URI(BuildConfig.LIVE_CHAT_SOCKET_URL).port
        repeat(300) {
            try {
                return BackendStandIn.start(rest, socket)
            } catch (e: BindException) {
                Thread.sleep(100)
            }
        }
        return BackendStandIn.start(rest, socket)
    }

    private val app = RuntimeEnvironment.getApplication()
    private val appModule = AppModule(app)
    private val network = NetworkModule()
    val localDataSource: LocalDataSource = appModule.provideLocalDataSource(
        appModule.provideDatabase(), appModule.provideSharedPreferences(), app, appModule.provideAppLocalDatabase()
    )
    val client: OkHttpClient = network.provideHttpClient(
        network.provideHeaderInterceptor(app, network.provideVipJourney(localDataSource), localDataSource),
        network.provideLoggingInterceptor(), app
    )
    val retrofit: Retrofit = network.provideRetrofitInstance(client, network.provideBaseUrl())
    val networkService: NetworkService = network.provideNetworkService(retrofit)
    val repository: AppDataSource = network.provideRepository(
        localDataSource,
        network.provideRemoteDataSource(networkService, appModule.provideSubscriberScheduler(), appModule.provideObserverScheduler()),
        Dispatchers.IO
    )
    /** The gifts' data source, as GiftsModule provides it. */
    val gifts: GiftsDataSource = GiftsModule().provideChatGiftsRepository(GiftsRemoteDataSource(retrofit.create(GiftsNetworkService::class.java)), localDataSource)

    /** Signs in (or up, with path "subscribers/signup") at the stand-in and keeps the session token. */
    fun signIn(email: String = "maya@mail.example", password: String = "harbor-lights", path: String = "subscribers/signin"): String {
        val form = FormBody.Builder().add("email", email).add("password", password).add("fullName", "New User").build()
        val request = Request.Builder().url(network.provideBaseUrl() + path).post(form).build()
        val body = client.newCall(request).execute().body!!.string()
        return JSONObject(body).getJSONObject("data").getJSONObject("token").getString("id").also { localDataSource.saveAccessToken(it) }
    }

    fun close() = AppStart.closeScreensAndStop(backend)

    /** What reached the stand-in on a route, e.g. "POST media/reportplayback" (the path in lower case). */
    fun posted(route: String): List<JsonNode> {
        @Suppress("UNCHECKED_CAST")
        val posted = BackendStandIn::class.java.getDeclaredField("posted").apply { isAccessible = true }.get(backend) as Map<String, List<JsonNode>>
        return posted[route].orEmpty().toList() // a copy: the stand-in's threads add to the list
    }

    /** Runs the main looper, its clock too, until the condition holds (coroutine and Rx answers land there). */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** What find gives once it gives anything, the main looper run as [await] runs it. */
    fun <T> shown(find: () -> T?): T {
        await { find() != null }
        return find()!!
    }
}
