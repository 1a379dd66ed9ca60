/*
 * Pairs an integer control type with the BigInteger id of a message.
 */
package com.ralnoza.mea.data.model.chat

import java.math.BigInteger

class ControlMessage(val controlType: Int, val messageId: BigInteger)
