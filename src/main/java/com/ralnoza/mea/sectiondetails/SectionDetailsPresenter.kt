/*
 * Links the section-details view to four use cases run through UseCaseHandler: app state, paged
 * section list, content report and teleport request. Each call passes a subscriber whose callbacks
 * report to mView, which subscribe sets and unsubscribe clears. Every view call is null-safe, so
 * results that arrive while no view is attached are dropped. List and report calls show loading
 * first, and next, error and complete all dismiss it. A successful teleport result is also
 * forwarded to HomepagePresenter.listener.
 */
package com.ralnoza.mea.sectiondetails

import android.util.Log
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.homepage.HomepagePresenter
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class SectionDetailsPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getSectionDetailsList: GetSectionDetailsList,
    private val getAppState: GetAppState,
    private val reportContentUseCase: ReportContentUseCase,
    private val requestTeleport: RequestTeleporter
) : SectionDetailsContract.Presenter {

    /**
     * Null until subscribe and again after unsubscribe.
     */
    private var mView: SectionDetailsContract.View? = null

    override fun getAppState() {
        handler.execute(getAppState,
            GetAppState.RequestValues(),
            AppStateResponse())
    }

    override fun requestTeleport(videoId: String) {
        handler.execute(
            requestTeleport, RequestTeleporter.RequestValues(videoId),
            RequestTeleportListener()
        )
    }

    /**
     * Each call creates a fresh Subscriber, so concurrent page requests each report to the view on
     * their own.
     */
    override fun getSectionDetailsList(url: String, pageNo: Int, maxLimit: Int) {
        mView?.showLoading()
        handler.execute(
            getSectionDetailsList,
            GetSectionDetailsList.RequestValues(url, pageNo, maxLimit), Subscriber()
        )
    }

    override fun subscribe(view: SectionDetailsContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun reportVideo(reportReason: String, contentId: String) {
        Log.d(TAG, "reportVideo()===>>>")
        mView?.showLoading()
        handler.execute(
            reportContentUseCase,
            ReportContentUseCase.RequestValues(reportReason, contentId),
            object : DisposableSubscriber<ReportContentUseCase.ResponseValue>() {
                override fun onComplete() {
                    mView?.dismissLoading()
                }

                override fun onNext(responseValue: ReportContentUseCase.ResponseValue) {
                    mView?.dismissLoading()
                    // Compares the status ignoring case, so "SUCCESS" yields true. A null status
                    // throws at !!.
                    mView?.showReportContentApiResultDialog(responseValue.response.status!!.equals("success", true))
                }

                override fun onError(t: Throwable?) {
                    mView?.dismissLoading()
                }
            })
    }

    private inner class RequestTeleportListener : DisposableSubscriber<RequestTeleporter.ResponseValue>() {
        override fun onComplete() {
            mView?.dismissLoading()
        }

        /**
         * A missing status counts as failure and only logs the message. On success, a present item
         * goes both to HomepagePresenter.listener and to the view's updateTeleportStat.
         */
        override fun onNext(t: RequestTeleporter.ResponseValue?) {

            mView?.dismissLoading()
            var sectionItem: SectionItem? = null
            val status = t?.response?.status ?: ""
            if (status.equals("success", true)) {
                sectionItem = t?.response?.responseData?.sectionItem
                if (sectionItem != null) HomepagePresenter.listener.onNext(sectionItem)
                if (t?.response?.responseData?.sectionItem != null) {
                    mView?.updateTeleportStat(t.response?.responseData?.sectionItem ?: sectionItem!!)
                }

                Log.d("DetailsPresenter", "Teleporter request sent")
            } else {
                val msg = t?.response?.message ?: ""
                //show error
                Log.d("DetailsPresenter", msg)
            }

        }

        override fun onError(t: Throwable?) {

            mView?.dismissLoading()
            t?.printStackTrace()
        }
    }


    private inner class Subscriber : DisposableSubscriber<GetSectionDetailsList.ResponseValue>() {
        override fun onComplete() {
            mView?.dismissLoading()
        }

        override fun onNext(t: GetSectionDetailsList.ResponseValue) {

            mView?.dismissLoading()

            // A response without responseData passes null items, which onDataLoaded treats as an
            // empty page.
            if (t.response != null)
                mView?.onDataLoaded(t.response?.responseData?.items)

        }

        override fun onError(e: Throwable) {

            Log.d("SectionDetailsPresenter", "error")
            e.printStackTrace()

            mView?.dismissLoading()
        }
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(t: GetAppState.ResponseValue?) {
            // A null value counts as logged out.
            val isLoggedIn = t?.isLoggedIn ?: false
            mView?.setLoggedIn(isLoggedIn)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }

    companion object {
        const val TAG = "SectionDetailsPresenter"
    }

}
