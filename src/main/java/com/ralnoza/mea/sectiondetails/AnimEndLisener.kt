/*
 * Callbacks that envelope pages use to read titles and report animation and swipe events.
 */
package com.ralnoza.mea.sectiondetails

interface AnimEndLisener {
    fun onLeftAnimationEnd()
    fun onRightAnimationEnd()
    val nextTitle: String?
    val previousTitle: String?
    fun onAnimationStart()
    fun onSwipeDown()
}
