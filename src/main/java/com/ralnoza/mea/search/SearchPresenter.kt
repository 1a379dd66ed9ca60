/*
 * Connects the search screen to the GetSearchResult use case. Each request shows loading on the
 * attached view, then runs the use case through UseCaseHandler with a new subscriber, which
 * forwards results to whichever view is attached when they arrive. subscribe sets the view
 * reference and unsubscribe clears it, so results arriving while detached are dropped.
 */
package com.ralnoza.mea.search

import android.util.Log
import com.ralnoza.mea.search.domain.GetSearchResult
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class SearchPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getSearchResult: GetSearchResult
) :
    SearchContract.Presenter {
    private var mView: SearchContract.View? = null

    override fun getSearchResultsData(search: String, page_no: Int, limit: Int) {
        // Loading is shown only if a view is attached when the request is made.
        mView?.showLoading()
        handler.execute(
            getSearchResult, GetSearchResult.RequestValues(search, page_no, limit),
            Subscriber()
        )
    }

    override fun subscribe(view: SearchContract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        this.mView = null
    }

    private inner class Subscriber : DisposableSubscriber<GetSearchResult.ResponseValue>() {
        override fun onNext(t: GetSearchResult.ResponseValue) {
            // A response whose body is null is ignored, so a visible progress bar stays visible.
            if (t.response != null) {
                mView?.onDataLoaded(t.query, t.response?.responseData?.items)
            }
        }

        override fun onError(e: Throwable) {
            // Errors are only logged; the view is not notified, so its progress bar is left as it
            // was.
            Log.d(TAG, "error" + e.localizedMessage)
        }

        override fun onComplete() {

        }

    }

    companion object {
        const val TAG = "SearchPresenter"
    }

}
