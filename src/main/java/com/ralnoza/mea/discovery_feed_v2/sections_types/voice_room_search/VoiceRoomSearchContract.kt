package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSearchData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface VoiceRoomSearchContract {
    interface View : BaseView<Presenter> {
        fun setVoiceRoomSearchResult(searchItems: List<VoiceRoomSearchData>)
        fun showSearchLoader(state: Boolean)
        /**
         * Receives the result of the presenter's getAppState call.
         */
        fun setAppState(t: GetAppState.ResponseValue)


    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
        /**
         * page and limit are sent along with the query and sectionId to page through search
         * results.
         */
        fun getVoiceRoomSearchItems(searchQuery: String, page: Int, limit: Int, sectionId: String)

        fun getAppState()
    }
}
