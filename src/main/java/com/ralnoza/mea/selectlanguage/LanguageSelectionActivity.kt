/*
 * Shows an Arabic/English choice screen whose checkboxes are set by the presenter. The presenter
 * is subscribed in onResume and released in onPause, so its callbacks reach this activity only
 * while it is resumed. On subscribe the presenter may redirect at once based on stored app state.
 * Otherwise Continue hands both checkbox states to the presenter. Going to onboarding or welcome
 * marks first_launch false in the default shared preferences and clears the task.
 */
package com.ralnoza.mea.selectlanguage

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.activation_screen.ActivationActivity
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.onboarding.OnboardingActivity
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity

import javax.inject.Inject

class LanguageSelectionActivity : AppCompatActivity(), SelectLanguageContract.View {

    /**
     * Filled by the app component in onCreate; because it is lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var presenter: SelectLanguagePresenter
    private var arabicCheckbox: CheckBox? = null
    private var englishCheckbox: CheckBox? = null

    override fun changeLocale(lang: String?) {
        if (lang != null) {
            LocaleUtils.setNewLocale(this, lang)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        (application as MyApplication).appComponent.inject(this)
        arabicCheckbox = findViewById<CheckBox>(R.id.ara_checkbox)
        englishCheckbox = findViewById<CheckBox>(R.id.eng_checkbox)
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        AnalyticsManager.getInstance().screenView("Language_Selection_Screen")
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    /**
     * Keeps the two boxes mutually exclusive; the presenter calls this and setEnglishSelection in
     * response to the click handlers below.
     */
    override fun setArabicSelection() {
        arabicCheckbox?.isChecked = true
        englishCheckbox?.isChecked = false
    }

    override fun setEnglishSelection() {
        arabicCheckbox?.isChecked = false
        englishCheckbox?.isChecked = true
    }

    override fun showHomeScreen() {
        startActivity(Intent(this, MyTabsActivity::class.java))
        finish()
    }

    override fun showOnboardingScreen() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("first_launch", false)
                .apply()

        val i = Intent(this, OnboardingActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
        finish()
    }

    override fun showWelcomeScreen() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putBoolean("first_launch", false)
                .apply()
        val i = Intent(this, WelcomeV2Activity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(i)
        finish()
    }

    /**
     * Unlike the other navigation methods, this one neither calls finish nor writes first_launch.
     */
    override fun showActivationScreen() {
        startActivity(Intent(this, ActivationActivity::class.java).apply { this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK) })
    }

    /**
     * The presenter answers by calling setArabicSelection back on this view.
     */
    fun onArabicChecked(v: View) {
        presenter.setArabicLanguage()
    }

    fun onEnglishChecked(v: View) {
        presenter.setEnglishLanguage()
    }

    /**
     * A null checkbox counts as unchecked, so with both boxes missing the presenter receives
     * false, false and picks English.
     */
    fun onContinueClicked(v: View) {
        presenter.onContinue(arabicCheckbox?.isChecked ?: false, englishCheckbox?.isChecked
                ?: false)
    }

    override fun onNewIntent(intent: Intent) {
        // Stores the new intent so later getIntent calls return it instead of the intent that
        // first created the activity.
        setIntent(intent)
        super.onNewIntent(intent)
    }
}
