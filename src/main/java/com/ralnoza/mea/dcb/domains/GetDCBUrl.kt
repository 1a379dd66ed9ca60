/*
 * Use case that fetches the DCB URL response from the repository and wraps each emission in a
 * ResponseValue for the subscriber held by the base UseCase.
 */
package com.ralnoza.mea.dcb.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.dcb.RequestDCBUrlResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetDCBUrl @Inject constructor(private val repository: AppDataSource) : UseCase<GetDCBUrl.RequestValues, GetDCBUrl.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // mUseCaseSubscriber must be set before this runs, or the !! throws. requestValues is not
        // read.
        this.repository.getDCBUrl().flatMap { Flowable.just(ResponseValue(it)) }.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues : UseCase.RequestValues


    class ResponseValue(var response: RequestDCBUrlResponse) : UseCase.ResponseValue
}
