package com.ralnoza.mea.registration

import android.os.Looper
import android.preference.PreferenceManager
import androidx.room.Room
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * A network service and data layer over a backend stand-in of their own on this machine, on free
 * ports; ShopJobsTest still uses it (the account tests use StandInDataLayer).
 */
object AccountStandIn {
    /** On free ports, so that it runs beside other tests' stand-ins. */
    val backend: BackendStandIn by lazy { BackendStandIn.start(0, 0) }

    val networkService: NetworkService by lazy {
        Retrofit.Builder().baseUrl(backend.baseUrl())
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(NetworkService::class.java)
    }

    /** A fresh repository (own database and preferences) for each test's application. */
    fun repository(): AppDataSource {
        val app = RuntimeEnvironment.getApplication()
        val database = Room.inMemoryDatabaseBuilder(app, MyDatabase::class.java).allowMainThreadQueries().build()
        val local = LocalDataSource(database.dataDao(), PreferenceManager.getDefaultSharedPreferences(app), app, AppLocalDatabase.getInstance(app))
        return AppRepository(RemoteDataSource(Schedulers.trampoline(), Schedulers.trampoline(), networkService), local, Dispatchers.IO)
    }

    /** Runs the main looper until the condition holds (coroutine answers land there). */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
