/*
 * Gifting event kinds: a new gift, HUD updates and top-gifter updates.
 */
package com.ralnoza.mea.livechatV2.data.enums

enum class GiftingEvent {
    onNewGift,
    onGiftingHUDUpdate,
    onTopGiftersInfoUpdate,
}
