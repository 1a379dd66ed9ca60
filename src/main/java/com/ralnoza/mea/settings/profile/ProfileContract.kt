/*
 * Defines the two-way contract for the profile screen. The presenter loads profile, gamification,
 * points, leaderboard, screen info and app state, and pushes each result into the view through the
 * view's setter and show methods. The view receives data only through these callbacks, and the
 * presenter holds whatever view it was given in subscribe. Several view methods take nullable
 * arguments, so implementations must cope with a missing screen info or leaderboard.
 */
package com.ralnoza.mea.settings.profile

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.getprofile.gamification.GetGamificationResponsedata
import com.ralnoza.mea.data.model.getprofile.gamification.UserPointsInfo
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.profile.domain.GetLeaderboard

interface ProfileContract {
    interface View : BaseView<Presenter> {

        fun setProfileData(response: AppUser)

        fun showWelcomeScreen()

        fun setAppState(response: GetAppState.ResponseValue)

        fun showPoints(points: String)

        fun showRank(rank: String)

        fun setHint(pointsInfo: UserPointsInfo)

        fun setShop(shop: ShopSectionItem)

        fun setProfileBadgeVisibility(showBadge: Boolean)

        fun setUserPoints(userPointsData: GetUserPointsData)

        fun setChallengesPushIntent(intent: Boolean)

        /**
         * Can receive null: the presenter forwards the emitted value's inner response, which is
         * null when the value or its response is null.
         */
        fun addScreenInfo(
            screenInfo: ScreenInfoRespData.ScreenInfo?
        )

        /**
         * Can receive null, since the presenter passes the emitted leaderboard value on without
         * checking it.
         */
        fun setLeaderBoard(
            leader:GetLeaderboard.ResponseValue?
        )

        fun showLoading()

        fun setAnalyticsUserAttributes(userInfo: GetGamificationResponsedata)

        fun setSubscriptionCancelable(canCancel: Boolean)


    }

    interface Presenter : BasePresenter {

        /**
         * Call this before the load methods. Until a view is attached, the presenter's null-safe
         * calls drop every result.
         */
        fun subscribe(view: View)

        fun getProfile()

        fun getGamificationInfo()

        fun getAppState()

        fun getProfileBadgeVisibility()

        fun saveProfileBadgeVisibility(showBadge: Boolean)

        fun refreshUserPoints()

        fun fetchChallengesPushIntent()

        fun clearChallengesPushIntent()

        fun getScreenInfo(
            screenId: Int
        )
        fun getLeaderBoard()
    }
}
