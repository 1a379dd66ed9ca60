/*
 * Pairs the activation screen's view, which shows status messages, a loading animation and
 * retries, with a presenter that receives that view through subscribe.
 */
package com.ralnoza.mea.activation_screen

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface ActivationContract {
    interface View : BaseView<Presenter> {
        fun changeCurrentState(status: String?, msg: String)
        fun startLoadingAnimation()
        fun stopLoadingAnimation()
        fun attempAgain()
    }

    interface Presenter : BasePresenter {
        fun activateSubscription()
        fun removeActivationTokenAndSubId()
        fun subscribe(view: View)
    }
}
