/*
 * Connects the chat view to socket and REST use cases, running each through the UseCaseHandler and
 * pushing results to the view held in mView. A successful connect starts the receive stream and,
 * one second later, requests history with id "-1". Each socket event can carry a history list, a
 * single message, a removed message, or several of these, and each part is forwarded separately.
 * The view is attached by subscribe and detached by unsubscribe; results that arrive while no view
 * is attached are dropped by the null-safe calls.
 */
package com.ralnoza.mea.chatview

import android.util.Log

import com.ralnoza.mea.chatview.domain.ConnectSocket
import com.ralnoza.mea.chatview.domain.DeleteMessage
import com.ralnoza.mea.chatview.domain.DisconnectSocket
import com.ralnoza.mea.chatview.domain.GetHistory
import com.ralnoza.mea.chatview.domain.GetVideoVIPMessagesDomain
import com.ralnoza.mea.chatview.domain.ReceiveSocketMesage
import com.ralnoza.mea.chatview.domain.SendSocketMessage
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

class ChatViewPresenter
@Inject constructor(private val handler: UseCaseHandler,
                    private val connectSocket: ConnectSocket,
                    private val sendMessage: SendSocketMessage,
                    private val receiveMessage: ReceiveSocketMesage,
                    private val deleteMessage: DeleteMessage,
                    private val disconnect: DisconnectSocket,
                    private val getHistory: GetHistory,
                    private val appState: GetAppState,
                    private val getVideoVIPMessagesDomain: GetVideoVIPMessagesDomain
): ChatViewContract.Presenter {

    // Null until subscribe and again after unsubscribe; every callback reaches the view through ?.
    // and never fails when it is absent.
    private var mView: ChatViewContract.View? = null

    override fun disconnectSocket() {
        // Runs with no observer, so the outcome of disconnecting is not reported back.
        handler.execute(disconnect, DisconnectSocket.RequestValues())
    }

    override fun connectSocket(videoId: String) {
        // An empty or whitespace-only id does nothing; the use case is not run.
        if(videoId.isNotEmpty() && videoId.isNotBlank()) {
            handler.execute(connectSocket, ConnectSocket.RequestValues(videoId), object: Observer<ConnectSocket.ResponseValue>{
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: ConnectSocket.ResponseValue) {
                    // A response with isConnected false is ignored, so neither receiving nor
                    // history starts.
                    if(t.isConnected) {
                        //Start listening to the socket.
                        this@ChatViewPresenter.startReceivingChat()
                        //Request the history one second after connecting.
                        val timer = Timer()
                        // The Timer runs the task on its own background thread, so getHistory is
                        // called off the caller's thread.
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // Cancelling inside the task lets the timer's thread end after
                                // this single run.
                                timer.cancel()
                                // The id "-1" is passed to GetHistory unchanged.
                                this@ChatViewPresenter.getHistory("-1")
                            }
                        }, 1000)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
        }
    }

    override fun sendMessage(text: String) {
        // Whitespace-only text is not sent.
        if(text.isNotEmpty() && text.isNotBlank())
            handler.execute(sendMessage, SendSocketMessage.RequestValues(text))
    }

    override fun startReceivingChat() {
        handler.execute(receiveMessage, ReceiveSocketMesage.RequestValues(),
                object: Observer<ReceiveSocketMesage.ResponseValue>{
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: ReceiveSocketMesage.ResponseValue) {
                        // The three fields are checked independently, in this order, so one event
                        // can update the history, add a message and remove a message.
                        if (t.array != null) {
                            Log.d(TAG, "Setting history")
                            //Reverse the received history before showing it.
                            t.array.reverse()
                            mView?.setHistory(t.array)
                        }
                        if (t.obj != null) {
                            Log.d(TAG, "Setting message")
                            mView?.setMessage(t.obj)
                        }
                        if (t.message != null) {
                            Log.d(TAG, "Removing message")
                            mView?.removeMessage(t.message.messageId)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }
                })
    }

    override fun deleteMessage(id: String) {
        handler.execute(deleteMessage, DeleteMessage.RequestValues(id))
    }

    override fun getHistory(id: String) {
        handler.execute(getHistory, GetHistory.RequestValues(id))
    }

    override fun subscribe(view: ChatViewContract.View) {
        mView = view
    }

    override fun unsubscribe() {
        mView = null
    }

    override fun getVIPMessages(happeningId: String, videoId: String) {
        // Each call creates a new listener, and results reach the view only through its onNext.
        handler.execute(getVideoVIPMessagesDomain, GetVideoVIPMessagesDomain.RequestValues(happeningId, videoId), GetVIPMessagesDomainListener())
    }

    override fun getAppState() {
        handler.execute(appState, GetAppState.RequestValues(), AppStateResponse())
    }

    private inner class GetVIPMessagesDomainListener :
        DisposableSubscriber<GetVideoVIPMessagesDomain.ResponseValue>() {

        override fun onComplete() {

        }

        override fun onNext(t: GetVideoVIPMessagesDomain.ResponseValue?) {
            // A null response or null status compares as not equal, so only a case-insensitive
            // "success" updates the view.
            if (t?.response?.status.equals("success", ignoreCase = true)) {
                // A success without a vipMessage list leaves the view unchanged.
                t?.response?.vipMessage?.let { vipMessages ->
                    mView?.setVIPMessages(vipMessages)
                }
            }
        }

        /**
         * Errors are ignored here, so a failed request sends nothing to the view.
         */
        override fun onError(t: Throwable?) {

        }
    }

    private inner class AppStateResponse: DisposableSubscriber<GetAppState.ResponseValue>() {

        override fun onNext(t: GetAppState.ResponseValue?) {
            // A null value is skipped, so setAppState only ever receives a non-null response.
            if(t != null){
                mView?.setAppState(t)
            }
        }

        override fun onError(t: Throwable?) {
            t?.printStackTrace()
        }

        override fun onComplete() {

        }
    }

    companion object {

        /**
         * Log tag used for the receive-stream debug lines.
         */
        const val TAG = "ChatViewPresenter"
    }

}
