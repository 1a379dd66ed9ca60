/*
 * Connection states the handler reports while connecting, disconnecting or failing.
 */
package com.ralnoza.mea.socketHandler

enum class SocketHandlerState {
    Connecting,
    Connected,
    Disconnected,
    ConnectionError
}
