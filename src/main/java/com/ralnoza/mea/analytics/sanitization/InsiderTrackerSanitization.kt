/*
 * Validates keys and values for Insider against one pattern: a lower-case letter or digit first,
 * then only lower-case letters, digits, underscores or hyphens. Failures are printed and reported
 * as false. sanitizeValue makes no change, so values are never rewritten here. One shared instance
 * per PropertyType is available from the companion.
 */
package com.ralnoza.mea.analytics.sanitization

import kotlin.text.Regex

class InsiderTrackerSanitization private constructor(private val type: PropertyType) : AnalyticsSanitization {

    /**
     * "user_id" and "9-lives" match; "User_id", "_id", "a b" and the empty string do not.
     */
    private val regexStringConformance = "^[a-z0-9][a-z0-9_-]*$"

    companion object {
        private val userAttributeAnalytics = InsiderTrackerSanitization(PropertyType.UserAttribute)
        private val eventPropertyAnalytics = InsiderTrackerSanitization(PropertyType.Event)

        fun getUserAttributeAnalytics(): InsiderTrackerSanitization {
            return userAttributeAnalytics
        }

        fun getEventPropertyAnalytics(): InsiderTrackerSanitization {
            return eventPropertyAnalytics
        }
    }

    override fun isValidKey(v: String): Boolean {
        val isValid = v.matches(Regex(regexStringConformance))

        if (!isValid) {
            print("(InsiderTrackerSanitization ISSUE) ${this.type}PropertyKey $v is not valid (not matching the regex ($regexStringConformance)")
        }

        return isValid
    }

    override fun isValidValue(v: String): Boolean {
        val isValid = v.matches(Regex(regexStringConformance))

        if (!isValid) {
            print("(InsiderTrackerSanitization ISSUE) ${this.type}PropertyKey $v is not valid (not matching the regex ($regexStringConformance)")
        }

        return isValid
    }

    override fun sanitizeValue(v: String): String {
        // Returns the input unchanged whatever isValidValue would say, so enforcing the pattern
        // for values rests on callers checking it.
        return v
    }

}
