/*
 * Declares the view and presenter roles for the channel info tab: the view is subscribed to a
 * presenter, asks it for a channel's info, and receives the result.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.info

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channel_v2.ChannelInfoV2ResponseData

interface ChannelInfoTabContract {

    interface View : BaseView<Presenter> {
        fun setChannelInfo(info: ChannelInfoV2ResponseData)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)

        fun getChannelInfo(channelID: String)
    }
}
