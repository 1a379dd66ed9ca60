/*
 * Pairs the related-happenings view, which receives a page of items or an error message, with its
 * presenter, which is bound to a view and fetches pages by happening id, count and page index.
 */
package com.ralnoza.mea.happening_details_v2.related_videos

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.happening_details_v2.RelatedHappeningsV2

interface RelatedHappeningV2Contract {
    interface View: BaseView<Presenter> {
        fun setRelatedHappenings(happenings: List<RelatedHappeningsV2>)
        /**
         * The page asked for failed to load.
         */
        fun apiError(error: String?)
    }

    interface Presenter: BasePresenter {
        fun subscribe(view: View)
        fun getRelatedHappenings(happeningId: String, count: Int, page: Int)
    }
}
