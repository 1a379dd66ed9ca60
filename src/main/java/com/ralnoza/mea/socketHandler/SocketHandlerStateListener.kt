/*
 * Callbacks the handler uses to report connection state changes and SocketError values.
 */
package com.ralnoza.mea.socketHandler

interface SocketHandlerStateListener {
    fun onStateChanged(state: SocketHandlerState)
    fun onError(error: SocketError)
}
