/*
 * Defines the two-way contract for the happenings screen: the view renders loading, results or
 * errors, and the presenter attaches a view and fetches happenings.
 */
package com.ralnoza.mea.happening

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.homepage.SectionItem

interface HappeningContract {

    interface View: BaseView<Presenter> {
        fun showLoading()

        fun dismissLoading()

        fun showHappening(happening: List<SectionItem>?)

        fun showError(message: String)
    }

    interface Presenter: BasePresenter {
        fun subscribe(mView: View)
        fun getHappenings()
    }
}
