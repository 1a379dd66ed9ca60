/*
 * Wraps the repository's happenings stream as a use case, turning each SectionResponse into a
 * ResponseValue for the use-case subscriber.
 */
package com.ralnoza.mea.happening.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.homepage.SectionResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable

class GetHappenings (private val mRepository: AppDataSource) :
    UseCase<GetHappenings.RequestValues, GetHappenings.ResponseValue>(){

    class RequestValues(
        lati: Int,
        longi: Int,
        pageNo: Int,
        limit: Int):  UseCase.RequestValues

    class ResponseValue(
        val response: SectionResponse):  UseCase.ResponseValue

    override fun executeUseCase(requestValues: GetHappenings.RequestValues?) {
        // The RequestValues constructor parameters are not kept as properties, so the call uses
        // fixed string arguments.
        val flowable = mRepository.getHappenings("0","0", "1", "10")
        // Each emitted SectionResponse is wrapped in a ResponseValue and delivered to the
        // subscriber that getmUseCaseSubscriber returns.
        flowable.flatMap { responseValue: SectionResponse ->
            Flowable.just(GetHappenings.ResponseValue(responseValue))
        }
            .subscribe(getmUseCaseSubscriber())
    }
}
