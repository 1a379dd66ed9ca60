/*
 * Opens the chat socket for a video. Each Boolean that the repository's connection Observable
 * emits is wrapped in a ResponseValue and passed on to the use case observer.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Observable
import javax.inject.Inject

class ConnectSocket @Inject constructor(private val mRepository: AppDataSource) : UseCase<ConnectSocket.RequestValues, ConnectSocket.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {


        // requestValues must be non-null, because the !! throws before anything is subscribed.
        mRepository.connectSocket(requestValues?.videoId!!).flatMap {
            Observable.just(ResponseValue(it))
        }.subscribe(getmUseCaseObserver()!!)

    }

    class RequestValues(val videoId: String) : UseCase.RequestValues
    class ResponseValue(val isConnected: Boolean) : UseCase.ResponseValue

}
