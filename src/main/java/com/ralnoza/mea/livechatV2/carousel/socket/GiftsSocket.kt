/*
 * Keeps one gift socket connection for a live room and turns its pushed events and request replies
 * into Kotlin objects. initSocket builds the handler once, creates new LiveData holders, registers
 * one listener for each pushed event, then allows the connection. Each pushed payload is parsed
 * with mapper and posted to its LiveData. getGiftingHistory and getTopGiftersInfo send a request
 * whose acknowledgement is parsed and handed to the caller's callback. Parse and emit failures are
 * reported as SocketError values through the handler's stateListener.
 */
package com.ralnoza.mea.livechatV2.carousel.socket

import androidx.lifecycle.MutableLiveData
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftUser
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHUDInfo
import com.ralnoza.mea.live_rooms.data.models.gifts.GiftingHistoryRequest
import com.ralnoza.mea.live_rooms.data.models.gifts.SentGift
import com.ralnoza.mea.livechatV2.data.enums.GiftingEvent
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener
import com.fasterxml.jackson.core.type.TypeReference
import io.socket.client.Ack

/**
 * Registered as the handler's state listener in initSocket, so connection changes and errors
 * arrive in onStateChanged and onError.
 */
class GiftsSocket: SocketHandlerStateListener {

    private var socketHandler: SocketHandler? = null
    var isAvailable = MutableLiveData<Boolean?>(false)
    var isConnected: MutableLiveData<Boolean?> = MutableLiveData(false)
    var socketError: MutableLiveData<SocketError?> = MutableLiveData()
    /**
     * These holders stay unset until initSocket runs, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onNewGift: MutableLiveData<SentGift?>
    lateinit var onGiftingHUDUpdate: MutableLiveData<GiftingHUDInfo?>
    lateinit var onTopGiftersInfoUpdate: MutableLiveData<List<GiftUser?>?>

    fun initSocket(
        roomToken: String,
        tokenID: String,
        type: String
    ) {
        // While a handler exists, repeat calls do nothing. Only disconnect clears it and lets a
        // later call build a new connection.
        if(socketHandler != null) {
            return
        }

        // Each init replaces every holder with a new instance, so observers attached to the old
        // instances must subscribe again after initSocket.
        isAvailable = MutableLiveData(false)
        isConnected = MutableLiveData(false)
        socketError = MutableLiveData()
        onNewGift = MutableLiveData()
        onGiftingHUDUpdate = MutableLiveData()
        onTopGiftersInfoUpdate = MutableLiveData()

        socketHandler =
            SocketHandler("https://backend-chat.example",
                "/gift/v1",
                headers = mapOf("roomtoken" to  listOf(roomToken),
                    "type" to listOf(type),
                    "language" to listOf("en"))
        )

        println("CarousalSocket == $roomToken $type")
        socketHandler?.setOnStateChangedListener(this)
        socketHandler?.apply {
            // Each argument in data is parsed on its own, inside its own try. A malformed or
            // non-String item is reported as DataTypeMismatch, and the rest of the batch is still
            // processed.
            client.on(convertEventToString(GiftingEvent.onNewGift)) { data ->
                data.forEach {
                    try {
                        val sentGift: SentGift? =  mapper.readValue(it as String, object : TypeReference<SentGift>() {})
                        onNewGift(sentGift)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        stateListener?.onError(SocketError.DataTypeMismatch)
                    }
                }
            }
            client.on(convertEventToString(GiftingEvent.onGiftingHUDUpdate)) { data ->
                data.forEach {
                    try {
                        val giftingHUDInfo: GiftingHUDInfo? =  mapper.readValue(it as String, object : TypeReference<GiftingHUDInfo>() {})
                        onGiftingHUDUpdate(giftingHUDInfo)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        stateListener?.onError(SocketError.DataTypeMismatch)
                    }
                }
            }
            client.on(convertEventToString(GiftingEvent.onTopGiftersInfoUpdate)) { data ->
                data.forEach {
                    try {
                        // The TypeReference keeps the element type, so Jackson builds GiftUser
                        // objects rather than plain maps.
                        val giftersInfo: List<GiftUser?>? =  mapper.readValue(it as String, object : TypeReference<List<GiftUser?>?>() {})
                        onTopGiftersInfoUpdate(giftersInfo)
                        } catch (e: Exception) {
                        e.printStackTrace()
                        stateListener?.onError(SocketError.DataTypeMismatch)
                    }
                }
            }

        }

        //allow the socket connection to go on
        socketHandler?.toggleConnectionOn(true)
    }

    override fun onStateChanged(state: SocketHandlerState) {
        println("GiftsSocket == $state ")
        // isAvailable is true only in Connected and false in every other state. isConnected
        // changes only on Connected or Disconnected, so it keeps its last value through any other
        // state.
        isAvailable.postValue(state == SocketHandlerState.Connected)
        if (state == SocketHandlerState.Connected) {
            isConnected.postValue(true)

        }
        if (state == SocketHandlerState.Disconnected) {
            isConnected.postValue(false)
        }
    }

    override fun onError(error: SocketError) {
        socketError.postValue(error)
        println("chat socketHandler == ${error.value} ")
    }

    fun getGiftingHistory(
        giftingHistoryRequest: GiftingHistoryRequest,
        callback: (data: List<SentGift>) -> Unit
    ) {
        callbackEvent(
            action = GiftsSocketAction.getGiftingHistory,
            params = giftingHistoryRequest,
            callback = callback
        )
    }

    fun getTopGiftersInfo(
        callback: (data: List<GiftUser>) -> Unit
    ) {
        callbackEvent(
            action = GiftsSocketAction.getTopGiftersInfo,
            params = null,
            callback = callback
        )
    }

    /**
     * T is reified so that TypeReference<T> captures the full generic type of the reply, for
     * example List<SentGift> for getGiftingHistory.
     */
    private inline fun <reified T : Any> callbackEvent(
        action: GiftsSocketAction,
        params: Any? = null,
        crossinline callback: (data: T) -> Unit
    ) {
        // If there is no handler (before initSocket or after disconnect), nothing is emitted and
        // the callback never runs.
        socketHandler?.apply {
            try {
                val jsonData = mapper.writeValueAsString(params)
                client.emit(
                    convertEventToString(action),
                    arrayOf(jsonData),
                    Ack {
                        try {
                            // Only the first acknowledgement argument is read. An empty ack gives
                            // InvalidDataReceived, and a null first element gives
                            // DataTypeMismatch.
                            if (it.isEmpty()) {
                                stateListener?.onError(SocketError.InvalidDataReceived)
                                return@Ack
                            }
                            // A first element that is not a String throws ClassCastException here,
                            // and the catch below reports it as DataTypeMismatch.
                            val data = it.first() as String?
                            if (data == null) {
                                stateListener?.onError(SocketError.DataTypeMismatch)
                                return@Ack
                            }
                            callback(mapper.readValue(data, object : TypeReference<T>() {}))
                        } catch (e: Exception) {
                            // This runs later on the socket's thread, so the outer catch does not
                            // cover it. A parse failure here is reported through stateListener.
                            e.printStackTrace()
                            stateListener?.onError(SocketError.DataTypeMismatch)
                        }
                    })
            } catch (e: Exception) {
                // Covers only synchronous failures, such as params that mapper cannot serialize or
                // an emit that throws.
                stateListener?.onError(SocketError.AttemptedToEmitInvalidData)
            }
        }
    }

