/*
 * Runs the welcome and sign-in screen. Click handlers open the email signup and login fragments or
 * start a Google, Facebook or Snapchat sign-in. Each social path ends by passing the provider's
 * name, id, email, picture URL and token to presenter.registerSocialUser. The presenter answers
 * through the WelcomeContract.View methods, which show or hide a loading dialog, toast errors,
 * push InterestsFragment, or set a result and finish when the activity was started with the
 * "should_finish" extra. Google and Facebook results come back through onActivityResult, and
 * Snapchat's through a login-state listener followed by a user-data query.
 */
package com.ralnoza.mea.welcome

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.enums.SocialLogin
import com.ralnoza.mea.interests.ui.InterestsFragment
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordFragment
import com.ralnoza.mea.registration.login.LoginFragment
import com.ralnoza.mea.registration.signup.ui.SignupFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.snapchat.kit.sdk.SnapLogin
import com.snapchat.kit.sdk.core.controller.LoginStateController
import com.snapchat.kit.sdk.login.models.UserDataResponse
import com.snapchat.kit.sdk.login.networking.FetchUserDataCallback
import java.util.Arrays
import javax.inject.Inject

class WelcomeActivity : AppCompatActivity(), WelcomeContract.View {
    companion object {
        private const val TAG = "WelcomeActivity"
    }

