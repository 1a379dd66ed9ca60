/*
 * Wraps Firebase Analytics and Crashlytics behind AnalyticsPlatformContract as one lazily created
 * shared instance. initialize must run before anything reaches Analytics, because
 * mFirebaseAnalytics starts null and every Analytics call goes through a safe call, so earlier
 * calls silently do nothing. Crashlytics is set up at construction, so setIdentity still sets its
 * user id before initialize. Events go through sanitizeAndLogEvent, which copies a JSONObject into
 * a Bundle of sanitized string values. Keys are only checked, and a failed check is printed while
 * the event is still sent.
 */
package com.ralnoza.mea.analytics

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.ralnoza.mea.analytics.sanitization.FirebaseTrackerSanitization
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.json.JSONException
import org.json.JSONObject

class FirebaseAnalyticsManager private constructor() : AnalyticsPlatformContract {

    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Fetched when the instance is built, separately from initialize.
     */
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    companion object {
        private var instance: FirebaseAnalyticsManager ?= null

        // Builds the instance on the first call and returns that same object on every later call.
        fun getInstance() : FirebaseAnalyticsManager {
            if (instance == null) {
                instance = FirebaseAnalyticsManager()
            }
            return instance!!
        }
    }

    /**
     * Writes each profile field under a fixed property name without sanitizing it.
     */
    override fun setIdentity(email: String?, userId: String, gender: String?, paid: Int?, socialAccountId: String?,
                             fullname: String?, create_datetime: String?, geoloc_continent: String?, geoloc_country: String?,
                             os_device_id: String?, socialNetwork: String?) {

        mFirebaseAnalytics?.setUserId(userId)
        mFirebaseAnalytics?.setUserProperty("email", email)
        // paid of 1 gives "true"; null, 0 or any other number gives "false".
        mFirebaseAnalytics?.setUserProperty("is_subscribed", (paid == 1).toString())
        mFirebaseAnalytics?.setUserProperty("social_account_id", socialAccountId)
        // The user id is stored both as the Firebase user id and as the "id" property.
        mFirebaseAnalytics?.setUserProperty("id", userId)
        mFirebaseAnalytics?.setUserProperty("full_name", fullname)
        mFirebaseAnalytics?.setUserProperty("user_creation_date", create_datetime)
        mFirebaseAnalytics?.setUserProperty("location_continent", geoloc_continent)
        mFirebaseAnalytics?.setUserProperty("location_country", geoloc_country)
        mFirebaseAnalytics?.setUserProperty("os_device_id", os_device_id)
        mFirebaseAnalytics?.setUserProperty("social_network", socialNetwork)

        crashlytics.setUserId(userId)
    }

    /**
     * Clears the analytics data Firebase holds for this app instance; it does nothing before
     * initialize.
     */
    override fun userOptOut() {
        mFirebaseAnalytics?.resetAnalyticsData()
    }

    override fun setVipJourneyUserProperty(status: Boolean) {
        // Only this user property goes through sanitization; setIdentity writes its values as
        // given.
        setSanitizedUserProperty("vip_journey_user", status.toString())
    }

    /**
     * Only context is passed to Firebase.
     */
    override fun initialize(context: Context, applicationContext: Application) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun track(eventName: String, jsonObject: JSONObject?) {
        sanitizeAndLogEvent(eventName, jsonObject)
    }

    /**
     * Sends a standard SCREEN_VIEW event that carries the same name as both screen_name and
     * screen_class.
     */
    override fun track(screenEventName: String) {
        val jsonObject = JSONObject()
        jsonObject.put("screen_name", screenEventName)
        jsonObject.put("screen_class", screenEventName)
        sanitizeAndLogEvent(FirebaseAnalytics.Event.SCREEN_VIEW, jsonObject)
    }



    /**
     * The value is sanitized, but the key is only checked, so an invalid key is printed and still
     * sent.
     */
    private fun setSanitizedUserProperty(propertyKey: String, propertyValue: String) {
        val analyticsSanitization = FirebaseTrackerSanitization.getUserAttributeAnalytics()
        val sanitizedPropertyValue = analyticsSanitization.sanitizeValue(propertyValue)
        if (!analyticsSanitization.isValidKey(propertyKey)) {
            val log = "(Analytics ISSUE) userPropertyKey $propertyKey is not valid"
            print(log)
        }
        mFirebaseAnalytics?.setUserProperty(propertyKey, sanitizedPropertyValue)
    }

    private fun sanitizeAndLogEvent(eventName: String, jsonObject: JSONObject?) {
        val analyticsSanitization = FirebaseTrackerSanitization.getEventPropertyAnalytics()

        // A null payload logs the event with no parameters instead of an empty Bundle.
        if(jsonObject == null) {
            mFirebaseAnalytics?.logEvent(eventName, null)
            return
        }

        val keys = jsonObject.keys()

        val bundle = Bundle()
        while (keys.hasNext()) {
            val key = keys.next()
            try {
                // Every value is sent as a string, so numbers and booleans reach Firebase as text;
                // a key whose value getString can't return is dropped and the loop moves on.
                val value = jsonObject.getString(key)
                val sanitizedValue = analyticsSanitization.sanitizeValue(value)
                bundle.putString(key, sanitizedValue)

                // The check runs after the value is already in the Bundle, so an invalid key is
                // still logged with the event.
                if (!analyticsSanitization.isValidKey(key)) {
                    val log = "(Analytics ISSUE) eventParametersKey $key is not valid"
                    print(log)
                }
            } catch (e: JSONException) {
                // Skip values that can't be read as strings
            }
        }
        // An empty JSONObject produces an empty Bundle, and the event is still logged.
        mFirebaseAnalytics?.logEvent(eventName, bundle)
    }

}
