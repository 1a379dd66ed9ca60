/*
 * Drives a welcome screen that loops a background video and shows terms, privacy and community
 * links. It lets the user sign up or log in by email, phone, Google, Facebook or Snapchat. Email
 * and phone choices go to the host activity through WelcomeV2NavigatorInterface. Each social route
 * collects a name, id, email, photo URL and token and hands them to presenter.registerSocialUser.
 * The presenter reports back through showLoading, showAPIError, setUserId and showInterestsScreen.
 * The presenter is injected and subscribed in onCreateView and unsubscribed in onDestroyView, and
 * the video player is created and released over the same view lifetime.
 */
package com.ralnoza.mea.welcome_v2.login_main

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler
import com.ralnoza.mea.enums.SocialLogin
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource.RawResourceDataSourceException
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.snapchat.kit.sdk.SnapLogin
import com.snapchat.kit.sdk.core.controller.LoginStateController
import com.snapchat.kit.sdk.login.models.UserDataResponse
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback
import java.util.Arrays
import javax.inject.Inject

class WelcomeV2MainFragment : Fragment(), View.OnClickListener, WelcomeV2MainContract.View {

    /**
     * Injected in onCreateView, so it must not be touched before the view is created.
     */
    @Inject lateinit var presenter: WelcomeV2MainPresenter
    /**
     * Filled by setUserId when the presenter reports a user and sent with the login success
     * events; it stays empty until then.
     */
    private var userId: String = ""

