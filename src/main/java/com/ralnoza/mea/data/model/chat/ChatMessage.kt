/*
 * Holds one chat line: its BigInteger id, the sender's name and image, the text and a timestamp.
 */
package com.ralnoza.mea.data.model.chat

import java.math.BigInteger

class ChatMessage(val messageId: BigInteger,
                  val userName: String,
                  val userImage: String,
                  val message: String,
                  val messageTime: Long)
