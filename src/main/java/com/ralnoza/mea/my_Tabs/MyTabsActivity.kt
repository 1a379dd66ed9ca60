/*
 * Hosts the main tabbed screen: a bottom navigation bar whose item listener puts one fragment at a
 * time into the content container, plus the startup, resume and activity-result handling that
 * decides which tab opens. The injected presenter is subscribed in onCreate and answers through
 * the view callbacks (setAppState, setLocalUserInfo, the badge setters, pendingActionDetected), so
 * appState holds a value only after one of them has run. Tab changes made from code go through
 * changeSelectedScreen, which sets selectedItemId and so re-enters the item listener. Badge state
 * also arrives through two shared RxJava subjects in the companion object. Subscription results
 * come back through SubscriptionSuccessObserver, which rebuilds the current tab.
 */
package com.ralnoza.mea.my_Tabs

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInHandler
import com.ralnoza.mea.data.model.challenges.Challenge
import com.ralnoza.mea.discovery_feed_v2.DiscoveryFeedsFragment
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.interests.ui.InterestsFragment
import com.ralnoza.mea.search_v2.ui.main.SearchActivityV2Fragment
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.settings.SettingsFragment
import com.ralnoza.mea.settings.notifications.NotificationSettings
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment
import com.ralnoza.mea.subscription_prompt.SubscriptionPopupHandler
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.utils.MyBaseActivity
import com.ralnoza.mea.web_Shop.BaseWebShopFragment
import com.ralnoza.mea.web_Shop.WebShopFragment
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.useinsider.insider.Insider
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the presenter's view contract and the challenges list callback, so both can drive tab
 * changes through changeSelectedScreen.
 */
