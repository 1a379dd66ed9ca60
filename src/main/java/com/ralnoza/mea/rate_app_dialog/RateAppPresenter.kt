/*
 * Drives the rate-the-app dialog. A view attaches through subscribe. rateTheApp shows progress and
 * hands the rating to the handler, paired with a subscriber. That subscriber marks the stored
 * local user as having rated, then passes the response data to the view, or passes null on error.
 * getAppState runs a separate request whose result also goes to the view. Every view call goes
 * through the nullable mView, so results that arrive after unsubscribe are dropped.
 */
package com.ralnoza.mea.rate_app_dialog

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.rate_app_dialog.domain.RateAppDomain
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class RateAppPresenter @Inject constructor(private val handler: UseCaseHandler, private val getAppState: GetAppState,
                                           private val mRepository: AppDataSource, private val rateAppDomain: RateAppDomain) : RateAppContract.Presenter {
    /**
     * Null until subscribe and again after unsubscribe, so it must be accessed with safe calls.
     */
    private var mView: RateAppContract.View? = null
    override fun subscribe(view: RateAppContract.View) {
        mView = view
    }

    override fun rateTheApp(categories: IntArray, comment: String, rate: Int) {
        mView?.showProgressbar(true)
        handler.execute(rateAppDomain, RateAppDomain.RequestValues(categories, comment, rate), RateAppResponseHandler())

    }



    override fun unsubscribe() {
        mView = null
    }

    override fun getAppState() {
        handler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    private inner class RateAppResponseHandler: DisposableSubscriber<RateAppDomain.ResponseValue>() {

        override fun onNext(response: RateAppDomain.ResponseValue?) {
            response?.let {
                // save user data object
                mRepository.getLocalUser()?.apply {
                    hasRatedApp = true
                    mRepository.saveUser(this)
                }
                mView?.rateAppResponse(it.response.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            // Null stands for failure here and carries no error detail to the view.
            mView?.rateAppResponse(null)
            t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }


    /**
     * Forwards only non-null results; errors are printed and the view is not told.
     */
    private inner class AppStateResponse: DisposableSubscriber<GetAppState.ResponseValue>() {

        override fun onNext(response: GetAppState.ResponseValue?) {
            response?.let {
                mView?.setAppState(it)
            }
        }

        override fun onError(t: Throwable?) {
           t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }

}
