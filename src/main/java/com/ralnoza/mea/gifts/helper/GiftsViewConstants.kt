/*
 * Groups string keys used by the gifts views as compile-time constants, so every caller shares one
 * spelling per key.
 */
package com.ralnoza.mea.gifts.helper

object GiftsViewConstants {
    const val HIDE_GIFT_KEY = "hide_gift_button"
    const val HIDE_CHAT_KEY = "hide_chat_button"
    const val DISMISS_LIVE_REWARDS = "dismiss_live_rewards"
    const val SEND_GIFT_INFO_KEY = "send_gift_info"
    const val GIFT_INFO_KEY = "gift_info"
    const val HIDE_CHAT_CONTROL_BUTTONS_KEY = "hide_chat_control_buttons"
}
