/*
 * Screen with two notification switches and a back button. The injected presenter reads the saved
 * switch states into the view on resume and stores each toggle as the user makes it. A remote
 * config flag decides whether the daily check-in row is shown. The presenter holds this view only
 * between onResume and onPause.
 */
package com.ralnoza.mea.settings.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.utils.ActivityUtils
import javax.inject.Inject

class NotificationSettings : Fragment(), NotificationSettingsContract.View {

    @Inject lateinit var presenter: NotificationsSettingsPresenter

    private var appState: GetAppState.ResponseValue? = null
    /**
     * Passed to SettingsFragment.newInstance on back. Nothing here assigns it, so it stays false.
     */
    private var cancelable: Boolean = false

    companion object {
        val TAG = "NotificationSettings"

        fun newInstance(): NotificationSettings {
            return NotificationSettings()
        }
    }

    /**
     * Injection happens here so the presenter is set before onCreateView and onResume use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as MyApplication).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_notification_settings, null)

        // A toggle is saved at once. The setters below also change isChecked, and a change from
        // code fires this listener too, which re-saves the value just read.
        root.findViewById<SwitchCompat>(R.id.challengesSwitch)?.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            presenter.saveChallengesNotificationsEnabled(checked)
        }

        root.findViewById<SwitchCompat>(R.id.dailyCheckInSwitch)?.setOnCheckedChangeListener { _: CompoundButton, checked: Boolean ->
            presenter.saveDailyCheckInNotificationsEnabled(checked)
        }

        // Back hands a new SettingsFragment to ActivityUtils for the R.id.content container.
        // Nothing happens if the activity is gone.
        root.findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            activity?.supportFragmentManager?.let { fragmentManager: FragmentManager ->
                ActivityUtils.addFragmentToActivity(
                        fragmentManager,
                        SettingsFragment.newInstance(cancelable),
                        R.id.content)
            }
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        // The view must be attached before the fetches, because the presenter skips view calls
        // while it holds no view.
        presenter.subscribe(this)
        presenter.fetchChallengesNotificationsEnabled()
        presenter.fetchDailyCheckInNotificationsEnabled()
        presenter.fetchDailyCheckinFirebaseRemoteConfigEnabled()
    }

    override fun onPause() {
        super.onPause()
        // Detaching stops the presenter from touching the view after the fragment pauses.
        presenter.unsubscribe()
    }

    override fun setDailyCheckInNotificationsEnabled(value: Boolean) {
        // Assumes the view exists. The presenter calls this only while attached, between onResume
        // and onPause.
        view!!.findViewById<SwitchCompat>(R.id.dailyCheckInSwitch).isChecked = value
    }

    override fun setChallengesNotificationsEnabled(value: Boolean) {
        view!!.findViewById<SwitchCompat>(R.id.challengesSwitch).isChecked = value
    }

    override fun setDailyCheckinFirebaseRemoteConfigEnabled(value: Boolean) {
        if (value) {
            // GONE hides the daily check-in row and removes it from the layout, so nothing is left
            // in its place.
            view!!.findViewById<ConstraintLayout>(R.id.dailyCheckInNotifications).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.dailyCheckInNotifications).visibility = View.GONE
        }
    }
}
