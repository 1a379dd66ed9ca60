package com.ralnoza.mea.discovery_feed_v2.sections_types.channel_search

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchData
import com.ralnoza.mea.data.model.voiceroom.VoiceroomChannelItemsData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

/**
 * Defines the MVP pair for the channel search screen. The view hands itself to subscribe and then
 * calls the loaders, and the presenter reports results and loader state back through View. In the
 * presenter below, channel items use showLoading with dismissLoading, and search uses
 * showSearchLoader(true) with showSearchLoader(false).
 */
interface VoiceRoomChannelSearchContract {
    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        /**
         * page and count are passed through unchanged to the use case request.
         */
        fun getVoiceRoomChannelItems(sectionId: String, page: Int, count: Int)
        fun getVoiceRoomCelebritySearchItems(query: String, sectionId: String, page: Int, count: Int)
        fun getAppState()
    }

    interface View : BaseView<Presenter> {
        fun setVoiceRoomChannelItemsResult(searchItems: List<VoiceroomChannelItemsData>)
        fun dismissLoading()
        fun setVoiceRoomSearchResult(searchItems: List<VoiceRoomSearchData>)
        fun setAppState(appState: GetAppState.ResponseValue)
        fun showLoading()
        fun showSearchLoader(show: Boolean)

    }
}
