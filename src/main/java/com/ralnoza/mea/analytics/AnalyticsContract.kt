package com.ralnoza.mea.analytics

import android.app.Application
import android.content.Context

import com.ralnoza.mea.analytics.enums.AnalyticsPlatform
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent

import org.json.JSONObject

interface AnalyticsContract {

    fun initialize(context: Context, application: Application)

    /**
     * Unlike the overload below, this one takes no platform argument.
     */
    fun track(eventName: Event, jsonObject: JSONObject?)

    fun track(event: Event, jsonObject: JSONObject?, platform: AnalyticsPlatform)

    /**
     * Because jsonObject has a default but platform does not, a caller who skips jsonObject must
     * pass platform by name.
     */
    fun track(screenEventName: ScreenEvent, jsonObject: JSONObject? = null, platform: AnalyticsPlatform)

    /**
     * Calling track with a ScreenEvent and no platform resolves to this overload.
     * repeatFirebaseEvent defaults to one.
     */
    fun track(
        screenEvent: ScreenEvent,
        jsonObject: JSONObject? = null,
        repeatFirebaseEvent: Int = 1,
    )

    /**
     * This method sets custom user identity for analytics purposes.
     *
     * @param email User's email address.
     * @param userId Unique identifier for the user.
     * @param gender User's gender (optional).
     * @param paid Indicates whether the user has paid for access (1 for paid, 0 for not).
     * @param socialAccountId ID of user's social media account (optional).
     * @param fullname User's full name (optional).
     * @param create_datetime Date and time when the user was created (optional).
     * @param geoloc_continent User's continent (optional).
     * @param geoloc_country User's country (optional).
     * @param os_device_id ID of user's device (optional).
     * @param socialNetwork User's social media network (optional).
     */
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
        socialNetwork: String?,
    )

    fun userOptOut()

    fun userLogout()

    fun setVipJourneyUserProperty(status: Boolean)
}