    companion object {
        /**
         * The two flags are read back in the back-button branch of onClick. isFirstLaunch is
         * stored under push_notification_key and chooses the exit animation. clearDeepLinkData is
         * stored under skipClearDeepLinkData, and a true value keeps the pending deep link.
         */
        @JvmStatic
        fun newInstance(isFirstLaunch: Boolean = false, clearDeepLinkData: Boolean = false) =
            WelcomeV2MainFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("push_notification_key", isFirstLaunch)
                    putBoolean("skipClearDeepLinkData", clearDeepLinkData)
                }
            }
    }

    /**
     * Built once per view in onCreateView; showLoading relies on it being initialised before the
     * presenter reports progress.
     */
    private lateinit var progressDialog: ProgressDialog
    private var callbackManager: CallbackManager? = null // Facebook
    /**
     * Set in onAttach and null when the host activity does not implement the interface; every
     * navigation call then does nothing.
     */
    private var communicator: WelcomeV2NavigatorInterface? = null
    /**
     * Cached Google account refreshed in onStart; when present, googlePlusLogin registers directly
     * without showing the sign-in screen.
     */
    private var mGoogleSignInInfo: GoogleSignInAccount? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Created in playPromoVideo and set back to null by releasePlayer, so it is non-null only
     * while a view exists.
     */
    private var player: ExoPlayer? = null
    var inAppPurchaseHandler: InAppPurchaseHandler? = null

    /**
     * Registered in a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires. It carries the Google sign-in screen result: RESULT_OK with
     * data goes to handleSignInResult, and any other code shows the generic login error.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            val data: Intent? = result.data
            if (data != null) {
                handleSignInResult(data)
            }
        } else {
            showAPIError(getString(R.string.login_error_description))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The client must exist before a Google button click; googlePlusLogin silently skips
        // launching when it is null.
        initiateGoogleSignInOptions()
    }

    private fun initiateGoogleSignInOptions() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build()
        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
    }

    override fun onStart() {
        super.onStart()
        // Re-read on every start so a sign-in or sign-out done elsewhere changes which branch
        // googlePlusLogin takes.
        mGoogleSignInInfo = GoogleSignIn.getLastSignedInAccount(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_welcome_v2_main, container, false)

        (activity?.application as MyApplication).appComponent.inject(this)
        presenter.subscribe(this)

        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.progress_drawable))
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))
        // Taken from the application so showInterestsScreen can log the user into the purchase
        // handler.
        inAppPurchaseHandler = (requireActivity().application as MyApplication).inAppPurchaseHandler

        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Safe cast: a host that does not implement the navigator leaves communicator null instead
        // of throwing.
        communicator = activity as? WelcomeV2NavigatorInterface
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setSpannableText below assigns a new text to the same terms_and_policy view, so the
        // spans shown on screen are the ones it builds.
        setupTermsConditionsAndPolicyView(view)

        // Every button shares onClick, which tells them apart by comparing the clicked view's id.
        requireView().findViewById<LinearLayout>(R.id.sign_up_with_email)?.setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.sign_up_with_phone)?.setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.already_have_account)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_image)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.g_plus_img)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.facebook_img)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.snapchat_img)?.setOnClickListener(this)

        playPromoVideo()

        setSpannableText()
    }

    /**
     * Plays R.raw.bg_video muted of any controls logic here: looping, starting on prepare, and
     * filling the view with cropping.
     */
    private fun playPromoVideo() {
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(requireContext(), videoTrackSelectionFactory)
        player = ExoPlayer.Builder(requireContext())
            .setTrackSelector(trackSelector)
            .build()
        requireView().findViewById<StyledPlayerView>(R.id.video_view).player = player
        // The raw data source is opened only to obtain a resolved URI for the resource and is
        // closed again once the media source has been built from that URI.
        val rawResourceDataSource = RawResourceDataSource(requireContext())
        rawResourceDataSource.open(DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.bg_video)))
        // The progressive source reads the media itself through this factory; the user agent
        // string only labels requests.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "SampleApp"))
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(rawResourceDataSource.uri!!))
        rawResourceDataSource.close()
        try {
            // REPEAT_MODE_ALL loops the single item endlessly, and playWhenReady starts playback
            // as soon as prepare has buffered enough.
            player!!.repeatMode = Player.REPEAT_MODE_ALL
            player!!.playWhenReady = true
            // Together, RESIZE_MODE_FILL and the cropping scaling mode fill the whole view without
            // letterboxing, so edges of the video may be cut off.
            requireView().findViewById<StyledPlayerView>(R.id.video_view).resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
            player!!.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player!!.setMediaSource(mediaSource)
            player!!.prepare()
        } catch (e: RawResourceDataSourceException) {
            e.printStackTrace()
        }
    }

    /**
     * Called from onDestroyView; nulling the field makes a repeated call a no-op and lets
     * playPromoVideo build a fresh player for the next view.
     */
    private fun releasePlayer() {
        player?.stop()
        player?.release()
        player = null
    }

    override fun onClick(v: View?) {
        val viewID = v?.id

        // Branch values are found by looking each view up again and reading its id, so the order
        // of branches does not matter as long as the ids differ.
        when(viewID) {
            requireView().findViewById<LinearLayout>(R.id.sign_up_with_email).id -> {
                communicator?.showSignUpWithEmail()
            }

            requireView().findViewById<LinearLayout>(R.id.sign_up_with_phone).id -> {
                communicator?.showSignUpWithPhone()
            }

            requireView().findViewById<TextView>(R.id.already_have_account).id -> {
                communicator?.showLoginWithEmail()
            }

            requireView().findViewById<ImageView>(R.id.back_image).id -> {
                // The pending deep-link id is cleared only when arguments exist and
                // skipClearDeepLinkData is not true. A fragment created without arguments keeps it
                // as well.
                if (arguments != null && arguments?.getBoolean("skipClearDeepLinkData", false) != true) {
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    sharedPreferences.edit().putString("deep_link_pending_content_id", "").apply()
                }

                // Looks at the most recent task, which is tasks[0], with up to 5 tasks returned.
                // It tells apart whether this activity is the only screen in its task or sits on
                // top of others.
                val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val tasks = am.getRunningTasks(5)
                // When this activity is alone in the task, finishing it would leave the app.
                // Instead, MyTabsActivity is started in a new, cleared task. Otherwise the
                // activity is finished and the user returns to the screen underneath.
                if (tasks[0].numActivities == 1 && tasks[0].topActivity?.className == activity?.javaClass?.name) {
                    val intent = Intent(activity, MyTabsActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    startActivity(intent)

                    // Both branches choose the same exit animation: fade_out_300 when
                    // push_notification_key was set true, and slide_from_top otherwise.
                    if (arguments?.getBoolean("push_notification_key") == true) {
                        requireActivity().overridePendingTransition(R.anim.no_animation, R.anim.fade_out_300)
                    } else {
                        requireActivity().overridePendingTransition(R.anim.no_animation, R.anim.slide_from_top)
                    }
                } else {
                    activity?.finish()

                    if (arguments?.getBoolean("push_notification_key") == true) {
                        requireActivity().overridePendingTransition(R.anim.no_animation, R.anim.fade_out_300)
                    } else {
                        requireActivity().overridePendingTransition(R.anim.no_animation, R.anim.slide_from_top)
                    }
                }
            }

            requireView().findViewById<ImageView>(R.id.g_plus_img).id -> {
                googlePlusLogin()
            }

            requireView().findViewById<ImageView>(R.id.facebook_img).id -> {
                facebookLogin()
            }

            requireView().findViewById<ImageView>(R.id.snapchat_img).id -> {
                snapChatLogin()
            }
        }
    }

    /**
     * Pairs with onCreateView and onViewCreated: the presenter stops sending callbacks to this
     * view and the video player is freed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.unsubscribe()
        releasePlayer()
    }

    /**
     * Makes two parts of R.string.tc_txt clickable. Each part opens a page in WebViewActivity.
     * Span offsets come from integer resources and must lie within the string length, or setSpan
     * throws.
     */
    private fun setupTermsConditionsAndPolicyView(view: View) {
        // LinkMovementMethod is what routes touches on the TextView to the ClickableSpan onClick
        // methods; without it the spans are drawn but never fire.
        requireView().findViewById<TextView>(R.id.terms_and_policy)?.movementMethod = LinkMovementMethod.getInstance()
        val str = SpannableString(getString(R.string.tc_txt))
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context!!, "https://company.example/TermsConditionsPrivacyPolicy.html", getString(R.string.txt_terms_and_conditions))
                // Only this terms link reports a screen event; the privacy link and the links set
                // in setSpannableText do not.
                AnalyticsManager.getInstance().track(ScreenEvent.EVENT_TERMS_AND_CONDITIONS_SCREEN)
            }

            // Keeps the link colour from the default drawing but switches to the bold font and
            // removes the underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = ResourcesCompat.getFont(activity!!, R.font.product_sans_bold)
                ds.isUnderlineText = false
            }
        }, view.context.resources.getInteger(R.integer.terms_start), view.context.resources.getInteger(R.integer.terms_end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context!!, "https://company.example/PlatformPolicy.html", getString(R.string.privacy))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = ResourcesCompat.getFont(activity!!, R.font.product_sans_bold)
                ds.isUnderlineText = false
            }
        }, view.context.resources.getInteger(R.integer.privacy_start), str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.terms_and_policy)?.setText(str, TextView.BufferType.SPANNABLE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, responseCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, responseCode, intent)
        if (responseCode != 0) {
            if (intent != null) {
                if (responseCode == Activity.RESULT_OK) {
                    if (callbackManager != null) { // Facebook
                        callbackManager!!.onActivityResult(requestCode, responseCode, intent)
                    } else {
                        showAPIError(getString(R.string.login_error_description))
                    }
                }
            }
        } else {
            showAPIError(getString(R.string.login_error_description))
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracked on every resume, so returning from a sign-in screen counts as another welcome
        // screen view.
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_WELCOME)
    }

    /**
     * A cached Google account is registered at once and counted as a login attempt. Without one,
     * the sign-in screen opens through activityResultLauncher and the event is counted as a signup
     * attempt, even when the client is null and nothing is launched.
     */
    private fun googlePlusLogin() {
        if (mGoogleSignInInfo != null) {
            getGoogleProfile(mGoogleSignInInfo!!)
            AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_API, AnalyticsParamUtils.platformEmailParams("GooglePlus", ""))
        } else {
            if(mGoogleSignInClient != null) {
                val signInIntent = mGoogleSignInClient!!.signInIntent
                activityResultLauncher.launch(signInIntent)
            }

            AnalyticsManager.getInstance().track(Event.EVENT_SIGNUP_ATTEMPT_API, AnalyticsParamUtils.platformEmailParams("GooglePlus", ""))
        }
    }

    private fun handleSignInResult(intentResult: Intent) {
        try {
            // getResult throws ApiException when sign-in failed, so only a real account reaches
            // getGoogleProfile.
            val task = GoogleSignIn.getSignedInAccountFromIntent(intentResult)
            val account = task.getResult(ApiException::class.java)
            getGoogleProfile(account)
        } catch(e: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_FAILED, AnalyticsParamUtils.loginFailed("GooglePlus", e.message, null))
            e.printStackTrace()
            // Every failure is recorded and tracked, but a user cancel shows no dialog; all other
            // status codes show the generic login error.
            if(e.statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                showAPIError(getString(R.string.login_error_description))
            }
        }
    }

    private fun getGoogleProfile(account: GoogleSignInAccount) {
        val userFullName = account.displayName
        val id = account.id
        val userEmail = account.email
        // Photo URL and id token default to empty strings when missing, while name, id and email
        // are passed on as they are, possibly null.
        val userProfilePhotoUrl = account.photoUrl?.toString() ?: ""
        val userAccessToken = account.idToken ?: ""
        presenter.registerSocialUser(userFullName, id, userEmail, userProfilePhotoUrl, userAccessToken, SocialLogin.GOOGLE.socialNetwork)
    }

    private fun facebookLogin() {
        // True only when a token exists and has not expired. A null token makes the safe call
        // yield null, which is not equal to false.
        val loggedIn = AccessToken.getCurrentAccessToken()?.isExpired == false

        // Both the signup and login attempt events are tracked on every tap, whichever branch
        // follows.
        AnalyticsManager.getInstance().track(Event.EVENT_SIGNUP_ATTEMPT_API, AnalyticsParamUtils.platformEmailParams("Facebook", ""))
        AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_API, AnalyticsParamUtils.loginAttempted("Facebook"))

        if (!loggedIn) {
            // Opens the Facebook login with email and public profile permissions. The result
            // reaches onActivityResult later, which hands it to callbackManager, so creating and
            // registering the manager right after launching is in time for it.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"))
            callbackManager = CallbackManager.Factory.create()

            if (callbackManager != null) {
                LoginManager.getInstance().registerCallback(callbackManager!!, callback)
            }
        } else {
            getFacebookProfile()
        }
    }

    /**
     * onSuccess reads the profile through the Graph API. A cancel is ignored. An error is only
     * logged and tracked, so no dialog is shown.
     */
    private val callback: FacebookCallback<LoginResult> = object : FacebookCallback<LoginResult> {
        override fun onSuccess(loginResult: LoginResult) {
            getFacebookProfile()
        }

        override fun onCancel() {}
        override fun onError(error: FacebookException) {
            error.printStackTrace()
            AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_FAILED, AnalyticsParamUtils.loginFailed("Facebook", error.message, null))
        }
    }

    /**
     * Runs an asynchronous Graph API request for the current user. The completion block reads
     * email from the JSON and the name from the current Profile, and registers only when a current
     * access token exists. Missing email and name stay as empty strings.
     */
    fun getFacebookProfile() {
        val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken()) { jsonObject, response ->
            var userEmail = ""
            var userFullName: String? = ""
            var userAccessToken: String? = ""
            if (jsonObject != null) {
                userEmail = jsonObject.optString("email", "")
            }

            if (Profile.getCurrentProfile()?.name != null) {
                userFullName = Profile.getCurrentProfile()?.name
            }
            if (AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken()?.token != null) {
                userAccessToken = AccessToken.getCurrentAccessToken()?.token
                val profileId = Profile.getCurrentProfile()?.id
                // The picture URI is requested at 100 by 100 pixels.
                val userProfilePhotoUrl = Profile.getCurrentProfile()?.getProfilePictureUri(100, 100).toString()
                presenter.registerSocialUser(userFullName, profileId, userEmail, userProfilePhotoUrl, userAccessToken, SocialLogin.FACEBOOK.socialNetwork)
                // userId here is whatever setUserId last stored, which is empty until the
                // presenter reports it.
                AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_SUCCESS_API, AnalyticsParamUtils.loginSuccess("Facebook", userEmail, userId))
            }
        }
        val parameters = Bundle()
        // Limits the response to these fields; only email is read from the JSON result.
        parameters.putString("fields", "email,name,gender")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * The listener is added before the token grant starts so the outcome of this grant is
     * observed. Data is fetched only after the listener reports success.
     */
    private fun snapChatLogin() {
        SnapLogin.getLoginStateController(context).addOnLoginStateChangedListener(mLoginStateChangedListener)
        SnapLogin.getAuthTokenManager(context).startTokenGrant()

        AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_API, AnalyticsParamUtils.loginAttempted("Snapchat"))
    }

    private val mLoginStateChangedListener: LoginStateController.OnLoginStateChangedListener =
            object : LoginStateController.OnLoginStateChangedListener {
                override fun onLoginSucceeded() {
                    // The listener removes itself on success so a later tap adds it again without
                    // being called twice; on failure it stays registered.
                    SnapLogin.getLoginStateController(activity).removeOnLoginStateChangedListener(this)
                    querySnapData()
                }

                override fun onLoginFailed() {
                    showAPIError("snapchat onLoginFailed")
                    AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_FAILED, AnalyticsParamUtils.loginFailed("snapchat", null, null))
                }

                override fun onLogout() {}
            }

    private fun querySnapData() {
        // Asks only for the bitmoji avatar, display name and external id; Snapchat provides no
        // email or token here, so both are sent empty.
        val query = "{me{bitmoji{avatar},displayName,externalId}}"
        activity?.let { hostActivity ->
            SnapLogin.fetchUserData(hostActivity, query, null, object : FetchUserDataCallback {
                override fun onSuccess(userDataResponse: UserDataResponse?) {
                    // Registration happens only when the response carries a me object, but the
                    // success event below is tracked whenever onSuccess runs.
                    if (userDataResponse != null && userDataResponse.data != null && userDataResponse.data!!.me != null) {
                        val displayName = userDataResponse.data!!.me!!.displayName
                        val externalId = userDataResponse.data!!.me!!.externalId
                        val avatar = userDataResponse.data!!.me!!.bitmojiData.avatar
                        presenter.registerSocialUser(displayName, externalId, "", avatar ?: "", "", SocialLogin.SNAPCHAT.socialNetwork)
                    }
                    AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_SUCCESS_API, AnalyticsParamUtils.loginSuccess("snapchat", "", userId))
                }

                override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
                    Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    /**
     * Part of the view contract; this screen has nothing to do with these values.
     */
    override fun setActivationIdAndSubscriptionId(token: String, subId: String) {}

    /**
     * Each check matches the dialog's current state, so repeated show or hide calls neither stack
     * dialogs nor dismiss one that is not showing.
     */
    override fun showLoading(show: Boolean) {
        if ((show && !progressDialog.isShowing)) {
            progressDialog.show()
        }
        if ((!show && progressDialog.isShowing)) {
            progressDialog.dismiss()
        }

    }

    override fun showAPIError(errorMsg: String?) {
            // A null message falls back to the generic login error text.
            val msg = errorMsg ?: getString(R.string.login_error_description)
                // requireActivity would throw once the fragment is detached, so the dialog is
                // shown only while it is added.
                if (isAdded) {
                    DialogUtils.appDialog(requireActivity(), "", msg, false, null, R.color.neon_red)
                }
    }

    /**
     * Moves to the interests screen and logs the same user id into the purchase handler, with
     * empty success and failure callbacks.
     */
    override fun showInterestsScreen(userId: String) {
        communicator?.showInterestsFragment()
        inAppPurchaseHandler?.loginRevenueCat(userId, {}, {})
    }

    override fun setUserId(userId: String?) {
        // A null id is stored as an empty string.
        this.userId = userId.orEmpty()
    }

    /**
     * Called last in onViewCreated and replaces the text set by setupTermsConditionsAndPolicyView.
     * It builds three links from integer offsets in tc_txt: terms, privacy and community
     * guidelines. Each offset pair must fall within the string, or setSpan throws.
     */
    private fun setSpannableText() {
        val str = SpannableString(resources.getString(R.string.tc_txt))
        requireView().findViewById<TextView>(R.id.terms_and_policy)?.movementMethod = LinkMovementMethod.getInstance()
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context!!, "https://company.example/TermsConditionsPrivacyPolicy.html", getString(R.string.txt_terms_and_conditions))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = ResourcesCompat.getFont(activity!!, R.font.product_sans_bold)
                ds.isUnderlineText = false
            }

        }, requireView().context.resources.getInteger(R.integer.terms_start),
            requireView().context.resources.getInteger(R.integer.terms_end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context!!, "https://company.example/PlatformPolicy.html", getString(R.string.privacy))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = ResourcesCompat.getFont(activity!!, R.font.product_sans_bold)
                ds.isUnderlineText = false
            }

        }, requireView().context.resources.getInteger(R.integer.privacy_start),
            requireView().context.resources.getInteger(R.integer.privacy_end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The community guidelines span needs its own start and end resources, which must not
        // overlap the other two for each click to open the intended page.
        str.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.start(context!!, "https://company.example/CommunityGuidelines.html", getString(R.string.communityguidelines_title))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.typeface = ResourcesCompat.getFont(activity!!, R.font.product_sans_bold)
                ds.isUnderlineText = false
            }

        }, requireView().context.resources.getInteger(R.integer.community_guidelines_start),
            requireView().context.resources.getInteger(R.integer.community_guidelines_end), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Assigned through the text property, while the earlier method passes
        // BufferType.SPANNABLE; in both cases the clickable spans are kept on the displayed text.
        requireView().findViewById<TextView>(R.id.terms_and_policy).text = str
    }
}
