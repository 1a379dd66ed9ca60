/*
 * Declares the calls a single analytics back end supports: setup, named events with optional JSON
 * properties, name-only screen tracking, a VIP journey flag, user identity and opt-out.
 */
package com.ralnoza.mea.analytics

import android.app.Application
import android.content.Context
import org.json.JSONException
import org.json.JSONObject

interface AnalyticsPlatformContract {
    fun initialize(context: Context, application: Application)
    fun track(eventName: String, jsonObject: JSONObject?)
    /**
     * Only the name-only track declares JSONException, which Java callers must catch or declare.
     */
    @Throws(JSONException::class)
    fun track(screenEventName: String)
    fun setVipJourneyUserProperty(status: Boolean)
    fun setIdentity(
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
    )

    fun userOptOut()
}
