/*
 * Wraps a Socket.IO client whose event names come from enum constants and whose payloads are JSON
 * strings written and read with a Jackson mapper. The constructor builds the client and registers
 * the connection listeners. toggleConnectionOn opens or closes the connection, and the on and send
 * helpers register handlers and emit events. Connection changes and failures go to the optional
 * stateListener, and serialization or parse failures become SocketError values instead of thrown
 * exceptions.
 */
package com.ralnoza.mea.socketHandler

import com.ralnoza.mea.BuildConfig
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URLEncoder

class SocketHandler {

    @JvmField
    var stateListener: SocketHandlerStateListener? = null

    @JvmField
    val mapper: ObjectMapper = jacksonObjectMapper().apply {
        enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
    }

    @JvmField
    val client: Socket

    constructor(
        url: String, namespace: String? = null,
        authenticationToken: String = "", additionalInformation: Map<String, String> = emptyMap(),
        headers: Map<String, List<String>> = emptyMap(),
        usesWebSocket: Boolean = false
    ) {
        // forceNew gives this handler its own connection instead of reusing one with the same URL.
        val options = IO.Options.builder().setForceNew(true).build()
        if (usesWebSocket) {
            // If this flag is not set, the client keeps its default transports.
            options.transports = arrayOf("websocket")
        }
        // Example: a map of a to 1 and b to "x y" becomes "a=1&b=x+y".
        options.query = convertMapToQueryString(additionalInformation)
        // The token header is added first, and a "token" entry in headers replaces it, because the
        // right-hand map wins in Map plus.
        options.extraHeaders = mapOf("token" to listOf(authenticationToken)) + headers
        client = IO.socket(BuildConfig.pointed("$url${namespace ?: ""}"), options)
        setupClientListeners()
    }

    private fun setupClientListeners() {
        client
            .on(Socket.EVENT_CONNECT) {
                stateListener?.onStateChanged(SocketHandlerState.Connected)
            }
            .on(Socket.EVENT_DISCONNECT) {
                stateListener?.onStateChanged(SocketHandlerState.Disconnected)
            }
            .on(Socket.EVENT_CONNECT_ERROR) {
                stateListener?.onStateChanged(SocketHandlerState.ConnectionError)
            }
    }

    fun setOnStateChangedListener(listener: SocketHandlerStateListener) {
        stateListener = listener
    }

    fun toggleConnectionOn(connect: Boolean) {
        if (connect) {
            // Connecting is reported before connect is called. Connected or ConnectionError follow
            // from the listeners registered in setupClientListeners.
            stateListener?.onStateChanged(SocketHandlerState.Connecting)
            client.connect()
        } else {
            client.disconnect()
            stateListener?.onStateChanged(SocketHandlerState.Disconnected)
        }
    }

    internal inline fun <reified E : Enum<E>> on(
        event: E,
        crossinline callback: () -> Unit,
    ) {
        // The callback runs once for each argument of the event. An event with no arguments never
        // triggers it, and one with two arguments triggers it twice.
        client.on(convertEventToString(event)) { ackItems ->
            ackItems.forEach { _ ->
                callback()
            }
        }
    }

    internal inline fun <reified E : Enum<E>, reified T> on(
        event: E,
        crossinline callback: (item: T) -> Unit
    ) {
        client.on(convertEventToString(event)) { ackItems ->
            ackItems.forEach { item ->
                try {
                    // Each argument must be a JSON string. A non-string argument fails the cast
                    // and, like a parse failure, is reported as DataTypeMismatch, and the
                    // remaining arguments are still processed.
                    mapper.readValue<T>(item as String).let(callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
    }

    fun <T, E : Enum<E>> send(obj: T, event: E) {
        try {
            // If serialization fails, nothing is emitted and the listener gets
            // AttemptedToEmitInvalidData.
            mapper.writeValueAsString(obj).let {
                client.emit(convertEventToString(event), it)
            }
        } catch (e: Exception) {
            stateListener?.onError(SocketError.AttemptedToEmitInvalidData)
        }
    }

    fun <T, E : Enum<E>> send(obj: T, event: E, callback: () -> Unit) {
        try {
            mapper.writeValueAsString(obj).let {
                // The callback ignores what the acknowledgement contains and runs whenever the
                // server acknowledges.
                client.emit(convertEventToString(event), arrayOf(it)) {
                    callback()
                }
            }
        } catch (e: Exception) {
            stateListener?.onError(SocketError.AttemptedToEmitInvalidData)
        }
    }

    internal inline fun <reified T, reified E : Enum<E>, reified A> send(
        obj: T,
        event: E,
        crossinline callback: (A) -> Unit
    ) {
        try {
            mapper.writeValueAsString(obj).let {
                client.emit(convertEventToString(event), arrayOf(it)) { ackItems ->
                    if (ackItems.isEmpty()) {
                        stateListener?.onError(SocketError.InvalidDataReceived)
                    } else {
                        try {
                            (ackItems.first() as String?)?.let { ackItem ->
                                mapper.readValue<A>(ackItem).let(callback)
                            } ?: run {
                                stateListener?.onError(SocketError.DataTypeMismatch)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            stateListener?.onError(SocketError.DataTypeMismatch)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            stateListener?.onError(SocketError.AttemptedToEmitInvalidData)
        }
    }

    /**
     * Pairs are joined in the map's iteration order. isNotEmpty checks the builder, so the string
     * never starts with '&', and an empty map gives an empty query.
     */
    private fun convertMapToQueryString(map: Map<String, String>) = buildString {
        map.forEach { (key, value) ->
            if (isNotEmpty()) {
                append('&')
            }
            append(URLEncoder.encode(key, "UTF-8"))
            append('=')
            append(URLEncoder.encode(value, "UTF-8"))
        }
    }

    // Socket event names are the enum constant names with a lowercase first letter
    fun <E : Enum<E>> convertEventToString(event: E): String =
        event.name.decapitalize()

}
