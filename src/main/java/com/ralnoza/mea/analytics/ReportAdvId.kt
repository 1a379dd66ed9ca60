/*
 * Use case that reports an advertisement id through AppDataSource and passes the server's
 * BaseResponse, wrapped in ResponseValue, to the subscriber that the UseCase base class provides.
 */
package com.ralnoza.mea.analytics

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.AdvertisementIdReportRequest
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class ReportAdvId @Inject
constructor(private val repository: AppDataSource) : UseCase<ReportAdvId.RequestValues, ReportAdvId.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues and its request must be non-null, or !! throws before the repository is
        // called; flatMap wraps each BaseResponse into a ResponseValue.
        repository.reportAdvertisementId(requestValues?.advertisementIdReportRequest!!)
                .flatMap { homeResponse -> Flowable.just(ResponseValue(homeResponse)) }
                .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val advertisementIdReportRequest: AdvertisementIdReportRequest) : UseCase.RequestValues

    class ResponseValue(var response: BaseResponse) : UseCase.ResponseValue

}
