/*
 * Applies length rules to analytics keys and values for Amplitude: isValidKey and isValidValue
 * accept strings of at most 1024 characters and print a message otherwise, and sanitizeValue calls
 * isValidValue and then cuts an overlong value down to that length. Two shared instances, one per
 * PropertyType, come from the companion getters; since both limits are the same for every type,
 * the type only changes the log text.
 */
package com.ralnoza.mea.analytics.sanitization

class AmplitudeTrackerSanitization private constructor(private val type: PropertyType) : AnalyticsSanitization {

    companion object {
        /**
         * Measured with String.length in UTF-16 chars, so a supplementary character counts as two.
         */
        private const val PERMITTED_KEY_LENGTH = 1024
        private const val PERMITTED_VALUE_LENGTH = 1024

        /**
         * Created once when the companion initialises and returned by the getters; the private
         * constructor makes these the only two instances, and they hold no mutable state.
         */
        private val userAttributeAnalytics = AmplitudeTrackerSanitization(PropertyType.UserAttribute)
        private val eventPropertyAnalytics = AmplitudeTrackerSanitization(PropertyType.Event)

        fun getUserAttributeAnalytics(): AmplitudeTrackerSanitization {
            return userAttributeAnalytics
        }

        fun getEventPropertyAnalytics(): AmplitudeTrackerSanitization {
            return eventPropertyAnalytics
        }
    }

    /**
     * - An event name can be up to 1024 characters in length.
     */
    override fun isValidKey(v: String): Boolean {
        val isValid = v.length <= PERMITTED_KEY_LENGTH

        if (!isValid) {
            print("(AmplitudeTrackerSanitization ISSUE) ${this.type}PropertyKey $v is not valid (exceeding permittedLength)")
        }

        return isValid
    }

    /**
     * - You can transmit Values up to 1,024 characters. Anything over this limit gets truncated.
     */
    override fun isValidValue(v: String): Boolean {
        val isValid = v.length <= PERMITTED_VALUE_LENGTH

        if (!isValid) {
            print("(AmplitudeTrackerSanitization ISSUE) ${this.type}PropertyValue $v is not valid (exceeding permittedLength)")
        }

        return isValid
    }

    /**
     * If the given value isn't valid, truncate it to the permittedLength:
     */
    override fun sanitizeValue(v: String): String {
        return if (!isValidValue(v)) {
            // Keeps chars 0 through 1023, so a 1500-char value comes back as its first 1024 chars,
            // and the full original is printed alongside it.
            val sanitizedVal = v.subSequence(0, PERMITTED_VALUE_LENGTH).toString()
            print("(AmplitudeTrackerSanitization) sanitizedVal: $sanitizedVal [from $v]")
            sanitizedVal
        } else {
            v
        }
    }
}
