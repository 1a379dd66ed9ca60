package com.ralnoza.mea.data

import com.android.billingclient.api.Purchase
import com.ralnoza.mea.billing.model.PurchaseReceiptVaildation
import com.ralnoza.mea.billing.model.PurchaseRequestBody
import com.ralnoza.mea.data.datasource.local.ILocalDataSource
import com.ralnoza.mea.data.datasource.remote.app.IRemoteDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.data.model.buypoints.InAppPurchaseResponse
import com.ralnoza.mea.data.model.forceupdate.ForceUpdateResponse
import com.ralnoza.mea.data.model.happeningdetails.HappeningDetailsResponse
import com.ralnoza.mea.data.model.homepage.HomepageResponse
import com.ralnoza.mea.data.model.homepage.SectionResponse
import com.ralnoza.mea.data.model.requestteleport.RequestTeleportResponse
import com.ralnoza.mea.data.model.signup.SignupResponse
import com.ralnoza.mea.data.model.subscription.PurchaseInformation
import com.ralnoza.mea.data.model.subscription.SubscriptionReceiptValidation
import com.ralnoza.mea.data.subscription.GetSubscriptionsResponse
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import com.ralnoza.mea.data.subscription.UnpostedPurchase

import io.reactivex.Flowable

/**
 * This class joins local storage and remote calls behind AppDataSource. Every remote call is
 * chained after getSelectedLangauge() and sends the language and the key as its first two
 * arguments.
 */
