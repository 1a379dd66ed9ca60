/*
 * Pairs a sticker id with message text for a VIP chat message.
 */
package com.ralnoza.mea.data.model.vipchat

data class VipChatMessage(val stickerId: Int, val message: String)
