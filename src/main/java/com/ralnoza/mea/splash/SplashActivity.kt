/*
 * Shows a short splash video while deciding which screen to open, then starts that screen and
 * closes itself. onCreate injects the presenter, onResume subscribes it and asks for app state,
 * and onPostResume builds an ExoPlayer 20 ms later to play a raw video resource. When the
 * presenter calls back setAppState, the activity records analytics, passes the launch intent's
 * data to the deep-link handler, and turns an Insider push payload into default SharedPreferences
 * entries or into presenter.pendingNavigation. When playback stops or fails, onSplashVideoFinished
 * reads presenter.pendingNavigation, the intent's open_from_insider flag and presenter.firstLaunch
 * to choose the next activity, which most paths start with NEW_TASK and CLEAR_TASK. A companion
 * PublishSubject lets other code send this activity to the home screen.
 */
package com.ralnoza.mea.splash

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.Purchase
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.deeplinks.DeepLinkNavigationType
import com.ralnoza.mea.deeplinks.DeeplinkNavigationInfo
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.VoiceRoomActivity
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.happening_details_v2.HappeningDetailsV2Activity
import com.ralnoza.mea.live_rooms.presentation.ui.LiveRoomsActivity
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.onboarding.OnboardingV2Activity
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.upcomingevents.UpcomingEventsActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.web_Shop.WebShopActivity
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.utils.versionCodeName
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.useinsider.insider.Insider
import io.branch.referral.Branch
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import org.json.JSONObject

/**
 * Acts as the presenter's view through SplashContract.View, so the presenter calls back into
 * getDeviceToken, getDeviceParams, setAppState and postPurchase. As a Player.Listener it gets the
 * playback callbacks that start navigation.
 */
class SplashActivity : AppCompatActivity(), SplashContract.View, Player.Listener {
    /**
     * Request code that onActivityResult compares against; any other code sends the user to the
     * home screen.
     */
    val RC_SUBSCRIBE = 1212
    @Inject
    lateinit var presenter: SplashPresenter

    /**
     * Assigned in onCreate before setContentView, so it is already set when the player runnable
     * and the navigate methods use it to build the player and intents. Reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Disposed with a safe call when back is pressed, so a null value is simply skipped.
     */
    private var mDisposable: Disposable? = null
    /**
     * Set only in setAppState. handleInsiderPushNotification checks isInitialized before reading
     * it, because reading a lateinit that is not yet set throws.
     */
    private lateinit var appState: GetAppState.ResponseValue

