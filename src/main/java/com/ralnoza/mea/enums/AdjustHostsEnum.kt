/*
 * Pairs each host constant with its type string. Case and spacing differ across entries, for
 * example "Activation" against "subscription" and "Voice notes", so comparisons must use the exact
 * strings.
 */
package com.ralnoza.mea.enums

enum class AdjustHostsEnum(val type: String) {
    Activation("Activation"),
    Subscription("subscription"),
    Happening("happening"),
    Channel("channel"),
    Product("product"),
    Discover("discover"),
    VoiceNotes("Voice notes"),
    DiscoverySuggestedVideo("discoverySuggestedVideo"),
    Login("login"),
    Shop("shop"),
    ChannelOtherMedia("otherMedia")
}