class AppRepository constructor(
    private val mRemoteDataSource: IRemoteDataSource,
    private val mLocalDataSource: ILocalDataSource
) : AppDataSource {


    override fun clearBranchVipJourney() {
        mLocalDataSource.clearBranchVipJourney()
    }

    override fun setBranchVipJourney(vipJourney: String) {
        mLocalDataSource.setBranchVipJourney(vipJourney)
    }

    override fun getBranchVipJourney(): String = mLocalDataSource.getBranchVipJourney()

    override fun setAdjustVariantParam(variantParam: String) {
        mLocalDataSource.setAdjustVariantParam(variantParam)
    }

    override fun getAdjustVariantParam(): String = mLocalDataSource.getAdjustVariantParam()

    override fun clearAdjustVariantParam() {
        mLocalDataSource.clearAdjustVariantParam()
    }

    override fun setAdjustPersistVariantParam(variantParam: Boolean) {
        mLocalDataSource.setAdjustPersistVariantParam(variantParam)
    }

    override fun getAdjustPersistVariantParam(): Boolean =
        mLocalDataSource.getAdjustPersistVariantParam()

    override fun setDialogSeen(counter: Int) {
        mLocalDataSource.setDialogSeen(counter)
    }

    override fun getDialogSeen(): Int = mLocalDataSource.getDialogSeen()


    override fun setFirstLanch(state: Boolean) {
        mLocalDataSource.setFirstLanch(state)
    }

    override fun getFirstLaunch(): Boolean = mLocalDataSource.getFirstLaunch()


    override fun loginUser(email: String, password: String): Flowable<SignupResponse> {
        // The request waits for the selected language. Each value that getSelectedLangauge emits
        // starts a separate login request through flatMap. The device id is read only at that
        // moment.
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.loginUser(
                    lan,
                    "YOUR_API_KEY",
                    email,
                    password,
                    mLocalDataSource.getDeviceId()
                )
            }
    }

    override fun setToken(token: String?) {
        mLocalDataSource.setToken(token)
    }

    override fun registerDevice(
        token: String?,
        uuid: String?,
        data: String
    ): Flowable<SignupResponse> {
        // The token and uuid may be null and are passed through as they are. This call sends no
        // device id or access token of its own.
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.registerDevice(
                    lan,
                    "YOUR_API_KEY",
                    token,
                    uuid,
                    data
                )
            }
    }

    override fun getHomepageData(): Flowable<HomepageResponse> {
        // getDeviceId() and getAccessToken() run inside the lambda. A token stored with setToken
        // before the language arrives is still sent with this request.
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getHomepageData(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken()
                )
            }
    }

    override fun getHappeningDetails(
        id: String,
        parentId: String
    ): Flowable<HappeningDetailsResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getHappeningDetails(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    id,
                    getAccessToken(),
                    parentId
                )
            }
    }

    override fun setViewCount(count: Int) = mLocalDataSource.setViewCount(count)
    /**
     * This returns the local source's Flowable itself, so callers get whatever it emits and when.
     */
    override fun getViewCount(): Flowable<Int> = mLocalDataSource.viewCount
    override fun uploadImage(image: String): Flowable<BaseResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.uploadImage(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(), image
                )
            }
    }

    /**
     * The device id is sent here, but no access token.
     */
    override fun getAllPackages(): Flowable<GetSubscriptionsResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getAllPackages(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId()
                )
            }

    }

    override fun setSubscriptionProducts(items: List<SubscriptionProduct>?) {
        mLocalDataSource.setSubscriptionProducts(items)
    }

    override fun getlocalSaveedSubscriptionProducts(): Flowable<List<SubscriptionProduct>> {
        return mLocalDataSource.subscriptionProducts
    }


    /**
     * The receipt is passed to the remote source unchanged, along with the device id and access
     * token read when the language emits.
     */
    override fun updateSubscription(info: PurchaseReceiptVaildation): Flowable<SubscriptionReceiptValidation> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.updateSubscription(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    info
                )
            }
    }

    /**
     * The request body is passed unchanged. Device id and token are read when the language emits.
     */
    override fun updateInAppPurchasePurchase(requestInfo: PurchaseRequestBody): Flowable<InAppPurchaseResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.updateInAppPurchase(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    requestInfo
                )
            }
    }

    /**
     * The purchase is written to local storage as soon as this method runs, before anyone
     * subscribes. The returned Flowable always emits true, whatever the write did.
     */
    override fun saveUnpostedPurchase(purchase: Purchase): Flowable<Boolean> {
        mLocalDataSource.saveUnpostedPurchase(purchase)
        return Flowable.just(true)
    }

    /**
     * This clears every purchase held in local storage through clearPurchases.
     */
    override fun clearUnpostedPurchase() {
        mLocalDataSource.clearPurchases()
    }

    override fun getUnpostedPurchase(): Flowable<UnpostedPurchase> {
        // Flowable.just reads both values from local storage when this method is called, not on
        // subscribe. Every subscriber, including later ones, gets that same snapshot, even if
        // purchases are saved or cleared afterwards.
        val flowable = Flowable.just(
            UnpostedPurchase(
                mLocalDataSource.hasUnpostedPurchase(),
                mLocalDataSource.getUnpostedPurchase()
            )
        )
        return flowable
    }

    override fun postSubscriptionFail(info: PurchaseInformation): Flowable<BaseResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.postSubscriptionFail(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(), info
                )
            }
    }

    /**
     * Only the language, key and device id are sent. No access token goes with this check.
     */
    override fun checkForceUpdate(): Flowable<ForceUpdateResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.forceUpdate(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId()
                )
            }
    }

    override fun requestTeleporter(videoId: String): Flowable<RequestTeleportResponse> {
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.requestTeleporter(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(),
                    videoId
                )
            }
    }

    override fun getHappenings(
        lati: String,
        longi: String,
        pageNo: String,
        limit: String
    ): Flowable<SectionResponse> {
        // The coordinates and paging values stay strings and are passed without any parsing or
        // range check.
        return getSelectedLangauge()
            .flatMap { lan ->
                mRemoteDataSource.getHappenings(
                    lan,
                    "YOUR_API_KEY",
                    getDeviceId(),
                    getAccessToken(), lati, longi, pageNo, limit
                )
            }
    }
}
