/*
 * Pairs the language screen's view and presenter: the presenter receives the view in subscribe and
 * calls its selection, locale and navigation methods.
 */
package com.ralnoza.mea.selectlanguage

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface SelectLanguageContract {

    interface View : BaseView<Presenter> {

        fun changeLocale(lang: String?)

        fun setArabicSelection()

        fun setEnglishSelection()

        fun showHomeScreen()

        fun showOnboardingScreen()

        fun showWelcomeScreen()

        fun showActivationScreen()
    }

    interface Presenter : BasePresenter {
        fun subscribe(mView: View)
        fun setArabicLanguage()
        fun setEnglishLanguage()
        fun onContinue(isArabicChecked: Boolean, isEnglishChecked: Boolean)
    }
}
