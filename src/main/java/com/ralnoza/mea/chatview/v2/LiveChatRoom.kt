package com.ralnoza.mea.chatview.v2

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener
import com.fasterxml.jackson.core.type.TypeReference

class LiveChatRoom(
    val videoId: Int,
    val tokenID: String,
    val mediaType: String
) : SocketHandlerStateListener {

    val isAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val messages: MutableLiveData<List<LiveChatIncomingMessage>> = MutableLiveData()
    val messageReceived: MutableLiveData<LiveChatIncomingMessage> = MutableLiveData()
    val giftReceived: MutableLiveData<GiftsResponse> = MutableLiveData()
    val messageSentSuccessfully: MutableLiveData<LiveChatOutgoingMessage> =
        MutableLiveData()
    val isLoadingHistory: MutableLiveData<Boolean> = MutableLiveData(false)
    val noMoreHistoryMessagesAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    val error: MutableLiveData<SocketError> = MutableLiveData()

    private val messagesPerPage = 50

    /**
     * The list as last posted. postValue sets messages.value only later, on the main thread, so a
     * message or page that comes before then builds on this one.
     */
    @Volatile
    private var latestMessages: List<LiveChatIncomingMessage>? = null

    private val socketHandler: SocketHandler = SocketHandler(
        "https://socket.chatservice.example",
        "/socket/liveChat",
        tokenID,
        mapOf("happeningId" to videoId.toString(), "mediaType" to mediaType),
        mapOf(
            "version" to listOf("3")
        )
    )

    init {
        // The listener is registered before connecting so that the first Connected state triggers
        // the history request.
        socketHandler.setOnStateChangedListener(this)
        socketHandler.client.on(socketHandler.convertEventToString(LiveChatServerMessageType.newMessage)) {
            // One event may carry several payloads. Each one is parsed on its own, so a bad
            // payload reports DataTypeMismatch without dropping the others.
            for (msg in it) {
                try {
                    val messageObject = msg as String
                    val newMessage: LiveChatIncomingMessage =
                        socketHandler.mapper.readValue<LiveChatIncomingMessage>(
                            messageObject,
                            object : TypeReference<LiveChatIncomingMessage>() {})
                    onNewMessageReceived(newMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
        socketHandler.client.on(socketHandler.convertEventToString(LiveChatServerMessageType.giftBroadcast)) {
            for (msg in it) {
                try {
                    val messageObject = msg as String
                    val newGTMessage: GiftsResponse =
                        socketHandler.mapper.readValue<GiftsResponse>(
                            messageObject,
                            object : TypeReference<GiftsResponse>() {})
                    onNewGiftReceived(newGTMessage)
                } catch (e: Exception) {
                    e.printStackTrace()
                    socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
        // connect initially
        socketHandler.toggleConnectionOn(true)
    }

    override fun onStateChanged(state: SocketHandlerState) {
        // postValue is used because this may be called off the main thread.
        this.isAvailable.postValue(state == SocketHandlerState.Connected)

        // History is fetched only on a connect while no list exists yet. A reconnect after
        // messages have arrived keeps the current list and does not refetch.
        if (state == SocketHandlerState.Connected && this.latestMessages == null) {
            requestHistory()
        }
    }

    override fun onError(error: SocketError) {
        this.error.postValue(error)
    }

    /**
     * Turns the connection off; the screen's view model calls it when it is cleared.
     */
    fun disconnect() {
        socketHandler.toggleConnectionOn(false)
    }

    fun sendMessage(message: LiveChatOutgoingMessage) {
        socketHandler.send(
            message,
            LiveChatAppMessageType.newMessage,
            this::onMessageSentSuccessfully
        )
    }

    fun requestHistory() {
        // The cursor is the id of the last message held, or null when the list is empty, and each
        // request asks for one page.
        val messageHistoryRequest =
            LiveChatHistoryRequest(this.latestMessages?.lastOrNull()?.id, this.messagesPerPage)
        // SocketHandler.send reports an empty ack as InvalidDataReceived, and a null, non-string or
        // unparsable first item as DataTypeMismatch. Either way the list stays unchanged.
        socketHandler.send(
            messageHistoryRequest,
            LiveChatAppMessageType.messageHistory,
            this::onHistoryReceived
        )

    }

    private fun onMessageSentSuccessfully() {
        Log.d("LiveChatRoom", "Message Sent Successfully")
    }

    private fun onNewMessageReceived(newMessage: LiveChatIncomingMessage) {
        Log.d("LiveChatRoom", newMessage.toString())
        // A copy of the current list takes the message and is posted, so the list that observers
        // were handed never changes under them.
        if (!latestMessages.isNullOrEmpty()) {
            val currentMessages = latestMessages!!.toMutableList()
            // The list is newest first (older history pages are appended after it): insert after
            // the last message dated after the new one, or at the start if none is
            val index = currentMessages.listIterator(currentMessages.size)
                .let { ite ->
                    var targetIndex: Int? = null
                    while (ite.hasPrevious()) {
                        // Example: with dates [5, 3, 1], a new message dated 4 meets 5 at index 0
                        // and gives [5, 4, 3, 1]. A message dated 6 matches nothing and goes to
                        // index 0.
                        if (ite.previous().date > newMessage.date) {
                            targetIndex = ite.nextIndex() + 1
                            break
                        }
                    }
                    targetIndex
                } ?: 0

            currentMessages.add(index, newMessage)
            latestMessages = currentMessages
            messages.postValue(currentMessages)

        } else {
            latestMessages = mutableListOf(newMessage)
            messages.postValue(latestMessages)
        }

        // This fires for every incoming message, including the first one that creates the list.
        messageReceived.postValue(newMessage)
    }

    private fun onNewGiftReceived(sendGiftsResponse: GiftsResponse) {
        Log.d("LiveChatRoom gift", sendGiftsResponse.toString())

        giftReceived.postValue(sendGiftsResponse)
    }

    private fun onHistoryReceived(history: List<LiveChatIncomingMessage>) {
        Log.d("LiveChatRoom", history.toString())
        // An empty page marks the end of history and leaves the current messages untouched.
        if (history.isEmpty()) {
            noMoreHistoryMessagesAvailable.postValue(true)
            return
        }
        // Older pages are appended after the messages already held.
        if (!latestMessages.isNullOrEmpty()) {
            latestMessages?.let {
                latestMessages = it + history
                messages.postValue(latestMessages)
            }
        } else {
            latestMessages = history
            messages.postValue(history)
        }
    }
}
