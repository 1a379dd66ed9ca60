/*
 * Builds the settings screen from a layout and wires each row either to a sub-screen added to the
 * activity's content container or to a presenter call. The presenter is attached in onResume,
 * asked for the app state, and detached in onPause. Its callbacks fill in the email, language and
 * subscription rows and toggle the progress bar. They also show errors and switch the locale. On
 * logout they clear third-party sessions and stored flags before sending the user to the welcome
 * screen.
 */
package com.ralnoza.mea.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.interests.ui.InterestsFragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.deleteaccount.DeleteAccount
import com.ralnoza.mea.settings.editprofile.EditProfileActivity
import com.ralnoza.mea.settings.notifications.NotificationSettings
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.snapchat.kit.sdk.SnapLogin
import io.branch.referral.Branch
import javax.inject.Inject

/**
 * Settings screen, opened from the profile's gear. Each row opens a sub-screen in R.id.content or
 * asks the presenter to act; the sub-screens come back here with the same cancelable flag.
 */
class SettingsFragment : Fragment(), SettingsContract.View {

    companion object {
        const val TAG = "SettingsFragment"
        const val EXTRA_CAN_CANCEL = "extra_cancelable"
        /**
         * Kept in the companion, so one value is shared by every instance and each onCreate
         * overwrites it. It becomes null when the fragment has no arguments.
         */
        var cancelable: Boolean? = false

        /**
         * The flag travels in the arguments bundle, so it survives the system recreating the
         * fragment.
         */
        fun newInstance(cancelable: Boolean): SettingsFragment {
            val fragment = SettingsFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_CAN_CANCEL, cancelable)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var presenter: SettingsContract.Presenter
    private var appState: GetAppState.ResponseValue? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        cancelable = arguments?.getBoolean(EXTRA_CAN_CANCEL)
        // DeleteAccount sets this result once the account is gone; the session is over then.
        parentFragmentManager.setFragmentResultListener("closeSettingsScreen", this) { _, bundle ->
            if (bundle.getBoolean("closeScreen")) navigateToWelcome()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_settings, container, false)
        // Back opens the profile screen through open rather than popping the back stack.
        root.findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            open(ProfileFragment.newInstance())
        }
        root.findViewById<View>(R.id.edit_profile_btn).setOnClickListener {
            EditProfileActivity.start(context)
        }
        root.findViewById<View>(R.id.interests_btn).setOnClickListener {
            // The false fallback covers a fragment created without arguments.
            open(InterestsFragment.newInstance(false, cancelable ?: false))
        }
        root.findViewById<View>(R.id.notifications_btn).setOnClickListener {
            open(NotificationSettings.newInstance())
        }
        root.findViewById<View>(R.id.language_btn).setOnClickListener {
            // Toggles between two codes. "ar" switches to "en", and any other value switches to
            // "ar", including a state that has not loaded yet.
            presenter.changeLanguage(if (appState?.currentLanguage == "ar") "en" else "ar")
        }
        root.findViewById<View>(R.id.cancel_subscription_btn).setOnClickListener {
            presenter.cancelSubscription()
        }
        root.findViewById<View>(R.id.report_problem_btn).setOnClickListener {
            open(ReportProblemFragment.newInstance(cancelable ?: false))
        }
        root.findViewById<View>(R.id.delete_account_btn).setOnClickListener {
            open(DeleteAccount.newInstance(cancelable ?: false))
        }
        root.findViewById<View>(R.id.logout_btn).setOnClickListener {
            // Before setAppState has run, the email falls back to an empty string.
            presenter.logout(appState?.user?.email ?: "")
        }
        return root
    }

    override fun onResume() {
        super.onResume()
        // Subscribing before getAppState lets the state callback reach this view; unsubscribing in
        // onPause stops callbacks while the screen is hidden.
        presenter.subscribe(this)
        presenter.getAppState()
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    /**
     * Adds the fragment into the activity's R.id.content container, and does nothing once the
     * fragment is detached from its activity.
     */
    private fun open(fragment: Fragment) {
        activity?.supportFragmentManager?.let { fragmentManager: FragmentManager ->
            ActivityUtils.addFragmentToActivity(fragmentManager, fragment, R.id.content)
        }
    }

    override fun showLoading() {
        // view is null after onDestroyView, so a late presenter callback changes nothing.
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        view?.findViewById<ProgressBar>(R.id.progress_bar)?.visibility = View.GONE
    }

    /**
     * The server has ended the session and the presenter has cleared the stored one; the rest of
     * this user's state is reset as a deleted account's is (DeleteAccountViewModel.localLogout).
     */
    override fun onLogoutSuccess() {
        // Ends the Branch session and clears the Snap Kit token held on this device.
        Branch.getInstance().logout()
        SnapLogin.getAuthTokenManager(context).clearToken()
        // Writes fixed values back to the stored daily-challenge date, notification switches and
        // badge flags.
        presenter.saveDailyChallengesDate(0)
        presenter.saveUserCheckInNotificationsState(true)
        presenter.saveChallengesNotificationsEnabled(true)
        presenter.saveProfileBadgeVisibility(false)
        presenter.saveTabBadgeVisibility(false)
        // Then clears the stored voice room questions and the offer-opened record.
        presenter.clearVoiceRoomQuestionsDB()
        presenter.clearLimitedTimeOfferOpened()
        // Runs last because it finishes the activity.
        navigateToWelcome()
    }

    override fun onError(message: String) {
        // An empty message is replaced by the generic error text.
        DialogUtils.appDialog(
            requireActivity(),
            getString(R.string.error),
            if (message.isEmpty()) getString(R.string.error_generic) else message,
            isSuccess = false
        )
    }

    override fun unsubscribeSuccess() {
        Toast.makeText(context, R.string.settings_unsubscribe_success, Toast.LENGTH_SHORT).show()
        // Hides the cancel row at once, without waiting for a fresh app state.
        view?.findViewById<View>(R.id.cancel_subscription_btn)?.visibility = View.GONE
    }

    override fun unsubscribeFail() {
        Toast.makeText(context, R.string.error_generic, Toast.LENGTH_SHORT).show()
    }

    override fun navigateToWelcome() {
        val intent = Intent(activity, WelcomeV2Activity::class.java)
        // Clearing the task removes every activity beneath, so Back cannot return to the signed-in
        // screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        activity?.finish()
    }

    override fun languageChanged(language: String) {
        LocaleUtils.setNewLocale(requireContext(), language)
        // Recreating the activity reloads its resources under the new locale.
        activity?.recreate()
    }

    override fun setAppState(state: GetAppState.ResponseValue) {
        // The state is stored before the view check, so the language and logout rows can use it
        // even after the view is gone.
        appState = state
        val root = view ?: return
        root.findViewById<TextView>(R.id.email_text).text = state.user?.email
        root.findViewById<TextView>(R.id.language_text).text =
            getString(if (state.currentLanguage == "ar") R.string.settings_language_arabic else R.string.settings_language_english)
        // Only a paying user has a subscription to cancel.
        root.findViewById<View>(R.id.cancel_subscription_btn).visibility =
            if (state.user?.isPaid() == 1) View.VISIBLE else View.GONE
    }
}
