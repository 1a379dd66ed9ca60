/*
 * Asks the repository to unlock points for a video id. Each BaseResponse is passed, wrapped in a
 * ResponseValue, to the use case's subscriber.
 */
package com.ralnoza.mea.player.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class UnlockPoints @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<UnlockPoints.RequestValues, UnlockPoints.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {

       // If requestValues or the subscriber is null, !! throws NullPointerException before
       // subscription.
       mRepository.unlockPoints(requestValues!!.videoId).flatMap { it -> Flowable.just(
           ResponseValue(it)
       ) }.subscribe(getmUseCaseSubscriber()!!)

    }

    class RequestValues(val videoId: String) : UseCase.RequestValues

    class ResponseValue(var response: BaseResponse?) : UseCase.ResponseValue

}
