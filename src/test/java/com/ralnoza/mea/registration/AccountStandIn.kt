package com.ralnoza.mea.registration

import android.os.Looper
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

/**
 * The account screens' network service as NetworkModule builds it (its Dagger graph is not in the
 * build yet), over a backend stand-in of their own on this machine.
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
