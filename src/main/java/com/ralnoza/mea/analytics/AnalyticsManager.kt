/*
 * Sends analytics calls on to several back ends: the Firebase and Amplitude managers, the Insider
 * SDK and a Conviva manager. One lazily created AnalyticsManager serves every AnalyticsContract
 * call. Some track overloads send to every platform, while others send to one AnalyticsPlatform
 * only. Firebase calls are launched in a new coroutine on Dispatchers.Main, and the other
 * platforms are called directly on the caller's thread. So a Firebase event can be recorded after
 * the others have already returned. In the send-to-all overloads, Amplitude only gets events whose
 * isTrackedByAmplitude() is true.
 */
package com.ralnoza.mea.analytics

import android.app.Application
import android.content.Context
import android.util.Log
import com.ralnoza.mea.analytics.enums.AnalyticsPlatform
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class AnalyticsManager private constructor() : AnalyticsContract {

    /**
     * Only the Firebase and Amplitude managers are set up here. Insider and Conviva are not set up
     * by this method.
     */
    override fun initialize(context: Context, applicationContext: Application) {
        FirebaseAnalyticsManager.getInstance().initialize(context, applicationContext)
        AmplitudeAnalyticsManager.getInstance().initialize(context, applicationContext)
    }

    override fun setIdentity(
        email: String?,
        userId: String,
        gender: String?,
        paid: Int?,
        socialAccountId: String?,
        fullname: String?,
        create_datetime: String?,
        geoloc_continent: String?,
        geoloc_country: String?,
        os_device_id: String?,
        socialNetwork: String?
    ) {
        FirebaseAnalyticsManager.getInstance().setIdentity(
            email = email,
            userId = userId,
            gender = gender,
            paid = paid,
            socialAccountId = socialAccountId,
            fullname = fullname,
            create_datetime = create_datetime,
            geoloc_continent = geoloc_continent,
            geoloc_country = geoloc_country,
            os_device_id = os_device_id,
            socialNetwork = socialNetwork
        )

        AmplitudeAnalyticsManager.getInstance().setIdentity(
            email = email,
            userId = userId,
            gender = gender,
            paid = paid,
            socialAccountId = socialAccountId,
            fullname = fullname,
            create_datetime = create_datetime,
            geoloc_continent = geoloc_continent,
            geoloc_country = geoloc_country,
            os_device_id = os_device_id,
            socialNetwork = socialNetwork
        )

        // Insider logs in with the userId alone. The other profile fields go only to Firebase and
        // Amplitude.
        val insiderIdentifiers = InsiderIdentifiers()
        insiderIdentifiers.addUserID(userId)
        Insider.Instance.currentUser.login(insiderIdentifiers)
    }

    override fun track(eventName: Event, jsonObject: JSONObject?) {
        Log.w("FirebaseAnalytics", "$eventName : $jsonObject")
        Log.w("FirebaseAnalytics", "${eventName.type} : $jsonObject")

        // The Firebase call runs on a new scope that is not tied to any lifecycle, and nothing
        // waits for it. It may run after the Amplitude, Insider and Conviva calls below.
        CoroutineScope(Dispatchers.Main).launch {
            FirebaseAnalyticsManager.getInstance().track(eventName.type, jsonObject)
        }

        if (eventName.isTrackedByAmplitude()) {
            AmplitudeAnalyticsManager.getInstance().track(eventName.type, jsonObject)
        }
        // Insider and Conviva receive every event, with no filter.
        trackInsiderEvent(event = eventName, jsonObject = jsonObject)
        trackConvivaEvent(eventName = eventName, jsonObject = jsonObject)
    }

    /**
     * This overload skips the isTrackedByAmplitude() check, so Amplitude gets the event even when
     * that check would be false.
     */
    override fun track(
        eventName: Event,
        jsonObject: JSONObject?,
        platform: AnalyticsPlatform
    ) {
        when (platform) {
            AnalyticsPlatform.Firebase -> {
                CoroutineScope(Dispatchers.Main).launch {
                    FirebaseAnalyticsManager.getInstance().track(eventName.type, jsonObject)
                }
            }

            AnalyticsPlatform.Amplitude -> {
                AmplitudeAnalyticsManager.getInstance().track(eventName.type, jsonObject)
            }

            AnalyticsPlatform.Insider -> trackInsiderEvent(
                event = eventName,
                jsonObject = jsonObject
            )

            AnalyticsPlatform.Conviva -> {
                trackConvivaEvent(eventName = eventName, jsonObject = jsonObject)
            }

            else -> {}
        }
    }

    /**
     * Each repetition sends two Firebase calls: one with the name only and one with the
     * properties. For example, repeatFirebaseEvent = 2 gives four Firebase calls, and 0 or a
     * negative count gives none. Amplitude, Insider and Conviva get the screen once whatever the
     * count.
     */
    override fun track(screenEvent: ScreenEvent, properties: JSONObject?, repeatFirebaseEvent: Int) {
        if (screenEvent.isTrackedByAmplitude()) {
            AmplitudeAnalyticsManager.getInstance().track(screenEvent.type, properties)
        }

        CoroutineScope(Dispatchers.Main).launch {
            repeat(repeatFirebaseEvent) {
                FirebaseAnalyticsManager.getInstance().track(screenEvent.type)
                FirebaseAnalyticsManager.getInstance().track(screenEvent.type, properties)
            }
        }

        trackInsiderEvent(screenEvent = screenEvent, jsonObject = properties)
        // Conviva is given an empty JSONObject when properties is null.
        trackConvivaScreenEvent(screenEvent = screenEvent, jsonObject = properties ?: JSONObject())
    }

    /**
     * Here the Firebase pair is sent exactly once, with no repeat count.
     */
    override fun track(screenEvent: ScreenEvent, jsonObject: JSONObject?, platform: AnalyticsPlatform) {
        when (platform) {
            AnalyticsPlatform.Firebase -> {
                CoroutineScope(Dispatchers.Main).launch {
                    FirebaseAnalyticsManager.getInstance().track(screenEvent.type)
                    FirebaseAnalyticsManager.getInstance().track(screenEvent.type, jsonObject)
                }
            }

            AnalyticsPlatform.Amplitude -> {
                AmplitudeAnalyticsManager.getInstance().track(screenEvent.type, jsonObject)
            }

            AnalyticsPlatform.Insider -> {
                trackInsiderEvent(screenEvent = screenEvent, jsonObject = jsonObject)
            }

            AnalyticsPlatform.Conviva -> {
                trackConvivaScreenEvent(
                    screenEvent = screenEvent,
                    jsonObject = jsonObject ?: JSONObject()
                )
            }

            else -> {}
        }
    }

    override fun setVipJourneyUserProperty(status: Boolean) {
        FirebaseAnalyticsManager.getInstance().setVipJourneyUserProperty(status)
        AmplitudeAnalyticsManager.getInstance().setVipJourneyUserProperty(status)
    }

    /**
     * Logout ends the Insider user and then opts the user out on Firebase and Amplitude. Conviva
     * is not touched.
     */
    override fun userLogout() {
        // Insider user logout
        Insider.Instance.currentUser.logout()

        FirebaseAnalyticsManager.getInstance().userOptOut()
        AmplitudeAnalyticsManager.getInstance().userOptOut()
    }

    override fun userOptOut() {
    }

    private fun trackConvivaEvent(eventName: Event, jsonObject: JSONObject?) {
        // When getInstance() returns null, the event is dropped without any error.
        ConvivaAnalyticsManager.getInstance()?.trackCustomEvent(
            eventName = eventName.type,
            jsonObject = jsonObject
        )
    }

    private fun trackConvivaScreenEvent(screenEvent: ScreenEvent, jsonObject: JSONObject?) {
        ConvivaAnalyticsManager.getInstance()?.trackCustomEvent(
            eventName = screenEvent.type,
            jsonObject = jsonObject
        )
    }

    /**
     * Track Insider Event
     * Supports String, Int, Double, and Boolean parameters
     * Event and parameter names are converted to lowercase for Insider reporting
     */
    private fun trackInsiderEvent(
        screenEvent: ScreenEvent? = null,
        event: Event? = null,
        jsonObject: JSONObject?
    ) {
        // If both screenEvent and event are given, screenEvent wins. If neither is given,
        // insiderEvent is null and nothing is sent. Names are lowercased with the device's default
        // locale.
        val insiderEvent = screenEvent?.let {
            Insider.Instance.tagEvent(it.type.lowercase(Locale.getDefault()))
        } ?: event?.let {
            Insider.Instance.tagEvent(it.type.lowercase(Locale.getDefault()))
        }

        insiderEvent?.apply {
            jsonObject?.keys()?.let { keys ->
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Values of any type other than String, Int, Double or Boolean are silently
                    // left out. This covers Long, nested objects or arrays, and JSONObject.NULL.
                    // Two keys that differ only in case are both added under the same lowercase
                    // name.
                    val value = jsonObject.get(key)
                    val lowerCaseKey = key.lowercase(Locale.getDefault())

                    when (value) {
                        is String -> addParameterWithString(lowerCaseKey, value)
                        is Int -> addParameterWithInt(lowerCaseKey, value)
                        is Double -> addParameterWithDouble(lowerCaseKey, value)
                        is Boolean -> addParameterWithBoolean(lowerCaseKey, value)
                        else -> {}
                    }
                }
            }
            // build() is called only after every parameter has been added, which completes the
            // tagged event.
            build()
        }
    }

    /**
     * An event given by its name goes to Firebase and Amplitude as it is.
     */
    fun trackEvent(eventName: String, jsonObject: JSONObject? = null) {
        // Takes a raw name, so there is no Amplitude filter, and Insider and Conviva never see
        // these events.
        CoroutineScope(Dispatchers.Main).launch {
            FirebaseAnalyticsManager.getInstance().track(eventName, jsonObject)
        }
        AmplitudeAnalyticsManager.getInstance().track(eventName, jsonObject)
    }

    /**
     * Sends only the screen name to Firebase and Amplitude, with no properties.
     */
    fun screenView(screenName: String) {
        CoroutineScope(Dispatchers.Main).launch {
            FirebaseAnalyticsManager.getInstance().track(screenName)
        }
        AmplitudeAnalyticsManager.getInstance().track(screenName)
    }

    companion object {
        /**
         * Java callers see the getter as instance(). The lazy delegate uses its default
         * synchronized mode, so concurrent first calls still produce a single instance.
         */
        @get:JvmName("instance")
        val instance: AnalyticsManager by lazy { AnalyticsManager() }

        fun getInstance(): AnalyticsManager = instance
    }
}
