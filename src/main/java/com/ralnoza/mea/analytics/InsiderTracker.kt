/*
 * Pushes the signed-in user's identity and profile attributes to the Insider SDK, holding no state
 * of its own. Each method fetches Insider.Instance.getCurrentUser() afresh and changes that
 * record. track(GetAppState.ResponseValue) does a full sync: it logs in with email and user id,
 * then sets the name, the subscribed and registered flags and the language. String attributes go
 * through setSanitizedCustomAttributeWithString, which validates the key and value but only prints
 * problems and never blocks the write. Boolean attributes are written directly with no validation.
 */
package com.ralnoza.mea.analytics

import android.util.Log
import com.ralnoza.mea.analytics.sanitization.InsiderTrackerSanitization
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.useinsider.insider.Insider
import com.useinsider.insider.InsiderIdentifiers

class InsiderTracker {

    /**
     * Identifies the Insider user by user id alone.
     */
    fun login(userId: String) {
        val insiderIdentifiers = InsiderIdentifiers().apply {
            addUserID(userId)
        }
        Insider.Instance.getCurrentUser().login(insiderIdentifiers)
        Log.w("Insider Tracking", "login " + userId)
    }

    /**
     * After logging out, both flags are set back to false so the user record no longer reads as
     * registered or subscribed.
     */
    fun logout() {
        // logout
        val insiderUser = Insider.Instance.getCurrentUser()
        insiderUser?.logout()
        // reset registered and subscribed flags
        insiderUser.setCustomAttributeWithBoolean(AttributeNames.userRegistered.value, false)
        insiderUser.setCustomAttributeWithBoolean(AttributeNames.userSubscribed.value, false)

        Log.w("Insider Tracking", "logout")
    }

    /**
     * The name is set both as Insider's own name and as the "name" custom attribute. The email is
     * sent as a login identifier, which identifies the current user by email, and is also stored
     * as the "email" attribute.
     */
    fun updateProfile(name: String, email: String) {
        Insider.Instance.getCurrentUser().setName(name)
        setSanitizedCustomAttributeWithString(AttributeNames._name.value, name)

        val insiderIdentifiers = InsiderIdentifiers().apply {
            addEmail(email)
        }
        Insider.Instance.getCurrentUser().login(insiderIdentifiers)
        setSanitizedCustomAttributeWithString(AttributeNames.email.value, email)

        Log.w("Insider Tracking", "updateProfile: name : "+name+" , email : "+email)
    }

    fun track(appState: GetAppState.ResponseValue) {
        val insiderIdentifiers = InsiderIdentifiers()

        val insiderUser = Insider.Instance.getCurrentUser()

        // A missing user or email becomes an empty string, which is still added as an identifier
        // and as an attribute.
        val email = appState.user?.email ?: ""
        insiderIdentifiers.addEmail(email)
        setSanitizedCustomAttributeWithString(AttributeNames.email.value, email)

        val userId = appState.user?.userId ?: ""
        insiderIdentifiers.addUserID(userId)
        setSanitizedCustomAttributeWithString(AttributeNames.userId.value, userId)

        // Login runs only after both identifiers are added, so email and user id go in a single
        // call.
        Insider.Instance.getCurrentUser()?.login(insiderIdentifiers)

        val name = appState.user?.fullName ?: ""

        insiderUser?.setName(name)
        setSanitizedCustomAttributeWithString(AttributeNames._name.value, name)

        // Subscribed only when isPaid is 1; a null user or any other value gives false.
        val subscribed = (appState.user?.isPaid ?: 0) == 1
        insiderUser?.setCustomAttributeWithBoolean(AttributeNames.userSubscribed.value, subscribed)

        // Registered is always set to true here, whatever appState holds.
        insiderUser?.setCustomAttributeWithBoolean(AttributeNames.userRegistered.value, true)

        insiderUser?.setLanguage(insiderLanguageAttribute(appState.currentLanguage))
        setSanitizedCustomAttributeWithString(AttributeNames.language.value, insiderLanguageAttribute(appState.currentLanguage))

        Log.w("Insider Tracking", "track : "+email+" , "+userId+" , "+name+" , "+subscribed)
    }

    /**
     * Written directly under a literal key, bypassing AttributeNames and the validation in
     * setSanitizedCustomAttributeWithString.
     */
    fun trackVipJourneyAttribute(status: Boolean) {
        val insiderUser = Insider.Instance.getCurrentUser()
        insiderUser?.setCustomAttributeWithBoolean("vip_journey_user", status)
    }

    fun updateLanguage(language: String) {
        val convertedFromLanguage = insiderLanguageAttribute(language)

        val insiderUser = Insider.Instance.getCurrentUser()
        insiderUser?.setLanguage(convertedFromLanguage)
        setSanitizedCustomAttributeWithString(AttributeNames.language.value, convertedFromLanguage)
        Log.w("Insider Tracking", "updateLanguage : "+convertedFromLanguage)
    }

    fun updateName(updatedName: String) {
        val insiderUser = Insider.Instance.getCurrentUser()
        insiderUser?.setName(updatedName)
        setSanitizedCustomAttributeWithString(AttributeNames._name.value, updatedName)
        Log.w("Insider Tracking", "updateName : "+updatedName)
    }

    /**
     * Overload of track that sets only the registered flag.
     */
    fun track(userRegistered: Boolean) {
        Insider.Instance.getCurrentUser().setCustomAttributeWithBoolean(AttributeNames.userRegistered.value, userRegistered)
        Log.w("Insider Tracking", "track : "+userRegistered)
    }

    fun updateSubscribedStatus(isSubscribed: Boolean) {
        Insider.Instance.getCurrentUser().setCustomAttributeWithBoolean(AttributeNames.userSubscribed.value, isSubscribed)
        Log.w("Insider Tracking", "updateSubscribedStatus : "+isSubscribed)
    }

    /**
     * Each value is the attribute key string sent to Insider, for example _name sends "name".
     */
    enum class AttributeNames(val value: String) {
        _name("name"),
        email("email"),
        userId("user_id"),
        userRegistered("user_registered"),
        userSubscribed("user_subscribed"),
        language("language")
    }

    /**
     * Maps "ar" to "Arabic" and "en" to "English"; any other code, including null, returns "en",
     * so "fr" gives "en".
     */
    private fun insiderLanguageAttribute(language: String?) : String {
        if (language == "ar") {
            return "Arabic"
        } else if ( language == "en") {
            return "English"
        }
        return "en"
    }

    /**
     * The value is only checked, not changed, and the attribute is written even when the key or
     * value fails the check.
     */
    private fun setSanitizedCustomAttributeWithString(propertyKey: String, propertyValue: String) {
        val analyticsSanitization = InsiderTrackerSanitization.getUserAttributeAnalytics()
        if (!analyticsSanitization.isValidKey(propertyKey)) {
            val log = "(Insider ISSUE) userProperty $propertyKey is not valid"
            print(log)
        }
        if (!analyticsSanitization.isValidValue(propertyValue)) {
            val log = "(Insider ISSUE) userProperty $propertyValue is not valid"
            print(log)
        }
        Insider.Instance.getCurrentUser().setCustomAttributeWithString(propertyKey, propertyValue)
    }

}
