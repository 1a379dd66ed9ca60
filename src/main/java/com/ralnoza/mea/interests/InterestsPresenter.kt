/*
 * Runs the interests screen's requests through UseCaseHandler and passes the results to the view.
 * The view reference is set by subscribe and cleared by unsubscribe, so every callback uses a
 * null-safe call and does nothing while no view is attached. There are three requests: app state,
 * the interests list, and the upload of the selection. On a successful upload, the tokens in the
 * repository decide between the activation screen and the normal finish path.
 */
package com.ralnoza.mea.interests

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.interests.UserInterest
import com.ralnoza.mea.interests.domain.GetUserInterestsUseCase
import com.ralnoza.mea.interests.domain.SetUserInterestsUseCase
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler
import com.google.gson.Gson
import io.reactivex.subscribers.DisposableSubscriber
import javax.inject.Inject

class InterestsPresenter @Inject
internal constructor(
        private val handler: UseCaseHandler,
        private val appState: GetAppState,
        private val getUserInterestsUseCase: GetUserInterestsUseCase,
        private val setUserInterestsUseCase: SetUserInterestsUseCase,
        private val mRepository: AppDataSource
) : InterestsContract.Presenter {

    private var mView: InterestsContract.View? = null

    override fun subscribe(view: InterestsContract.View) {
        mView = view
    }

    override fun getAppState() {
        handler.execute(appState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun getUserInterests() {
        val reqValue : GetUserInterestsUseCase.RequestValues = GetUserInterestsUseCase.RequestValues()
        mView?.showLoading()
        handler.execute(getUserInterestsUseCase, reqValue, object : DisposableSubscriber<GetUserInterestsUseCase.ResponseValue>() {

            override fun onNext(responseValue: GetUserInterestsUseCase.ResponseValue) {
                mView?.dismissLoading()
                // The status is compared ignoring case. Any other status only hides the loader,
                // and a null list is still passed on to the view.
                if(responseValue.response.status.equals("success",true)) {
                    mView?.onDataFetched(responseValue.response.responseData?.list)
                }
            }

            override fun onError(t: Throwable?) {
                mView?.dismissLoading()
            }

            override fun onComplete() {
                mView?.dismissLoading()
            }

        })
    }

    override fun uploadUserInterests(selectedItems: List<UserInterest>) {

        // The whole selection is serialized to a single JSON string with Gson, which is the upload
        // request's only value.
        val formattedInterests = Gson().toJson(selectedItems)
        val reqValue: SetUserInterestsUseCase.RequestValues = SetUserInterestsUseCase.RequestValues(formattedInterests)

        mView?.showLoading()
        handler.execute(setUserInterestsUseCase, reqValue, object: DisposableSubscriber<SetUserInterestsUseCase.ResponseValue>() {

            override fun onNext(responseValue: SetUserInterestsUseCase.ResponseValue) {
                mView?.dismissLoading()
                val status = responseValue.response.status
                if(status.equals("success",true)) {
                    // Both values must be non-empty to show the activation screen; if either is
                    // empty, interestsUploaded is called instead. A non-success status shows
                    // nothing.
                    if (mRepository.getActivationToken().isNotEmpty() && mRepository.getSubscriptionId().isNotEmpty()) {
                        mView?.showActivationScreen()
                    } else {
                        mView?.interestsUploaded()
                    }
                }
            }

            override fun onError(t: Throwable?) {
                mView?.dismissLoading()
                // A throwable with no message is reported to the view as an empty string.
                mView?.onError(t?.message?:"")
            }

            override fun onComplete() {
                mView?.dismissLoading()
            }

        })
    }

    // Inner class so it can reach mView. Null values are skipped, and errors are only printed,
    // never shown to the view.
    private inner class AppStateResponse: DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(t: GetAppState.ResponseValue?) {
            t?.let {
                mView?.setAppState(it)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }

    override fun unsubscribe() { mView = null }

}
