/*
 * Posts a daily check-in for the given date to the repository and passes each response, wrapped in
 * a ResponseValue, to the subscriber kept by the UseCase base class.
 */
package com.ralnoza.mea.challenges.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class PostDailyCheckIn
@Inject constructor(private val mRepository: AppDataSource) : UseCase<PostDailyCheckIn.RequestValues, PostDailyCheckIn.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        // requestValues must not be null, since !! throws before the repository is called.
        mRepository.postDailyCheckInInfo(requestValues!!.checkInDate).flatMap({ response ->
            Flowable.just(ResponseValue(response))
        }).subscribe(getmUseCaseSubscriber()!!)

    }

    class RequestValues(val checkInDate: Long) : UseCase.RequestValues

    class ResponseValue(var response: PostDailyCheckInResponse) : UseCase.ResponseValue




}
