/*
 * Connects a voice room screen to its use cases: each request method hands a use case and its
 * request values to the shared UseCaseHandler together with an inner subscriber, and that
 * subscriber passes the result to whichever view is subscribed at that moment. subscribe sets the
 * view reference and unsubscribe clears it, so results that arrive while no view is attached are
 * dropped. Loading the room list also drives a main-thread retry loop keyed by retryChannelId.
 * That loop survives an unsubscribe and restarts on the next subscribe until a load succeeds.
 * Question data goes straight through the repository, and one read of it runs on the IO
 * dispatcher.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room

import android.os.Handler
import android.os.Looper

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.channel_v2.voice_room.SendVoiceRoomBody
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomConfiguration
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDetails
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomQuestions
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.GetVoiceRoomRepliesDomain
import com.ralnoza.mea.discovery_feed_v2.sections_types.voice_room.domains.SendVoiceRoomMessageDomain
import com.ralnoza.mea.enums.BuyPointsErrorMapper
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * mRepository is called directly for local question storage, without going through the use case
 * handler.
 */
class VoiceRoomPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getAppState: GetAppState,
    private val getVoiceNotesConfigurationDomain: GetVoiceRoomConfiguration,
    private val getVoiceRoomDomain: GetVoiceRoomDomain,
    private val getVoiceRoomRepliesDomain: GetVoiceRoomRepliesDomain,
    private val sendVoiceRoomMessageDomain: SendVoiceRoomMessageDomain,
    private val getVoiceRoomDetails: GetVoiceRoomDetails,
    private val getVoiceRoomQuestions: GetVoiceRoomQuestions,
    private val mRepository: AppDataSource
) : VoiceRoomContract.Presenter {

    /**
     * Null before subscribe and after unsubscribe; every callback reaches the view through a safe
     * call, so a result that arrives while detached is discarded.
     */
    private var mView: VoiceRoomContract.View? = null

    private val retryHandler = Handler(Looper.getMainLooper())
    /**
     * Set by every failed list load and cleared only by a successful one, so it outlives
     * unsubscribe and tells subscribe that a retry was pending.
     */
    private var retryChannelId: String? = null
    /**
     * Reads retryChannelId when it runs, not when it was created, so it reloads the most recently
     * failed channel; a null id makes it do nothing.
     */
    private val retryRunnable = Runnable { retryChannelId?.let { getVoiceRoomList(it) } }

    override fun subscribe(view: VoiceRoomContract.View) {
        this.mView = view
        // If a load failed before or during a detach, a new 5-second retry is scheduled now that a
        // view exists again.
        retryChannelId?.let { retryGetVoiceNotes(it) }
    }

    override fun getAppState() {
        handler.execute(
            getAppState, GetAppState.RequestValues(),
            AppStateResponse()
        )
    }

    override fun getVoiceRoomConfigurations(channelId: String) {
        handler.execute(
            getVoiceNotesConfigurationDomain, GetVoiceRoomConfiguration.RequestValues(channelId),
            GetVoiceRoomConfigurationDomainListener()
        )
    }

    override fun getVoiceRoomList(channelId: String) {
        // Cancels any queued retry so that a direct load and a timed reload don't both run; if
        // this attempt fails, its listener schedules a new retry.
        retryHandler.removeCallbacks(retryRunnable)
        handler.execute(
            getVoiceRoomDomain, GetVoiceRoomDomain.RequestValues(channelId),
            GetVoiceRoomDomainListener(channelId)
        )
    }

    // Reloads the voice room list after a short delay
    private fun retryGetVoiceNotes(channelId: String) {
        // The reload runs on the main Looper and waits 5000 ms. Each failed or non-success load
        // schedules another, so reloads continue every 5 seconds until a success response arrives.
        retryHandler.removeCallbacks(retryRunnable)
        retryChannelId = channelId
        // With no view attached nothing is posted, but the id stays stored. Example: a load fails
        // while unsubscribed, retryChannelId becomes that channel, and the next subscribe posts
        // the reload.
        if (mView != null) {
            retryHandler.postDelayed(retryRunnable, 5000)
        }
    }

    override fun getVoiceRoomReplies(channelId: String) {
        handler.execute(
            getVoiceRoomRepliesDomain, GetVoiceRoomRepliesDomain.RequestValues(channelId),
            GetVoiceRoomRepliesDomainListener()
        )
    }

    override fun sendVoiceRoomMessage(channelId: Int, voiceMessage: SendVoiceRoomBody) {
        // SendVoiceRoomMessageListener turns the spinner off again in both onNext and onError.
        mView?.showMicLoading(true)
        handler.execute(
            sendVoiceRoomMessageDomain, SendVoiceRoomMessageDomain.RequestValues(channelId, voiceMessage),
            SendVoiceRoomMessageListener()
        )
    }

    override fun getVoiceRoomDetails(voiceRoomId: String) {
        handler.execute(
            getVoiceRoomDetails, GetVoiceRoomDetails.RequestValues(voiceRoomId),
            GetVoiceRoomDetailsListener()
        )
    }

    override fun getVoiceRoomQuestions(voiceRoomId: String) {
        handler.execute(
            getVoiceRoomQuestions, GetVoiceRoomQuestions.RequestValues(voiceRoomId),
            GetVoiceRoomQuestionsListener()
        )
    }

    override fun saveVoiceRoomQuestions(voiceRoomQuestions: VoiceRoomQuestions) {
        // Writes straight to the repository on the calling thread; no listener or view update
        // follows.
        mRepository.saveVoiceRoomQuestion(voiceRoomQuestions)
    }

    override suspend fun fetchVoiceRoomQuestionData(voiceRoomId: Int) {
        // Both the repository read and the setVoiceRoomQuestionData call run in the IO context,
        // and the caller is suspended until they finish.
        withContext(Dispatchers.IO) {
            // When no view is attached, the apply block is skipped, so the repository is not read
            // at all.
            mView?.apply {
                setVoiceRoomQuestionData(mRepository.fetchVoiceRoomQuestionData(voiceRoomId))
            }
        }
    }

    override fun updateVoiceRoomQuestions(voiceRoomId: Int) {
        mRepository.updateVoiceRoomQuestion(voiceRoomId)
    }

    override fun unsubscribe() {
        // Only the queued callback is cancelled; retryChannelId is kept so that subscribe can
        // resume the loop.
        retryHandler.removeCallbacks(retryRunnable)
        this.mView = null
    }

    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {

        override fun onNext(t: GetAppState.ResponseValue?) {
            // A null value is ignored; errors are only printed, so the view is never told that the
            // state load failed.
            t?.let { mView?.setAppState(it) }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }

    }

    private inner class GetVoiceRoomConfigurationDomainListener :
            DisposableSubscriber<GetVoiceRoomConfiguration.ResponseValue>() {
        override fun onNext(t: GetVoiceRoomConfiguration.ResponseValue?) {
            mView?.apply {
                // Only a success response with data is passed on.
                if (t?.response?.status.equals("success", ignoreCase = true)) {
                    t?.response?.data?.let { setVoiceRoomConfigurations(it) }
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    private inner class GetVoiceRoomDomainListener(val channelId: String) :
            DisposableSubscriber<GetVoiceRoomDomain.ResponseValue>() {
        override fun onNext(t: GetVoiceRoomDomain.ResponseValue?) {
            // A null response or status compares as not equal to "success", so it takes the retry
            // path too.
            // A success response with null data takes the retry path too.
            if (t?.response?.status.equals("success", ignoreCase = true) && t?.response?.data != null) {
                // With the id cleared, a later subscribe does not restart the loop.
                retryChannelId = null
                t?.response?.data?.let {
                    // The progress bar is hidden only on this success path or in onError, so a
                    // non-success response leaves it showing while retries continue.
                    mView?.hideProgressBar()
                    mView?.setVoiceRoomList(it)
                }
            } else {
                retryGetVoiceNotes(channelId)
            }
        }

        override fun onError(t: Throwable?) {
            println("ERROR ${t?.printStackTrace()}")
            println("ERROR ${t?.stackTrace}")
            println("ERROR ${t?.message}")

            // The retry is scheduled before the progress bar is hidden; while no view is
            // subscribed it waits for the next subscribe.
            retryGetVoiceNotes(channelId)
            mView?.hideProgressBar()
            t?.printStackTrace()

        }

        override fun onComplete() {
        }
    }

    private inner class GetVoiceRoomRepliesDomainListener :
            DisposableSubscriber<GetVoiceRoomRepliesDomain.ResponseValue>() {
        override fun onNext(t: GetVoiceRoomRepliesDomain.ResponseValue?) {
            // Non-success responses and null data are both ignored without notifying the view.
            if (t?.response?.status.equals("success", ignoreCase = true)) {
                t?.response?.data?.let { mView?.setVoiceRoomReplies(it) }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    private inner class SendVoiceRoomMessageListener :
            DisposableSubscriber<SendVoiceRoomMessageDomain.ResponseValue>() {
        override fun onNext(t: SendVoiceRoomMessageDomain.ResponseValue?) {
            // The mic spinner is stopped before the status is checked, so it stops on every
            // response, including a null one.
            mView?.showMicLoading(false)
            with(t?.response) {
                if (this?.status.equals("success", ignoreCase = true)) {
                    mView?.messageSentSuccessfully()
                } else {
                    // A failure with no error code changes nothing on screen: no dialog and no
                    // buy-points prompt.
                    this?.errorCode?.let { errorCode ->
                        if (errorCode == BuyPointsErrorMapper.NoPointsBalance.value) {
                            mView?.showBuyPoints("")
                        } else {
                            // Any other error code shows the server's message, or an empty
                            // one when it gives none.
                            mView?.showErrorDialog(this?.message ?: "")
                        }
                    }
                }
            }
        }

        override fun onError(t: Throwable?) {
            // A thrown error only stops the spinner; no dialog is shown.
            mView?.showMicLoading(false)
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    private inner class GetVoiceRoomDetailsListener :
            DisposableSubscriber<GetVoiceRoomDetails.ResponseValue>() {
        override fun onNext(t: GetVoiceRoomDetails.ResponseValue?) {
            if (t?.response?.status.equals("success", ignoreCase = true)) {
                // A success response without data is dropped.
                t?.response?.data?.let { mView?.setVoiceRoomDetails(it) }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }

    private inner class GetVoiceRoomQuestionsListener :
            DisposableSubscriber<GetVoiceRoomQuestions.ResponseValue>() {
        override fun onNext(t: GetVoiceRoomQuestions.ResponseValue?) {
            with(t?.response) {
                // A success response with null data is dropped, the same as in the other
                // listeners.
                if (this?.status.equals("success", ignoreCase = true)) {
                    t?.response?.data?.let { mView?.setVoiceRoomQuestions(it) }
                } else if (this?.errorCode != null) {
                    when (this?.errorCode) {
                        1 -> {
                            mView?.apply {
                                hideQuestionButton()
                            }
                        }
                        else -> {
                            mView?.apply {
                                hideQuestionButton()
                            }
                        }
                    }
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {
        }
    }
}
