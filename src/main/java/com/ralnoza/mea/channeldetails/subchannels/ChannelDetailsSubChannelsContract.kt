/*
 * Pairs the sub-channels view and presenter: the presenter gets its view through subscribe, is
 * asked for a page, and answers through showLoading and onDataLoaded, which accepts null.
 */
package com.ralnoza.mea.channeldetails.subchannels

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.sectiondetails.VideoSectionItem

interface ChannelDetailsSubChannelsContract {


    interface View : BaseView<Presenter> {
        fun showLoading()
        fun onDataLoaded(items: List<VideoSectionItem>?)
    }


    interface Presenter : BasePresenter {
        fun getChannelDetailsListSubChannels(page_no: Double, limit: Double)
        fun subscribe(view: ChannelDetailsSubChannelsContract.View)
    }


}
