/*
 * Drives the channel details screen by running use cases through UseCaseHandler and passing their
 * results to whichever view is attached. Channel loads are paged: a page counter grows by one for
 * each delivered response, and an isLoading flag blocks new requests until the running one
 * completes or fails. Report and app-state requests run on their own and only touch the view's
 * loading, result-dialog and login callbacks.
 */
package com.ralnoza.mea.channeldetails.videos

import android.util.Log

import com.ralnoza.mea.channeldetails.videos.domain.GetChannelDetailsList
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ChannelDetailsPresenter @Inject constructor(private val handler: UseCaseHandler, private val getChannelDetailsList: GetChannelDetailsList,
                                                  private val getAppState: GetAppState, private val reportContentUseCase: ReportContentUseCase
):
    ChannelDetailsContract.Presenter {

    companion object {
        const val TAG = "ChannelDetailsPresenter"
    }

    private var mView: ChannelDetailsContract.View? = null

    /**
     * True from the moment a page request is handed to the handler until the subscriber's
     * onComplete or onError clears it.
     */
    var isLoading = false

    /**
     * Zero-based page sent with each request; for example, after two responses the next request
     * asks for page 2.
     */
    private var page = 0

    override fun reportVideo(reportReason: String, contentId: String) {
        Log.d("SectionDetailsPresenter", "reportVideo()===>>>")
        mView?.showLoading()
        handler.execute(
            reportContentUseCase,
            ReportContentUseCase.RequestValues(reportReason, contentId),
            object: DisposableSubscriber<ReportContentUseCase.ResponseValue>() {
                override fun onComplete() {
                    mView?.dismissLoading()
                }

                override fun onNext(responseValue: ReportContentUseCase.ResponseValue) {
                    mView?.dismissLoading()
                    // A status of "success" in any letter case counts as success; a null status
                    // counts as failure.
                    mView?.showReportContentApiResultDialog((responseValue.response.status?:"").equals("success", ignoreCase = true))
                }

                override fun onError(t: Throwable?) {
                    mView?.dismissLoading()
                }

            }
        )
    }

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun getChannelDetailsList(id: String?, filterString: String) {
        // Drops the call while a page is still loading, so scrolling cannot queue duplicate
        // requests for the same page.
        if(this.isLoading)
            return
        mView?.showLoading()
        handler.execute(
            getChannelDetailsList,
            GetChannelDetailsList.RequestValues(id, page, 30, filterString),
            Subscriber()
        )
        isLoading = true
    }

    override fun subscribe(view: ChannelDetailsContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    private inner class AppStateResponse: DisposableSubscriber<GetAppState.ResponseValue>(){
        override fun onNext(t: GetAppState.ResponseValue?) {
            // A missing response or login flag is treated as logged out.
            this@ChannelDetailsPresenter.mView?.setLoggedIn(t?.isLoggedIn?: false)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }
    }

    private inner class Subscriber: DisposableSubscriber<GetChannelDetailsList.ResponseValue>(){
        override fun onComplete() {
            isLoading = false
            mView?.dismissLoading()
        }

        override fun onNext(t: GetChannelDetailsList.ResponseValue) {
            mView?.onDataLoaded(t.channel, t.items)
            page++
        }

        override fun onError(e: Throwable) {
            Log.d(TAG, "error")
            e.printStackTrace()
            isLoading = false
            mView?.dismissLoading()
        }
    }
}
