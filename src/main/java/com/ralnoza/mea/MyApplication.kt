/*
 * Android Application subclass that builds the Dagger graph, starts the analytics, attribution,
 * deep-link, download and billing SDKs, and keeps process-wide state that screens read and write.
 * onCreate builds the Dagger component first, then sets up remote config, the process lifecycle
 * observer and Firebase. It then picks debug or production settings from the build type, which set
 * Branch logging, the Adjust environment and Fetch logging. Adjust callbacks set the deferred deep
 * link flag and pass attribution to RevenueCat, which is itself set up on a background coroutine.
 * Activities register themselves through setCurrentActivity so the popup methods have a screen to
 * draw on.
 */
package com.ralnoza.mea

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.ConvivaAnalyticsManager
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler
import com.ralnoza.mea.di.component.AppComponent
import com.ralnoza.mea.di.component.DaggerAppComponent
import com.ralnoza.mea.di.module.AppModule
import com.ralnoza.mea.settings.profile.domain.GetProfileHandler
import com.ralnoza.mea.splash.SplashActivity
import com.ralnoza.mea.utils.GlobalChallengesUnlockedDialogUtil
import com.ralnoza.mea.utils.GlobalSubscriptionDialogUtil
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.utils.RemoteConfigUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.revenuecat.purchases.Purchases
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.useinsider.insider.Insider
import io.branch.referral.Branch
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyApplication : Application() {
    /**
     * Read by both popup methods; while null, they show nothing.
     */
    private var mCurrentActivity: AppCompatActivity? = null
    /**
     * Assigned first in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * MainScope launches on the main thread, so each launch below uses withContext to move its
     * work off it.
     */
    private val applicationScope = MainScope()
    /**
     * Created on first access, which happens in setupLifecycleListener during onCreate.
     */
    val lifecycleListener: AppLifecycleListener by lazy { AppLifecycleListener() }
    private var isFirstPlayInSession: Boolean = true
    /**
     * Stays -1 until setHomeScreenTabPos stores a position.
     */
    private var homeScreenTabPos: Int = -1
    /**
     * Set in onCreate; while it is null, both fetch methods return null.
     */
    var remoteConfigUtils: RemoteConfigUtils? = null

    /**
     * Set only by Adjust's deferred deep link listener and cleared only by
     * resetDeferredDeepLinkFlag.
     */
    private var isDeferredDeepLinkReceived = false

    /**
     * Assigned inside a coroutine in setupRevenueCat, so it can still be null just after onCreate
     * returns.
     */
    var inAppPurchaseHandler: InAppPurchaseHandler? = null

    override fun onCreate() {
        super.onCreate()
        // Built before any other step so that appComponent exists before later code or any
        // activity reads it.
        appComponent = initDagger(this)

        applicationScope.launch {
            withContext(Dispatchers.IO) {
                // Constructed on the IO dispatcher; the instance is not kept.
                GetProfileHandler(applicationContext)
            }
        }

        // Initialize and configure Insider Mobile SDK
        Insider.Instance.init(this, "YOUR_INSIDER_PARTNER_NAME")
        Insider.Instance.startTrackingGeofence()

        // Initialize FirebaseRemoteConfig
        val applicationContext =
            getApplicationContext()
        // inject() runs on the instance before it is stored; this local shadows the property of
        // the same name.
        val remoteConfigUtils = RemoteConfigUtils(applicationContext).apply { inject() }
        this.remoteConfigUtils = remoteConfigUtils; // Keep a reference to the RemoteConfigUtils instance

        setupLifecycleListener()
        Insider.Instance.setSplashActivity(SplashActivity::class.java)
        Insider.Instance.startTrackingGeofence()

        FirebaseApp.initializeApp(this);

        // Enable Firebase Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        // Enable Branch Logging
        var isDebuggingEnabled = false
        var adjustEnvironment: String
        // Any build type other than "release", compared without case, for example "debug", gets
        // Branch logging, the Adjust sandbox and Fetch logging through isDebuggingEnabled.
        if (!BuildConfig.BUILD_TYPE.equals("release", ignoreCase = true)) {
            Branch.enableLogging()
            isDebuggingEnabled = true
            adjustEnvironment = AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            adjustEnvironment = AdjustConfig.ENVIRONMENT_PRODUCTION
        }

        applicationScope.launch {
            withContext(Dispatchers.Default) {
            }
        }

        // Initialize Adjust
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", adjustEnvironment, false)
        config.setPreinstallTrackingEnabled(true)

        // Set up a listener to identify when the deferred deep link event occurs
        config.setOnDeeplinkResponseListener { deeplink ->
            isDeferredDeepLinkReceived = true

            // Returning true lets Adjust go on to open the deferred deep link after the flag is
            // set.
            true
        }
        //Fetch adjust tracking params to send its info to revenuecat
        config.setOnAttributionChangedListener {
            val adidInfo = HashMap<String, String>()
            // setupRevenueCat configures Purchases asynchronously, so attribution that arrives
            // before that finishes is not forwarded.
            if (Purchases.isConfigured) {
                Purchases.sharedInstance.collectDeviceIdentifiers()
                if (it != null) {
                    // Null adid, campaign and adgroup are sent as empty strings; network is passed
                    // through as it is.
                    Purchases.sharedInstance.setAdjustID(it.adid ?: "")
                    Purchases.sharedInstance.setCampaign(it.campaign ?: "")
                    Purchases.sharedInstance.setAdGroup(it.adgroup ?: "")
                    Purchases.sharedInstance.setAttributes(mapOf(Pair("network", it.network)))
                }
            }
        }

        // Called after both listeners are attached so that Adjust uses the full config.
        Adjust.onCreate(config)
        applicationScope.launch {
            withContext(Dispatchers.Default) {
            }
        }

        // Initialize Branch
        Branch.getAutoInstance(this)

        // We are initializing Analytics variables in this method call
        AnalyticsManager.getInstance().initialize(this, this)

        // Initialize Fetch Module
        val fetchConfiguration = FetchConfiguration.Builder(this)
            .setDownloadConcurrentLimit(3)
            .enableLogging(isDebuggingEnabled)
            .build()
        // Sets the configuration for the default Fetch instance: at most three downloads run at
        // once.
        Fetch.setDefaultInstanceConfiguration(fetchConfiguration)

        // Adjust needs onResume and onPause for every activity; AdjustLifecycleCallbacks forwards
        // them.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        // Ignore errors that reach the global RxJava error handler
        RxJavaPlugins.setErrorHandler { e -> }

        Adjust.setEnabled(true)
        setupRevenueCat()
        setUpWebViewDebugger()
        // Runs on its own Default-dispatcher scope rather than applicationScope.
        CoroutineScope(Dispatchers.Default).launch {
            ConvivaAnalyticsManager.getInstance(applicationContext)
        }
    }

    private fun setupRevenueCat() {
        applicationScope.launch {
            withContext(Dispatchers.Default) {
                inAppPurchaseHandler = InAppPurchaseHandler()
                // Qualified because a bare this inside withContext refers to the CoroutineScope,
                // not the Application.
                inAppPurchaseHandler?.initRevenueCat(this@MyApplication)
            }
        }
    }

    private fun initDagger(app: MyApplication): AppComponent =
        DaggerAppComponent.builder()
            .appModule(AppModule(app))
            .build()

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped with the app locale before it is attached, so resources
        // resolve in that locale from the start.
        super.attachBaseContext(LocaleUtils.setLocale(base))
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the app locale after a system configuration change.
        LocaleUtils.setLocale(this)
    }

    /**
     * Only resume and pause have bodies; each forwards to Adjust.
     */
    inner class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }
    }

    fun getCurrentActivity(): Activity? {
        return mCurrentActivity
    }

    fun setCurrentActivity(currentActivity: AppCompatActivity?) {
        mCurrentActivity = currentActivity
    }

    fun showGlobalSubscriptionPopup(subscriptionId: String?, payload: String) {
        val activity = mCurrentActivity
        // The activity is read into a local once, so the dialog uses that same activity even if
        // mCurrentActivity changes before the UI thread runs the block. Callers may be on any
        // thread.
        activity?.runOnUiThread {
            GlobalSubscriptionDialogUtil.showPlayStoreSubscriptionAlert(
                activity,
                subscriptionId,
                payload
            )
        }
    }

    fun showGlobalChallengesUnlockedPopup(payload: String) {
        val activity = mCurrentActivity
        activity?.runOnUiThread {
            // The dialog is attached to the current activity's fragment manager under a fixed tag.
            GlobalChallengesUnlockedDialogUtil().newInstance(
                payload
            ).show(
                activity.supportFragmentManager,
                "GlobalChallengesUnlockedDialogUtil"
            )
        }
    }

    private fun setupLifecycleListener() {
        // Observes foreground and background changes of the whole process rather than of a single
        // activity.
        ProcessLifecycleOwner.get()
            .lifecycle.addObserver(lifecycleListener)
    }

    fun isDeferredDeepLink(): Boolean {
        // Return the flag value
        return isDeferredDeepLinkReceived
    }

    fun resetDeferredDeepLinkFlag() {
        // Lets callers consume the flag so a later check does not see the same deferred deep link
        // again.
        isDeferredDeepLinkReceived = false
    }

    fun isFirstPlayInSession(): Boolean {
        return isFirstPlayInSession
    }

    fun setIsFirstPlayInSession(isFirstPlay: Boolean) {
        // Nothing here resets it; it starts true for each new process.
        this.isFirstPlayInSession = isFirstPlay
    }

    /**
     * Returns null, and never calls the callback, while remoteConfigUtils is null.
     */
    fun fetchFirebaseRemoteConfigs(remoteConfigCallback: (FirebaseRemoteConfig) -> Unit): Unit? =
        remoteConfigUtils?.refreshConfig(remoteConfigCallback)

    /**
     * Null means remoteConfigUtils is not set, which is different from false.
     */
    fun fetchLimitedTimeOfferConfig(): Boolean? = remoteConfigUtils?.getLimitedTimeOfferConfig()

    fun setHomeScreenTabPos(pos: Int) {
        this.homeScreenTabPos = pos
    }

    fun fetchHomeScreenTabPos(): Int {
        return homeScreenTabPos
    }

    private fun setUpWebViewDebugger() {
    }
}
