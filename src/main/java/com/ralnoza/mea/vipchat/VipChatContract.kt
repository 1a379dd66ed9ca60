/*
 * Declares the VIP chat screen's view and presenter. The presenter fetches stickers for a
 * happening and video, the app state and the user's points, and it sends VIP messages. The view
 * receives each result, a loading flag, a buy-points prompt, or an error.
 */
package com.ralnoza.mea.vipchat

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.vipchat.SendVipMessageData
import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import com.ralnoza.mea.data.model.vipchat.VipChatStickersData
import com.ralnoza.mea.selectlanguage.domain.GetAppState

interface VipChatContract {
    interface Presenter : BasePresenter {
        fun getVipChatStickers(happeningId: String, videoId: String)
        fun sendVipMessage(videoId: String, happeningId: String, message: VipChatMessage)
        fun getAppState()
        fun getUserPoints()
        fun subscribe(view: View)
    }

    interface View : BaseView<Presenter> {
        fun setVipStickers(stickers: List<VipChatStickersData>)
        fun sendVipMessageResponse(vipMessageData: SendVipMessageData)
        fun setAppState(state: GetAppState.ResponseValue)
        fun addUserPoints(userPoints: GetUserPointsData)
        fun apiError(message: String?)
        /**
         * This takes a string resource id, while apiError takes raw text.
         */
        fun failedToSendVipMessage(errorResId: Int)
        fun showBuyPointsPopup()
        fun showLoadingState(show: Boolean)
    }
}
