/*
 * Passes notification flags between AppDataSource and the attached view. Each fetch reads the
 * repository synchronously and forwards the value to the view. Each save writes straight to the
 * repository.
 */
package com.ralnoza.mea.settings.notifications

import com.ralnoza.mea.data.AppDataSource
import javax.inject.Inject

class NotificationsSettingsPresenter @Inject constructor(private val mRepository: AppDataSource) : NotificationSettingsContract.Presenter {

    /**
     * Set by subscribe and cleared by unsubscribe. While it is null, fetches still read the
     * repository but the result is dropped.
     */
    private var mView: NotificationSettingsContract.View? = null

    override fun subscribe(view: NotificationSettingsContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun fetchDailyCheckInNotificationsEnabled() {
        mView?.setDailyCheckInNotificationsEnabled(mRepository.fetchDailyCheckInNotificationsEnabled())
    }

    override fun fetchChallengesNotificationsEnabled() {
        mView?.setChallengesNotificationsEnabled(mRepository.fetchChallengesNotificationsEnabled())
    }

    /**
     * Saving does not need an attached view and never updates one.
     */
    override fun saveDailyCheckInNotificationsEnabled(value: Boolean) {
        mRepository.saveUserCheckInNotificationsState(value)
    }

    override fun saveChallengesNotificationsEnabled(value: Boolean) {
        mRepository.saveChallengesNotificationsState(value)
    }

    override fun fetchDailyCheckinFirebaseRemoteConfigEnabled() {
        mView?.setDailyCheckinFirebaseRemoteConfigEnabled(mRepository.fetchDailyCheckinFirebaseRemoteConfigEnabled())
    }
}
