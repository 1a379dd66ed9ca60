/*
 * Defines the presenter and view pair for submitting a happening. The presenter takes a view to
 * report to and the seven collected fields, and the view shows loading, the outcome and errors for
 * each field.
 */
package com.ralnoza.mea.submithappening

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface SubmitHappeningContract {
    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun submitHappening(name: String, location: String, dateTime: String, url: String?, isPublic: Boolean, category: String, coverImage: String?)
    }

    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun handleResponse(success: Boolean, message: String?)
        fun nameFieldError()
        fun locationFieldError()
        fun dateTimeFieldError()
    }
}
