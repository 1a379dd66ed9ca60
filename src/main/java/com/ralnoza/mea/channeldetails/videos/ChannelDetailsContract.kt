/*
 * Pairs the channel details screen's view and presenter: the presenter loads a channel's videos by
 * id and filter, reads the login state and reports content. It answers through the view's loading,
 * data, login and report-result callbacks.
 */
package com.ralnoza.mea.channeldetails.videos

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channeldetails.ChannelVideo
import com.ralnoza.mea.data.model.channels.ChannelItem

interface ChannelDetailsContract{

    interface View: BaseView<Presenter> {

        fun onDataLoaded(item: ChannelItem, items: List<ChannelVideo>?)

        fun showLoading()

        fun dismissLoading()

        fun showReportContentApiResultDialog(isSuccess: Boolean)

        fun setLoggedIn(loggedIn: Boolean)

    }

    interface Presenter: BasePresenter {

        fun getChannelDetailsList(id: String?, filterString: String)

        fun getAppState()

        fun reportVideo(reportReason: String, contentId: String)

        /**
         * Gives the presenter the view it calls back into.
         */
        fun subscribe(view: View)

    }



}
