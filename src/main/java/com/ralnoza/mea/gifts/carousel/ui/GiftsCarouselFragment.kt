package com.ralnoza.mea.gifts.carousel.ui

/**
 * Argument key for whether the carousel is shown in live chat.
 */
private const val ARG_FROM_LIVE_CHAT = "live_chat_fragment"

/**
 * Argument keys for the app section and its id.
 */
private const val ARG_APP_SECTION_ENUM = "app_section_enum"
private const val ARG_SECTION_ID = "section_id"
