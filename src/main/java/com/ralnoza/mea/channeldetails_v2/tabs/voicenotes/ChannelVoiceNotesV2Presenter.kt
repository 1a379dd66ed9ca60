/*
 * Runs each voice notes request through UseCaseHandler with an inner DisposableSubscriber that
 * forwards results to the attached view, if one is attached. Only the voice note list recovers
 * from failure. A non-success status or an error stores the channel in retryChannelId. While a
 * view is attached, retryRunnable is posted on a Handler to run 5 seconds later; otherwise the
 * next subscribe re-issues the request. getVoiceNotesList clears any pending retry first, so at
 * most one retry is ever queued. unsubscribe drops the view and cancels the queued runnable but
 * keeps retryChannelId.
 */
package com.ralnoza.mea.channeldetails_v2.tabs.voicenotes

import android.os.Handler

import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesConfigurationDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDetails
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.GetVoiceNotesRepliesDomain
import com.ralnoza.mea.channeldetails_v2.tabs.voicenotes.domains.SendVoiceMessageDomain
import com.ralnoza.mea.data.model.channel_v2.voice_notes.SendVoiceNoteBody
import com.ralnoza.mea.enums.BuyPointsErrorMapper
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class ChannelVoiceNotesV2Presenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getAppState: GetAppState,
    private val getVoiceNotesDomain: GetVoiceNotesDomain,
    private val getVoiceNotesConfigurationDomain: GetVoiceNotesConfigurationDomain,
    private val sendVoiceMessageDomain: SendVoiceMessageDomain,
    private val getVoiceNotesRepliesDomain: GetVoiceNotesRepliesDomain,
    private val getVoiceNotesDetails: GetVoiceNotesDetails
) : ChannelVoiceNotesV2Contract.Presenter {

    /**
     * This is null between unsubscribe and the next subscribe. Every callback reaches it through a
     * safe call, so results that arrive while detached are dropped.
     */
    private var mView: ChannelVoiceNotesV2Contract.View? = null

    /**
     * Created on first use. A Handler built with no arguments binds to the Looper of the thread
     * that creates it, so retries run on that thread.
     */
    private val retryHandler by lazy { Handler() }

    /**
     * Channel whose voice note list is waiting to be requested again, or null.
     */
    private var retryChannelId: String? = null

    /**
     * Reads and clears the pending id before requesting, so a runnable that fires after the id was
     * cleared does nothing.
     */
    private val retryRunnable = Runnable {
        val channelId = retryChannelId
        retryChannelId = null
        if (channelId != null) getVoiceNotesList(channelId)
    }


    /**
     * Stores the view and only requests the voice note list again if a retry was pending.
     */
    override fun subscribe(view: ChannelVoiceNotesV2Contract.View) {
        mView = view
        // A failure while detached only records retryChannelId without posting anything, so this
        // line is what resumes it, for example after the view is recreated.
        retryChannelId?.let { getVoiceNotesList(it) }
    }

    override fun getAppState() {
        handler.execute(
            getAppState,
            GetAppState.RequestValues(),
            AppStateResponse()
        )
    }

    override fun getVoiceNotesList(channelId: String) {
        // Any explicit request replaces a pending retry. If this request fails too, its listener
        // schedules a fresh one.
        retryChannelId = null
        retryHandler.removeCallbacks(retryRunnable)
        handler.execute(
            getVoiceNotesDomain,
            GetVoiceNotesDomain.RequestValues(channelId),
            GetVoiceNotesDomainListener(channelId)
        )
    }

    override fun getVoiceNotesConfigurations(channelId: String) {
        handler.execute(
            getVoiceNotesConfigurationDomain,
            GetVoiceNotesConfigurationDomain.RequestValues(channelId),
            GetVoiceNotesConfigurationDomainListener()
        )
    }

    override fun sendVoiceMessage(
        channelId: Int,
        voiceMessage: SendVoiceNoteBody
    ) {
        // Both onNext and onError of SendVoiceMessageListener turn this indicator off again.
        mView?.showMicLoading(true)
        handler.execute(
            sendVoiceMessageDomain,
            SendVoiceMessageDomain.RequestValues(channelId, voiceMessage),
            SendVoiceMessageListener()
        )
    }

    override fun getVoiceReplies(channelId: String) {
        handler.execute(
            getVoiceNotesRepliesDomain,
            GetVoiceNotesRepliesDomain.RequestValues(channelId),
            GetVoiceNotesRepliesnDomainListener()
        )
    }

    override fun unsubscribe() {
        mView = null
        // retryChannelId is deliberately kept so that the next subscribe can pick the request up
        // again.
        retryHandler.removeCallbacks(retryRunnable)
    }

    override fun getVoiceNotesDetails(voiceRoomId: String) {
        handler.execute(
            getVoiceNotesDetails,
            GetVoiceNotesDetails.RequestValues(voiceRoomId),
            GetVoiceNotesDetailsListener()
        )
    }

    private inner class AppStateResponse :
        DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetAppState.ResponseValue?) {
            if (t != null)
                mView?.setAppState(t)
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private inner class GetVoiceNotesDomainListener(private val channelId: String) :
        DisposableSubscriber<GetVoiceNotesDomain.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetVoiceNotesDomain.ResponseValue?) {
            // equals on a nullable String with ignoreCase true gives false for a null status or
            // response, so those cases retry, while "SUCCESS" counts as success. A success with a
            // null voiceNotes list neither hides the progress bar nor retries.
            if (t?.response?.status.equals("success", true)) {
                t?.response?.voiceNotes?.let { list ->
                    mView?.hideProgressBar()
                    mView?.setVoiceNotesList(list)
                }
            } else {
                retryGetVoiceNotes(channelId)
            }
        }

        override fun onError(t: Throwable?) {
            // There is no retry limit. Every failure schedules another request 5 seconds later
            // while a view is attached, otherwise when a view subscribes again.
            retryGetVoiceNotes(channelId)
            // Progress is hidden on error even though a retry follows, whereas a non-success
            // status in onNext leaves it visible.
            mView?.hideProgressBar()
            t?.printStackTrace()
        }
    }

    private inner class GetVoiceNotesRepliesnDomainListener :
        DisposableSubscriber<GetVoiceNotesRepliesDomain.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetVoiceNotesRepliesDomain.ResponseValue?) {
            // Unlike the note list, a non-success reply response is ignored with no retry and no
            // view call.
            if (t?.response?.status.equals("success", true)) {
                t?.response?.voiceNotesReplies?.let {
                    mView?.setVoiceNotesReplies(
                        it
                    )
                }
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private inner class GetVoiceNotesConfigurationDomainListener :
        DisposableSubscriber<GetVoiceNotesConfigurationDomain.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: GetVoiceNotesConfigurationDomain.ResponseValue?) {
            mView?.setVoiceNotesConfigurations(t?.response?.voiceNotesConfiguration!!)

        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }
    }

    private inner class SendVoiceMessageListener :
        DisposableSubscriber<SendVoiceMessageDomain.ResponseValue>() {
        override fun onComplete() {

        }

        override fun onNext(t: SendVoiceMessageDomain.ResponseValue?) {
            // Loading stops before the branch, so it ends whatever the outcome.
            mView?.showMicLoading(false)
            if (t?.response?.status.equals("success", true)) {
                mView?.messageSentSuccessfully()
            } else {
                t?.let {
                    // A failed response without an errorCode shows nothing. The no-points-balance
                    // code opens the buy-points prompt, and any other code shows the server
                    // message in an error dialog.
                    it.response?.errorCode?.let { errorCode ->
                        if (errorCode == BuyPointsErrorMapper.NoPointsBalance.value) {
                            mView?.showBuyPoints("")
                        } else {
                            mView?.showErrorDialog(t.response?.message!!)
                        }
                    }
                }
            }
        }

        override fun onError(t: Throwable?) {
            mView?.showMicLoading(false)
            t?.printStackTrace()
        }
    }

    private inner class GetVoiceNotesDetailsListener :
        DisposableSubscriber<GetVoiceNotesDetails.ResponseValue>() {
        override fun onComplete() {
        }

        override fun onNext(t: GetVoiceNotesDetails.ResponseValue?) {
            // Only a successful status updates the room details; other statuses are silently
            // ignored.
            if (t?.response?.status.equals("success", true)) {
                mView?.setVoiceNotesDetails(t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

    }

    private fun retryGetVoiceNotes(channelId: String) {
        // The channel is recorded even without a view, so that subscribe can retry it later.
        retryChannelId = channelId
        if (mView == null) return
        // Removing the queued runnable before posting means repeated failures never stack more
        // than one pending retry; each failure restarts the 5000 ms delay.
        retryHandler.removeCallbacks(retryRunnable)
        retryHandler.postDelayed(retryRunnable, 5000)
    }
}
