/*
 * Hosts the welcome and login flow in one container, starting with WelcomeV2MainFragment and
 * showing the sign-up, login, password-recovery and interests fragments when
 * WelcomeV2NavigatorInterface methods are called. The intent extras push_notification_key,
 * skipClearDeepLinkData, refreshHomePage and requestCode are read when the activity is created.
 * Some are kept in fields and some are read again later, and together they shape the interests
 * screen, the back behaviour and the exit animation. On back, pending deep-link data is cleared.
 * The activity then pops a fragment, finishes, or starts MyTabsActivity as a fresh task when it is
 * alone in its task.
 */
package com.ralnoza.mea.welcome_v2.login_main

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.interests.ui.InterestsFragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode.ConfirmationCodeFragment
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordFragment
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordFragment
import com.ralnoza.mea.registration.signup.ui.SignupFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.welcome_v2.login_with_email.LoginWithEmailFragment
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhoneFragment

import org.json.JSONObject

class WelcomeV2Activity: AppCompatActivity(), WelcomeV2NavigatorInterface {

    /**
     * Set from the refreshHomePage extra and passed on to InterestsFragment. It stays false when
     * the extra is absent.
     */
    var refreshHomePage: Boolean = false
    /**
     * Stays null when no requestCode extra arrives. showInterestsFragment passes on only whether
     * it is non-null, never the number itself.
     */
    var shareDialogRequestCode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome_v2)
        // The main fragment receives two flags: whether the activity was opened with a
        // push_notification_key extra, and whether it was opened with a skipClearDeepLinkData
        // extra.
        ActivityUtils.addFragmentToActivity(this.supportFragmentManager,
            WelcomeV2MainFragment.newInstance(intent.hasExtra("push_notification_key"),
                intent.hasExtra("skipClearDeepLinkData")), R.id.container)

        if (intent.hasExtra("refreshHomePage")) {
            refreshHomePage = intent.getBooleanExtra("refreshHomePage", false)
        }

        if(intent.hasExtra("push_notification_key")){
            savePushNotificationPermissionRequest()
        }

        if (intent.hasExtra("requestCode")) {
            shareDialogRequestCode = intent.getIntExtra("requestCode", 0)
        }
    }

    /**
     * Records in a named private preferences file that the activity was opened with a
     * push_notification_key extra. apply() writes asynchronously.
     */
    private fun savePushNotificationPermissionRequest() {
        val preference = getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
        val editor = preference.edit()
        editor.putBoolean("push_notification_key", true)
        editor.apply()
    }

    /**
     * The sign-up, login and password screens go through addAnotherFragmentWithBackStack, while
     * the main and interests screens use addFragmentToActivity.
     */
    override fun showSignUpWithPhone() {
        ActivityUtils.addAnotherFragmentWithBackStack(supportFragmentManager,
            SignUpWithPhoneFragment.newInstance(), R.id.container)
    }

    override fun showSignUpWithEmail() {
        ActivityUtils.addAnotherFragmentWithBackStack(supportFragmentManager,
            SignupFragment.newInstance(), R.id.container)
    }

    override fun showLoginWithEmail() {
        ActivityUtils.addAnotherFragmentWithBackStack(supportFragmentManager,
            LoginWithEmailFragment.newInstance(), R.id.container)
    }

    override fun showForgotPasswordFragment() {
        ActivityUtils.addAnotherFragmentWithBackStack(supportFragmentManager,
            ForgotPasswordFragment.newInstance(""), R.id.container)
    }

    /**
     * The first flag is always true. The others are refreshHomePage, whether a requestCode extra
     * was received, and whether the activity came from a push notification.
     */
    override fun showInterestsFragment() {
        ActivityUtils.addFragmentToActivity(this.supportFragmentManager,
            InterestsFragment.newInstance(true, refreshHomePage, shareDialogRequestCode != null, intent.hasExtra("push_notification_key")), R.id.container)
    }

    override fun showNewPasswordFragment(email: String, codeParam: String) {
        ActivityUtils.addAnotherFragmentWithBackStack(supportFragmentManager,
            NewPasswordFragment.newInstance(email, codeParam), R.id.container)
    }

    override fun showConfirmationCodeFragment(email: String) {
        ActivityUtils.addAnotherFragmentWithBackStack(supportFragmentManager,
            ConfirmationCodeFragment.newInstance(email), R.id.container)
    }

    /**
     * The context is wrapped before onCreate runs, so the layout and strings loaded there use the
     * locale from LocaleUtils.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tracked with empty properties on every destroy, including a recreation caused by a
        // configuration change.
        AnalyticsManager.getInstance().track(Event.EVENT_SCREEN_WELCOME_CLOSED, JSONObject())
    }

    override fun onBackPressed() {
        if (!intent.hasExtra("skipClearDeepLinkData")) { // drop any pending deep link content
            // The key is overwritten with an empty string rather than removed.
            val sp = PreferenceManager.getDefaultSharedPreferences(this)
            sp.edit().putString("deep_link_pending_content_id", "").apply()
        }
        // The first entry returned by getRunningTasks is treated as the current task. The check
        // passes only when that task holds one activity and its top activity is this class.
        val manager: ActivityManager = (this.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        val taskList = manager.getRunningTasks(5)
        if(taskList[0].numActivities == 1 && taskList[0].topActivity?.className == this::class.java.name) {
            // this activity is the only one in the task: pop a fragment or open the tabs screen
            if(supportFragmentManager.backStackEntryCount > 0){
                super.onBackPressed()
            }else{
                // NEW_TASK together with CLEAR_TASK replaces this task with MyTabsActivity, so
                // pressing back there does not return here.
                startActivity(Intent(this, MyTabsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        } else {
            super.onBackPressed()
        }
        // Runs on every path, including the one where only a fragment was popped.
        navigateToHomeView()
    }

    /**
     * Picks the transition: the entering side gets no_animation, and the exit is fade_out_300 when
     * the activity was opened from a push notification, or slide_from_top otherwise.
     */
    private fun navigateToHomeView() {
        when {
            this.intent.hasExtra("push_notification_key") -> {
                overridePendingTransition(R.anim.no_animation, R.anim.fade_out_300)
            }
            else -> {
                overridePendingTransition(R.anim.no_animation, R.anim.slide_from_top)
            }
        }
    }
}
