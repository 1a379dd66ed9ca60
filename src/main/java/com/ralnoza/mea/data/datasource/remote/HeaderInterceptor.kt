/*
 * Adds fixed client, carrier and language headers to each outgoing OkHttp request, plus two
 * optional headers. Other code can change the optional values at any time through the setters.
 * They are kept in volatile fields so that requests on network threads see the latest values.
 */
package com.ralnoza.mea.data.datasource.remote

import android.content.Context
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.utils.NetworkUtils
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class HeaderInterceptor @Inject constructor(
    val context: Context,
    val vipJourney: String? = null,
    val localDataSource: LocalDataSource,
) : Interceptor {

    @Volatile
    private var recomExpMode: String? = ""

    @Volatile
    private var branchVipJourney: String? = vipJourney

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest =
            chain.request().newBuilder()
                .addHeader("x-api-version", "4.19.7")
                .addHeader("x-api-os", "android")
                .addHeader("x-api-mnc", NetworkUtils.getMNC(context))
                .addHeader("x-api-mcc", NetworkUtils.getMCC(context))
                .addHeader("x-user-lang", localDataSource.getCurrentLanguage())

        // A null journey leaves out the header, but an empty string is still sent.
        branchVipJourney?.let {
            newRequest.addHeader("x-vip-journey", it)
        }

        // Copying to a local gives one consistent read even if a setter runs during the call;
        // null, empty or blank modes skip the header.
        val mode = recomExpMode
        if (!mode.isNullOrBlank()) {
            newRequest.addHeader("x-api-recommendation", mode)
        }

        return chain.proceed(newRequest.build())
    }

    fun setBranchVipJourney(branchVipJourney: String?) {
        this.branchVipJourney = branchVipJourney
    }

    fun setRecommendedMode(mode: String?) {
        this.recomExpMode = mode
    }
}
