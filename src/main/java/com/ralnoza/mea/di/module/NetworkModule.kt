/*
 * Builds the app's HTTP stack once per component and hands out the API services and the repository
 * that sit on it. The OkHttpClient carries a host-rewriting interceptor, the header interceptor
 * and the logging interceptor. Retrofit wraps that client with the base URL, Jackson conversion
 * and RxJava2 call adapters, and every service interface here is created from that single
 * Retrofit. The repository combines the local source with a RemoteDataSource built on
 * NetworkService and two named schedulers.
 */
package com.ralnoza.mea.di.module

import android.content.Context
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.AppRepository
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import com.ralnoza.mea.data.datasource.remote.app.NetworkService
import com.ralnoza.mea.data.datasource.remote.app.RemoteDataSource
import com.ralnoza.mea.data.datasource.remote.gifts.GiftsNetworkService
import com.ralnoza.mea.data.datasource.remote.user.UserNetworkService
import com.ralnoza.mea.interests.datasource.remote.InterestsService
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService
import com.ralnoza.mea.search_v2.datasource.SearchNetworkService
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory
import kotlinx.coroutines.CoroutineDispatcher

/**
 * This is the Dagger module for registering any dependencies in the Network (data sources) layer of the application.
 * These dependencies are then used by an instance of the App Component.
 * Then, Dagger will automatically instantiate these instances throughout their dependency trees as required in a graph
 * where they will be lazily or immediately loaded in based on the request.
 */
@Module
class NetworkModule {

    /**
     * The logging level is fixed when this singleton is built: BODY logs full request and response
     * bodies, and NONE logs nothing.
     */
    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The comparison ignores case, so a build type of "Release" or "RELEASE" also turns
        // logging off, while any other build type gets body logging.
        if (BuildConfig.BUILD_TYPE.equals("release", true)) {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        } else {
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        return loggingInterceptor
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        headerInterceptor: HeaderInterceptor,
        loggingInterceptor: HttpLoggingInterceptor,
        context: Context,
    ): OkHttpClient {
        // 5 * 1024 * 1024 = 5,242,880 bytes of response cache, kept in the app's cache directory.
        val cacheSize: Long = 5 * 1024 * 1024
        val cache = Cache(context.cacheDir, cacheSize)

        // Interceptors run in the order they are added, so the header and logging interceptors see
        // the request after its URL has been rewritten, and the logged request includes the
        // headers just added.
        return OkHttpClient.Builder()
            // Each host that the code names goes where its setting in BuildConfig points.
            .addInterceptor { it.proceed(it.request().newBuilder().url(BuildConfig.pointed(it.request().url.toString())).build()) }
            .cache(cache)
            .retryOnConnectionFailure(true)
            .addInterceptor(headerInterceptor)
            .addInterceptor(loggingInterceptor)
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    /**
     * The base URL comes from the unqualified String binding in provideBaseUrl; Retrofit rejects a
     * base URL whose path does not end in a slash, and the provided value does end in one.
     */
    @Provides
    @Singleton
    fun provideRetrofitInstance(
        okHttpClient: OkHttpClient,
        baseUrl: String,
    ): Retrofit {
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * NetworkService and the other service interfaces below all come from the one Retrofit, so
     * they share its client, interceptors, cache and base URL.
     */
    @Provides
    @Singleton
    fun provideNetworkService(retrofit: Retrofit): NetworkService {
        return retrofit.create(NetworkService::class.java)
    }

    @Provides
    @Singleton
    fun provideGiftService(retrofit: Retrofit): GiftsNetworkService {
        return retrofit.create(GiftsNetworkService::class.java)
    }

    @Provides
    @Singleton
    fun provideSignUpService(retrofit: Retrofit): SignupNetworkService {
        return retrofit.create(SignupNetworkService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserService(retrofit: Retrofit): UserNetworkService {
        return retrofit.create(UserNetworkService::class.java)
    }

    @Provides
    @Singleton
    fun provideSearchService(retrofit: Retrofit): SearchNetworkService {
        return retrofit.create(SearchNetworkService::class.java)
    }

    /**
     * Because this provider is a singleton, every consumer of AppDataSource gets the same
     * AppRepository, built from the local source, the remote source below and an injected
     * coroutine dispatcher.
     */
    @Provides
    @Singleton
    fun provideRepository(
        localDataSource: LocalDataSource,
        remoteDataSource: RemoteDataSource,
        ioDispatcher: CoroutineDispatcher
    ): AppDataSource {
        return AppRepository(
            mRemoteDataSource = remoteDataSource,
            mLocalDataSource = localDataSource,
            ioDispatcher = ioDispatcher
        )
    }

    @Provides
    @Singleton
    fun provideRemoteDataSource(
        service: NetworkService,
        @Named("subscriber_scheduler") subscriberScheduler: Scheduler,
        @Named("observer_scheduler") observerScheduler: Scheduler
    ): RemoteDataSource {
        return RemoteDataSource(subscriberScheduler, observerScheduler, service)
    }

    /**
     * This interceptor is a singleton and the vip journey provider is unscoped, so the vipJourney
     * value it receives is the one read when it is first built.
     */
    @Provides
    @Singleton
    fun provideHeaderInterceptor(
        context: Context,
        @Named(VIP_JOURNEY) vipJourney: String?,
        localDataSource: LocalDataSource
    ): HeaderInterceptor {
        return HeaderInterceptor(context, vipJourney, localDataSource)
    }

    /**
     * Unscoped, so each injection point asking for this qualified string triggers a fresh read
     * from LocalDataSource, and the result may be null.
     */
    @Provides
    @Named(VIP_JOURNEY)
    fun provideVipJourney(localDataSource: LocalDataSource): String? =
        localDataSource.getBranchVipJourney()

    @Provides
    @Singleton
    fun provideInterestsService(retrofit: Retrofit): InterestsService =
        retrofit.create(InterestsService::class.java)

    /**
     * As an unqualified String binding, it would clash with any other unqualified String provider
     * in the same component.
     */
    @Provides
    @Singleton
    fun provideBaseUrl(): String = "https://api.mediahub.example/api/v4/"

}
