/*
 * Wraps a SocketHandler for one chat room and exposes its callbacks as LiveData. The init block
 * builds the handler with the room token, type and a fixed language as headers, registers this
 * object for state changes, subscribes to new-message and error events, and then turns the
 * connection on. Callbacks write to the LiveData fields with postValue, so observers receive
 * updates on the main thread. disconnect turns the same handler's connection off.
 */
package com.ralnoza.mea.livechatV2.socket

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralnoza.mea.livechatV2.data.ChatMessage
import com.ralnoza.mea.livechatV2.data.ChatMessageSendRequest
import com.ralnoza.mea.livechatV2.data.LiveChatV2Error
import com.ralnoza.mea.livechatV2.data.enums.ChatAction
import com.ralnoza.mea.livechatV2.data.enums.ChatEvent
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener

class LiveChatSocketV2(roomToken: String,
                       tokenID:String,
                       type:String) : SocketHandlerStateListener {

    private val socketHandler: SocketHandler
    private val messagesPerPage = 50

    /**
     * isAvailable is set on every state change and is true only while Connected.
     */
    val isAvailable = MutableLiveData<Boolean>(false)
    /**
     * isConnected changes only on Connected or Disconnected, so any other state leaves its last
     * value in place.
     */
    val isConnected = MutableLiveData<Boolean>(false)
    val messageReceived = MutableLiveData<ChatMessage>()
    val messageSent = MutableLiveData<ChatMessage>()
    val noMoreHistoryMessagesAvailable = MutableLiveData<Boolean>(false)
    val socketError = MutableLiveData<SocketError>()
    val chatError = MutableLiveData<LiveChatV2Error>()

    override fun onStateChanged(state: SocketHandlerState) {
        println("chat socketHandler == "+state +" ")
        isAvailable.postValue(state == SocketHandlerState.Connected)
        if (state == SocketHandlerState.Connected){
            isConnected.postValue(true)
        }
        if (state == SocketHandlerState.Disconnected){
            isConnected.postValue(false)
        }
    }

    override fun onError(error: SocketError) {
        socketError.postValue(error)
        println("chat socketHandler == "+error.value +" ")
    }

    fun sendMessage(message: ChatMessageSendRequest) {
        // The reply callback receives the ChatMessage returned for this send and forwards it to
        // messageSent.
        socketHandler.send<ChatMessageSendRequest, ChatAction, ChatMessage>(message, ChatAction.sendMessage) { messageSent ->
            onMessageSentSuccessfully(messageSent)
        }
    }

    private fun onMessageSentSuccessfully(message: ChatMessage) {
        Log.d("chat socketHandler", "Message Sent Successfully")
        messageSent.postValue(message)
    }

    private fun onChatError(error: LiveChatV2Error) {
        chatError.postValue(error)
        Log.d("chat socketHandler", "onChatError")
    }

    private fun onNewMessageReceived(newMessage: ChatMessage) {
        Log.d("chat socketHandler", newMessage.toString())
        // postValue keeps only the latest value if several messages arrive before the main thread
        // runs, so observers can skip some messages.
        messageReceived.postValue(newMessage)
    }

    fun disconnect() {
        socketHandler.toggleConnectionOn(false)
    }

    init {
        val query = mapOf(
            "roomtoken" to listOf(roomToken),
            "type" to listOf(type),
            "language" to listOf("en")
        )
        socketHandler = SocketHandler(
            "https://backend-chat.example",
            "/chat/v1",
            tokenID,
            headers = query
        )
        println("chat socketHandler == "+type)
        // The listener and event handlers are registered before the connection is switched on, so
        // early state changes and events reach them.
        socketHandler.setOnStateChangedListener(this)
        socketHandler.on<ChatEvent, ChatMessage>(ChatEvent.onNewMessage) { newMessage ->
            onNewMessageReceived(newMessage)
        }
        socketHandler.on<ChatEvent, LiveChatV2Error>(ChatEvent.onError) { error ->
            onChatError(error)
        }
        socketHandler.toggleConnectionOn(true)
    }
}
