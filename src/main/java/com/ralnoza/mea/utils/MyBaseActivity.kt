/*
 * Keeps the application's current-activity reference on whichever subclass is resumed, and on each
 * resume shows popups whose data was saved in default shared preferences. onResume registers the
 * activity, then runs the subscription check before the challenges check. Each check shows its
 * popup through the application only while a current activity is set, then removes its keys.
 * onPause and onDestroy release the reference only if it still names this activity.
 */
package com.ralnoza.mea.utils

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.enums.SilentPushEnum

open class MyBaseActivity : AppCompatActivity() {
    private var mMyApp: MyApplication? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the application object is a MyApplication.
        mMyApp = applicationContext as MyApplication
    }

    override fun onResume() {
        super.onResume()
        // Set first because both checks below need a current activity before they show anything.
        mMyApp?.setCurrentActivity(this)

        checkForPendingIntent()
        checkForChallengesPendingIntent()
    }

    /**
     * A Subscriptions entry consumed by checkForPendingIntent removes the shared type key, so this
     * check then does nothing.
     */
    private fun checkForChallengesPendingIntent() {
        if(PreferenceManager.getDefaultSharedPreferences(applicationContext).contains("silent_push_pending_intent_type")){
            val class_name = PreferenceManager.getDefaultSharedPreferences(this).getString("silent_push_pending_intent_type", "")
            val payload = PreferenceManager.getDefaultSharedPreferences(this).getString("silent_push_challenges_unlocked_payload", "")

            if(class_name == SilentPushEnum.ChallengesUnlocked.type){
                if (mMyApp?.getCurrentActivity() != null) { // app is in foreground so we show the challange popup

                    mMyApp?.showGlobalChallengesUnlockedPopup(payload.toString())

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("silent_push_pending_intent_type").apply()

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("silent_push_challenges_unlocked_payload").apply()
                }
            }
        }
    }

    private fun checkForPendingIntent() {
        // Needs both the type key and the subscription id key; a type key stored alone is left for
        // the challenges check.
        if(PreferenceManager.getDefaultSharedPreferences(applicationContext).contains("silent_push_pending_intent_type") && PreferenceManager.getDefaultSharedPreferences(applicationContext).contains("silent_push_pending_subscription_id")){
            val class_name = PreferenceManager.getDefaultSharedPreferences(this).getString("silent_push_pending_intent_type", "")
            val subscription_id = PreferenceManager.getDefaultSharedPreferences(this).getString("silent_push_pending_subscription_id", "")
            val payload = PreferenceManager.getDefaultSharedPreferences(this).getString("silent_push_pending_payload", "")

            if(class_name == SilentPushEnum.Subscriptions.type){
                if (mMyApp?.getCurrentActivity() != null) { // app is in foreground so we show the subscription popup

                    // Keys are removed only after the popup is shown, so an entry found with no
                    // current activity stays for a later resume.
                    mMyApp?.showGlobalSubscriptionPopup(subscription_id, payload.toString())

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("silent_push_pending_intent_type").apply()

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("silent_push_pending_subscription_id").apply()

                    PreferenceManager.getDefaultSharedPreferences(this).edit().remove("silent_push_pending_payload").apply()
                }
            }
        }
    }

    override fun onPause() {
        clearReferences()
        super.onPause()
    }

    override fun onDestroy() {
        clearReferences()
        super.onDestroy()
    }

    private fun clearReferences() {
        val currActivity = mMyApp?.getCurrentActivity()

        // The comparison keeps a reference that a newer activity has already set, so destroying
        // this one does not clear it.
        if (this == currActivity)
            mMyApp?.setCurrentActivity(null)
    }
}
