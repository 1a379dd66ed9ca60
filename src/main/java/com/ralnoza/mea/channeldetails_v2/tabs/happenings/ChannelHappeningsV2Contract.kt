/*
 * Pairs the happenings tab's presenter and view. The view subscribes itself and asks for one page
 * of a channel's happenings by count and page number, and the list comes back through
 * setChannelHappeningsV2.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.happenings

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.channel_v2.ChannelHappeningsV2ResponseData

interface ChannelHappeningsV2Contract {

    interface Presenter: BasePresenter {
        fun subscribe(view: View)
        fun getChannelHappeningsV2(channelId: String, count: Int, page: Int)
    }

    interface View: BaseView<Presenter> {
        fun setChannelHappeningsV2(happenings: List<ChannelHappeningsV2ResponseData>)
    }
}
