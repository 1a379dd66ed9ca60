/*
 * Presenter for the tabs screen that serves the view from appDataSource and the GetAppState use
 * case. On construction it gets the Google advertising id through Adjust and reports it with the
 * ReportAdvId use case. Badge, login and first-launch values are read synchronously, while app
 * state and user info arrive later through the use-case handler.
 */
package com.ralnoza.mea.my_Tabs

import android.content.Context

import com.adjust.sdk.Adjust
import com.ralnoza.mea.analytics.ReportAdvId
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AdvertisementId
import com.ralnoza.mea.data.model.AdvertisementIdReportRequest
import com.ralnoza.mea.enums.AdvertisementIdType
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class MyTabsPresenter @Inject constructor(context: Context,
                                          private val handler: UseCaseHandler,
                                           val appDataSource: AppDataSource,
                                          private val getAppState: GetAppState,
                                          private val reportAdvId: ReportAdvId) : MyTabContract.Presenter{


    /**
     * Nullable so that answers arriving before subscribe or after unsubscribe are dropped by the
     * safe calls instead of reaching a dead view.
     */
    private var mView: MyTabContract.View? = null

    init {
        // Runs once per presenter instance; the id arrives in a callback and is sent on through
        // the handler.
        Adjust.getGoogleAdId(context) { googleAdId ->
            val adIdReportRequest =
                AdvertisementIdReportRequest(listOf(AdvertisementId(googleAdId , AdvertisementIdType.GooglePlayServicesAdId.type)))
            handler.execute(reportAdvId, ReportAdvId.RequestValues(adIdReportRequest) , ReportAdIdResponse())
        }
    }

    override fun subscribe(view: MyTabContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getAppState() {
        handler.execute(getAppState , GetAppState.RequestValues() ,  AppStateResponse())
    }

    override fun getLocalUserInfo() {
        // Runs the same use case as getAppState but hands the result only to setLocalUserInfo; a
        // null value is skipped.
        handler.execute(getAppState , GetAppState.RequestValues() , object  : DisposableSubscriber<GetAppState.ResponseValue>(){
            override fun onComplete() {

            }

            override fun onNext(t: GetAppState.ResponseValue?) {
                if (t != null){
                    mView?.setLocalUserInfo(t)
                }

            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

        })
    }

    override fun getTabBadgeVisibility() {
        mView?.setTabBadgeVisibility(appDataSource.getTabBadgeVisibility())
    }

    override fun getProfileBadgeVisibility() {
        mView?.setProfileBadgeVisibility(appDataSource.getProfileBadgeVisibility())
    }

    override fun saveTabBadgeVisibility(value: Boolean) {
        appDataSource.saveTabBadgeVisibility(value)
    }

    override fun checkPendingAction() {
        // A blank action type means no deep link is waiting, so the view is not told.
        if (appDataSource.getDeepLinkPendingActionType().isNotBlank()){
            mView?.pendingActionDetected()
        }
    }

    override fun isLoggedIn(): Boolean {
        // Logged in means only that a local user is stored, whatever its content.
        appDataSource.getLocalUser() ?.let {
            return true
        }
        return false
    }

    override fun isFirstLaunch(): Boolean {
        // Read-then-clear: if the stored flag is true, the first call returns true and every later
        // call returns false.
        val firstTime = appDataSource.getFirstLaunch()
        appDataSource.setFirstLanch(false)
        return firstTime
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {
            // Do nothing
        }

        override fun onNext(t: GetAppState.ResponseValue?) {
            // Uses length, not isNotBlank, so an action type of only spaces gives index 0 here yet
            // is ignored by checkPendingAction; a type such as "share" gives 0 and an empty one
            // gives null.
            val ver = if (appDataSource.getDeepLinkPendingActionType().length > 0){
                0
            }else null
            t?.let {
                mView?.setAppState(it, ver, appDataSource.getDeepLinkPendingActionType())
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    /**
     * The outcome of the advertising-id report, including any error, has no effect on the
     * presenter.
     */
    class ReportAdIdResponse : DisposableSubscriber<ReportAdvId.ResponseValue>(){
        override fun onComplete() {

        }

        override fun onNext(t: ReportAdvId.ResponseValue?) {

        }

        override fun onError(t: Throwable?) {

        }

    }
}
