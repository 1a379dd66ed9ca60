/*
 * Pairs the details screen with its presenter: the view subscribes itself, asks for app state and
 * receives it through setAppState.
 */
package com.ralnoza.mea.happening_details_v2

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface HappeningDetailsV2Contract {
    interface Presenter : BasePresenter {
        fun subscribe(view: View)

        fun getAppState()
    }

    interface View : BaseView<Presenter> {
        fun setAppState(state: GetAppState.ResponseValue)
    }
}
