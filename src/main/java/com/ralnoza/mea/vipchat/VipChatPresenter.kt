/*
 * Connects the VIP chat view to four use cases: stickers, user points, app state and sending a VIP
 * message. Each request method passes a use case, its request values and a new subscriber to the
 * UseCaseHandler, and the subscriber's callbacks push results onto the attached view. The view
 * lives in a nullable field that subscribe sets and unsubscribe clears.
 */
package com.ralnoza.mea.vipchat

import com.ralnoza.mea.data.model.vipchat.VipChatMessage
import com.ralnoza.mea.enums.BuyPointsErrorMapper
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.vipchat.domain.GetChatStickers
import com.ralnoza.mea.vipchat.domain.SendVipMessage

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject
import javax.inject.Named

class VipChatPresenter @Inject constructor(
    private val handler: UseCaseHandler,
    private val getChatStickers: GetChatStickers,
    @Named("VipChat") private val getUserPoints: GetUserPoints,
    private val sendVipMessage: SendVipMessage,
    private val appState: GetAppState
) :
    VipChatContract.Presenter {
    /**
     * Only the inner subscriber classes read this, always through ?., so a result that arrives
     * after unsubscribe is dropped.
     */
    private var mView: VipChatContract.View? = null

    override fun subscribe(view: VipChatContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getVipChatStickers(happeningId: String, videoId: String) {
        handler.execute(
            getChatStickers,
            GetChatStickers.RequestValues(happeningId = happeningId, videoId = videoId),
            GetVipChatStickersSubscriber()
        )
    }

    override fun getUserPoints() {
        handler.execute(
            getUserPoints,
            GetUserPoints.RequestValues(),
            GetUserPointsSubscriber()
        )
    }

    override fun getAppState() {
        handler.execute(
            appState,
            GetAppState.RequestValues(),
            AppStateResponse()
        )
    }

    /**
     * The parameter order differs from RequestValues (videoId first here), so the values are
     * passed by name to keep them from swapping.
     */
    override fun sendVipMessage(videoId : String, happeningId : String, vipChatMessage: VipChatMessage) {
        handler.execute(
            sendVipMessage,
            SendVipMessage.RequestValues(happeningId = happeningId, videoId = videoId, vipChatMessage = vipChatMessage),
            SendVipMessageSubscriber()
        )
    }


    /**
     * An inner class so it can reach mView. It forwards a non-null app state and reports failures
     * through apiError with the throwable's localized message, which may be null.
     */
    private inner class AppStateResponse : DisposableSubscriber<GetAppState.ResponseValue>() {
        override fun onComplete() {}

        override fun onNext(t: GetAppState.ResponseValue?) {
            t?.let {
                mView?.setAppState(it)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
            mView?.apiError(t?.localizedMessage)
        }

    }

    private inner class GetVipChatStickersSubscriber :
        DisposableSubscriber<GetChatStickers.ResponseValue>() {

        override fun onComplete() {
        }

        override fun onNext(t: GetChatStickers.ResponseValue?) {
            // Kotlin's nullable String.equals returns false for a null status, and ignoreCase lets
            // "SUCCESS" match too. Any other status is ignored.
            if (t?.response?.status.equals("success", true)) {
                mView?.setVipStickers(t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
        }

    }

    private inner class SendVipMessageSubscriber :
        DisposableSubscriber<SendVipMessage.ResponseValue>() {

        override fun onComplete() {
        }

        override fun onNext(t: SendVipMessage.ResponseValue?) {
            // On success it hides the loading state, then forwards the data only if it is
            // non-null.
            if(t?.response?.status.equals("success", true)) {
                mView?.showLoadingState(false)
                t?.response?.data?.let {
                    mView?.sendVipMessageResponse(it)
                }
            } else {
                // A null errorCode shows nothing. AuthError and UnknownError each show their own
                // message, and NoPointsBalance opens the buy-points popup instead of a message.
                // Any other code falls back to the UnknownError message.
                t?.response?.errorCode?.let { errorCode ->
                    when (errorCode) {
                        BuyPointsErrorMapper.AuthError.value ->
                            mView?.failedToSendVipMessage(BuyPointsErrorMapper.AuthError.getMessageResourceId())
                        BuyPointsErrorMapper.UnknownError.value ->
                            mView?.failedToSendVipMessage(BuyPointsErrorMapper.UnknownError.getMessageResourceId())
                        BuyPointsErrorMapper.NoPointsBalance.value ->
                            mView?.showBuyPointsPopup()
                        else ->
                            mView?.failedToSendVipMessage(BuyPointsErrorMapper.UnknownError.getMessageResourceId())
                    }
                }
            }
        }

        /**
         * A stream error, unlike a non-success response, always maps to the generic UnknownError
         * message.
         */
        override fun onError(t: Throwable?) {
            mView?.failedToSendVipMessage(
                BuyPointsErrorMapper.UnknownError.getMessageResourceId()
            )
        }

    }

    private inner class GetUserPointsSubscriber :
        DisposableSubscriber<GetUserPoints.ResponseValue>() {

        override fun onComplete() {
        }

        /**
         * Uses the same case-insensitive "success" check as the sticker subscriber before passing
         * points to addUserPoints.
         */
        override fun onNext(t: GetUserPoints.ResponseValue?) {
            if (t?.response?.status.equals("success", true)) {
                mView?.addUserPoints(t?.response?.data!!)
            }
        }

        override fun onError(t: Throwable?) {
        }

    }

}
