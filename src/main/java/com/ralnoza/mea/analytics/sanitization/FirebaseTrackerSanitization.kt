/*
 * Checks analytics keys and values against limits that differ by PropertyType: events allow keys
 * up to 40 and values up to 100 characters, while user attributes allow 24 and 36. isValidKey
 * combines that length check with a ban on three reserved prefixes, and sanitizeValue truncates an
 * overlong value to the type's limit. One shared, stateless instance per type comes from the
 * companion getters.
 */
package com.ralnoza.mea.analytics.sanitization

class FirebaseTrackerSanitization private constructor(private val type: PropertyType) : AnalyticsSanitization {

    private val forbiddenPrefixes = listOf("firebase_", "google_", "ga_")

    companion object {
        private val userAttributeAnalytics = FirebaseTrackerSanitization(PropertyType.UserAttribute)
        private val eventPropertyAnalytics = FirebaseTrackerSanitization(PropertyType.Event)

        fun getUserAttributeAnalytics(): FirebaseTrackerSanitization {
            return userAttributeAnalytics
        }

        fun getEventPropertyAnalytics(): FirebaseTrackerSanitization {
            return eventPropertyAnalytics
        }
    }

    override fun isValidKey(v: String): Boolean {
        // && short-circuits, so a key that is too long is rejected without checking or logging its
        // prefix.
        return validateKeyLength(v) && validateKey(v)
    }

    private fun validateKeyLength(v: String): Boolean {
        // A 30-char key fails as a UserAttribute key against 24, while the same key passes as an
        // Event key under 40.
        val isValid = v.length <= permittedKeyLength(type)

        if (!isValid) {
            print("(FirebaseTrackerSanitization ISSUE) ${this.type}PropertyKey $v is not valid (exceeding permittedLength)")
        }

        return isValid
    }

    private fun validateKey(v: String): Boolean {
        forbiddenPrefixes.forEach {
            // startsWith matches only at the start of the key. For example,
            // "page_ga_id" is accepted, while "ga_id" is rejected because it starts with "ga_".
            val isValid = !v.startsWith(it)

            if (!isValid) {
                print("(FirebaseTrackerSanitization ISSUE) ${this.type}PropertyKey $v contains the following forbiddenPrefixes: $it")
                // forEach is inline, so this return exits validateKey itself with false at the
                // first matching prefix, not just the current lambda.
                return false
            }
        }

        return true
    }

    override fun isValidValue(v: String): Boolean {
        val isValid = v.length <= permittedValueLength(type)

        if (!isValid) {
            print("(FirebaseTrackerSanitization ISSUE) ${this.type}PropertyValue $v is not valid (exceeding permittedLength)")
        }

        return isValid
    }

    override fun sanitizeValue(v: String): String {
        return if (!isValidValue(v)) {
            // A 50-char UserAttribute value becomes its first 36 chars; for Event the cut is at
            // 100. This branch runs only when the length exceeds the limit, so the end index
            // always lies within the string.
            val sanitizedVal = v.subSequence(0, permittedValueLength(type)).toString()
            print("(FirebaseTrackerSanitization) sanitizedVal: $sanitizedVal [from $v]")
            sanitizedVal
        } else {
            v
        }
    }

    /**
     * Both when expressions cover every PropertyType without an else, so adding a new type
     * requires a limit here and in permittedKeyLength before the code compiles.
     */
    private fun permittedValueLength(type: PropertyType): Int {
        return when (type) {
            PropertyType.Event -> 100
            PropertyType.UserAttribute -> 36
        }
    }

    private fun permittedKeyLength(type: PropertyType): Int {
        return when (type) {
            PropertyType.Event -> 40
            PropertyType.UserAttribute -> 24
        }
    }

}
