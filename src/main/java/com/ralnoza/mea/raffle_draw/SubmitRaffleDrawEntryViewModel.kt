/*
 * Backs a raffle-draw entry screen: it keeps a socket connection for one happening, turns server
 * events into LiveData the screen observes, and sends entry and user-info requests. The init block
 * first applies cached raffle data, then creates the socket and routes each incoming event to an
 * on...Received method. Every ended-type event leads to onRaffleEnded. The raffleEnded flag and
 * showSubmissionSuccessful together decide whether the ended popup shows at once or only after the
 * success screen is dismissed. Socket state changes turn the submit button on or off and trigger a
 * user-info request, and a main-looper Handler cycles profile images while the success screen is
 * up.
 */
package com.ralnoza.mea.raffle_draw

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.raffle_draw.enums.RaffleDrawIncomingEvent
import com.ralnoza.mea.raffle_draw.enums.RaffleDrawOutgoingEvent
import com.ralnoza.mea.raffle_draw.enums.RaffleDrawStatus
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawEndedInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawEntryResult
import com.ralnoza.mea.raffle_draw.models.RaffleDrawUpdate
import com.ralnoza.mea.raffle_draw.models.RaffleDrawWinnerAnnouncedInformation
import com.ralnoza.mea.raffle_draw.models.RequestRaffleDrawUserInfo
import com.ralnoza.mea.raffle_draw.models.SubmitRaffleDrawEntry
import com.ralnoza.mea.raffle_draw.models.UserRaffleDrawInformation
import com.ralnoza.mea.socketHandler.SocketError
import com.ralnoza.mea.socketHandler.SocketHandler
import com.ralnoza.mea.socketHandler.SocketHandlerState
import com.ralnoza.mea.socketHandler.SocketHandlerStateListener
import com.ralnoza.mea.utils.AnalyticsParamUtils
import java.util.Collections
import org.json.JSONException

/**
 * happeningId is sent to the socket at connection time and inside every outgoing payload; tokenID
 * is used only as the socket authentication token.
 */
