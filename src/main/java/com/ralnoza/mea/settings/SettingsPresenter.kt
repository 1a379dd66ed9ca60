/*
 * Presents the settings screen by holding a nullable view and turning user actions into use-case
 * runs or repository writes. Logout, subscription cancel, language change and app-state loading go
 * through useCaseHandler, and each has a DisposableSubscriber that maps the result onto view
 * callbacks. The remaining save and clear methods write to the repository at once and give no view
 * callback. Every view call uses a safe call, so results that arrive before subscribe or after
 * unsubscribe are dropped.
 */
package com.ralnoza.mea.settings

import android.content.SharedPreferences
import android.util.Log

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.settings.domain.Logout
import com.ralnoza.mea.settings.domain.Unsubscribe
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class SettingsPresenter @Inject constructor(
    private val useCaseHandler: UseCaseHandler,
    private val logout: Logout,
    private val prefs: SharedPreferences,
    private val unsubscribe: Unsubscribe,
    private val setLanguage: SetLanguage,
    private val getAppState: GetAppState,
    private val mRepository: AppDataSource
) : SettingsContract.Presenter {

    /**
     * Null until subscribe and again after unsubscribe.
     */
    private var mView: SettingsContract.View? = null

    override fun subscribe(view: SettingsContract.View) {
        mView = view
    }

    /**
     * Only detaches the view; the unsubscribe property is a separate use case, run by
     * cancelSubscription.
     */
    override fun unsubscribe() {
        mView = null
    }

    override fun logout(email: String) {
        // LogoutSubscriber hides this loading state again in either onError or onComplete.
        mView?.showLoading()
        useCaseHandler.execute(logout, Logout.RequestValues(), LogoutSubscriber(email))
        AnalyticsManager.getInstance().track(Event.EVENT_LOGOUT_ATTEMPT_API, AnalyticsParamUtils.logoutAttempt(email))
    }

    /**
     * Wipes the local session: logout flag set, signed-in false, empty access token, no user, view
     * count reset to 0. Within this class it runs only after the server reports a successful
     * logout.
     */
    fun localLogout() {
        mRepository.setLogout(true)
        mRepository.setSignInState(false)
        mRepository.saveAccessToken("")
        mRepository.saveUser(null)
        mRepository.setViewCount(0)
    }

    override fun cancelSubscription() {
        useCaseHandler.execute(
            unsubscribe,
            Unsubscribe.RequestValues(),
            object : DisposableSubscriber<Unsubscribe.ResponseValue>() {
                override fun onNext(response: Unsubscribe.ResponseValue?) {

                    // The check is written as == true, so a null response and a null or false
                    // isSuccess all lead to unsubscribeFail.
                    if (response != null && response.isSuccess == true)
                        mView?.unsubscribeSuccess()
                    else
                        mView?.unsubscribeFail()
                }

                // Stream errors reach the view the same way as an unsuccessful response.
                override fun onError(t: Throwable?) {
                    mView?.unsubscribeFail()
                    t?.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    override fun changeLanguage(language: String) {
        useCaseHandler.execute(setLanguage, SetLanguage.RequestValues(language),
            object : DisposableSubscriber<SetLanguage.ResponseValue>() {
                override fun onNext(response: SetLanguage.ResponseValue?) {
                    // The view gets back the language it asked for; the response's content is not
                    // read.
                    mView?.languageChanged(language)
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    override fun getAppState() {
        useCaseHandler.execute(getAppState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun clearVoiceRoomQuestionsDB() {
        mRepository.clearVoiceRoomQuestionsDB()
    }

    override fun clearLimitedTimeOfferOpened() {
        mRepository.clearLimitedTimeOfferOpened()
    }

    /**
     * An inner class, so it can reach mView and localLogout; email is kept only for the analytics
     * parameters.
     */
    private inner class LogoutSubscriber(val email:String) : DisposableSubscriber<Logout.ResponseValue>() {
        override fun onNext(responseValue: Logout.ResponseValue) {
            Log.i("TAG", responseValue.response?.message ?: "")
            // The status is matched case-insensitively, so "SUCCESS" also passes. A null response
            // or status makes the nullable equals return false, which leads to the else branch.
            if (responseValue.response?.status.equals("success", ignoreCase = true)) {
                AnalyticsManager.getInstance().track(Event.EVENT_LOGOUT_SUCCESS_API,
                    AnalyticsParamUtils.logoutSuccess(email)
                )
                // The local session is cleared before the view is told, so the view already sees
                // the logged-out state when it reacts.
                localLogout()
                mView?.onLogoutSuccess()
            } else {
                mView?.onError(responseValue.response?.message ?: "")
            }
        }

        override fun onError(t: Throwable) {
            Log.i("TAG", t.message ?: "")
            AnalyticsManager.getInstance().track(Event.EVENT_LOGOUT_FAILED_API, AnalyticsParamUtils.logoutFailed(email, t.message, null))
            // Under Reactive Streams, onComplete does not follow onError, so loading has to be
            // dismissed here as well.
            mView?.dismissLoading()
            mView?.onError("")
        }

        override fun onComplete() {
            Log.i("TAG", "onComplete")
            // This also runs after a non-success onNext, which does not dismiss loading itself.
            mView?.dismissLoading()
        }
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onNext(appState: GetAppState.ResponseValue?) {
            // A null state is skipped, so the view is never given a null value.
            if (appState != null) {
                mView?.setAppState(appState)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    /**
     * These save methods pass their value straight to the repository and give no view callback.
     */
    override fun saveUserCheckInNotificationsState(state: Boolean) {
        mRepository.saveUserCheckInNotificationsState(state)
    }
    override fun saveChallengesNotificationsEnabled(state: Boolean) {
        mRepository.saveChallengesNotificationsState(state)
    }
    override fun saveDailyChallengesDate(timeStamp: Long) {
        mRepository.saveDailyChallengesDate(timeStamp)
    }
    override fun saveProfileBadgeVisibility(value: Boolean) {
        mRepository.saveProfileBadgeVisibility(value)
    }
    override fun saveTabBadgeVisibility(value: Boolean) {
        mRepository.saveTabBadgeVisibility(value)
    }
}
