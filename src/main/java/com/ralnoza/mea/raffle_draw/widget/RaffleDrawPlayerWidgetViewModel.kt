/*
 * Turns a raffle-draw socket feed for one happening into LiveData that a widget card observes, and
 * sends card taps either to the entry-submission screen or to the winners list. The init block
 * registers one handler per incoming event. Each handler parses every payload string with the
 * socket handler's mapper and calls a private method that posts the card state, ribbon, visibility
 * flags and images. The active and ended handlers both pass their counts to the update handler, so
 * the progress values are worked out in one place. The last active payload is kept in a field so a
 * tap can forward it, and toggleConnectionOn passes the on flag through to the socket handler.
 */
package com.ralnoza.mea.raffle_draw.widget

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event as AnalyticsEvent
import com.ralnoza.mea.raffle_draw.enums.RaffleDrawIncomingEvent
import com.ralnoza.mea.raffle_draw.enums.RaffleDrawState
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawEndedInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawUpdate
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerAnnouncedInformation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.Event
import com.fasterxml.jackson.core.type.TypeReference

/**
 * Implements the socket state listener so that connection changes and errors are delivered to
 * onStateChanged and onError below.
 */
class RaffleDrawPlayerWidgetViewModel(
    val happeningId: Int,
    val tokenID: String
) : ViewModel(), SocketHandlerStateListener, ViewModelStoreOwner {
    /**
     * Built per instance from the token, with the happening id passed in the map under the
     * happeningId key.
     */
    private val socketHandler: SocketHandler = SocketHandler(
        "https://socket.example",
        "/socket/raffleDraw", tokenID,
        mapOf("happeningId" to happeningId.toString())
    )

    //variables
    private var ongoingRaffleDrawInformation: OngoingRaffleDrawInformation? = null

    //observables
    var currentCard = MutableLiveData(RaffleDrawState.inactive)
    /**
     * Holds a string resource id, switched between the prize and the winner ribbon labels.
     */
    val cardRibbonText = MutableLiveData(R.string.raffledraw_widget_prizeribbon_label)
    val cardRibbonVisible = MutableLiveData(false)
    val drawCount = MutableLiveData<Int>()
    val entryCountUsesBoldFont = MutableLiveData<Boolean>()
    val maximumAllowedDraws = MutableLiveData<Int>()
    val entryCountContainerVisible = MutableLiveData(false)
    val progressBarVisible = MutableLiveData(false)
    val raffleProgressPercentage = MutableLiveData(0)
    val prizeImageURL = MutableLiveData<String>()
    val winnerImageURL = MutableLiveData<String>()
    val winnerName = MutableLiveData<String>()
    val showRaffleDrawEntrySubmission =
        MutableLiveData<Event<OngoingRaffleDrawInformation>>()
    val showWinnersList = MutableLiveData<Event<Unit>>()

    //methods for actions
    fun onCardClick() {
        //analytics
        AnalyticsManager.getInstance().track(
            AnalyticsEvent.RAFFLE_DRAW_CLICKED,
            AnalyticsParamUtils.raffleDrawWidgetClick(
                happeningId,
                (currentCard.value ?: RaffleDrawState.inactive).name
            )
        )

        // currentCard changes through postValue, so a tap right after a socket event may still see
        // the previous state. Entry submission opens only when the state is active and an active
        // payload has been stored; otherwise the tap falls through.
        if (currentCard.value == RaffleDrawState.active) {
            ongoingRaffleDrawInformation?.let {
                showRaffleDrawEntrySubmission.postValue(Event(it))
                return
            }
        }
        // Reached in every other case, including the inactive state and an active card whose
        // payload is still null.
        showWinnersList.postValue(Event(Unit))
    }

    /**
     * Handlers are attached in the constructor, so they are already registered before any caller
     * can use toggleConnectionOn.
     */
    init {
        //set socket handler listener
        socketHandler.setOnStateChangedListener(this)

        //set incoming event observers; each received argument is handled separately
        socketHandler.client.on(socketHandler.convertEventToString(RaffleDrawIncomingEvent.Inactive)) { args ->
            args.forEach {
                // The payload is ignored, and each argument simply reapplies the inactive card.
                onRaffleDrawInactiveReceived()
            }
        }
        socketHandler.client.on(socketHandler.convertEventToString(RaffleDrawIncomingEvent.Active)) { args ->
            args.forEach {
                // The cast, the parse and the handler call share one try. A non-string argument, a
                // JSON mismatch or a failure inside the handler is therefore reported as
                // DataTypeMismatch, and the remaining arguments are still processed.
                try {
                    onOngoingRaffleDrawInformationReceived(
                        socketHandler.mapper.readValue(
                            it as String,
                            object : TypeReference<OngoingRaffleDrawInformation>() {}
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
        socketHandler.client.on(socketHandler.convertEventToString(RaffleDrawIncomingEvent.Ended)) { args ->
            args.forEach {
                try {
                    onRaffleDrawEndedInformationReceived(
                        socketHandler.mapper.readValue(
                            it as String,
                            object : TypeReference<RaffleDrawEndedInformation>() {}
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
        socketHandler.client.on(socketHandler.convertEventToString(RaffleDrawIncomingEvent.WinnerAnnounced)) { args ->
            args.forEach {
                try {
                    onRaffleDrawWinnerAnnouncedInformationReceived(
                        socketHandler.mapper.readValue(
                            it as String,
                            object : TypeReference<RaffleDrawWinnerAnnouncedInformation>() {}
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
        socketHandler.client.on(socketHandler.convertEventToString(RaffleDrawIncomingEvent.Update)) { args ->
            args.forEach {
                try {
                    onRaffleDrawUpdateInformationReceived(
                        socketHandler.mapper.readValue(
                            it as String,
                            object : TypeReference<RaffleDrawUpdate>() {}
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    socketHandler.stateListener?.onError(SocketError.DataTypeMismatch)
                }
            }
        }
    }

    /**
     * Hides the ribbon, entry count and progress bar but leaves ongoingRaffleDrawInformation, the
     * counts and the images as they were.
     */
    private fun onRaffleDrawInactiveReceived() {
        Log.d("SocketHandler", "INACTIVE")
        currentCard.postValue(RaffleDrawState.inactive)
        cardRibbonVisible.postValue(false)
        entryCountContainerVisible.postValue(false)
        progressBarVisible.postValue(false)
    }

    private fun onOngoingRaffleDrawInformationReceived(info: OngoingRaffleDrawInformation) {
        Log.d("SocketHandler", info.toString())
        // Kept so that onCardClick can pass the full payload to the entry-submission screen.
        ongoingRaffleDrawInformation = info
        currentCard.postValue(RaffleDrawState.active)
        cardRibbonVisible.postValue(true)
        cardRibbonText.postValue(R.string.raffledraw_widget_prizeribbon_label)
        entryCountContainerVisible.postValue(true)
        progressBarVisible.postValue(true)
        entryCountUsesBoldFont.postValue(false)
        prizeImageURL.postValue(info.prizeInformation.widgetThumbnailURL)
        // Reuses the update path so that drawCount, maximumAllowedDraws and the percentage come
        // from the nested draw information.
        onRaffleDrawUpdateInformationReceived(info.drawInformation)
    }

    private fun onRaffleDrawEndedInformationReceived(info: RaffleDrawEndedInformation) {
        Log.d("SocketHandler", info.toString())
        // Cleared so that a tap on the ended card opens the winners list instead of entry
        // submission.
        ongoingRaffleDrawInformation = null
        currentCard.postValue(RaffleDrawState.ended)
        cardRibbonVisible.postValue(false)
        entryCountContainerVisible.postValue(true)
        progressBarVisible.postValue(true)
        // The bold entry count sets the final tally apart from the live count, which the active
        // state posts as not bold.
        entryCountUsesBoldFont.postValue(true)
        prizeImageURL.postValue(info.prizeImageURL)
        onRaffleDrawUpdateInformationReceived(info.drawInformation)
    }

    /**
     * Leaves the stored active payload, the counts and the bold flag untouched. Only the ribbon,
     * the visibility flags, the images and the winner fields change.
     */
    private fun onRaffleDrawWinnerAnnouncedInformationReceived(
        info: RaffleDrawWinnerAnnouncedInformation
    ) {
        Log.d("SocketHandler", info.toString())
        currentCard.postValue(RaffleDrawState.winnerAnnounced)
        cardRibbonVisible.postValue(true)
        cardRibbonText.postValue(R.string.raffledraw_widget_winnerribbon_label)
        entryCountContainerVisible.postValue(false)
        progressBarVisible.postValue(false)
        prizeImageURL.postValue(info.prizeImageURL)
        winnerImageURL.postValue(info.userPhotoURL)
        // A missing name is posted as an empty string, so observers of winnerName receive no null
        // from this path.
        winnerName.postValue(info.userName ?: "")
    }

    /**
     * Also called directly for Update events, so the counts can change without any change to the
     * card state.
     */
    private fun onRaffleDrawUpdateInformationReceived(info: RaffleDrawUpdate) {
        Log.d("SocketHandler", info.toString())
        drawCount.postValue(info.entries)
        maximumAllowedDraws.postValue(info.total)
        // The division is done in floats and then truncated: 37 entries of 120 give 30.83, which
        // is posted as 30. With a total of 0, the result is NaN for 0 entries, which converts to
        // 0, and Infinity otherwise, which converts to Int.MAX_VALUE.
        raffleProgressPercentage.postValue(
            ((info.entries.toFloat() / info.total.toFloat()) * 100).toInt()
        )
    }

    //socket state listener methods
    override fun onStateChanged(state: SocketHandlerState) {
        // Connection state changes are only logged, and no LiveData reflects them.
        Log.w("SocketHandler", state.toString())
    }

    /**
     * Errors are only logged, and every card field keeps its last posted value.
     */
    override fun onError(error: SocketError) {
        Log.w("SocketHandler", error.toString())

    }

    /**
     * Passes the flag straight through to the socket handler.
     */
    fun toggleConnectionOn(on: Boolean) {
        socketHandler?.toggleConnectionOn(on)
    }

    override fun getViewModelStore(): ViewModelStore {
        TODO("Not yet implemented")
    }
}
