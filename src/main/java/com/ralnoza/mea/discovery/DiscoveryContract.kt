/*
 * Defines the two sides of the discovery detail screen. The view receives loading, error and
 * page-data callbacks, and the presenter is handed a view, loads section pages and posts snap
 * status.
 */
package com.ralnoza.mea.discovery

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem

interface DiscoveryContract {
    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun showError(message: String)
        fun onDataLoaded(items: List<VideoSectionItem>, title: String)
        fun onLoadMoreRequested()
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun getSectionDetailsList(url: String, pageNo: Int, limit: Int)
        fun updateSnapStatus(status: String, id: String)
    }
}