class MyTabsActivity : MyBaseActivity(), MyTabContract.View,
    ChallengesFragment.ChallengeCommunicationInterface {

    val TAG = "MyTabsActivity::"

    /**
     * Set back to true by the fragment result listener from onCreate when the buy points drawer
     * reports a dismissal; this class never sets it to false.
     */
    var canSwitchView = true
    /**
     * Set only by a RESULT_OK for request code 11 and consumed in onResume by
     * checkForSubscriptionScreen, which clears it only for a logged-in user who is not paid.
     */
    private var showSubscriptionScreen = false

    @Inject
    lateinit var presenter: MyTabsPresenter

    /**
     * Stays true until setAppState has chosen the opening tab once; after that, only calls with an
     * empty pendingAction choose a tab again.
     */
    private var firstInstance = true

    var bottomNavigationView: BottomNavigationView? = null
    /**
     * Assigned only in setAppState and setLocalUserInfo; the profile branch of the listener,
     * checkForSubscriptionScreen and setUserInfo read it and throw
     * UninitializedPropertyAccessException if they run before the presenter has delivered a state.
     */
    private lateinit var appState: GetAppState.ResponseValue
    var badge: BadgeDrawable? = null
    /**
     * Badge on the Home item; it is hidden whenever Home is built, and
     * NotificationBadgeVisibilityListener leaves it untouched while Home is selected.
     */
    var notificationCenterBadge: BadgeDrawable? = null
    /**
     * Raised by handleDeepLinkNavigation when the welcome screen is opened on first launch, so the
     * next pendingActionDetected skips its delayed jump to Home; that method then lowers it again.
     */
    private var haltDeepLinkNavigation = false

    /**
     * Filled from the EXTRA_SNAP_ID extra in onCreate and left empty when the extra is missing.
     */
    var snapId: String = ""
    /**
     * setUserInfo shows the debug version label when the user's email contains any of these
     * substrings.
     */
    private val appEmailDomainList = listOf("@company.example", "@company-dev.example")
    private var debugAppVersionText: TextView? = null

    private val MULTIPLY_DISCOVERY_SCREEN = 25

    /**
     * Equal to TAB_HOME; it is the fallback for INITIAL_TAB_PREF and the value that preference is
     * reset to.
     */
    private val defaultSelectedTab = 0

    /**
     * When true, the listener builds a fresh fragment even if one of the same type is already
     * shown; every branch that builds a fragment resets it to false.
     */
    var forceRefreshFragment = false
    /**
     * Index of the last tab the listener actually built; SubscriptionSuccessObserver passes it
     * back to changeSelectedScreen to rebuild that tab.
     */
    var currentFragmentIndex = defaultSelectedTab

    /**
     * For each item, if a fragment of that type already fills R.id.content and no refresh is
     * forced, the tap is forwarded to it (onTabPressed) or ignored; otherwise the tab index is
     * stored, the force flag is cleared and a new instance replaces the content. Returning true
     * shows the item as selected, while false leaves the earlier item highlighted.
     */
    private var navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        when (item.itemId) {
            R.id.action_globe -> {
                // Tapping Globe again only calls onTabPressed, but still returns true.
                if (fragment is DiscoveryFeedsFragment && !forceRefreshFragment) {
                    (supportFragmentManager.findFragmentById(R.id.content) as? DiscoveryFeedsFragment)?.onTabPressed()
                } else {
                    currentFragmentIndex = TAB_GLOBE
                    forceRefreshFragment = false
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        DiscoveryFeedsFragment.newInstance(), R.id.content)
                }
                true
            }
            R.id.action_home -> {
                // Tapping Home again calls onTabPressed and returns false, unlike Globe and
                // Search, which return true.
                if (fragment is HomepageFragment && !forceRefreshFragment) {
                    (supportFragmentManager.findFragmentById(R.id.content) as? HomepageFragment)?.onTabPressed()
                    false
                } else {
                    currentFragmentIndex = TAB_HOME
                    forceRefreshFragment = false
                    notificationCenterBadge?.isVisible = false
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        HomepageFragment.newInstance(""), R.id.content)
                    true
                }
            }
            R.id.action_profile -> {
                // A missing user or a logged-out state opens the welcome screen instead; returning
                // false keeps the previous item highlighted because no profile was shown.
                if (appState.user == null || !appState.isLoggedIn()) {
                    // Guests are sent to the welcome screen instead of the profile
                    val welcomeIntent = Intent(this, WelcomeV2Activity::class.java)
                    welcomeIntent.putExtra("refreshHomePage", true)
                    startActivity(welcomeIntent)
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.no_animation)
                    false
                } else if (fragment is SettingsFragment && !forceRefreshFragment) {
                    false
                } else {
                    currentFragmentIndex = TAB_PROFILE
                    forceRefreshFragment = false
                    badge?.isVisible = false
                    // The badge is hidden on screen and the hidden state is saved through the
                    // presenter, so a later getTabBadgeVisibility does not bring it back.
                    presenter.saveTabBadgeVisibility(false)
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        ProfileFragment.newInstance(), R.id.content)
                    true
                }
            }
            R.id.action_search -> {
                if (fragment is SearchActivityV2Fragment && !forceRefreshFragment) {
                    (supportFragmentManager.findFragmentById(R.id.content) as? SearchActivityV2Fragment)?.onTabPressed()
                } else {
                    currentFragmentIndex = TAB_SEARCH
                    forceRefreshFragment = false
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        SearchActivityV2Fragment.newInstance(), R.id.content)
                }
                true
            }
            R.id.action_shop -> {
                // Shop has no onTabPressed forwarding: tapping it again only returns true, and the
                // screen event is tracked only when a new fragment is built.
                if (fragment !is WebShopFragment || forceRefreshFragment) {
                    currentFragmentIndex = TAB_SHOP
                    forceRefreshFragment = false
                    ActivityUtils.addFragmentToActivity(
                        supportFragmentManager,
                        WebShopFragment.newInstance(), R.id.content)
                    AnalyticsManager.getInstance().track(
                        ScreenEvent.EVENT_SHOP_SCREEN,
                        AnalyticsParamUtils.webShopParams(AppSectionEnum.shop.name))
                }
                true
            }
            else -> false
        }
    }

    /**
     * Registered while the activity is being constructed, because activity result launchers must
     * be registered before the activity starts; the outcome is only logged.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) {isGranted: Boolean ->
        if(isGranted){
            Log.i(TAG,"Permission Granted")
        } else {
            Log.i(TAG,"Please grant Notification permission from App Settings")
        }
    }

    /**
     * Request code for the welcome screen that changeSelectedScreen opens for guests; a RESULT_OK
     * on it reopens the profile tab in onActivityResult.
     */
    private val PROFILE_INTENT_CODE = 101

    /**
     * Written by changeSelectedScreen and reset to true in onResume; nothing in this class reads
     * it.
     */
    var canNavigate = true

    /**
     * Strings sent here reach the SubscriptionSuccessObserver subscribed in onCreate, where
     * "success" or "dcb_success" rebuilds the current tab.
     */
    val listener: Subject<String> = PublishSubject.create()

    /**
     * Holds the two badge subscriptions. The subjects are static and outlive the activity, so
     * onDestroy has to dispose them to stop updates to a dead activity.
     */
    private val badgeDisposables = CompositeDisposable()

    override fun onDestroy() {
        super.onDestroy()
        badgeDisposables.dispose()
        presenter.unsubscribe()
        ConvivaAnalyticsManager.getInstance()?.release()
    }

    /**
     * The order matters: the layout comes before findViewById, injection before
     * presenter.subscribe, and the badges are created before badgeController so that the
     * presenter's answers find them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabs)

        (application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)

        // The result listener is tied to this activity's lifecycle and reacts only when the
        // bundle's isDialogDismissed flag is true.
        supportFragmentManager.setFragmentResultListener(BUY_POINTS_DISMISSED, this) { _, bundle ->
            val result = bundle.getBoolean("isDialogDismissed")
            if (result) canSwitchView = true
        }

        intent.extras?.run {
            snapId = getString("EXTRA_SNAP_ID", "")
        }

        bottomNavigationView = findViewById(R.id.bottom_navigation)
        bottomNavigationView?.setOnNavigationItemSelectedListener(navigationListener)

        // Both badges start hidden; only presenter callbacks or the subjects below make them
        // visible.
        badge = bottomNavigationView?.getOrCreateBadge(R.id.action_profile)
        badge?.let {
            it.backgroundColor = ContextCompat.getColor(this, R.color.badge_red)
            it.isVisible = false
        }

        notificationCenterBadge = bottomNavigationView?.getOrCreateBadge(R.id.action_home)
        notificationCenterBadge?.let {
            it.backgroundColor = ContextCompat.getColor(this, R.color.badge_red)
            it.isVisible = false
        }

        badgeController()
        notificationBadgeController()

        debugAppVersionText = findViewById(R.id.debug_app_version_lbl)
        debugAppVersionText?.visibility = View.GONE


        // Needs the navigation view to be found and to hold at least three items, because of the
        // unchecked casts inside.
        updateProfileIconOffset()

        // The answer comes back through setAppState, which chooses the opening tab.
        presenter.getAppState()

        // Get fresh badge visibility status
        tabBadgeVisibilityListener.subscribe(TabBadgeVisibilityListener())

        // Get fresh notification center badge visibility status
        notificationCenterBadgeVisibilityListener.subscribe(NotificationBadgeVisibilityListener())

        listener.subscribe(SubscriptionSuccessObserver())

    }

    /**
     * Converts 40 dp to pixels with the display metrics; at a density of 2.0 this gives 80 px. The
     * params of the item's first child are changed, set on the item view, and the item is then
     * redrawn.
     */
    private fun updateProfileIconOffset() {
        val heightInDp = 40
        val menuView = bottomNavigationView?.getChildAt(0) as BottomNavigationMenuView

        // Gives the icon of the third bottom navigation item a fixed height
        val thirdItem = menuView.getChildAt(2) as BottomNavigationItemView
        val iconParams = thirdItem.getChildAt(0).layoutParams
        val height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp.toFloat(), resources.displayMetrics)
        iconParams.height = height.toInt()
        thirdItem.layoutParams = iconParams
        thirdItem.invalidate()

    }

    /**
     * Launches only on API 33 and above, where POST_NOTIFICATIONS is a runtime permission; on
     * older versions nothing is requested.
     */
    private fun requestPushNotificationPermissions(){
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * The answers come back through setTabBadgeVisibility and setProfileBadgeVisibility.
     */
    private fun badgeController() {
        presenter.getTabBadgeVisibility()
        presenter.getProfileBadgeVisibility()
    }

    /**
     * The locale is applied to the base context before super, so resources resolve in the chosen
     * app language.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = LocaleUtils.setLocale(newBase)
        super.attachBaseContext(context)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "onActivityResult()===>>>")
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if(requestCode == PROFILE_INTENT_CODE){
                CoroutineScope(Dispatchers.Main).launch {
                    // Waits 500 ms on the main thread before switching to the profile tab.
                    delay(500)
                    changeSelectedScreen(TAB_PROFILE)
                }
            } else if (requestCode == 11){
                showSubscriptionScreen = true
            }
        }

    }

    /**
     * When the application's lifecycle listener flags a foreground entry, a daemon Timer runs
     * checkSubscriptionPopup once after 3000 ms on the timer's thread. The flag is then cleared,
     * so later resumes skip this step.
     */
    override fun onResume() {
        super.onResume()

        val myApplication = application as? MyApplication
        myApplication?.lifecycleListener?.let {
            if(it.isFromForeground()) {
                GlobalScope.launch {
                    Timer("schedule", true).schedule(object : TimerTask() {
                        override fun run() {
                            checkSubscriptionPopup()
                        }
                    }, 3000)
                }
                (application as? MyApplication)?.lifecycleListener?.setFromForeground(false)
            }
        }

        // Results from these presenter calls come back through the view callbacks.
        presenter.getLocalUserInfo()
        presenter.checkPendingAction()
        checkForSubscriptionScreen()
        canNavigate = true
        getPushNotificationPermissionRequest()

    }

    /**
     * A one-shot flag: it is read and then always cleared, so each time
     * savePushNotificationPermissionRequest sets it, it leads to at most one permission request on
     * the next resume.
     */
    private fun getPushNotificationPermissionRequest(){
        val sharedPreferences = this.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
        val requestPermissionFlag = sharedPreferences.getBoolean("push_notification_key", false)
        if(requestPermissionFlag) requestPushNotificationPermissions()
        sharedPreferences.edit().putBoolean("push_notification_key", false).apply()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The flag survives for guests and paid users, so the check runs again on every resume. For
     * example, a logged-in user whose isPaid() is 0 clears the flag and sees the dialog after 500
     * ms.
     */
    private fun checkForSubscriptionScreen() {
        if (!showSubscriptionScreen) {
            return
        }
        if(!appState.isLoggedIn()) {
            return
        }

        val isPaid = appState.user?.isPaid() == 1
        if (!isPaid) {
            showSubscriptionScreen = false
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                showBecomeVipFragment()
            }
        }
    }

    /**
     * Back from Settings or an empty container goes to Profile; from Interests or
     * NotificationSettings it goes to Settings, with the stored cancelable value defaulting to
     * false. ReportProblem is passed to the dispatcher. Any other fragment except Challenges lets
     * each BaseWebShopFragment try to consume the event and finishes if none does.
     */
    override fun onBackPressed() {
        val f = supportFragmentManager.findFragmentById(R.id.content)
        if (f == null || f is SettingsFragment) {
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                ProfileFragment.newInstance(), R.id.content)
            return
        }

        val csf = supportFragmentManager.findFragmentById(R.id.content)
        if (csf == null || csf is InterestsFragment) {
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                SettingsFragment.newInstance(cancelable = SettingsFragment.cancelable ?: false), R.id.content)
            return
        }

        val sf = supportFragmentManager.findFragmentById(R.id.content)
        if (sf == null || sf is NotificationSettings) {
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                SettingsFragment.newInstance(cancelable = SettingsFragment.cancelable ?: false), R.id.content)
            return
        }

        val sr = supportFragmentManager.findFragmentById(R.id.content)
        if (sr == null || sr is ReportProblemFragment) {
            onBackPressedDispatcher.onBackPressed()
            return
        }

        val challenges = supportFragmentManager.findFragmentById(R.id.content)
        if(challenges != null && challenges !is ChallengesFragment){
            val fragments = supportFragmentManager.fragments
            var eventHandled = false
            for(fragment in fragments){
                if(fragment is BaseWebShopFragment){
                    eventHandled = fragment.onBackPressed()
                    if(eventHandled) break
                }
            }

            if(!eventHandled) finish()
            return
        }

        super.onBackPressed()
    }

    /**
     * Setting selectedItemId runs the navigation listener, which does the actual fragment swap.
     * For guests, the profile tab opens the welcome screen for a result instead. An unknown index
     * changes nothing except canNavigate.
     */
    fun changeSelectedScreen(screenIndex: Int, canBeNavigated: Boolean = true) {
        canNavigate = canBeNavigated
        when (screenIndex) {
            TAB_HOME -> bottomNavigationView?.selectedItemId = R.id.action_home
            TAB_SEARCH -> bottomNavigationView?.selectedItemId = R.id.action_search
            TAB_GLOBE -> bottomNavigationView?.selectedItemId = R.id.action_globe
            TAB_SHOP -> {
                bottomNavigationView?.selectedItemId = R.id.action_shop
                AnalyticsManager.getInstance().track(
                    ScreenEvent.EVENT_SHOP_SCREEN,
                    AnalyticsParamUtils.webShopParams(AppSectionEnum.shop.name))
            }
            TAB_PROFILE -> {
                if (presenter.isLoggedIn()) {
                    bottomNavigationView?.selectedItemId = R.id.action_profile
                } else {
                    val openWelcomeScreenIntent = Intent(this, WelcomeV2Activity::class.java)
                    startActivityForResult(openWelcomeScreenIntent, PROFILE_INTENT_CODE )
                    overridePendingTransition(R.anim.slide_from_bottom, R.anim.no_animation)
                }
            }
        }
    }
    /**
     * Chooses the opening tab on the first call, and afterwards only when pendingAction is empty.
     * For example, a stored preference of 2 with no pending action opens Globe and resets the
     * preference to 0, so the next session starts on Home. A pending action on the first call
     * forces Home and blocks navigation.
     */
    override fun setAppState(appState: GetAppState.ResponseValue, tabIndex: Int?, pendingAction: String) {
        this.appState = appState
        if (firstInstance || pendingAction.isEmpty()) {
            var startWithIndex = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                .getInt(INITIAL_TAB_PREF, defaultSelectedTab)
            if (pendingAction.isNotEmpty()) {
                startWithIndex = TAB_HOME
            }
            // reset to Home after every session
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit().putInt(
                INITIAL_TAB_PREF,
                defaultSelectedTab
            ).apply()

            //Remote message payload forwarding to insider
            if(intent.hasExtra("insider_remote_message")){
                val remoteMessage = intent.getParcelableExtra<RemoteMessage>("insider_remote_message")
                // Passes the forwarded push message to the Insider SDK so it can record the open.
                Insider.Instance.handleOpenLog(remoteMessage)
            }


            if(intent.getBooleanExtra("from_push_notification", false)){
                val notificationPayload = intent.getStringExtra("insider_payload")
                // A guest is anyone without a user or not logged in, and VIP requires isPaid() to
                // equal 1; backslashes are stripped from the payload, and no event is tracked
                // without one.
                val isAnGuest = !(appState.user != null && appState.isLoggedIn())
                var isVip = false
                val paid = appState.user?.isPaid()
                if (paid == 1 && appState.user != null) {
                    isVip = true
                }
                if(notificationPayload != null) AnalyticsManager.getInstance().track(Event.EVENT_PUSH_NOTIFICATION_OPENED, AnalyticsParamUtils.pushNotificationParams(notificationPayload.replace("\\",""), isAnGuest, isVip) )

            }

            showSignInView(startWithIndex, pendingAction.isEmpty())
            firstInstance = false
        }
    }

    /**
     * On first launch with the onboarding-login flag set, the tab is chosen through
     * handleDeepLinkNavigation and then the welcome screen opens. On first launch without it, the
     * tab is selected and notification permission requested. Otherwise the tab is only selected.
     * The flag is cleared afterwards, so the login prompt shows once.
     */
    private fun showSignInView(startWithIndex: Int, canNavigateToView: Boolean) {
        val ctx = this
        val pushNotificationRequest = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("showLoginDuringOnboarding", false)
        val isFirstInstance = presenter.isFirstLaunch()
        if (isFirstInstance && pushNotificationRequest) {
            handleDeepLinkNavigation(canNavigateToView, startWithIndex)
            val newIntent = Intent(ctx, WelcomeV2Activity::class.java).putExtra("push_notification_key", 11).putExtra("skipClearDeepLinkData", false)
            startActivity(newIntent)
            overridePendingTransition(R.anim.fade_in_500, R.anim.no_animation)
        } else if(isFirstInstance){
            changeSelectedScreen(startWithIndex)
            requestPushNotificationPermissions()
        } else {
            changeSelectedScreen(startWithIndex)
        }

        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean("showLoginDuringOnboarding", false).apply()
    }

    /**
     * The flag stops pendingActionDetected from overriding this choice; the tab is selected only
     * when there is no pending action.
     */
    private fun handleDeepLinkNavigation(canNavigateToView: Boolean, startWithIndex: Int) {
        haltDeepLinkNavigation = true
        if (canNavigateToView) changeSelectedScreen(startWithIndex)
    }

    /**
     * Writes the flag that getPushNotificationPermissionRequest reads, using the same preferences
     * file and key.
     */
    private fun savePushNotificationPermissionRequest(){
        val sharedPref = applicationContext.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        editor.putBoolean("push_notification_key",true)
        editor.apply()
    }

    /**
     * The debug label is hidden first and shown only on an email substring match. The login check
     * reads the field this.appState, so callers must assign it first. A logged-in user with an id
     * is registered with the purchase handler and as the analytics viewer.
     */
    private fun setUserInfo(appState: GetAppState.ResponseValue?) {
        debugAppVersionText?.visibility = View.GONE
        appState?.let {
            val email: String? = appState.user?.email
            email?.let {
                for (domain in appEmailDomainList) {
                    if (it.contains(domain)) {
                        debugAppVersionText?.visibility = View.VISIBLE
                        debugAppVersionText?.text = "v4.19.7 ( 1344 ) "
                    }
                }
            }

            val loggedIn = this.appState.user != null && this.appState.isLoggedIn()
            if (loggedIn) {
                val userId = appState.user?.userId
                if (userId != null) {
                    val myApplication = application as MyApplication
                    val inAppPurchaseHandler = myApplication.inAppPurchaseHandler

                    inAppPurchaseHandler?.loginRevenueCat(userId)

                    ConvivaAnalyticsManager.getInstance()?.setViewerId(userId)
                }
            }
        }
    }



    override fun setLocalUserInfo(appState: GetAppState.ResponseValue) {
        this.appState = appState
        // The field must be set before this call because setUserInfo reads it.
        setUserInfo(appState)
    }

    override fun setTabBadgeVisibility(visible: Boolean) {
        badge?.isVisible = visible
    }

    override fun setProfileBadgeVisibility(isSet: Boolean) {
        // The profile badge itself lives in ProfileFragment, so its state is forwarded through
        // that fragment's subject.
        ProfileFragment.badgeVisibilityListener.onNext(isSet)
    }

    /**
     * Jumps to Home after 500 ms only when the halt flag is clear and the application reports a
     * stored tab position of -1; a failed application cast gives null and also skips the jump.
     * Afterwards it clears the halt flag and resets the stored position to -1.
     */
    override fun pendingActionDetected() {
        val tabPos = (application as? MyApplication)?.fetchHomeScreenTabPos()
        if (!haltDeepLinkNavigation && tabPos == -1) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                changeSelectedScreen(TAB_HOME)
            }
        }

        haltDeepLinkNavigation = false
        (application as? MyApplication)?.setHomeScreenTabPos(-1)

    }

    private fun checkForChallenges() {
        // inject must run before checkForChallenges so the handler has its dependencies.
        val challengesHandler = DailyCheckInHandler(applicationContext, this)
        challengesHandler.inject()
        challengesHandler.checkForChallenges()
    }

     /**
      * Can be called from the Timer thread in onResume; the handler gets the application context
      * plus this activity, and inject runs before the check.
      */
     fun checkSubscriptionPopup() {
        val csh = SubscriptionPopupHandler(applicationContext, this)
        csh.inject()
        csh.checkForSubscriptionPopup()

    }

    /**
     * Maps the challenge's navigation screen name to a tab and tracks the button click; a name
     * that matches none of the three does nothing.
     */
    override fun challengeClicked(data: Challenge) {
         val navigation = data.navigation
        if(navigation == NavigationAppSectionEnum.Home.screenName){
            changeSelectedScreen(TAB_HOME)

            AnalyticsManager.getInstance().track(
                Event.EVENT_CHALLENGE_GO_BUTTON_CLICKED,
                AnalyticsParamUtils.challengeListParams(
                    NavigationAppSectionEnum.Home.screenName
                )
            )
        } else if (navigation == NavigationAppSectionEnum.DiscoveryFeed.screenName){
            changeSelectedScreen(TAB_GLOBE)

            AnalyticsManager.getInstance().track(
                Event.EVENT_CHALLENGE_GO_BUTTON_CLICKED,
                AnalyticsParamUtils.challengeListParams(
                    NavigationAppSectionEnum.DiscoveryFeed.screenName
                )
            )
        } else if (navigation == NavigationAppSectionEnum.Shop.screenName ){
            changeSelectedScreen(TAB_SHOP)

            AnalyticsManager.getInstance().track(
                Event.EVENT_CHALLENGE_GO_BUTTON_CLICKED,
                AnalyticsParamUtils.challengeListParams(
                    NavigationAppSectionEnum.Shop.screenName
                )
            )
        }
    }

    /**
     * The observable the dialog returns is subscribed with SubscriptionSuccessObserver, so a
     * successful purchase rebuilds the current tab.
     */
    fun showBecomeVipFragment() {
        DialogUtils.showSubscriptionDialog(this,false,"", NavigationAppSectionEnum.AppLaunchSubscriptionPrompt.screenName,"0","", "")
            .subscribe(SubscriptionSuccessObserver())
    }

    private fun notificationBadgeController() {

    }

    companion object {
        private const val BUY_POINTS_DISMISSED = "buyPointsDrawerDismissed"
        private const val INITIAL_TAB_PREF = "default_tab_from_pn"

        /**
         * Tab indices used by changeSelectedScreen and currentFragmentIndex; they must stay
         * distinct, and TAB_HOME must match defaultSelectedTab.
         */
        private const val TAB_HOME = 0
        private const val TAB_SEARCH = 1
        private const val TAB_GLOBE = 2
        private const val TAB_SHOP = 3
        private const val TAB_PROFILE = 4

        /**
         * Static subjects let other code send badge states without holding this activity; they
         * keep no last value for new subscribers.
         */
        val tabBadgeVisibilityListener: Subject<Boolean> = PublishSubject.create()
        val notificationCenterBadgeVisibilityListener: Subject<Boolean> = PublishSubject.create()
    }

    inner class TabBadgeVisibilityListener : Observer<Boolean> {
        override fun onSubscribe(d: Disposable) {
            //Observer blueprint
            badgeDisposables.add(d)
        }

        override fun onNext(t: Boolean) {
            // Moves the update to the main thread, since the sending thread is unknown; coroutines
            // in lifecycleScope are cancelled once the activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                badge?.isVisible = t
            }
        }

        override fun onError(e: Throwable) {
            //Observer blueprint
        }

        override fun onComplete() {
            //Observer blueprint
        }
    }

    inner class NotificationBadgeVisibilityListener : Observer<Boolean>{
        override fun onSubscribe(d: Disposable) {
            //Observer blueprint
            badgeDisposables.add(d)
        }

        override fun onNext(t: Boolean) {
            lifecycleScope.launch(Dispatchers.Main) {
                // While Home is selected, the value is ignored, so the badge keeps whatever state
                // it had.
                if(bottomNavigationView?.selectedItemId == R.id.action_home) return@launch
                notificationCenterBadge?.isVisible = t
            }
        }

        override fun onError(e: Throwable) {
            //Observer blueprint
        }

        override fun onComplete() {
            //Observer blueprint
        }

    }

    /**
     * Compares status without case, so "SUCCESS" or "DCB_Success" also match. Setting
     * forceRefreshFragment makes the listener build a new fragment even though one of the same
     * type is already shown. Errors are only logged.
     */
    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {
            //observer blueprint
        }

        override fun onNext(status: String) {
            if (status.equals("success", ignoreCase = true) || status.equals(
                    "dcb_success",
                    ignoreCase = true
                )
            ) {
                forceRefreshFragment = true
                changeSelectedScreen(currentFragmentIndex)
            }
        }

        override fun onError(e: Throwable) {
            Log.d("HomepageFragment", "error")
            e.printStackTrace()
        }

        override fun onComplete() {
            //observer blueprint
        }

    }
}
