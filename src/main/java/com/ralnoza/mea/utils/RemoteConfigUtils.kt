/*
 * Reads feature flags and numeric settings from Firebase Remote Config and copies them into
 * SharedPreferences. inject() fills the Dagger field and then calls init(), which opens the
 * preference file, starts a fetch-and-activate and registers a real-time update listener. When the
 * fetch completes, every getter runs: most results are saved under preference keys, the
 * recommendation mode goes to serviceInterceptor and the subscription prompt flag goes to a field.
 * refreshConfig and fetchSubscriptionDismissEnabledStatus rerun the same fetch with a caller
 * callback.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.data.datasource.remote.HeaderInterceptor
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject

class RemoteConfigUtils(val applicationContext: Context) {
    private lateinit var remoteConfig: FirebaseRemoteConfig
    private lateinit var sharedPref: SharedPreferences
    private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

    /**
     * Only these two keys get in-app defaults, both true; other booleans read false and the long
     * reads 0 until a value has been fetched.
     */
    private val DEFAULTS: HashMap<String, Any> = hashMapOf(
        Companion.DAILY_CHECK_IN_CHALLENGE_ENABLED to true,
        Companion.APP_LAUNCH_SUBSCRIPTION_ENABLED to true
    )

    companion object {
        private const val TAG = "RemoteConfigUtils"


        private const val LIMITED_TIME_OFFER ="limitedTimeOfferEnabled"
        private const val RECOMMENDATION_MODE ="recomExptMode"

        private const val BYPASS_ONBOARDING ="bypassOnboarding"

        private const val CONTINUE_WITH_ADS_BUTTON = "showContinueWithAdsButton"

        private const val ONBOARDING_SkIP_BUTTON_DELAY ="onboardingSkipButtonDelay"
        private const val DAILY_CHECK_IN_CHALLENGE_ENABLED = "dailyCheckinChallengeEnabled"
        private const val PLAYER_CHECK_IN_COUNTDOWN_TIMER = "playerImaAdCountdownTime"
        private const val APP_LAUNCH_SUBSCRIPTION_ENABLED = "appLaunchSubscriptionPromptEnabled"
        private const val SHOW_LOGIN_DURING_ONBOARDING = "showLoginDuringOnboarding"
        private const val VIP_JOURNEY_SUBS_DISMISS_ENABLED = "vipJourneySubscriptionDismissEnabled"
    }

    /**
     * Null until init() runs; set from the active config at init and again each time a fetch
     * completes, whether it succeeded or not.
     */
    var subscriptionPromptEnabledStatus: Boolean? = null

    /**
     * Must be set before any fetch completes, because the fetch listener passes the recommendation
     * mode to it; inject() sets it before calling init().
     */
    @Inject
    lateinit var serviceInterceptor: HeaderInterceptor

    fun inject(){
        (applicationContext as MyApplication).appComponent.inject(this)
        init()

    }

    fun init(){
        // Mode 0 is Context.MODE_PRIVATE; some save helpers reopen this same file by name, while
        // others write to PreferenceManager's default file.
        sharedPref = applicationContext.getSharedPreferences("com.ralnoza.mea_preferences", 0)
        // The empty callback means init relies only on the save steps that run inside the fetch
        // listener.
        remoteConfig = getFirebaseRemoteConfig(remoteConfigCallback = {
        })
        // Runs before this fetch completes, so the field first holds the previously activated or
        // default value.
        getAppLaunchSubscriptionPromptEnabledStatus()
    }

    /**
     * Each call adds another fetch listener and replaces this object's ConfigUpdateListener on the
     * same shared instance.
     */
    private fun getFirebaseRemoteConfig(remoteConfigCallback:(FirebaseRemoteConfig)->Unit):FirebaseRemoteConfig{

        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings { })
        remoteConfig.setDefaultsAsync(DEFAULTS)
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                System.out.println("RemoteConfigUtils addOnCompleteListener")
                if (task.isSuccessful) {
                    // True only when newly fetched values were activated, false when the active
                    // config was already current.
                    val updated = task.result
                    // The caller's callback runs only on success.
                    remoteConfigCallback(remoteConfig)
                    println("RemoteConfigUtils Config params updated: $updated")
                } else {
                    println("RemoteConfigUtils Fetch failed")
                }
                // This block also runs on failure, so the saves then repeat whatever values were
                // already active, or the defaults; the getters read the remoteConfig field, which
                // holds the same default Firebase instance.
                getAppLaunchSubscriptionPromptEnabledStatus()
                saveConfigData(getDailyCheckInChallengeEnabledStatus())
                saveImaAdCountdownConfigData(getPlayerImaAdCountdownTime())
                saveLoginDuringOnboardingConfigData(getLoginDuringOnboardingState())

                saveOnboardingSkipButtonDelay(getOnboardingSkipButtonDelay())

                saveContinueWithAdsButtonState(getContinueWithAdsButtonState())
                saveBypassOnboardingState(getBypassOnboardingState())
                // The recommendation mode is not stored in preferences; it is passed to
                // serviceInterceptor instead.
                getRecExpMode()
                saveFloatingSubscriptionButtonChoice(getFloatingSubscriptionButtonChoice())
                //saving the limited time offer dialog config preference
                saveLimitedTimeOfferConfig(getLimitedTimeOfferConfig())
            }

        configUpdateRegistration?.remove()
        // onUpdate only reports which keys changed on the server; nothing takes effect until
        // activate() is called.
        configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate : ConfigUpdate) {
                Log.d("RemoteConfigUtils", "Updated keys: " + configUpdate.updatedKeys)

                // Only a change to the limited-time offer key triggers activation here; that
                // activate() applies every fetched key, but only this one is saved again.
                if(configUpdate.updatedKeys.contains(LIMITED_TIME_OFFER)) {
                    remoteConfig.activate().addOnCompleteListener {
                        //saving the limited time offer dialog config preference
                        saveLimitedTimeOfferConfig(remoteConfig.getBoolean(LIMITED_TIME_OFFER))

                    }
                }
            }

            override fun onError(error : FirebaseRemoteConfigException) {
                // Errors are only logged; nothing retries the listener.
                Log.w("RemoteConfigUtils", "Config update error with code: " + error.code, error)
            }
        })

        return remoteConfig
    }

    fun getLimitedTimeOfferConfig():Boolean{
        return remoteConfig.getBoolean(LIMITED_TIME_OFFER)
    }

    /**
     * The same string serves as both the Remote Config key and the preference key.
     */
    internal fun saveLimitedTimeOfferConfig(limitedTimeOfferEnabled: Boolean){
        val sharedPreferences =
            applicationContext.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean(LIMITED_TIME_OFFER,limitedTimeOfferEnabled)
        editor.apply()
    }

    private fun getRecExpMode(){
        val recExpMode = remoteConfig.getString(RECOMMENDATION_MODE)
        // The string is passed as is, with no fallback or check.
        serviceInterceptor.setRecommendedMode(recExpMode)
    }

   private fun saveBypassOnboardingState(skipOnboarding:Boolean){
       val sharedPreferences =
           applicationContext.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
       val editor = sharedPreferences.edit()
       editor.putBoolean(BYPASS_ONBOARDING,skipOnboarding)
       editor.apply()
   }

    private fun getBypassOnboardingState(): Boolean {
        return remoteConfig.getBoolean(BYPASS_ONBOARDING)

    }

    //gets the onboarding skip button delay, 3 when the value is not a number
    private fun getOnboardingSkipButtonDelay(): Int {
        // For example, "5" yields 5, while "2.5" or "five" yields 3.
        return remoteConfig.getString(ONBOARDING_SkIP_BUTTON_DELAY).toIntOrNull()?:3
    }

    private fun getContinueWithAdsButtonState():Boolean{
        return remoteConfig.getBoolean(CONTINUE_WITH_ADS_BUTTON)

    }

    /**
     * Saved under "onboardingSkipDelay", which differs from the Remote Config key, so readers must
     * use this name.
     */
    private fun saveOnboardingSkipButtonDelay(skipDelay:Int){
        val sharedPreferences =
            applicationContext.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt("onboardingSkipDelay", skipDelay)
        editor.apply()
    }

    private fun saveContinueWithAdsButtonState(show:Boolean){
        val sharedPreferences =
            applicationContext.getSharedPreferences("com.ralnoza.mea_preferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // The preference key "continueWithAdstate" also differs from the Remote Config key.
        editor.putBoolean("continueWithAdstate", show)
        editor.apply()

    }

    private fun getPlayerImaAdCountdownTime(): Int {
        // Same parsing as the skip delay: a value that is not an integer falls back to 3.
        return remoteConfig.getString(PLAYER_CHECK_IN_COUNTDOWN_TIMER).toIntOrNull() ?: 3
    }

    private fun saveImaAdCountdownConfigData(countDownTime: Int) {
        // Writes to the default preferences file rather than sharedPref, under the Remote Config
        // key name.
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putInt(PLAYER_CHECK_IN_COUNTDOWN_TIMER, countDownTime)
            .apply()
    }

    /**
     * Also replaces the update listener; the callback runs only if the fetch succeeds.
     */
    fun refreshConfig(remoteConfigCallback:(FirebaseRemoteConfig)->Unit) {
        getFirebaseRemoteConfig(remoteConfigCallback)
    }

    fun fetchSubscriptionDismissEnabledStatus(remoteConfigCallback:(FirebaseRemoteConfig)->Unit): FirebaseRemoteConfig {
        // Returns the instance at once, before the fetch completes; fetched values are active only
        // once the callback runs.
        return getFirebaseRemoteConfig(remoteConfigCallback)
    }

    private fun saveConfigData(dailyCheckInChallengeEnabledStatus: Boolean) {
        // Written to the default preferences file under a key with a "Config" suffix.
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putBoolean("dailyCheckinChallengeEnabledConfig", dailyCheckInChallengeEnabledStatus)
            .apply()
    }

    private fun saveVipJourneySubsConfigData(enabled: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putBoolean("vipJourneySubscriptionDismissConfig", enabled)
            .apply()
    }

    private fun getDailyCheckInChallengeEnabledStatus(): Boolean {
        // Reads true through DEFAULTS when no value has been fetched.
        return remoteConfig.getBoolean(DAILY_CHECK_IN_CHALLENGE_ENABLED)
    }

    private fun getAppLaunchSubscriptionPromptEnabledStatus() {
         // Also true by default through DEFAULTS.
         subscriptionPromptEnabledStatus = remoteConfig.getBoolean(APP_LAUNCH_SUBSCRIPTION_ENABLED)
    }

    private fun getLoginDuringOnboardingState(): Boolean {
        return remoteConfig.getBoolean(SHOW_LOGIN_DURING_ONBOARDING)
    }

    private fun saveLoginDuringOnboardingConfigData(showLoginView: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit()
            .putBoolean(SHOW_LOGIN_DURING_ONBOARDING, showLoginView)
            .apply()
    }

    private fun saveFloatingSubscriptionButtonChoice(
        floatingSubscriptionButtonChoice: Long
    ) {
        // Uses the sharedPref opened in init(), so init must have run first; the preference key
        // matches the config key.
        val editor: SharedPreferences.Editor = sharedPref.edit()
        editor.putLong(
            "homeSubscriptionFloatingButtonOption",
            floatingSubscriptionButtonChoice
        )
        editor.apply()
    }

    private fun getFloatingSubscriptionButtonChoice(): Long {
        // getLong returns 0 when the key has neither a fetched value nor a default.
        return remoteConfig.getLong("homeSubscriptionFloatingButtonOption")
    }
}
