/*
 * Pairs the channels screen with its presenter: the presenter loads a section's channel items and
 * hands them to a subscribed view, which shows them.
 */
package com.ralnoza.mea.channels

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem

interface ChannelsContract {

    interface View : BaseView<Presenter> {

        fun showLoading()
        fun onDataLoaded(items: List<VideoSectionItem>?)
    }

    interface Presenter : BasePresenter {
        fun getChannelsList(sectionUrl : String)
        fun subscribe(view: View)
    }
}
