/*
 * Kinds of shared items, channel, happening or video, as strings.
 */
package com.ralnoza.mea.enums

enum class SharedItemType(val type: String) {

    Channel("channel"),
    Happening("happening"),
    Video("video")
}