    internal fun onNewGift(sentGift: SentGift?) {
        println("Socket Event-- onNewGift $sentGift")
        // postValue can be called from the socket thread. Several posts before the main thread
        // runs may collapse into the last value.
        onNewGift.postValue(sentGift)
    }

    internal fun onGiftingHUDUpdate(giftingHUDInfo: GiftingHUDInfo?) {
        println("Socket Event-- onGiftingHUDUpdate $giftingHUDInfo")
        onGiftingHUDUpdate.postValue(giftingHUDInfo)
    }

    internal fun onTopGiftersInfoUpdate(giftersInfo: List<GiftUser?>?) {
        println("Socket Event-- onTopGiftersInfoUpdate $giftersInfo")
        onTopGiftersInfoUpdate.postValue(giftersInfo)
    }

    /**
     * Stops the connection and drops the handler, but the LiveData holders and their last values
     * stay until the next initSocket replaces them.
     */
    fun disconnect() {
        socketHandler?.toggleConnectionOn(false)
        socketHandler = null
    }

    /**
     * Each entry's action string goes through convertEventToString to name the emitted event.
     */
    enum class GiftsSocketAction(val action: String) {
        getGiftingHistory("getGiftingHistory"),
        getTopGiftersInfo("getTopGiftersInfo")
    }

}