class SubmitRaffleDrawEntryViewModel(
    private val happeningId: Int,
    private val tokenID: String,
    cachedOngoingRaffleInformation: OngoingRaffleDrawInformation,
) :
    ViewModel(), SocketHandlerStateListener {
    /**
     * Assigned in init only after the cached info has been applied; every subscription and
     * outgoing request goes through this one handler.
     */
    private val socketHandler: SocketHandler
    /**
     * Set true by onRaffleEnded and reset to false only by ongoing-raffle info; read when the
     * success screen is dismissed.
     */
    var raffleEnded = false
    val drawCount = MutableLiveData<Int>()
    val maximumAllowedDraws = MutableLiveData<Int>()

    /**
     * Starts at 0 so the progress bar has a value before the first update arrives.
     */
    val raffleProgressPercentage = MutableLiveData<Int>(0)
    val entryCount = MutableLiveData<Int>()
    val prizeImageURL = MutableLiveData<String>()
    val prizeName = MutableLiveData<String>()
    val prizeDescription = MutableLiveData<String>()
    val totalPoints = MutableLiveData<Int>()
    val entryCost = MutableLiveData<Int>()
    val submitButtonIsLoading = MutableLiveData<Boolean>()
    val submitButtonIsEnabled = MutableLiveData<Boolean>()
    /**
     * Must start as false rather than null, because onRaffleEnded shows the ended popup only when
     * this value equals false.
     */
    val showSubmissionSuccessful = MutableLiveData<Boolean>(false)
    val showRaffleHelp = MutableLiveData<Unit>()
    val showWinnersList = MutableLiveData<Unit>()
    val showBuyPointsDrawer = MutableLiveData<Unit>()
    val showRaffleEndedPopup = MutableLiveData<Unit>()
    val dismissDialog = MutableLiveData<Unit>()
    /**
     * Starts true and is cleared only by setUserInfo, so the screen shows loading until the first
     * user-info reply.
     */
    val isLoadingUserData = MutableLiveData<Boolean>(true)
    val currentUserProfileImage = MutableLiveData<Int>()
    /**
     * Shuffled in place each time the animation starts, so the image order differs between
     * submissions.
     */
    var userProfileImages: MutableList<Int> = mutableListOf<Int>(
        R.drawable.rfd_img_shuffleprofile1, R.drawable.rfd_img_shuffleprofile2,
        R.drawable.rfd_img_shuffleprofile3, R.drawable.rfd_img_shuffleprofile4,
        R.drawable.rfd_img_shuffleprofile5, R.drawable.rfd_img_shuffleprofile6,
        R.drawable.rfd_img_shuffleprofile7, R.drawable.rfd_img_shuffleprofile8,
        R.drawable.rfd_img_shuffleprofile9, R.drawable.rfd_img_shuffleprofile10,
        R.drawable.rfd_img_shuffleprofile11, R.drawable.rfd_img_shuffleprofile12,
        R.drawable.rfd_img_shuffleprofile13, R.drawable.rfd_img_shuffleprofile14,
        R.drawable.rfd_img_shuffleprofile15, R.drawable.rfd_img_shuffleprofile16,
        R.drawable.rfd_img_shuffleprofile17, R.drawable.rfd_img_shuffleprofile18,
        R.drawable.rfd_img_shuffleprofile19, R.drawable.rfd_img_shuffleprofile20
    )


    var userProfileImagesAnimationHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The same Runnable object is reused, so currentIndex carries over across restarts and only
     * wraps by modulo; with 20 images, index 19 advances to 0. It re-posts itself, so it keeps
     * running until its callbacks are removed.
     */
    private val animateUserProfileImages = object : Runnable {
        var currentIndex = 0
        override fun run() {
            currentUserProfileImage.postValue(userProfileImages[currentIndex])
            currentIndex = (currentIndex + 1) % userProfileImages.size
            userProfileImagesAnimationHandler.postDelayed(this, 200) // Animate every 200 ms
        }
    }

    init {
        // Runs before the socket exists; this path only posts LiveData, so the prize, cost and
        // progress show immediately. It also sets raffleEnded to false.
        onOngoingRaffleDrawInformationReceived(cachedOngoingRaffleInformation)
        socketHandler = SocketHandler(
            url = "https://socket.example",
            namespace = "/socket/raffleDraw",
            authenticationToken = tokenID,
            additionalInformation = mapOf("happeningId" to happeningId.toString())
        )
        // Registering as listener ties the submit button and the user-info refresh to connection
        // state (see onStateChanged).
        socketHandler.setOnStateChangedListener(this)
        // Inactive carries no payload and is treated the same as the raffle ending.
        socketHandler.on(RaffleDrawIncomingEvent.Inactive) { ->
            onRaffleDrawInactiveReceived()
        }
        socketHandler.on(RaffleDrawIncomingEvent.Active) { event: OngoingRaffleDrawInformation ->
            onOngoingRaffleDrawInformationReceived(event)
        }
        socketHandler.on(RaffleDrawIncomingEvent.Ended) { event: RaffleDrawEndedInformation ->
            onRaffleDrawEndedInformationReceived(event)
        }
        socketHandler.on(RaffleDrawIncomingEvent.WinnerAnnounced) { event: RaffleDrawWinnerAnnouncedInformation ->
            onRaffleDrawWinnerAnnouncedInformationReceived(event)
        }
        socketHandler.on(RaffleDrawIncomingEvent.Update) { event: RaffleDrawUpdate ->
            onRaffleDrawUpdateInformationReceived(event)
        }
    }

    /**
     * Sets loading first; the reply reaches setUserInfo, which clears it. Called on connect, after
     * a successful entry and when the success screen is dismissed.
     */
    fun refreshUserDetails(isPostPurchase: Boolean = false) {
        isLoadingUserData.postValue(true)
        socketHandler.send(
            event = RaffleDrawOutgoingEvent.RequestUserInfo,
            obj = RequestRaffleDrawUserInfo(happeningId),
        ) { it: UserRaffleDrawInformation ->
            setUserInfo(it)
        }
    }

    /**
     * Disables the button and shows loading until onSubmitEntryResponse runs, so a second tap
     * cannot send another entry while one is pending.
     */
    fun onSubmitEntryClicked() {
        AnalyticsManager.getInstance().track(
            Event.RAFFLE_DRAW_SUBMITTED,
            AnalyticsParamUtils.raffleDrawHappeningId(happeningId)
        )
        toggleCanSubmit(false)
        val payload = SubmitRaffleDrawEntry(happeningId)
        socketHandler.send(
            event = RaffleDrawOutgoingEvent.SubmitDrawEntry,
            obj = payload
        ) { result: RaffleDrawEntryResult ->
            onSubmitEntryResponse(result)
        }
    }

    @Throws(JSONException::class)
    fun onSubmitEntryResponse(response: RaffleDrawEntryResult) {
        // Re-enables submission for every status, including those that fall into the empty else
        // branch.
        toggleCanSubmit(true)
        when (response.status) {
            RaffleDrawStatus.EntrySuccessful -> {
                // Re-reads totalPoints and entryCount from the server after the entry is accepted.
                refreshUserDetails()
                showSubmissionSuccessful.postValue(true)
                // Starts the profile shuffle that plays on the success screen;
                // onSubmissionSuccessfulScreenDismissed stops it.
                animateProfileImages(true)
                AnalyticsManager.getInstance().track(
                    Event.RAFFLE_SUBMISSION_RESULT,
                    AnalyticsParamUtils.raffleDrawSubmission(
                        happeningId,
                        true,
                        null
                    )
                )
            }

            // Only opens the buy-points drawer; user info is not refreshed here.
            RaffleDrawStatus.NotEnoughPoints -> {
                showBuyPointsDrawer.postValue(Unit)
                AnalyticsManager.getInstance().track(
                    Event.RAFFLE_SUBMISSION_RESULT,
                    AnalyticsParamUtils.raffleDrawSubmission(
                        happeningId,
                        false,
                        RaffleDrawStatus.NotEnoughPoints.value
                    )
                )
            }

            // Because the success screen is not showing in this branch, onRaffleEnded posts the
            // ended popup at once.
            RaffleDrawStatus.RaffleEnded -> {
                onRaffleEnded()
                AnalyticsManager.getInstance().track(
                    Event.RAFFLE_SUBMISSION_RESULT,
                    AnalyticsParamUtils.raffleDrawSubmission(
                        happeningId,
                        false,
                        RaffleDrawStatus.RaffleEnded.value
                    )
                )
            }

            else -> {}
        }
    }

    /**
     * Tells the socket handler to connect while the view is visible and disconnect when it is
     * hidden.
     */
    fun onViewVisibilityChanged(visible: Boolean) {
        socketHandler.toggleConnectionOn(visible)
    }

    fun onHelpButtonClicked() {
        AnalyticsManager.getInstance().track(
            Event.RAFFLE_HELP_CLICKED,
            AnalyticsParamUtils.raffleDrawSourceClick("raffleDrawEntry")
        )
        showRaffleHelp.postValue(Unit)
    }

    fun onWinnersListButtonClicked() {
        AnalyticsManager.getInstance().track(
            Event.RAFFLE_WINNERS_CLICKED,
            AnalyticsParamUtils.raffleDrawSourceClick("raffleDrawWinners")
        )
        showWinnersList.postValue(Unit)
    }

    /**
     * If the raffle ended while the success screen was up, onRaffleEnded skipped the popup, so it
     * is shown here instead of dismissing the dialog.
     */
    fun onSubmissionSuccessfulScreenDismissed() {
        refreshUserDetails()
        showSubmissionSuccessful.postValue(false)
        animateProfileImages(false)
        if (raffleEnded) {
            showRaffleEndedPopup.postValue(Unit)
        } else {
            dismissDialog.postValue(Unit)
        }
    }

    /**
     * Resetting raffleEnded lets an Active event after an end reopen entry. drawCount is posted
     * here and then again, with the same value, by the update call.
     */
    fun onOngoingRaffleDrawInformationReceived(info: OngoingRaffleDrawInformation) {
        Log.d("SocketHandler", info.toString())
        raffleEnded = false

        prizeImageURL.postValue(info.prizeInformation.imageURL)
        prizeName.postValue(info.prizeInformation.name)
        prizeDescription.postValue(info.prizeInformation.description)
        drawCount.postValue(info.drawInformation.entries)
        entryCost.postValue(info.prizeInformation.drawEntryCost)
        onRaffleDrawUpdateInformationReceived(info.drawInformation)
    }

    private fun onRaffleDrawInactiveReceived() {
        Log.d("SocketHandler", "INACTIVE")
        onRaffleEnded()
    }

    /**
     * Marks the raffle ended and still applies the final entry and total numbers to the progress
     * display.
     */
    fun onRaffleDrawEndedInformationReceived(info: RaffleDrawEndedInformation) {
        Log.d("SocketHandler", info.toString())
        onRaffleEnded()
        onRaffleDrawUpdateInformationReceived(info.drawInformation)
    }

    /**
     * The winner payload is only logged; the only state change is marking the raffle ended.
     */
    fun onRaffleDrawWinnerAnnouncedInformationReceived(info: RaffleDrawWinnerAnnouncedInformation) {
        Log.d("SocketHandler", info.toString())
        onRaffleEnded()
    }

    fun onRaffleDrawUpdateInformationReceived(info: RaffleDrawUpdate) {
        Log.d("SocketHandler", info.toString())
        drawCount.postValue(info.entries)
        maximumAllowedDraws.postValue(info.total)
        // Float division, then truncation: 30 entries of 120 gives 0.25 × 100 = 25; 1 of 3 gives
        // 33.33, which becomes 33.
        raffleProgressPercentage.postValue(((info.entries.toFloat() / info.total.toFloat()) * 100).toInt())
    }

    /**
     * Shared by Inactive, Ended and WinnerAnnounced events and by the RaffleEnded entry status. It
     * reads .value, which postValue updates only later, so a success flag posted moments earlier
     * may not be seen yet.
     */
    private fun onRaffleEnded() {
        raffleEnded = true
        if (showSubmissionSuccessful.value == false) {
            showRaffleEndedPopup.postValue(Unit)
            animateProfileImages(false)
        }
    }

    /**
     * Clears the loading state set by refreshUserDetails and publishes the points and entry count
     * from the reply.
     */
    fun setUserInfo(info: UserRaffleDrawInformation) {
        isLoadingUserData.postValue(false)
        totalPoints.postValue(info.currentPoints)
        entryCount.postValue(info.currentEntryCount)
    }

    /**
     * Only Connected enables submission and requests user info; any other state disables the
     * button and shows it as loading.
     */
    override fun onStateChanged(state: SocketHandlerState) {
        Log.w("SocketHandler", state.toString())
        toggleCanSubmit(state == SocketHandlerState.Connected)
        if (state == SocketHandlerState.Connected) {
            refreshUserDetails()
        }
    }

    /**
     * Errors are only logged; button state changes only through onStateChanged.
     */
    override fun onError(error: SocketError) {
        Log.w("SocketHandler", error.toString())
    }

    /**
     * Does the same as onViewVisibilityChanged.
     */
    fun toggleConnectionOn(visible: Boolean) {
        socketHandler.toggleConnectionOn(visible)
    }

    /**
     * Enabled and loading are always posted as opposites.
     */
    private fun toggleCanSubmit(canSubmit: Boolean) {
        submitButtonIsEnabled.postValue(canSubmit)
        submitButtonIsLoading.postValue(!canSubmit)
    }

    private fun animateProfileImages(animate: Boolean) {
        if (animate) {
            Collections.shuffle(userProfileImages)
            // Removes any pending run before posting, so repeated starts leave one
            // self-rescheduling chain instead of several running in parallel.
            userProfileImagesAnimationHandler.removeCallbacks(animateUserProfileImages)
            userProfileImagesAnimationHandler.post(animateUserProfileImages)
        } else {
            userProfileImagesAnimationHandler.removeCallbacks(animateUserProfileImages)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the self-rescheduling runnable, which would otherwise keep posting to the main
        // looper after the view model is cleared.
        userProfileImagesAnimationHandler.removeCallbacks(animateUserProfileImages)
    }
}
