/*
 * Declares the two sides of the notification settings screen. The presenter fetches stored flags
 * and pushes each one to the matching view setter. The view reports switch changes back through
 * the save methods.
 */
package com.ralnoza.mea.settings.notifications

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

class NotificationSettingsContract {
    interface View : BaseView<Presenter> {
        fun setChallengesNotificationsEnabled(value: Boolean)
        fun setDailyCheckInNotificationsEnabled(value: Boolean)
        fun setDailyCheckinFirebaseRemoteConfigEnabled(value: Boolean)
    }

    interface Presenter : BasePresenter {
        /**
         * Must be called before the fetch methods so their results have a view to reach.
         */
        fun subscribe(view: View)

        fun fetchChallengesNotificationsEnabled()
        fun fetchDailyCheckInNotificationsEnabled()
        fun fetchDailyCheckinFirebaseRemoteConfigEnabled()
        fun saveChallengesNotificationsEnabled(value: Boolean)
        fun saveDailyCheckInNotificationsEnabled(value: Boolean)
    }
}
