/*
 * Error kinds sent to the state listener, each one carrying a string value.
 */
package com.ralnoza.mea.socketHandler

enum class SocketError(val value: String) {
  NoAck("NO ACK"),
  AttemptedToEmitInvalidData("attemptedToEmitInvalidData"),
  InvalidDataReceived("invalidDataReceived"),
  DataTypeMismatch("dataTypeMismatch");
}