    /**
     * The disposal runs after super, so it happens even while the default back handling finishes
     * the activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mDisposable?.dispose()
    }

    /**
     * The presenter is field-injected, so inject must come before any presenter call, including
     * setDeviceUUID on the next line.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as MyApplication).appComponent.inject(this)
        presenter.setDeviceUUID()
        context = this

        try {
            setContentView(R.layout.activity_splash)
        } catch (error: Exception) {
            // If inflating the layout throws, there is no player view to show. Navigation starts
            // at once, and the return skips the listener subscription and the notification
            // clearing below.
            onSplashVideoFinished();
            return
        }
        // The subject lives in the companion object, so every SplashActivity instance subscribes
        // to the same stream, and any emission reaches all live instances. The observer's
        // disposable goes into subscriptions, which onDestroy disposes. Once the subject has
        // terminated, RxJava sends the terminal event straight to each later subscriber, so a new
        // instance would go home immediately.
        listener.subscribe(SubscriptionSuccessObserver())
        val notificationManager = applicationContext
            .getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // cancelAll removes every notification this app has posted, including the push that may
        // have launched this screen.
        notificationManager.cancelAll()
    }


    /**
     * The presenter is subscribed before getAppState so the view is attached when setAppState
     * comes back. onPause undoes this with unsubscribe, so the pair runs once per resume and pause
     * cycle.
     */
    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        presenter.getAppState()
        (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.SPLASH_SCREEN)
    }

    /**
     * Collects the disposables from SubscriptionSuccessObserver. After dispose, RxJava disposes
     * anything added straight away, so observers that subscribe after onDestroy get no events.
     */
    private val subscriptions = CompositeDisposable()

    /**
     * Treats every signal the same way: a value, an error or completion each call startHomeScreen.
     * Any outcome of the listener subject or of a subscription dialog therefore ends at
     * MyTabsActivity.
     */
    private inner class SubscriptionSuccessObserver : Observer<String> {
        override fun onSubscribe(d: Disposable) {
            subscriptions.add(d)
        }

        override fun onNext(t: String) {
            startHomeScreen()
        }

        override fun onError(e: Throwable) {
            startHomeScreen()
        }

        override fun onComplete() {
            startHomeScreen()
        }
    }

    /**
     * Runs after every resume, not just the first. The player setup is posted to the main looper
     * with a 20 ms delay, so it runs after the resume work rather than inside it.
     */
    override fun onPostResume() {
        super.onPostResume()
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // Adaptive selection lets DefaultTrackSelector choose among track variants. The
            // selector is passed to the builder below instead of the default one.
            val trackSelectionFactory: ExoTrackSelection.Factory =
                AdaptiveTrackSelection.Factory()
            val trackSelector: TrackSelector = DefaultTrackSelector(context, trackSelectionFactory)

            val renderersFactory = DefaultRenderersFactory(this.context)
            // With decoder fallback on, if the preferred decoder fails to initialise, ExoPlayer
            // tries lower-priority decoders for the same format instead of failing playback at
            // once.
            renderersFactory.setEnableDecoderFallback(true)
            // Stored in the nullable field so the Player.Listener callbacks and onDestroy can
            // reach it. It stays null until this runnable runs.
            player = ExoPlayer.Builder(this.context, renderersFactory)
                .setTrackSelector(trackSelector)
                .build()

            (findViewById<View>(R.id.video_splash_view) as StyledPlayerView).player = player
            (findViewById<View>(R.id.video_splash_view) as StyledPlayerView).resizeMode =
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM

            // Turns the raw resource id into a rawresource URI that ExoPlayer's raw data source
            // can open.
            val videoUri = RawResourceDataSource.buildRawResourceUri(R.raw.logo_turning)
            val mediaItem = MediaItem.fromUri(videoUri)
            player?.setMediaItem(mediaItem)

            // The listener is registered before prepare, so the isPlaying and error callbacks that
            // prepare can cause are not missed.
            player?.addListener(this)
            player?.prepare()
            // Starts playback once the player is ready. When the clip ends, isPlaying goes from
            // true to false, and onIsPlayingChanged turns that into navigation.
            player?.playWhenReady = true
        }, 20)
    }

    /**
     * Pairs with subscribe in onResume so the presenter stops calling back into a paused view.
     */
    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    /**
     * setIntent replaces the intent that getIntent returns. Later reads in onStart, setAppState,
     * handleInsiderPushNotification and onSplashVideoFinished then see the new launch data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra("branch_force_new_session") && intent.getBooleanExtra(
                "branch_force_new_session",
                false
            )
        ) {
            // A Branch session is re-initialised only when the new intent carries
            // branch_force_new_session set to true. Otherwise the session from onStart stays.
            Branch.sessionBuilder(this)
                .withCallback(presenter.deeplinkHandler.branchDeeplinkHandler)
                .reInit()
        }
    }

    /**
     * Branch init runs on every start, using the current intent's data URI. Any exception is
     * swallowed so a Branch failure cannot stop the splash flow.
     */
    override fun onStart() {
        super.onStart()
        try {
            val sessionBuilder = Branch.sessionBuilder(this)
                .withCallback(presenter.deeplinkHandler.branchDeeplinkHandler)

            sessionBuilder.withData(intent?.data).init()
        } catch (error: Exception) {

        }

        // Only the presence of key_vip_journey counts, not its stored value. A stored false still
        // sets the VIP journey property to true.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (sharedPreferences.contains("key_vip_journey")) {
            AnalyticsManager.getInstance().setVipJourneyUserProperty(true)
        } else {
            AnalyticsManager.getInstance().setVipJourneyUserProperty(false)
        }
    }

    /**
     * Called by the presenter. The FCM token arrives asynchronously. On failure the error is
     * logged and registerDevice is not called. On success the token and the JSON from
     * getDeviceParams are passed to presenter.registerDevice.
     */
    override fun getDeviceToken() {

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("SplashActivity", "Fetching FCM registration token failed", task.exception)
                return@addOnCompleteListener
            }

            val token = task.result
            Log.d("SplashActivity", "device token received")
            presenter.registerDevice(token, getDeviceParams())

        }

        // getToken(true) forces a fresh Firebase Installations auth token. The result is only
        // logged and is not passed on.
        FirebaseInstallations.getInstance().getToken(true)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("Installations", "Installation auth token received")
                } else {
                    Log.e("Installations", "Unable to get Installation auth token")
                }
            }
    }

    override fun getDeviceParams(): String {
        val data = JsonObject()

        // Produces {"data":"<manufacturer> <model> <release> <name>"}, where name is the
        // VERSION_CODES field whose value is SDK_INT (the number itself if none is).
        data.addProperty(
            "data", Build.MANUFACTURER + " "
                    + Build.MODEL + " "
                    + Build.VERSION.RELEASE + " "
                    + versionCodeName()
        )
        // Gson's JsonObject.toString gives the compact JSON text, e.g. {"data":"Google Pixel 7 14
        // UPSIDE_DOWN_CAKE"} on such a device.
        return data.toString()
    }

    /**
     * The base context is wrapped by LocaleUtils before the activity uses it, so resources,
     * including the layout inflated in onCreate, resolve against the locale LocaleUtils returns.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    /**
     * Called by the presenter after getAppState. It stores the state first, so the isInitialized
     * check in handleInsiderPushNotification passes when that method is reached from here.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        this.appState = state

        InsiderTracker().track(appState.isLoggedIn)
        // The full state is sent to Insider only for a logged-in user. The logged-in flag itself
        // is tracked in every case on the line above.
        if (appState.isLoggedIn == true) {
            InsiderTracker().track(appState)
        }
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .contains("key_vip_journey")
        ) {
            InsiderTracker().trackVipJourneyAttribute(true)
        } else InsiderTracker().trackVipJourneyAttribute(false)

        // The deferred flag is read and then reset at once, so a deferred deep link is reported to
        // the handler only once per application run.
        isDeferredDeepLink = (application as MyApplication).isDeferredDeepLink()
        (application as MyApplication).resetDeferredDeepLinkFlag()
        // The launch intent's data URI goes to the deep-link handler together with the deferred
        // flag.
        presenter.deeplinkHandler.adjustDeeplinkHandler.handle(intent.data, isDeferredDeepLink)

        // Push handling runs after the state is stored and the deep link is handled, so it can use
        // appState for the isVisitor and isPaid values.
        handleInsiderPushNotification()
    }


    /**
     * Does anything only for intents marked open_from_insider. insider_payload must be a JSON
     * object whose "data" key holds another JSON object as a string, and it is parsed twice.
     * JSONObject and getString throw JSONException when that shape is absent, and nothing here
     * catches it. Its results are stored preferences or presenter.pendingNavigation, read later by
     * the navigation code.
     */
    private fun handleInsiderPushNotification() {
        if (intent.getBooleanExtra("open_from_insider", false)) {
            if (intent.hasExtra("insider_remote_message")) {
                val remoteMessage: RemoteMessage? =
                    intent.getParcelableExtra("insider_remote_message")
                // Reports the notification open to the Insider SDK using the RemoteMessage
                // parcelled into the intent.
                Insider.Instance.handleOpenLog(remoteMessage)
            }

            if (intent.hasExtra("insider_payload")) {
                val insiderPayload = intent.getStringExtra("insider_payload")
                val jsonPayload = JSONObject(insiderPayload)
                val data = JSONObject(jsonPayload.getString("data"))

                //Track Insider Event
                if (this::appState.isInitialized) {
                    // With no user the opener counts as a visitor. With a user it is the inverse
                    // of isLoggedIn, e.g. a user present with isLoggedIn false gives isVisitor
                    // true.
                    val isVisitor: Boolean = if (appState.user != null) {
                        !appState.isLoggedIn
                    } else {
                        true
                    }
                    // Paid only when a user exists and its isPaid equals 1. A missing user or any
                    // other value gives false.
                    val isPaid = if (appState.user != null) {
                        appState.user?.isPaid == 1
                    } else {
                        false
                    }

                    // The raw payload is sent as the event parameter with every backslash removed,
                    // e.g. {\"id\":\"5\"} becomes {"id":"5"}. A null payload is sent as an empty
                    // string.
                    AnalyticsManager.getInstance().track(
                        Event.EVENT_PUSH_NOTIFICATION_OPENED,
                        AnalyticsParamUtils.pushNotificationParams(
                            (insiderPayload ?: "").replace("\\", ""),
                            isVisitor,
                            isPaid
                        )
                    )
                }

                // An activation payload takes priority over any screenId. It stores the Activation
                // content type plus the token and subscriber id in three separate asynchronous
                // apply calls.
                if (data.has("activationToken") && data.has("subscriberId")) {
                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .edit()
                        .putString("deep_link_pending_content_id", DeepLinkNavigationType.Activation.type)
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .edit()
                        .putString("activationToken", data.getString("activationToken"))
                        .apply()

                    PreferenceManager.getDefaultSharedPreferences(applicationContext)
                        .edit()
                        .putString("subscriberId", data.getString("subscriberId"))
                        .apply()

                } else if (data.has("screenId")) {
                    // Each known screenId either writes default_tab_from_pn (a tab index), or
                    // writes deep_link_pending_content_id plus, for id-bearing screens,
                    // deep_link_pending_id from data "id". That getString throws if "id" is
                    // missing. An unrecognised screenId writes nothing.
                    val screenId = data.getString("screenId")
                    // Tab indices used by this method are Discover 2, Home 0, Profile 4 and
                    // ChallengesList 4. RaffleDrawWinners, AudioRoom and LiveRoom use 0.
                    if (screenId == NavigationAppSectionEnum.Discover.screenName) {
                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 2)
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.Home.screenName) {
                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 0)
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.Happening.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.Happening.type
                            )
                            .apply()

                        // Like the other content screens, this one also needs the target's id in
                        // the payload, stored as deep_link_pending_id.
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString("deep_link_pending_id", data.getString("id"))
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.Channel.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.Channel.type
                            )
                            .apply()

                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString("deep_link_pending_id", data.getString("id"))
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.ChannelOtherMedia.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.ChannelOtherMedia.type
                            )
                            .apply()

                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString("deep_link_pending_id", data.getString("id"))
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.Product.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.Product.type
                            )
                            .apply()

                        // Product and Shop pushes log the shop screen event here with source
                        // pushNotification. Only navigateWebShopActivity logs it again, with
                        // source deepLink, when navigation runs through pendingNavigation.
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString("deep_link_pending_id", data.getString("id"))
                            .apply()

                        (AnalyticsManager.getInstance() as AnalyticsContract).track(
                            ScreenEvent.EVENT_SHOP_SCREEN,
                            AnalyticsParamUtils.webShopParams("pushNotification")
                        )

                    } else if (screenId == NavigationAppSectionEnum.Shop.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.Shop.type
                            )
                            .apply()

                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString("deep_link_pending_id", data.getString("id"))
                            .apply()

                        (AnalyticsManager.getInstance() as AnalyticsContract).track(
                            ScreenEvent.EVENT_SHOP_SCREEN,
                            AnalyticsParamUtils.webShopParams("pushNotification")
                        )

                    } else if (screenId == NavigationAppSectionEnum.Subscription.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.Subscription.type
                            )
                            .apply()

                        (AnalyticsManager.getInstance() as AnalyticsContract).track(
                            ScreenEvent.EVENT_SCREEN_SUBSCRIPTION,
                            AnalyticsParamUtils.webShopParams("pushNotification")
                        )

                    } else if (screenId == NavigationAppSectionEnum.NotificationCenter.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.NotificationCenter.type
                            )
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.UpcomingEvents.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.UpcomingEvents.type
                            )
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.Profile.screenName) {
                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 4)
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.ChallengesList.screenName) {
                        // Challenges uses the same tab as Profile. The extra deep_link_challenges
                        // flag tells it apart from a plain Profile push.
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putBoolean("deep_link_challenges", true)
                            .apply()

                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 4)
                            .apply()

                    } else if (screenId == NavigationAppSectionEnum.RaffleDrawWinners.screenName) {
                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 0)
                            .apply()

                        //Save deeplinking to shared preference
                        presenter.saveDeepLinkingDataToLocalStorage(
                            DeepLinkNavigationType.RaffleDrawWinners.type,
                            "",
                        )

                    } else if (screenId == NavigationAppSectionEnum.AppStore.screenName) {
                        //Save deeplinking to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putString(
                                "deep_link_pending_content_id",
                                DeepLinkNavigationType.AppStore.type
                            )
                            .apply()
                    } else if (screenId == NavigationAppSectionEnum.AudioRoom.screenName) {
                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 0)
                            .apply()

                        //Save deeplinking to shared preference
                        presenter.saveDeepLinkingDataToLocalStorage(
                            DeepLinkNavigationType.RaffleDrawWinners.type,
                            "",
                        )

                        // When this is not the first launch, pendingNavigation is set directly, so
                        // onSplashVideoFinished takes the navigateDeepLink branch and opens the
                        // room. On first launch the target is only saved to storage, and
                        // onSplashVideoFinished takes its open_from_insider branch unless
                        // pendingNavigation was already set.
                        if (!presenter.firstLaunch) {
                            presenter.pendingNavigation = DeeplinkNavigationInfo(
                                DeepLinkNavigationType.AudioRoom,
                                data.getString("id"),
                                null
                            )
                        } else {
                            //Save deeplinking to shared preference
                            presenter.saveDeepLinkingDataToLocalStorage(
                                DeepLinkNavigationType.AudioRoom.type,
                                data.getString("id"),
                            )
                        }
                    } else if (screenId == NavigationAppSectionEnum.LiveRoom.screenName || screenId == "liveRooms") {
                        //Save default tab to shared preference
                        PreferenceManager.getDefaultSharedPreferences(applicationContext)
                            .edit()
                            .putInt("default_tab_from_pn", 0)
                            .apply()

                        // Accepts both the enum's screen name and the literal "liveRooms". The
                        // split between first and later launches is the same as for AudioRoom.
                        if (!presenter.firstLaunch) {
                            presenter.pendingNavigation = DeeplinkNavigationInfo(
                                DeepLinkNavigationType.LiveRoom,
                                data.getString("id"),
                                null
                            )
                        } else {
                            //Save deeplinking to shared preference
                            presenter.saveDeepLinkingDataToLocalStorage(
                                DeepLinkNavigationType.LiveRoom.type,
                                data.getString("id"),
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the task that MyTabsActivity starts in, so back does not
     * return to earlier screens of that task. This method does not call finish itself.
     */
    fun startHomeScreen() {

        val intent = Intent(this, MyTabsActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }


    companion object {
        private const val TAG = "SplashActivity"

        /**
         * Shared by all instances and with no replay, so a value emitted while no SplashActivity
         * is subscribed is lost.
         */
        val listener: Subject<String> = PublishSubject.create()
    }

    /**
     * Set from MyApplication in setAppState and passed to the deep-link handler.
     */
    private var isDeferredDeepLink: Boolean = false
    /**
     * Null until the delayed runnable in onPostResume runs, which is why every use goes through a
     * safe call.
     */
    var player: ExoPlayer? = null

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // ExoPlayer reports only changes in playing state, so the initial not-playing state does
        // not trigger this. The first transition out of playing, including the end of the clip,
        // starts navigation; a stop by an error is left to onPlayerError, which navigates once.
        if (!isPlaying && player?.playerError == null) {
            onSplashVideoFinished()
        }
    }

    /**
     * The error is reported only when it has a message. Any exception from analytics is caught and
     * printed so navigation below still runs.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        try {
            if (error.message != null) {
                AnalyticsManager.getInstance().track(
                    Event.SPLASH_PLAYER_ERROR,
                    AnalyticsParamUtils.videoErrorParams(
                        "SplashVideoError",
                        error.errorCodeName,
                        error.message,
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached whether or not tracking succeeded. Together with the playerError check in
        // onIsPlayingChanged, this gives a single navigation per failed playback.
        onSplashVideoFinished()
    }

    /**
     * Start navigation after the splash video is finished
     * Check if app has to navigate to other screen
     * If has deeplinking it will auto navigate
     * -First install = FRE
     * -Onboarding completed = Main screen
     */
    private fun onSplashVideoFinished() {
        // Checks are made in order: a pending navigation with a section wins, then an Insider push
        // open goes to MyTabsActivity, then navigateOnboardingActivity decides between onboarding
        // and tabs. For example, a Home push with no pendingNavigation reaches the second branch.
        if (presenter.pendingNavigation?.appSection != null) {
            navigateDeepLink()
        } else if (intent.getBooleanExtra("open_from_insider", false)) {
            navigateMyTabsActivity()
        } else {
            navigateOnboardingActivity()
        }
    }

    /**
     * Maps the pending section to a destination. Video, Happening and LiveVideo open happening
     * details. Home, Discover, Profile, Subscription, NotificationCenter, RaffleDrawWinners and
     * ChallengesList open MyTabsActivity. Any type not listed falls to the empty else and starts
     * nothing.
     */
    private fun navigateDeepLink() {
        val id: String? = presenter.pendingNavigation?.id
        when (presenter.pendingNavigation?.appSection) {
            null -> {
                navigateOnboardingActivity()
            }
            DeepLinkNavigationType.Video -> {
                navigateHappeningsActivity(id)
            }
            DeepLinkNavigationType.Happening -> {
                navigateHappeningsActivity(id)
            }
            DeepLinkNavigationType.Profile -> {
                navigateMyTabsActivity()
            }
            DeepLinkNavigationType.Home, DeepLinkNavigationType.Discover -> {
                navigateMyTabsActivity()
            }
            DeepLinkNavigationType.Channel -> {
                navigateChannelActivity(id)
            }
            DeepLinkNavigationType.ChannelOtherMedia -> {
                navigateChannelOtherMediaActivity(id)
            }
            DeepLinkNavigationType.LiveVideo -> {
                navigateHappeningsActivity(id)
            }
            DeepLinkNavigationType.Product -> {
                //Start Shop activity
                navigateWebShopActivity(id, "product_id")
            }
            DeepLinkNavigationType.Shop -> {
                //Start Shop activity
                navigateWebShopActivity(id, "shop_id")
            }
            DeepLinkNavigationType.Subscription -> {
                //Navigate to homepage
                navigateMyTabsActivity()
            }
            DeepLinkNavigationType.AudioRoom -> {
                navigateAudioRoomActivity(id)
            }
            DeepLinkNavigationType.LiveRoom -> {
                navigateLiveRoomActivity(id)
            }
            DeepLinkNavigationType.UpcomingEvents -> {
                navigateUpcomingEventsActivity()
            }
            DeepLinkNavigationType.VoiceRoom -> {
                navigateVoiceRoomActivity(id)
            }
            DeepLinkNavigationType.CelebrityVoiceChat -> {
                navigateCelebrityVoiceRoomActivity(id)
            }
            DeepLinkNavigationType.NotificationCenter, DeepLinkNavigationType.RaffleDrawWinners, DeepLinkNavigationType.ChallengesList -> {
                //Start MyTabsActivity
                navigateMyTabsActivity()
            }
            else -> {
            }
        }
    }

    /**
     * Reads bypassOnboarding from the named preferences file com.ralnoza.mea_preferences rather
     * than through PreferenceManager. Onboarding is shown only when both hold, e.g. firstLaunch
     * true with bypass false gives OnboardingV2Activity. firstLaunch true with bypass true, or
     * firstLaunch false, gives MyTabsActivity.
     */
    private fun navigateOnboardingActivity() {
        val bypassOnboarding = context.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE).getBoolean("bypassOnboarding", false);

        if (presenter.firstLaunch && !bypassOnboarding) {
            //Start OnboardingV2Activity
            val intent = Intent(this@SplashActivity, OnboardingV2Activity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            // overridePendingTransition must follow startActivity to replace the default
            // transition with these fade animations.
            overridePendingTransition(R.anim.fade_in_500, R.anim.fade_out_300);
            finish()
        } else {
            //Start MyTabsActivity
            val intent = Intent(this@SplashActivity, MyTabsActivity::class.java)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            overridePendingTransition(R.anim.fade_in_500, R.anim.fade_out_300);
            finish()
        }
    }

    /**
     * On first launch it only finishes. With no local user it opens WelcomeV2Activity without
     * finishing. Otherwise it shows the subscription dialog, and any result from the dialog sends
     * the user home through SubscriptionSuccessObserver.
     */
    private fun navigateSubscriptionActivity() {
        if (presenter.firstLaunch) {
            finish()
        } else {
            if (presenter.getLocalUser() == null) {
                startActivity(Intent(this, WelcomeV2Activity::class.java))
            } else {
                DialogUtils.showSubscriptionDialog(
                    this,
                    false,
                    "",
                    AppSectionEnum.deepLink.value.toString(),
                    "0",
                    "",
                    "",
                )
                    .subscribe(
                        SubscriptionSuccessObserver()
                    )
            }
        }
    }

    /**
     * Clears the task for MyTabsActivity and also finishes this activity explicitly.
     */
    private fun navigateMyTabsActivity() {
        val intent = Intent(context, MyTabsActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * A null or empty id falls back to navigateOnboardingActivity. The channel, audio room, live
     * room and voice room methods follow the same pattern.
     */
    private fun navigateHappeningsActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {
            val intent = Intent(context, HappeningDetailsV2Activity::class.java)
                .putExtra("happening_id", id)
                .putExtra("source", "deepLink")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else navigateOnboardingActivity()
    }

    private fun navigateChannelActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {
            val intent = Intent(context, ChannelsDetailsActivityV2::class.java)
                .putExtra("channel_id", id)
                .putExtra("channel_filter", "")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else navigateOnboardingActivity()
    }

    /**
     * Same target as navigateChannelActivity, with an extra channel_navigation_type carrying the
     * ChannelOtherMedia screen name.
     */
    private fun navigateChannelOtherMediaActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {
            val intent = Intent(context, ChannelsDetailsActivityV2::class.java)
                .putExtra("channel_id", id)
                .putExtra("channel_navigation_type", NavigationAppSectionEnum.ChannelOtherMedia.screenName)
                .putExtra("channel_filter", "")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else navigateOnboardingActivity()
    }

    /**
     * Logs the shop screen with source deepLink before opening. intentKey is product_id or shop_id
     * depending on the caller, and a null or empty id is sent as "" so the key is always present.
     */
    private fun navigateWebShopActivity(
        id: String?,
        intentKey: String
    ) {
        (AnalyticsManager.getInstance() as AnalyticsContract).track(
            ScreenEvent.EVENT_SHOP_SCREEN,
            AnalyticsParamUtils.webShopParams("deepLink")
        )
        val intent = if (id.isNullOrEmpty()) Intent(context, WebShopActivity::class.java)
            .putExtra(intentKey, "") else Intent(context, WebShopActivity::class.java)
            .putExtra(intentKey, id)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }


    /**
     * The id must be a decimal integer, e.g. "42" is sent as 42. toInt throws
     * NumberFormatException for any other text.
     */
    private fun navigateAudioRoomActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {

            val intent = Intent(context, AudioRoomsActivity::class.java)
                .putExtra("audio_room_id", id.toInt())
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

            finish()
        } else navigateOnboardingActivity()
    }

    /**
     * Without a local user it opens WelcomeV2Activity with no flags and no finish, so the splash
     * stays under it. With a user, the id is parsed with toInt under the same integer precondition
     * as the audio room.
     */
    private fun navigateLiveRoomActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {

            if (presenter.getLocalUser() == null) {
                val intent = Intent(this, WelcomeV2Activity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, LiveRoomsActivity::class.java)
                    .putExtra("live_room_id", id.toInt())
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)

                finish()
            }
        } else navigateOnboardingActivity()
    }

    /**
     * Needs no id. The app_section extra is always pushNotification, whatever source led here.
     */
    private fun navigateUpcomingEventsActivity() {
        val intent = Intent(context, UpcomingEventsActivity::class.java)
            .putExtra("app_section", "pushNotification")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)

        finish()
    }

    /**
     * Shares VoiceRoomActivity with the celebrity variant. Only voice_room_type differs, here
     * voice_room_chat.
     */
    private fun navigateVoiceRoomActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {

            val intent = Intent(context, VoiceRoomActivity::class.java)
                .putExtra("channel_id", id)
                .putExtra("voice_room_type", "voice_room_chat")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

            finish()
        } else navigateOnboardingActivity()
    }


    /**
     * Same as navigateVoiceRoomActivity, but voice_room_type is voice_room_celebrity_chat.
     */
    private fun navigateCelebrityVoiceRoomActivity(id: String?) {
        if (id != null && id.isNotEmpty()) {

            val intent = Intent(context, VoiceRoomActivity::class.java)
                .putExtra("channel_id", id)
                .putExtra("voice_room_type", "voice_room_celebrity_chat")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

            finish()
        } else navigateOnboardingActivity()
    }


    private fun navigateNotificationCenterActivity() {

    }

    /**
     * For RC_SUBSCRIBE with RESULT_OK, the subscription dialog is shown after 1000 ms on the
     * current thread's looper. Any result from that dialog, a cancelled result, or any other
     * request code leads to startHomeScreen.
     */
    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_SUBSCRIBE) {
            if (resultCode == Activity.RESULT_OK) {
                Handler()
                    .postDelayed({
                        DialogUtils.showSubscriptionDialog(
                            this,
                            false,
                            "",
                            AppSectionEnum.deepLink.value.toString(),
                            "0",
                            "",
                            "",
                        ).subscribe(SubscriptionSuccessObserver())
                    }, 1000)
            } else {
                startHomeScreen()
            }
        } else {
            startHomeScreen()
        }
    }

    /**
     * Disposes the listener and dialog subscriptions, then releases the player's codecs and
     * resources. The safe call covers a destroy before the player runnable ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        subscriptions.dispose()
        player?.release()
    }

    override fun postPurchase(purchase: Purchase) {
    }

}
