/*
 * Pairs a view that shows a news page from a URL with a presenter that binds to that view and
 * fetches news for a happening id.
 */
package com.ralnoza.mea.happening_details_v2.news

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface HappeningNewsV2Contract {
    interface View : BaseView<HappeningNewsV2Contract.Presenter> {

        fun setHappeningNewsV2(url: String)

    }

    interface Presenter : BasePresenter {
        fun subscribe(view: HappeningNewsV2Contract.View)
        fun getHappeningNewsV2(happeningId: String)
    }
}
