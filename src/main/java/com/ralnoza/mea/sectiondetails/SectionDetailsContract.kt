/*
 * Pairs a view and a presenter for section details. The presenter loads pages of videos, reads app
 * state, requests teleports and reports content. The View methods cover the outcomes: loaded
 * items, teleport stats, the report result, loading state and login state.
 */
package com.ralnoza.mea.sectiondetails

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.homepage.SectionItem
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem

interface SectionDetailsContract {

    interface View : BaseView<Presenter> {
        fun updateTeleportStat(item: SectionItem?)
        fun showReportContentApiResultDialog(isContentReported: Boolean)
        fun showLoading()
        fun dismissLoading()
        fun setLoggedIn(isLoggedIn: Boolean)
        fun onDataLoaded(sectionDetails:List<VideoSectionItem>?)
    }

    interface Presenter : BasePresenter {
        fun subscribe(itemUpdatedInterface: View)

        /**
         * pageIndex and pageSize pick one page of results.
         */
        fun getSectionDetailsList(
            sectionUrl: String,
            pageIndex: Int,
            pageSize: Int
        )
        fun getAppState()
        fun requestTeleport(videoId: String)
        fun reportVideo(reportReason: String, contentId: String)

    }



}