    /**
     * Filled by the app component in onCreate, so it is ready before onResume calls subscribe.
     */
    @Inject
    lateinit var presenter: WelcomePresenter
    private lateinit var progressDialog: ProgressDialog
    private var context: Context? = null
    /**
     * Created only when a Facebook login starts in callFb. onActivityResult forwards results that
     * are not Google's to it, and tracks a failed Facebook attempt while it is still null.
     */
    private var callbackManager: CallbackManager? = null
    /**
     * Set when the "should_finish" extra is present, whatever its value. When true, the success
     * callbacks set a result and finish instead of pushing InterestsFragment.
     */
    private var shouldFinish: Boolean = false
    private var skipShouldReturnBack = false
    /**
     * Set in setActivationIdAndSubscriptionId. Whether it is non-empty decides the flag passed to
     * WelcomeFragment.newInstance.
     */
    var activationToken: String? = null
    var subscriptionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        (application as MyApplication).appComponent.inject(this)
        context = this
        // The dialog is not cancelable, so the user cannot dismiss it while a presenter request
        // runs. It is closed only by dismissLoading or by onResume.
        progressDialog = ProgressDialog(context).apply {
            this.setProgressDrawable(ContextCompat.getDrawable(this@WelcomeActivity, R.drawable.progress_drawable))
            this.setIndeterminateDrawable(ContextCompat.getDrawable(this@WelcomeActivity, R.drawable.progress_drawable))
            setCancelable(false)
            setMessage(getString(R.string.lbl_loading))
        }
        if (intent.hasExtra("should_finish")) {
            shouldFinish = true
        }
        if (intent.hasExtra("skip_back")) {
            skipShouldReturnBack = intent.hasExtra("skip_back") ?: false
        }
        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_SCREEN_WELCOME)
    }

    fun onSignupByEmailClicked(v: View) {
        AnalyticsManager.getInstance()
            .track(
                Event.EVENT_SIGNUP_ATTEMPT_API,
                AnalyticsParamUtils.platformEmailParams("Normal", "")
            )
        // Added with a back stack entry, so pressing back returns to the welcome content.
        ActivityUtils.addFragmentWithBackstack(
            supportFragmentManager,
            SignupFragment.newInstance(),
            R.id.content
        )
    }

    fun onLoginByEmailClicked(v: View) {
        AnalyticsManager.getInstance()
            .track(
                Event.EVENT_LOGIN_ATTEMPT_API,
                AnalyticsParamUtils.platformEmailParams("Normal", "")
            )
        ActivityUtils.addFragmentWithBackstack(
            supportFragmentManager,
            LoginFragment.newInstance(),
            R.id.content
        )
    }

    fun onGoogleClicked(v: View) {
        val gso =
            GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestEmail()
                .build()

// Check for existing Google Sign In account, if the user is already signed in
// the GoogleSignInAccount will be non-null.
        val account = GoogleSignIn.getLastSignedInAccount(this)
        // A cached account skips the sign-in UI and registers at once, tracked as a login attempt.
        // With no account the sign-in intent is launched and tracked as a signup attempt.
        if (account != null) {
            getGoogleProfile(account)
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_LOGIN_ATTEMPT_API,
                    AnalyticsParamUtils.platformEmailParams("GooglePlus", "")
                )
        } else {
            val googleSignInClient = GoogleSignIn.getClient(this, gso)
            val signInIntent = googleSignInClient.signInIntent
            // The request code 798 must match the check in onActivityResult, which is how the
            // Google result is told apart from Facebook's.
            startActivityForResult(signInIntent, 798)
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_SIGNUP_ATTEMPT_API,
                    AnalyticsParamUtils.platformEmailParams("GooglePlus", "")
                )
        }
    }

    fun onFacebookClicked(v: View) {
        val currentAccessToken = AccessToken.getCurrentAccessToken()

        // A missing or expired token starts a LoginManager login and registers the callback. A
        // valid token goes straight to the Graph profile request.
        if (currentAccessToken == null || currentAccessToken.isExpired) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"))
            callFb()
            AnalyticsManager.getInstance()
                .track(
                    Event.EVENT_SIGNUP_ATTEMPT_API,
                    AnalyticsParamUtils.platformEmailParams("Facebook", "")
                )
        } else {
            AnalyticsManager.getInstance()
                .track(Event.EVENT_LOGIN_ATTEMPT_API, AnalyticsParamUtils.loginAttempted("Facebook"))
            this.getFacebookProfile()
        }
    }

    fun onSignupBySnapClicked(v: View) {
        // The listener is added on every click but removes itself only on success, so after a
        // failed attempt it stays registered.
        SnapLogin.getLoginStateController(context)
            .addOnLoginStateChangedListener(mLoginStateChangedListener)
        // Starts the Snapchat authorization. Its outcome arrives later through
        // mLoginStateChangedListener.
        SnapLogin.getAuthTokenManager(context).startTokenGrant()
    }

    fun forgotPasswordClicked(v: View) {
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            ForgotPasswordFragment.newInstance(""),
            R.id.content
        )
    }

    /**
     * Rebuilds WelcomeFragment with true only when activationToken holds text. For example, null
     * gives false and "abc" gives true.
     */
    fun onBackClicked(v: View) {
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            WelcomeFragment.newInstance(activationToken.isNullOrEmpty().not()),
            R.id.content
        )
    }

    private fun callFb() {
        // A new CallbackManager is made on each Facebook login and then registered with
        // LoginManager. onActivityResult hands results to it, and LoginManager then calls
        // loginResultFacebookCallback.
        callbackManager =
            CallbackManager.Factory.create()
        if (callbackManager != null) {
            LoginManager.getInstance().registerCallback(callbackManager!!, loginResultFacebookCallback)
        }
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, responseCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, responseCode, intent)
        // Google sign-in result: getResult throws ApiException on failure, and the catch block
        // records it, tracks a failed attempt and shows the status code in a toast.
        if (requestCode == 798) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.

            try {
                val task = GoogleSignIn.getSignedInAccountFromIntent(intent)
                val account = task.getResult(ApiException::class.java)
                getGoogleProfile(account!!)
            } catch (e: ApiException) {
                // The ApiException status code indicates the detailed failure reason.
                FirebaseCrashlytics.getInstance().recordException(e)
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_LOGIN_ATTEMPT_FAILED,
                        AnalyticsParamUtils.platformEmailParams("GooglePlus", "")
                    )
                e.printStackTrace()
                showAPIError("signInResult:failed code=" + e.statusCode)
                Log.w(TAG, "signInResult:failed code=" + e.statusCode)
            }
        } else if (intent != null && responseCode == RESULT_OK) {
            if (callbackManager != null) {
                callbackManager!!.onActivityResult(requestCode, responseCode, intent)
            } else {
                AnalyticsManager.getInstance()
                    .track(
                        Event.EVENT_LOGIN_ATTEMPT_FAILED,
                        AnalyticsParamUtils.platformEmailParams("Facebook", "")
                    )
            }
        }
    }

    /**
     * Name, id and email are passed through even when null. A missing photo URL or id token
     * becomes "".
     */
    private fun getGoogleProfile(
        account: GoogleSignInAccount
    ) {
        val personName: String? = account.displayName
        val personId: String? = account.id
        val personEmail: String? = account.email
        val personPhotoUrl: String = account.photoUrl?.toString() ?: ""
        val idToken: String = account.idToken ?: ""

        presenter.registerSocialUser(
            personName,
            personId,
            personEmail,
            personPhotoUrl,
            idToken,
            SocialLogin.GOOGLE.socialNetwork
        )

    }

    /**
     * Sends an asynchronous Graph "me" request for email, name and gender. In the callback, the
     * email comes from the JSON (missing gives ""), while name, id and picture come from the
     * current Profile and the token from the current AccessToken. Registration happens only if a
     * token is still present when the response arrives.
     */
    fun getFacebookProfile() {
        val accessToken = AccessToken.getCurrentAccessToken()
        val request = GraphRequest.newMeRequest(accessToken) { jsonObject, _ ->
            val userEmail = jsonObject?.optString("email", "") ?: ""
            var userName: String? = ""
            if (Profile.getCurrentProfile()?.name != null) {
                userName = Profile.getCurrentProfile()?.name
            }
            if (AccessToken.getCurrentAccessToken()?.token != null) {
                val userId = Profile.getCurrentProfile()?.id
                val userProfileUrl =
                    Profile.getCurrentProfile()?.getProfilePictureUri(100, 100).toString()
                val token = AccessToken.getCurrentAccessToken()?.token
                presenter.registerSocialUser(
                    userName,
                    userId,
                    userEmail,
                    userProfileUrl,
                    token,
                    SocialLogin.FACEBOOK.socialNetwork
                )

            }
        }
        val parameters = Bundle()
        parameters.putString("fields", "email,name,gender")
        request.parameters = parameters
        request.executeAsync()
    }

    override fun showLoading() {
        progressDialog.show()
    }

    override fun showAPIError(error: String?) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
    }

    override fun dismissLoading() {
        progressDialog.dismiss()
    }

    /**
     * When shouldFinish is false, InterestsFragment is pushed and the result is still set for when
     * the activity later ends. When it is true, the result is set and the activity finishes. The
     * result is OK when isLoggedIn, otherwise CANCELED.
     */
    override fun showNextScreen(isLoggedIn: Boolean) {
        if (!shouldFinish) {
            ActivityUtils.addFragmentWithBackstack(
                supportFragmentManager,
                InterestsFragment.newInstance(fromWelcome = true, cancelable = false),
                R.id.content
            )
        }
        if (isLoggedIn)
            setResult(RESULT_OK)
        else setResult(RESULT_CANCELED)
        if (shouldFinish) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Closes any dialog still showing from before the pause, before the presenter is attached
        // again.
        if (progressDialog.isShowing) progressDialog.dismiss()
        // Paired with unsubscribe in onPause, so the presenter holds this view only between resume
        // and pause.
        presenter.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unsubscribe()
    }

    /**
     * On success the listener unregisters itself before querying user data, so later login-state
     * changes do not start another query. Failures only show a toast.
     */
    private val mLoginStateChangedListener =
        object : LoginStateController.OnLoginStateChangedListener {
            override fun onLoginSucceeded() {
                Log.d(TAG, "snapchat onLoginSucceeded")
                SnapLogin.getLoginStateController(applicationContext)
                    .removeOnLoginStateChangedListener(this)
                querySnapData()
            }

            override fun onLoginFailed() {
                Log.d(TAG, "snapchat onLoginFailed")
                Toast.makeText(
                    context,
                    "Unable to login",
                    Toast.LENGTH_SHORT
                ).show()
            }

            override fun onLogout() {
                Log.d(TAG, "snapchat onLogout")
            }
        }


    override fun attachBaseContext(base: Context) {
        // attachBaseContext runs before onCreate, so the locale from LocaleUtils applies to every
        // resource this activity loads, including the dialog's loading text.
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

    fun onSkipClicked(v: View) {
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // RESULT_CANCELED is set after the default back handling.
        setResult(RESULT_CANCELED)
    }


    /**
     * Same navigation as showNextScreen, except that the finishing path always reports RESULT_OK,
     * and no result is set when the fragment is pushed.
     */
    override fun showInterestsScreen() {
        if (!shouldFinish) {
            ActivityUtils.addFragmentWithBackstack(
                supportFragmentManager,
                InterestsFragment.newInstance(fromWelcome = true, cancelable = false),
                R.id.content
            )
        } else {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * The query asks only for the Bitmoji avatar, display name and external id. That is why email
     * and token are sent empty and the external id serves as the account id.
     */
    private fun querySnapData() {
        SnapLogin.fetchUserData(
            this,
            "{me{bitmoji{avatar},displayName,externalId}}",
            null,
            object : FetchUserDataCallback {
                override fun onSuccess(userDataResponse: UserDataResponse?) {
                    Log.d(TAG, "querySnapData onSuccess")
                    // If the response, its data or "me" is missing, the method returns without
                    // registering and without any message to the user.
                    if (userDataResponse == null || userDataResponse.data == null || userDataResponse.data.me == null) {
                        return
                    }
                    val resPonseData = userDataResponse.data.me
                    val userName = resPonseData.displayName
                    val userId = resPonseData.externalId
                    val email = ""
                    val token = ""
                    val userProfileUrl = resPonseData.bitmojiData.avatar ?: ""
                    presenter.registerSocialUser(
                        userName,
                        userId,
                        email,
                        userProfileUrl,
                        token,
                        SocialLogin.SNAPCHAT.socialNetwork
                    )

                }

                // Failures are only logged. No toast is shown and the loading state is not
                // touched.
                override fun onFailure(isNetworkError: Boolean, statusCode: Int) {
                    Log.d(TAG, "querySnapData onFailure$isNetworkError$statusCode")
                }
            })
    }

    /**
     * A successful login loads the profile through getFacebookProfile. Cancel does nothing, and
     * errors are only printed.
     */
    private val loginResultFacebookCallback =
        object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                getFacebookProfile()
            }

            override fun onCancel() {}
            override fun onError(error: FacebookException) {
                error.printStackTrace()
            }
        }

    /**
     * Stores the token and subscription id first, so the WelcomeFragment built next is given true
     * when the token has text.
     */
    override fun setActivationIdAndSubscriptionId(token: String, subId: String) {
        activationToken = token
        subscriptionId = subId
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            WelcomeFragment.newInstance(activationToken.isNullOrEmpty().not()),
            R.id.content
        )
    }
}
