/*
 * Holds one gift sent from a sender to a receiver, together with its id, message, date, gift
 * details and the shouldPrependRecipient flag.
 */
package com.ralnoza.mea.live_rooms.data.models.gifts

import com.ralnoza.mea.gifts.models.gifts.Gift
import com.ralnoza.mea.live_rooms.socket.model.request.SocketRequest
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Because this class is Serializable, the runtime values of gift, sender and receiver must be
 * serializable as well, or Java serialization throws NotSerializableException.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SentGift(
    val id: Int,
    val message: String,
    val date: Long,
    val gift: Gift<GiftPresentationInfo>,
    val sender: GiftUser,
    val receiver: GiftUser,
    val shouldPrependRecipient: Boolean,
) : SocketRequest, Serializable
