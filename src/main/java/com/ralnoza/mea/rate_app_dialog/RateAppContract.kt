/*
 * Defines the two sides of the rate-app dialog. The presenter sends a rating together with the
 * chosen category ids and a comment, and loads the app state. The view shows the response, the
 * progress state and the app state, and hides or shows the category list.
 */
package com.ralnoza.mea.rate_app_dialog

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.rating.RateAppResponseData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface RateAppContract {
    interface View : BaseView<Presenter> {
        fun rateAppResponse(response: RateAppResponseData?)
        fun showProgressbar(show: Boolean)
        fun setAppState(state: GetAppState.ResponseValue)
        fun hideCategoriesList()
        fun showCategoriesList()
    }

    interface Presenter : BasePresenter {
        fun rateTheApp(categories: IntArray, comment: String, rate: Int)
        fun subscribe(view: View)
        fun getAppState()
    }
}
