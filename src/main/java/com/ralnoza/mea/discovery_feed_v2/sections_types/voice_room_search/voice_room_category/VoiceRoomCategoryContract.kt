/*
 * Pairs the category screen's view, which shows or hides a loading indicator and receives category
 * lists, with a presenter that is first given a view and then asked for categories page by page.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room_search.voice_room_category

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesData

/**
 * This specifies the contract between the view and the presenter.
 */
interface VoiceRoomCategoryContract {
    interface View : BaseView<Presenter> {

        fun showLoading()
        fun dismissLoading()
        fun setVoiceRoomCategories(categories:List<VoiceRoomCategoriesData>)

    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)

        fun getVoiceRoomCategories(page: Int, count: Int)

    }

}
