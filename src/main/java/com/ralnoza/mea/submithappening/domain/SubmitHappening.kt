/*
 * Submits a new happening through the repository and hands the outcome to the use case's
 * subscriber. executeUseCase passes the request fields to AppDataSource.submitHappening, wraps
 * each emitted SubmitHappeningResponse in a ResponseValue, and subscribes the base class's
 * mUseCaseSubscriber to that stream.
 */
package com.ralnoza.mea.submithappening.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.submithappening.SubmitHappeningResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class SubmitHappening @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<SubmitHappening.RequestValues, SubmitHappening.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null url or coverImage is sent as an empty string. A null requestValues or an unset
        // mUseCaseSubscriber throws a NullPointerException through !! instead of being sent.
        val fob = mRepository.submitHappening(
            requestValues!!.name,
            requestValues.location,
            requestValues.dateTime,
            requestValues.url ?: "",
            requestValues.isPublic,
            requestValues.category,
            requestValues.coverImage ?: ""
        ).flatMap { Flowable.just(ResponseValue(it)) }
        fob.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(
        val name: String,
        val location: String,
        val dateTime: String,
        val url: String?,
        val isPublic: Boolean,
        val category: String,
        val coverImage: String?
    ) : UseCase.RequestValues

    class ResponseValue(val response: SubmitHappeningResponse) : UseCase.ResponseValue
}
