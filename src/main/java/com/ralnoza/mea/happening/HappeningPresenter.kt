/*
 * Fetches happenings through the use-case handler and passes the outcome to whichever view is
 * currently attached. The view reference is set by subscribe and cleared by unsubscribe. A private
 * subscriber turns each response into a showHappening call or an error message. If no view is
 * attached, results are silently dropped.
 */
package com.ralnoza.mea.happening

import android.util.Log
import com.ralnoza.mea.happening.domain.GetHappenings
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class HappeningPresenter @Inject constructor(private val handler: UseCaseHandler, private val getHappenings: GetHappenings
): HappeningContract.Presenter {

    /**
     * Null while no view is attached, so each mView?. call below becomes a no-op.
     */
    private var mView: HappeningContract.View? = null

    override fun subscribe(view: HappeningContract.View) {
        mView = view
    }

    override fun getHappenings() {

        handler.execute(
            getHappenings,
            GetHappenings.RequestValues(0,0, 1, 10),
            HappeningSubscriber()
        )
    }

    override fun unsubscribe() {
        mView = null
    }

    private inner class HappeningSubscriber: DisposableSubscriber<GetHappenings.ResponseValue>() {
        override fun onNext(t: GetHappenings.ResponseValue?) {
            val status: String? = t?.response?.status
            // The nullable equals returns false for a missing status, so a null response takes the
            // error branch.
            if (status.equals("success", ignoreCase = true)) {
                mView?.showHappening(t?.response?.responseData?.items)
            } else {
                t?.response?.message?.let { mView?.showError(it) }
                Log.d("HomepagePresenter", t?.response?.message.orEmpty())
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            t?.message?.let { mView?.showError(it) }
        }

        override fun onComplete() {
            // TODO
        }

    }
}
