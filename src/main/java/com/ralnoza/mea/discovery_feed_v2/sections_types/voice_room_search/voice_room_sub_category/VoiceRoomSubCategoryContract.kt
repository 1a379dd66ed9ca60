/*
 * Declares the view and presenter pair for the voice-room sub-category screen. The presenter is
 * asked for one page of sub-categories for a category and section, and for the app state. The view
 * shows or hides loading and receives the results.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_sub_category

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface VoiceRoomSubCategoryContract {


    interface View : BaseView<Presenter> {
        fun showLoading()
        fun dismissLoading()
        fun setVoiceRoomSubCategories(categories: List<VoiceRoomSubCategoriesData>)
        fun setAppState(responseValue: GetAppState.ResponseValue)
    }

    interface Presenter : BasePresenter {
        fun subscribe(view: VoiceRoomSubCategoryContract.View)
        /**
         * page and count pick one slice of the sub-categories for categoryId within sectionId.
         */
        fun getVoiceRoomSubCategories(categoryId: String, page: Int, count: Int, sectionId: String)
        fun getAppState()

    }

}
