/*
 * Lists the supported analytics platforms, each built with a lowercase identifier string.
 */
package com.ralnoza.mea.analytics.enums

enum class AnalyticsPlatform(type: String) {
    Adjust("adjust"),
    Amplitude("amplitude"),
    Branch("branch"),
    Firebase("firebase"),
    Insider("insider"),
    Conviva("conviva")
}
