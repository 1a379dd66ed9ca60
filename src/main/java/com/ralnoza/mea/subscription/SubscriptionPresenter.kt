/*
 * Runs the profile and app-state use cases for the subscription screen through UseCaseHandler and
 * forwards their results to the view attached with subscribe. The view is kept in mView until
 * unsubscribe clears it. Every callback goes through mView?, so results that arrive after the view
 * is detached are dropped. Variant and VIP journey queries are read straight from appDataSource.
 */
package com.ralnoza.mea.subscription

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.domain.GetProfile
import com.ralnoza.mea.subscription.domain.SubscriptionGetter
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class SubscriptionPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getAppState: GetAppState,
    private val mRepository: AppDataSource,
    private val getProfile: GetProfile,
    private val subscriptionGetter: SubscriptionGetter,
    private val appDataSource: AppDataSource
) : SubscriptionContract.Presenter {

    companion object {
        const val TAG = "SubscriptionPresenter"
    }

    override fun getAdjustPersistVariantParam(): Boolean = appDataSource.getAdjustPersistVariantParam()

    override fun clearAdjustVariantParam() = appDataSource.clearAdjustVariantParam()

    override fun getAdjustVariantParam(): String? = appDataSource.getAdjustVariantParam()

    override fun getVipJourney(): String? = appDataSource.getBranchVipJourney()

    private var mView: SubscriptionContract.View? = null

    override fun subscribe(view: SubscriptionContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun refreshUser() {
        val requestValues = GetProfile.RequestValues(false)
        handler.execute(
            getProfile, requestValues,
            object : DisposableSubscriber<GetProfile.ResponseValue>() {
                override fun onComplete() {

                }

                override fun onNext(response: GetProfile.ResponseValue?) {
                    mView?.onUserRefreshFinished(response?.response)
                }

                // A failed refresh still calls onUserRefreshFinished, with null, so the view
                // learns about failures as well as successes.
                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                    mView?.onUserRefreshFinished(null)
                }
            }
        )
    }

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    /**
     * Declared inner so that it can reach the presenter's mView.
     */
    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {

        }

        /**
         * Null responses are skipped. onError only prints, so the view gets no setAppState call
         * when fetching the app state fails.
         */
        override fun onNext(response: GetAppState.ResponseValue?) {
            if (response != null) {
                mView?.setAppState(response)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

}
