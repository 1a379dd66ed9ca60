package com.ralnoza.mea.analytics

import android.app.Application
import android.content.Context

import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.ralnoza.mea.analytics.sanitization.AmplitudeTrackerSanitization

import org.json.JSONException
import org.json.JSONObject

/**
 * Every caller shares the one instance from getInstance, so the client set by initialize is seen
 * by all of them.
 */
class AmplitudeAnalyticsManager private constructor() : AnalyticsPlatformContract {
    /**
     * Stays null until initialize runs, and until then every call on it through ?. does nothing.
     */
    private var amplitudeAnalytics: AmplitudeClient? = null

    companion object {
        private var instance: AmplitudeAnalyticsManager? = null

        fun getInstance(): AmplitudeAnalyticsManager {
            if (instance == null) {
                instance = AmplitudeAnalyticsManager()
            }
            return instance!!
        }
    }

    override fun initialize(context: Context, applicationContext: Application) {
        val projectId = "YOUR_AMPLITUDE_API_KEY"
        amplitudeAnalytics = Amplitude.getInstance().initialize(context, projectId).enableForegroundTracking(applicationContext)
    }

    override fun track(eventName: String, jsonObject: JSONObject?) {
        sanitizeAndLogEvent(eventName, jsonObject)
    }

    override fun userOptOut() {
        // Clears the user id and device id, then the user properties, so later events do not carry
        // the previous identity.
        amplitudeAnalytics?.setUserId(null)
        amplitudeAnalytics?.regenerateDeviceId()
        amplitudeAnalytics?.clearUserProperties()
    }

    override fun track(screenViewEvent: String) {
        val jsonObject = JSONObject()
        // The screen name is used as the event type, screen_name and screen_class.
        jsonObject.put("screen_name", screenViewEvent)
        jsonObject.put("screen_class", screenViewEvent)
        sanitizeAndLogEvent(screenViewEvent, jsonObject)
    }

    override fun setVipJourneyUserProperty(status: Boolean) {
        val eventJSON = JSONObject()

        try {
            eventJSON.put("vip_journey_user", status)
        } catch (e: JSONException) {
            e.printStackTrace()
            System.err.println("Invalid JSON")
        }
        setSanitizedUserProperty(eventJSON)
    }

    override fun setIdentity(
        email: String?,
        userId: String,
        gender: String?,
        paid: Int?,
        socialAccountId: String?,
        fullname: String?,
        create_datetime: String?, geoloc_continent: String?, geoloc_country: String?, os_device_id: String?, socialNetwork: String?) {
        amplitudeAnalytics?.setUserId(userId)
        val eventJSON = JSONObject()

        try {
            // In org.json, put with a null value removes the key, so identity fields that are null
            // are not sent.
            eventJSON.put("email", email)
                .put("social_account_id", socialAccountId)
                .put("id", userId)
                .put("full_name", fullname)
                .put("is_subscribed", (paid != null && paid == 1).toString())
                .put("user_creation_date", create_datetime)
                .put("location_continent", geoloc_continent)
                .put("location_country", geoloc_country)
                .put("os_device_id", os_device_id)
                .put("social_network", socialNetwork)

        } catch(e: JSONException) {
            e.printStackTrace()
            System.err.println("Invalid JSON")
        }
        setSanitizedUserProperty(eventJSON)
    }


    /**
     * The function `setSanitizedUserProperty` sanitizes user property values from a JSON
     * object and sets them as user properties.
     * @param jsonObject The `jsonObject` parameter is a JSONObject that contains key-value pairs of
     * user attributes. Invalid keys are reported; entries whose value cannot be read as a string
     * are skipped.
     */
    private fun setSanitizedUserProperty(jsonObject: JSONObject) {
        val sanitizationComponent = AmplitudeTrackerSanitization.getUserAttributeAnalytics()
        val jsonObjectNew = JSONObject()
        jsonObject.keys().forEach {
            try {
                val userPropertyValue = jsonObject.getString(it)
                // As with events, an invalid key is only reported and the property is still set.
                if (!sanitizationComponent.isValidKey(it)) {
                    print("(Analytics ISSUE) userPropertyKey $it is not valid")
                }
                jsonObjectNew.put(it, sanitizationComponent.sanitizeValue(userPropertyValue))
            } catch (e: JSONException) {
                // Entries that cannot be read are skipped
            }
        }

        // Properties that could not be read are missing here. The rest are sent in a single call.
        amplitudeAnalytics?.setUserProperties(jsonObjectNew)
    }

    /**
     * The function `sanitizeAndLogEvent` sanitizes event parameter values, reports invalid
     * keys and logs the event.
     * @param eventType The eventType parameter is a string that represents the type of event being logged.
     * @param jsonObject The `jsonObject` parameter is a JSONObject that contains the event parameters as
     * key-value pairs. If it is null, the event is logged without parameters.
     */
    private fun sanitizeAndLogEvent(eventType: String, jsonObject: JSONObject?) {
        val sanitizationComponent = AmplitudeTrackerSanitization.getEventPropertyAnalytics()
        // Without parameters the event is logged as it is, with no sanitization. The ?: Unit gives
        // a Unit result when the client is still null.
        if (jsonObject == null) return amplitudeAnalytics?.logEvent(eventType, null) ?: Unit
        val keys = jsonObject.keys()
        // Sanitized values go into a new object, so the caller's JSONObject is never changed.
        val jsonObjectNew = JSONObject()
        while (keys.hasNext()) {
            val eventParametersKey = keys.next()
            try {
                val eventParametersValue = jsonObject.getString(eventParametersKey)
                // An invalid key is only reported and is still sent with its sanitized value.
                if (!sanitizationComponent.isValidKey(eventParametersKey)) {
                    print("(Analytics ISSUE) eventParametersKey $eventParametersKey is not valid")
                }
                jsonObjectNew.put(eventParametersKey, sanitizationComponent.sanitizeValue(eventParametersValue))
            } catch (e: JSONException) {
                // Parameters that cannot be read are skipped
            }
        }

        amplitudeAnalytics?.logEvent(eventType, jsonObjectNew)
    }
}
