/*
 * Maps each swipe direction to its lowercase string value.
 */
package com.ralnoza.mea.player.enum_

enum class SwipeEnum(val swipeDirection: String) {
    UP("up"), DOWN("down"),
}
