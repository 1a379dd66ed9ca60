/*
 * Pairs the celebrity stats view and presenter: the view registers through subscribe, asks for
 * stats by channel id, and receives the loaded data through setCelebrityStats.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channel_v2.ChannelCelebrityStatsV2ResponseData

interface ChannelCelebrityStatsV2Contract {
    interface View : BaseView<Presenter> {

        fun setCelebrityStats(data: ChannelCelebrityStatsV2ResponseData)

    }

    interface Presenter : BasePresenter {

        fun subscribe(view: View)

        fun getCelebrityStats(channelId: String)

    }
}
