package com.ralnoza.mea.settings

import android.app.Application
import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.AppRepository
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.BindException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The app's data layer as NetworkModule and AppModule join it (their Dagger graph is not in the
 * build yet), over a fresh backend stand-in on this machine; close() stops it after each test.
 */
class StandInDataLayer {
    companion object {
        private const val API = "https://api.mediahub.example/api/v4/"
    }

    private val backend = start()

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

    private val app = RuntimeEnvironment.getApplication()
    private val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().url(BuildConfig.pointed(it.request().url.toString())).build()) }
        .build()
    val networkService: NetworkService
    val localDataSource: LocalDataSource
    val repository: AppDataSource

    init {
        networkService = Retrofit.Builder().baseUrl(API)
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build().create(NetworkService::class.java)
        val database = Room.inMemoryDatabaseBuilder(app, MyDatabase::class.java).allowMainThreadQueries().build()
        localDataSource = LocalDataSource(
            database.dataDao(), PreferenceManager.getDefaultSharedPreferences(app), app, AppLocalDatabase.getInstance(app)
        )
        repository = AppRepository(
            RemoteDataSource(Schedulers.trampoline(), Schedulers.trampoline(), networkService), localDataSource, Dispatchers.IO
        )
    }

    /** Signs in (or up, with path "subscribers/signup") at the stand-in and keeps the session token. */
    fun signIn(email: String = "maya@mail.example", password: String = "harbor-lights", path: String = "subscribers/signin") {
        val form = FormBody.Builder().add("email", email).add("password", password).build()
        val body = client.newCall(Request.Builder().url(API + path).post(form).build()).execute().body!!.string()
        localDataSource.saveAccessToken(JSONObject(body).getJSONObject("data").getJSONObject("token").getString("id"))
    }

    fun close() = backend.stop()

    /** Runs the main looper until the condition holds (coroutines and Rx answers land there). */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
