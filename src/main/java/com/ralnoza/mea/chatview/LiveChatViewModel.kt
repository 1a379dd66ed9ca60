/*
 * Holds the state of a video's live chat screen around a LiveChatRoom built from the video id, the
 * stored access token and the media type. It passes on the room's messages and gifts and works out
 * new-message, scroll and gifts-icon flags from each received message. View events arrive as
 * method calls that set flags or post one-shot LiveData events, and sending a message also records
 * an analytics event. Two combined states, one gating the loading shimmer and one gating the gifts
 * button, are each fed by a pair of boolean LiveData, and onCleared disconnects the room.
 */
package com.ralnoza.mea.chatview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.chatview.v2.LiveChatIncomingMessage
import com.ralnoza.mea.chatview.v2.LiveChatMessageType
import com.ralnoza.mea.chatview.v2.LiveChatOutgoingMessage
import com.ralnoza.mea.chatview.v2.LiveChatRoom
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.enums.UserRole
import com.ralnoza.mea.gifts.models.gifts.GiftsResponse
import com.ralnoza.mea.playerV2.models.NormalVideoInformation
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.MediatorLiveDataUtil

class LiveChatViewModel(
    val videoId: Int,
    val videoTitle: String,
    val appDataSource: AppDataSource,
    val mediaType: String,
    val source: String
) : ViewModel() {

    val sentGiftItems = MutableLiveData<List<GiftsResponse>>()
    val showChatGiftsDialog = MutableLiveData<GiftsResponse>()
    val showGiftsDialog = MutableLiveData<Unit>()
    val hideChatFragmentClicked = MutableLiveData<Unit>()
    val showKeyboardInput = MutableLiveData<Unit>()
    val newMessagesButtonPressed = MutableLiveData<Unit>()
    val showGiftSentSuccessView = MutableLiveData<GiftsResponse>()
    val isSendButtonEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * A null access token is replaced by an empty string before the room is created.
     */
    val liveChatRoom = LiveChatRoom(videoId, appDataSource.getAccessToken() ?: "", mediaType)
    val messageMaxLength = 160
    var carouselGiftsExists = false
    val showGiftsIcon: LiveData<Boolean>
    val showNewMessageToast : MutableLiveData<Boolean>
    val scrollToBottom : LiveData<Boolean>
    val messages : MutableLiveData<List<LiveChatIncomingMessage>>
    val giftReceived : MutableLiveData<GiftsResponse>
    val userInputSubmit = MutableLiveData<String>()
    val onUserInputChange = MutableLiveData("")
    val showEmptyView = MutableLiveData<Boolean>()
    /**
     * Starts true and is updated by setVisibleItemIndex. The message-received mappings in init
     * read it when each new message arrives.
     */
    private var isShowingLatestMessage = true
    val showShareDialog : MutableLiveData<Unit> = MutableLiveData()
    private val onSocketMessagesReady : MutableLiveData<Boolean> = MutableLiveData()
    private val onVideoDataReady : MutableLiveData<Boolean> = MutableLiveData()
    val hideShimmerUpdateUiState = MediatorLiveDataUtil.combinedBooleansAllTrue(
        listOf(onSocketMessagesReady, onVideoDataReady))
    val allowsGifting : MutableLiveData<Boolean> = MutableLiveData()
    val title : MutableLiveData<String?> = MutableLiveData()
    private val isGiftsButtonVisible : MutableLiveData<Boolean> = MutableLiveData()
    val showGiftsButtonUiState = MediatorLiveDataUtil.combinedBooleansAllTrue(
        listOf(allowsGifting, isGiftsButtonVisible))
    private val isAvailable = liveChatRoom.isAvailable

    /**
     * A null loading flag counts as not loading.
     */
    val isLoading: Boolean
        get() = liveChatRoom.isLoadingHistory.value == true

    init {
        messages = liveChatRoom.messages
        giftReceived = liveChatRoom.giftReceived

        // The toast is shown only for another user's message while the list is scrolled away from
        // the latest message. The cast works because map returns a MediatorLiveData, and it lets
        // hideNewMessageButton write false into it.
        showNewMessageToast = Transformations.map(liveChatRoom.messageReceived) { message ->
            message.user.role != UserRole.me && !isShowingLatestMessage
        } as MutableLiveData<Boolean>

        // Scrolls when the list is already at the bottom or when the message is the user's own.
        // For example, the user's own message scrolls down even while the list is scrolled up.
        scrollToBottom = Transformations.map(liveChatRoom.messageReceived) { message ->
            isShowingLatestMessage || message.user.role == UserRole.me
        }

        // The icon shows for other users' messages and hides after the user's own message.
        showGiftsIcon = Transformations.map(liveChatRoom.messageReceived) { message ->
            message.user.role != UserRole.me
        }
    }

    /**
     * Closes the room's socket so the connection does not outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        liveChatRoom.disconnect()
    }

    /**
     * A null flag means history availability is not yet known, so more pages count as available.
     */
    fun getCanLoadMoreMessages() : Boolean{
        return liveChatRoom.noMoreHistoryMessagesAvailable.value != true
    }
    fun loadNewHistoryPage(){
        liveChatRoom.requestHistory()
    }

    fun onHideChatFragmentClicked() {
        hideChatFragmentClicked.value = Unit
    }

    fun onSendMessageButtonClicked() {
        // Copies the current input so the text sent is what was typed. An unset input is sent as
        // an empty string.
        userInputSubmit.value = onUserInputChange.value
        liveChatRoom.sendMessage(
            LiveChatOutgoingMessage(
                messageType = LiveChatMessageType.default,
                message = userInputSubmit.value ?: ""
            )
        )
        // postValue queues the reset on the main thread, so observers first receive the submitted
        // text set just above and then receive the empty string.
        userInputSubmit.postValue("")

        AnalyticsManager.getInstance().track(
            Event.EVENT_CHAT_MESSAGE_SENT,
            AnalyticsParamUtils.chatMessageSentParams(this@LiveChatViewModel.source,videoTitle,videoId)
        )
    }


    fun showChatGiftDialog(giftItem: GiftsResponse?) {
            showChatGiftsDialog.postValue(giftItem)
            AnalyticsManager.getInstance().track(
                Event.EVENT_GIFT_ICON_CLICKED,
                AnalyticsParamUtils.giftIconClickedParams(NavigationAppSectionEnum.LiveChat.screenName)
            )
    }

    fun showGiftDialog() {
        showGiftsDialog.value = Unit
    }

    fun onGiftSentSuccess(sendGiftInfo: GiftsResponse) {
        showGiftSentSuccessView.postValue(sendGiftInfo)
    }

    // The latest message is showing when the last list index is visible
    fun setVisibleItemIndex(latestVisibleIndex: Int) {
        // With 10 messages, index 9 counts as showing the latest. With no messages the target
        // index is -1.
        isShowingLatestMessage = latestVisibleIndex == (messages.value?.size ?: 0) - 1
    }

    fun onWriteMessageClicked() {
        showKeyboardInput.postValue(Unit)
    }

    fun onNewMessagesButtonPressed() {
        hideNewMessageButton()
        newMessagesButtonPressed.postValue(Unit)
    }

    fun onMessageChanged(editable: CharSequence) {
        onUserInputChange.value = editable.toString()
        // Send is enabled for any non-empty input, including whitespace-only text.
        isSendButtonEnabled.value = editable.isNotEmpty()
    }

    fun hideNewMessageButton() {
        // Uses setValue, so it must be called on the main thread.
        showNewMessageToast.value = false
    }

    fun toggleEmptyView(show: Boolean) {
        showEmptyView.value = show
    }

    fun onShareClicked() {
        showShareDialog.postValue(Unit)
    }

    fun setNormalVideoData(videoInfo: NormalVideoInformation) {
        title.value = videoInfo.title
        allowsGifting.value = videoInfo.allowsGifting
        // This value and allowsGifting are the two inputs to showGiftsButtonUiState.
        isGiftsButtonVisible.value = videoInfo.giftsButtonIsVisible
    }

    fun setGiftButtonVisible() {
        // Sets only the visibility input and leaves allowsGifting unchanged.
        isGiftsButtonVisible.value = true
    }

    fun setChatReady(isLoaded: Boolean) {
        onSocketMessagesReady.value = isLoaded
    }

    fun setVideoInformationReady(isLoaded: Boolean) {
        onVideoDataReady.value = isLoaded
    }

    /**
     * Read once when the view model is built, so later changes to the local user are not picked
     * up.
     */
    val userProfilePic: String? = appDataSource.getLocalUser()?.profilePic
}
