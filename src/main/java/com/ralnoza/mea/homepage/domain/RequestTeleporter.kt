/*
 * Requests teleport data for a video id from the repository, wraps each emitted
 * RequestTeleportResponse in a ResponseValue and subscribes the use case's subscriber from
 * getmUseCaseSubscriber to that stream.
 */
package com.ralnoza.mea.homepage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.requestteleport.RequestTeleportResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class RequestTeleporter @Inject constructor(private val mRepository: AppDataSource) : UseCase<RequestTeleporter.RequestValues, RequestTeleporter.ResponseValue>() {

    companion object {
        val TAG = "RequestTeleporter"
    }

    override fun executeUseCase(requestValues: RequestValues?) {
        // When requestValues or its videoId is null, nothing is requested and the subscriber is
        // never notified.
        requestValues?.videoId?.let {
            mRepository.requestTeleporter(it)
                .flatMap { it1 ->
                    Flowable.just(ResponseValue(it1))
                }
                .subscribe(getmUseCaseSubscriber())
        }
    }

    class ResponseValue(var response : RequestTeleportResponse) : UseCase.ResponseValue

    class RequestValues(var videoId : String) : UseCase.RequestValues
}
