/*
 * Combines sign-in state, language-selected state, first-launch flag, stored user and chosen
 * language into one ResponseValue. Flowable.zip pairs the nth emission of getSigninState with the
 * nth of isLanguageSelected. Only those pairs drive an emission; the other values are read inside
 * the zipper each time.
 */
package com.ralnoza.mea.selectlanguage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

/**
 * reading sign-in, language and first launch state of the app
 *
 */
class GetAppState(private val mRepository: AppDataSource) : UseCase<GetAppState.RequestValues, GetAppState.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        Flowable.zip(mRepository.getSigninState(), mRepository.isLanguageSelected(),
                BiFunction { signedIn: Boolean, languageSelected: Boolean ->
                    val responseValue = ResponseValue(isLoggedIn = signedIn,
                            isLanguageSelected = languageSelected, user = if (signedIn) mRepository.getLocalUser() else null,
                            isFirstLaunch = mRepository.getFirstLaunch(), currentLanguage = "")
                    // currentLanguage starts as "" and is filled in only when this inner
                    // subscription emits. A synchronous emission sets it before the value is
                    // returned below; a later emission changes the object already sent on.
                    mRepository.getSelectedLangauge().subscribe {
                        responseValue.currentLanguage = it
                    }
                    responseValue
                }).subscribe(mUseCaseSubscriber)
    }

    class RequestValues() : UseCase.RequestValues

    class ResponseValue(
            val isLoggedIn: Boolean,
            val isLanguageSelected: Boolean,
            val isFirstLaunch: Boolean,
            val user: AppUser?,
            var currentLanguage: String
    ) : UseCase.ResponseValue {
        /**
         * The property isLoggedIn already makes a JVM getter isLoggedIn(), so this function needs
         * a different JVM name to avoid a signature clash; the same applies to user and getUser()
         * below.
         */
        @JvmName("loggedIn")
        fun isLoggedIn() = isLoggedIn

        @JvmName("appUser")
        fun getUser() = user
    }
}
