/*
 * Connects one chat room to the UI. A lazily built handler, keyed by room token, access token and
 * media type, owns the socket. Its LiveData streams are exposed here and mapped into scroll and
 * new-message-toast signals. Outgoing messages pass through the handler, and clearing the
 * ViewModel disconnects the socket.
 */
package com.ralnoza.mea.livechatV2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.livechatV2.data.ChatMessage
import com.ralnoza.mea.livechatV2.data.ChatMessageSendRequest
import com.ralnoza.mea.livechatV2.data.LiveChatV2Error
import com.ralnoza.mea.livechatV2.data.enums.ChatMessageType
import com.ralnoza.mea.livechatV2.domain.LiveChatHandlerV2
import com.ralnoza.mea.livechatV2.domain.LiveChatHandlerV2Impl
import com.ralnoza.mea.livechatV2.socket.LiveChatSocketV2
import com.ralnoza.mea.socketHandler.SocketError
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class LiveChatViewModelV2 @AssistedInject constructor(
	@Assisted("roomToken") val roomToken: String,
	@Assisted("mediaType") val mediaType: String,
	@Assisted("source") val source: String,
	val appDataSource: AppDataSource
) : ViewModel() {

	private val liveChatHandler: LiveChatHandlerV2 by lazy {
		// A missing access token is passed on as an empty string rather than stopping
		// construction.
		LiveChatHandlerV2Impl(roomToken, appDataSource.getAccessToken() ?: "", mediaType)
	}

	private val chatSocket: LiveChatSocketV2 by lazy {
		liveChatHandler.chatSocket
	}

	val isConnected: MutableLiveData<Boolean> by lazy {
		chatSocket.isConnected
	}

	var isShowingLatestMessage = true
	/**
	 * These initializers read chatSocket, so the handler and socket are built when the ViewModel
	 * is constructed, not on first use.
	 */
	private val isAvailable: MutableLiveData<Boolean> = chatSocket.isAvailable
	val onNewMessageReceived: MutableLiveData<ChatMessage> = chatSocket.messageReceived
	val onMessageSent: MutableLiveData<ChatMessage> = chatSocket.messageSent

	val chatError: MutableLiveData<LiveChatV2Error> = chatSocket.chatError

	val socketError: MutableLiveData<SocketError> = chatSocket.socketError

	/**
	 * Transformations.map returns a MediatorLiveData, which extends MutableLiveData, so this cast
	 * holds. The mapping reads isShowingLatestMessage when each message arrives. Example: with the
	 * list scrolled away from the newest message, a message from another user gives true here and
	 * false for scrollToBottom, while the user's own message gives false here and true there.
	 */
	val showNewMessageToast: MutableLiveData<Boolean> = Transformations.map(chatSocket.messageReceived) {
		it.user.role != UserRole.me && !isShowingLatestMessage
	} as MutableLiveData<Boolean>

	val scrollToBottom: LiveData<Boolean> = Transformations.map(chatSocket.messageReceived) {
		isShowingLatestMessage || it.user.role == UserRole.me
	}

	override fun onCleared() {
		super.onCleared()
		chatSocket.disconnect()
	}

	fun sendMessage(message: String){
		val messageRequest = ChatMessageSendRequest(
			type = ChatMessageType.default,
			text = message
		)
		// Wraps the raw text as a default-type request before handing it to the handler.
		liveChatHandler.sendMessage(messageRequest)
	}

	@AssistedFactory
	interface Factory {
		fun create(
			@Assisted("roomToken") roomToken: String,
			@Assisted("mediaType") mediaType: String,
			@Assisted("source") source: String
		): LiveChatViewModelV2
	}

	companion object {
		fun provideFactory(
			assistedFactory: Factory,
			roomToken: String,
			mediaType: String,
			source: String
		): ViewModelProvider.Factory {
			return object : ViewModelProvider.Factory {
				override fun <T : ViewModel> create(modelClass: Class<T>): T {
					// Ignores modelClass and always builds a LiveChatViewModelV2 from the captured
					// arguments.
					return assistedFactory.create(roomToken, mediaType, source) as T
				}
			}
		}
	}
}
