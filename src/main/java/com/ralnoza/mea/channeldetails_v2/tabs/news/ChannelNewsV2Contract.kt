/*
 * Pairs the news tab view and presenter: the presenter loads a news address by channel id and
 * gives it to the view as a string through setChannelNewsV2.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.news

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface ChannelNewsV2Contract {
    interface View : BaseView<Presenter> {

        fun setChannelNewsV2(url: String)

    }

    interface Presenter : BasePresenter {

        fun subscribe(view: View)

        fun getChannelNewsV2(channelId: String)

    }
}
