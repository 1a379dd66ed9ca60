/*
 * Pairs the onboarding View, which moves the pager, toggles buttons and leaves the flow, with a
 * Presenter that reaches the screen only after subscribe hands it a View.
 */
package com.ralnoza.mea.onboarding

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

/**
 * This specifies the contract between the view and the presenter.
 */
interface OnboardingContract {

    interface View : BaseView<Presenter> {

        fun setPagerPosition(position: Int)

        fun showBackButton()

        fun hideBackButton()

        fun hideNextButton()

        fun showNextButton()

        fun updateOnboardingFinishFlag(finished:Boolean)

        fun startNextActivity()
    }

    interface Presenter : BasePresenter {

        fun subscribe(view: View)

        fun updateButtonStates(position: Int)

    }

}
