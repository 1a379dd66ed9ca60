package com.ralnoza.mea.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.enums.AdjustHostsEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.widget.ScreenSlidePagerAdapter
import com.google.gson.Gson

class OnboardingActivity : AppCompatActivity(), OnboardingContract.View, ViewPager.OnPageChangeListener  {

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private lateinit var mPagerAdapter: ScreenSlidePagerAdapter

    var presenter: OnboardingPresenter = OnboardingPresenter()

    private var onboardingFinish:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // This replaces the field's initial presenter. The adapter, the buttons and onResume all
        // use this instance.
        presenter = OnboardingPresenter()

        mPagerAdapter = ScreenSlidePagerAdapter(presenter, supportFragmentManager)
        findViewById<ViewPager>(R.id.pager)?.adapter = mPagerAdapter
        findViewById<ViewPager>(R.id.pager)?.addOnPageChangeListener(this)

        // Progress counts from 1: max is the page count (4), and page 0 shows as 1 of 4.
        findViewById<ProgressBar>(R.id.onboarding_progress)?.max = presenter.onboardingItems
        findViewById<ProgressBar>(R.id.onboarding_progress)?.progress = 1

        AnalyticsManager.getInstance().trackEvent("Onboarding_Screen")
    }

    fun onMoveNext(view: View) {
        onNextClicked(view)
    }

    override fun onResume() {
        super.onResume()
        // The view is attached on every resume. Until then the presenter's mView is null, so its
        // view calls do nothing.
        presenter.subscribe(this)
        AnalyticsManager.getInstance().screenView("Onboarding_Screen")
    }

    /**
     * Show next page and change button states if needed.
     */
    fun onNextClicked(v: View) {
        // If the pager is missing, the current page is taken as 0.
        presenter.showNext(findViewById<ViewPager>(R.id.pager)?.currentItem ?: 0)
    }

    /**
     * Show previous page and change button states if needed.
     */
    fun onBackClicked(v: View) {
        presenter.showBack(findViewById<ViewPager>(R.id.pager)?.currentItem ?: 0)
    }

    /**
     * Moves the pager to the given position and updates the buttons and the progress bar.
     */
    override fun setPagerPosition(position: Int) {
        findViewById<ViewPager>(R.id.pager)?.currentItem = (position)

        presenter.updateButtonStates(position)

        // Progress is position + 1, so the last page (3) shows 4 of 4.
        findViewById<ProgressBar>(R.id.onboarding_progress)?.progress = (position + 1)
    }

    /**
     * Hides the back button and prevents it from being clicked.
     */
    override fun hideBackButton() {
        val backView:TextView? = findViewById(R.id.back_txt)
        if (backView != null) {
            // INVISIBLE keeps the button's layout space. Only a VISIBLE button is changed, so a
            // GONE one stays GONE.
            if (backView.visibility == View.VISIBLE) {
                backView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the back button again.
     */
    override fun showBackButton() {
        val backView:TextView? = findViewById(R.id.back_txt)
        if (backView != null) {
            // Only an INVISIBLE button is shown again. A GONE button is left hidden.
            if (backView.visibility == View.INVISIBLE) {
                backView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides the next button and prevents it from being clicked.
     */
    override fun hideNextButton() {
        val nextView:TextView? = findViewById(R.id.next_txt)
        if (nextView != null) {
            if (nextView.visibility == View.VISIBLE) {
                nextView.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Shows the next button again.
     */
    override fun showNextButton() {
        val nextView:TextView? = findViewById(R.id.next_txt)
        if (nextView != null) {
            if (nextView.visibility == View.INVISIBLE) {
                nextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Notifies if the onboarding is finished or not.
     *
     * @param finished TRUE if the onboarding is finished
     */
    override fun updateOnboardingFinishFlag(finished: Boolean) {
        onboardingFinish = finished
    }

    override fun onPageScrollStateChanged(state: Int) {
        //do nothing
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //do nothing
    }

    /**
     * Swipes also reach here, so the back button and progress follow swiping as well as the
     * buttons.
     */
    override fun onPageSelected(position: Int) {
        presenter.updateButtonStates(position)

        findViewById<ProgressBar>(R.id.onboarding_progress)?.progress = (position + 1)
    }

    fun onSkipClicked(v: View) {
        startNextActivity()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the context so the app locale applies before any resources load.
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    /**
     * Function to get the local user
     */
    fun getLocalUser(): AppUser? {
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // If no user is stored, or the stored string is blank, this returns null instead of
        // parsing.
        val user = pref.getString("user", "")
        return if (!user.isNullOrBlank()) {
            val gson = Gson()
            gson.fromJson(user, AppUser::class.java)
        } else {
            null
        }
    }

    /**
     * Update Shared Prefs and launch new Activity
     */
    override fun startNextActivity() {
        // A pending Login deep link is stored only when onboarding finished and no other link is
        // already pending. Skipping before the flag is set leaves the preference untouched.
        if (onboardingFinish) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(this)
            val deepLinkPendingContentId = prefs.getString("deep_link_pending_content_id", "")
            if (deepLinkPendingContentId.isNullOrEmpty()) {
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                        .putString("deep_link_pending_content_id", AdjustHostsEnum.Login.type)
                        .apply()
            }
        }
        // This activity is not finished here.
        val intent = Intent(this, MyTabsActivity::class.java)
        startActivity(intent)
    }
}
