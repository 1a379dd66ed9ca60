package com.ralnoza.mea.data

import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsRemoteDataSource
import com.ralnoza.mea.di.module.NetworkModule
import com.ralnoza.mea.gifts.models.GiftConfig
import com.ralnoza.mea.gifts.models.GiftInfoBody
import io.reactivex.schedulers.Schedulers
import java.net.BindException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in (issue 4) as the app's own data layer and legacy chat socket reach it. */
@RunWith(RobolectricTestRunner::class)
class BackendStandInTest {
    private val backend = start()
    private val app = RuntimeEnvironment.getApplication()
    private val module = NetworkModule()
    private val local = LocalDataSource(
        Room.inMemoryDatabaseBuilder(app, MyDatabase::class.java).allowMainThreadQueries().build().dataDao(),
        PreferenceManager.getDefaultSharedPreferences(app), app, AppLocalDatabase.getInstance(app)
    )
    private val client: OkHttpClient = module.provideHttpClient(module.provideHeaderInterceptor(app, null, local), module.provideLoggingInterceptor(), app)
    private val retrofit = module.provideRetrofitInstance(client, module.provideBaseUrl())
    private val remote = module.provideRemoteDataSource(module.provideNetworkService(retrofit), Schedulers.trampoline(), Schedulers.trampoline())
    private val repository = module.provideRepository(local, remote, Dispatchers.IO)

    @After
    fun stop() = backend.stop()

    @Test
    fun theRepositoryReadsTheSignedInUsersPoints() {
        local.saveAccessToken(signIn("maya@mail.example", "harbor-lights"))
        assertEquals(1151, runBlocking { repository.fetchUserPoints() }.body()!!.data!!.points)
    }

    @Test
    fun aGiftIsRefusedToAUserWithoutPoints() {
        val gifts = GiftsRemoteDataSource(retrofit.create(GiftsNetworkService::class.java))
        val token = signIn("new@mail.example", "secret1", "subscribers/signup")
        val answer = runBlocking { gifts.sendGifts("en", "key", "device", token, GiftInfoBody(3182, 2), 1, GiftConfig("liverooms")) }
        assertEquals(1, answer.body()!!.errorCode)
    }

    /** The last test's stand-in may still be letting its ports go. */
    private fun start(): BackendStandIn {
        repeat(50) {
            try {
                return BackendStandIn.start(8089, 8090)
            } catch (e: BindException) {
                Thread.sleep(100)
            }
        }
        return BackendStandIn.start(8089, 8090)
    }

    private fun signIn(email: String, password: String, path: String = "subscribers/signin"): String {
        val form = FormBody.Builder().add("email", email).add("password", password).add("fullName", "New User").build()
        val request = Request.Builder().url(module.provideBaseUrl() + path).post(form).build()
        val body = client.newCall(request).execute().body!!.string()
        return JSONObject(body).getJSONObject("data").getJSONObject("token").getString("id")
    }

    private fun <T> await(items: MutableList<T>, done: (List<T>) -> Boolean): List<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!synchronized(items) { done(items.toList()) }) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return synchronized(items) { items.toList() }
    }
}
