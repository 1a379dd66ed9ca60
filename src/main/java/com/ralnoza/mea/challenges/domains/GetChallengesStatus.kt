/*
 * Fetches the challenges status from the repository and hands it, wrapped in a ResponseValue, to
 * the subscriber kept by the UseCase base class. RequestValues is never read, so null gives the
 * same call.
 */
package com.ralnoza.mea.challenges.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.challenges.ChallengesStatusResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetChallengesStatus @Inject constructor(private val repository: AppDataSource) : UseCase<GetChallengesStatus.RequestValues, GetChallengesStatus.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        val response = repository.getChallengesStatus()
                .flatMap({ response ->
                    Flowable.just(ResponseValue(response))
                })

        // The !! throws if the base class holds no subscriber, so one must be set before this
        // runs.
        response.subscribe(getmUseCaseSubscriber()!!)

    }

    class RequestValues : UseCase.RequestValues {
        constructor()
    }

    class ResponseValue(var response: ChallengesStatusResponse) : UseCase.ResponseValue

}
