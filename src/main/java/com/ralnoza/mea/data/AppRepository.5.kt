package com.ralnoza.mea.data

import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.ScreenInfoResponse
import com.ralnoza.mea.data.model.activation.ActivationResponse
import com.ralnoza.mea.data.model.getprofile.leaderboard.GetLeaderboardResponse
import com.ralnoza.mea.data.model.shop.HeaderItem
import com.ralnoza.mea.data.model.shop.RedeemProdResponseV2
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.data.model.subscription.SubscriptionResponse
import io.reactivex.Flowable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Implements AppDataSource by delegating to the two sources. Network methods return Flowables
 * built on the selected-language stream. Local flags and identifiers go straight to
 * mLocalDataSource with no caching here, so every read reflects what the local source holds at
 * that moment.
 */
class AppRepository(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource,
    private val ioDispatcher: CoroutineDispatcher
) : AppDataSource {

    override fun getShopTitle(shopId: String): Flowable<HeaderItem> {
        // Each remote call waits for the selected language to emit. The device id and access token
        // are read inside the lambda, so they take their values at emission time, not at
        // subscription. If the language stream emits more than once, flatMap sends one request per
        // emission and merges the responses, which may arrive out of order.
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getShopHeader(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), shopId
            )
        }
    }

    override fun getScreenInfo(screenName: Int): Flowable<ScreenInfoResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getScreenInfo(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), screenName
            )
        }
    }

    override fun unsubscribe(): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.unsubscribe(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    /**
     * This is the only remote call here sent without an access token; imsdn and hashStr go in its
     * place.
     */
    override fun registerArenaUser(imsdn: String, hashStr: String): Flowable<SignupResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.registerArenaUser(
                it, "YOUR_API_KEY", getDeviceId(), imsdn, hashStr
            )
        }
    }

    override fun isRecoveryPosted(): Boolean {
        return mLocalDataSource.isRecoveryPosted()
    }

    override fun setRecoveryPosted(isPosted: Boolean) {
        mLocalDataSource.setRecoveryPosted(isPosted)
    }

    override fun getLeaderboard(): Flowable<GetLeaderboardResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getLeaderboard(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken()
            )
        }
    }

    override fun redeemProduct(id: String): Flowable<RedeemProdResponseV2> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.redeemProduct(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), id
            )
        }
    }

    override fun setRating(
        token: String,
        videoId: String,
        rating: Int
    ): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.setRating(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId,
                rating
            )
        }
    }

    override fun linkAccount(
        activationToken: String,
        subscriptionId: String
    ): Flowable<ActivationResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.linkAccount(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                activationToken,
                subscriptionId
            )
        }
    }

    override fun getSubscriptionPackages(
        paymentSource: String,
        videoId: String
    ): Flowable<SubscriptionResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.getSubscriptionProducts(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                paymentSource,
                videoId
            )
        }
    }

    override suspend fun requestCheckout(
        holderName: String?,
        cardType: String?,
        prodId: String?,
        cardToken: String?,
        email: String?
    ): Response<BaseResponse> {
        // The language comes from a direct getCurrentLanguage() read, not the Flowable used by the
        // other calls. Both that read and the network call run on ioDispatcher, so callers need
        // not switch threads. The raw Retrofit Response is returned, so a non-2xx status arrives
        // as a value rather than an exception and must be checked by the caller.
        return withContext(ioDispatcher) {
            mRemoteDataSource.requestCheckout(
                mLocalDataSource.getCurrentLanguage(),
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                holderName,
                cardType,
                prodId,
                cardToken,
                email
            )
        }
    }

    override fun postStatus(
        eventName: String,
        value: String,
        data: String?
    ): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.postStatus(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), eventName, value, data
            )
        }
    }

    override fun reportPlayback(
        videoId: Int,
        cummulativePlayingTime: Int,
        playheadPosition: Int
    ): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.reportPlayback(
                it,
                "YOUR_API_KEY",
                getDeviceId(),
                getAccessToken(),
                videoId,
                cummulativePlayingTime,
                playheadPosition
            )
        }
    }

    override fun unlockPoints(videoId: String): Flowable<BaseResponse> {
        return getSelectedLangauge().flatMap {
            mRemoteDataSource.unlockPoints(
                it, "YOUR_API_KEY", getDeviceId(), getAccessToken(), videoId
            )
        }
    }

    override fun incrementSeenCount() {
        mLocalDataSource.incrementSeenCount()
    }

    override fun setCanonicalIdentifier(identifier: String) {
        mLocalDataSource.setCanonicalIdentifier(identifier)
    }

    override fun getCanonicalIdentifier(): String {
        return mLocalDataSource.getCanonicalIdentifier()
    }
}
