/*
 * Decides, each time checkForChallenges runs, whether to fetch check-in status and show the
 * dialog. It reads three default shared preferences: the last popup time in seconds, a feature
 * flag and the user's popup choice. inject must be called first, because the use case and its
 * handler are field-injected. With the popup turned off and more than 24 hours passed, it only
 * sets the badges, restarts the clock and notifies the static listeners. With the popup on and no
 * stored date, or one older than 24 hours, it runs the use case, whose subscriber shows the
 * dialog.
 */
package com.ralnoza.mea.challenges.daily_checkin

import android.content.Context
import android.preference.PreferenceManager
import android.text.format.DateUtils

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.challenges.domains.GetDailyCheckIn
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class DailyCheckInHandler(
    val applicationContext: Context,
    val activity: AppCompatActivity
) {

    companion object {
        /**
         * 86,400,000 ms fits in an Int; checkForHours subtracts it from a Long, so the result is a
         * Long.
         */
        const val TWENTY_FOUR_HOURS = 24*60*60*1000
    }

    /**
     * Seconds, reloaded from preferences on every check, and passed to the dialog as its check-in
     * date.
     */
    private var challengeDate: Long = 0
    @Inject lateinit var getCheckInInfo: GetDailyCheckIn
    @Inject lateinit var handler: UseCaseHandler

    fun inject() {
        (applicationContext as MyApplication).appComponent.inject(this)
    }

    fun checkForChallenges() {
        challengeDate = PreferenceManager.getDefaultSharedPreferences(applicationContext).getLong(
            "daily_challenges_date", 0L)
        val isCheckInEnabled = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("dailyCheckinChallengeEnabledConfig", true)
        val showPopup = PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("userCheckInNotificationsEnabled", true)
        val isToday = DateUtils.isToday(challengeDate * 1000L)
        // Multiplying by 1000 turns stored seconds into milliseconds. For example, a stored value
        // of 1,000,000 gives 1,000,000,000 ms, which is past once the current time exceeds
        // 1,086,400,000 ms.
        val checkForHours = checkForHours(challengeDate * 1000L)
        // The user has turned the popup off, so only the badges are set and the 24-hour clock
        // restarts, with no network call.
        if (checkForHours && isCheckInEnabled && !showPopup) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("profileBadgeVisibility", true).apply()
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putBoolean("tabBadgeVisibility", true).apply()
            val date = System.currentTimeMillis() / 1000
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putLong("daily_challenges_date", date).apply()
            ProfileFragment.badgeVisibilityListener.onNext(true)
            MyTabsActivity.tabBadgeVisibilityListener.onNext(true)
        }
        // A stored date of 0 means no popup has been recorded yet.
        if (isCheckInEnabled && showPopup && (challengeDate == 0L || checkForHours)) {
            getDailyCheckInStatus()
        }
    }

    private fun getDailyCheckInStatus() {
        // The request carries no values; the subscriber holds the activity and date it needs to
        // show the dialog.
        handler.execute(getCheckInInfo, GetDailyCheckIn.RequestValues(),
            GetDailyCheckInResponse(activity, challengeDate)
        )
    }

    private fun checkForHours(searchTimestamp: Long): Boolean {
        return (searchTimestamp < System.currentTimeMillis() - TWENTY_FOUR_HOURS)
    }

    class GetDailyCheckInResponse(val activity: AppCompatActivity, val challengeDate: Long): DisposableSubscriber<GetDailyCheckIn.ResponseValue>() {

        override fun onComplete() {
        }

        /**
         * An error or completion shows nothing and changes no preference.
         */
        override fun onError(t: Throwable?) {}

        override fun onNext(t: GetDailyCheckIn.ResponseValue?) {
            t?.response?.status?.let {
                // The status is compared to "success" ignoring case; any other status shows
                // nothing.
                if (it.equals("success", true)) {
                    t.response?.run {
                        data?.let { info ->
                            activity.runOnUiThread {
                                // Showing after the activity saved its state would throw
                                // IllegalStateException, so the dialog is skipped in that case.
                                if (!activity.supportFragmentManager.isStateSaved) {
                                    DailyCheckInDialog().newInstance(info, challengeDate).show(activity.supportFragmentManager, DailyCheckInDialog.TAG)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
