/*
 * Loads the daily check-in status from the repository and passes each emitted response, wrapped in
 * a ResponseValue, to the UseCase subscriber; requestValues is never read.
 */
package com.ralnoza.mea.challenges.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.challenges.DailyCheckInStatusResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetDailyCheckIn
@Inject constructor(private val mRepository: AppDataSource) : UseCase<GetDailyCheckIn.RequestValues, GetDailyCheckIn.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        // The !! throws if no subscriber has been set on the base class.
        mRepository.getDailyCheckInInfo().flatMap({ response ->
            Flowable.just(ResponseValue(response))
        }).subscribe(getmUseCaseSubscriber()!!)

    }

    class RequestValues : UseCase.RequestValues {
        constructor()
    }

    class ResponseValue(var response: DailyCheckInStatusResponse) : UseCase.ResponseValue

}
