/*
 * Following states, whose strings match the constant names exactly.
 */
package com.ralnoza.mea.enums

enum class ChannelFollowingState(val state : String) {
    Followed("Followed"),
    Unfollowed("Unfollowed")
}
