/*
 * Holds the view only between subscribe and unsubscribe and drives it from two use cases run
 * through the handler. Subscribing loads the stored app state and may redirect at once. Continuing
 * saves the chosen language, then switches the locale and opens onboarding. Callbacks go through a
 * nullable view, so results that arrive after unsubscribe are dropped.
 */
package com.ralnoza.mea.selectlanguage

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class SelectLanguagePresenter @Inject constructor(private val handler: UseCaseHandler,
                                                  private val appState: GetAppState,
                                                  private val setLanguage: SetLanguage,
                                                  private val mRepository: AppDataSource)
    : SelectLanguageContract.Presenter {

    private var view: SelectLanguageContract.View? = null

    override fun subscribe(mView: SelectLanguageContract.View) {
        this.view = mView
        getAppState()
    }

    fun getAppState() {
        handler.execute(appState, GetAppState.RequestValues(), AppStateResponse())
    }

    override fun setArabicLanguage() {
        view?.setArabicSelection()
    }

    override fun setEnglishLanguage() {
        view?.setEnglishSelection()
    }

    override fun onContinue(isArabicChecked: Boolean, isEnglishChecked: Boolean) {
        // Arabic is chosen only if its box is checked; for example (false, false) and (false,
        // true) both give "en".
        var language = if (isArabicChecked) {
            "ar"
        } else {
            "en"
        }

        handler.execute(setLanguage, SetLanguage.RequestValues(language), object : DisposableSubscriber<SetLanguage.ResponseValue>() {
            override fun onComplete() {
            }

            override fun onNext(t: SetLanguage.ResponseValue?) {
                if (view != null) {
                    view?.changeLocale(t?.language)
                    view?.showOnboardingScreen()
                }
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }
        })
    }

    override fun unsubscribe() {
        view = null
    }


    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {

        override fun onComplete() {}

        override fun onNext(t: GetAppState.ResponseValue?) {
            // A null response counts as every flag false, which leaves the user on this screen.
            val languageSelected = t?.isLanguageSelected ?: false
            val isLoggedIn = t?.isLoggedIn ?: false
            val firstLaunch = t?.isFirstLaunch ?: false

            // A language selected on first launch goes to onboarding; with no language selected,
            // no branch runs and the screen stays for a choice.
            if (languageSelected && firstLaunch) {
                //default open Onboarding screen
                view?.showOnboardingScreen()
            } else if (languageSelected && !firstLaunch) {
                // When both an activation token and a subscription id are stored, a logged-in user
                // goes to activation and any other user goes to welcome; if either value is empty,
                // the home screen opens.
                if (
                        mRepository.getActivationToken().isNotEmpty() &&
                        mRepository.getSubscriptionId().isNotEmpty()
                ) {
                    if (isLoggedIn) {
                        view?.showActivationScreen()
                    } else {
                        view?.showWelcomeScreen()
                    }
                } else {
                    view?.showHomeScreen()
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }
}
