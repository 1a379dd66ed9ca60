/*
 * Declares the view and presenter contract for a channel's other-media tab: the presenter is
 * attached to a view, loads the app state and paged other-media items for a channel section, and
 * passes the results back through the view's setters.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.other_media

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channel_v2.other_media.ChannelOtherMediaV2ResponseData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface ChannelOtherMediaV2Contract {
    interface View : BaseView<Presenter> {
        fun setAppState(state: GetAppState.ResponseValue)
        fun setChannelOtherMediaV2(otherMediaResponse: List<ChannelOtherMediaV2ResponseData>)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        fun getAppState()
        fun getChannelOtherMediaV2(channelId: String, section:String, count:Int, page:Int)
    }
}
