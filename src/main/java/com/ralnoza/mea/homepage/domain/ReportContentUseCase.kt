/*
 * Sends a content report and emits its response. A response without data is replaced by a fresh
 * ReportContentResponse, so it still produces an onNext.
 */
package com.ralnoza.mea.homepage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.reportcontent.ReportContentResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class ReportContentUseCase @Inject constructor(
    private val mRepository: AppDataSource
) : UseCase<ReportContentUseCase.RequestValues,
        ReportContentUseCase.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must be non-null. HomepagePresenter reads the status of whichever response
        // arrives to choose the dialog result.
        mRepository.reportVideo(
            requestValues!!.reportReason, requestValues
                .contentId
        ).flatMap {
            if (it.responseData != null) {
                Flowable.just(ResponseValue(it))
            } else {
                Flowable.just(ResponseValue(ReportContentResponse()))
            }
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(var reportReason: String, var contentId: String) : UseCase.RequestValues

    class ResponseValue(var response: ReportContentResponse) : UseCase.ResponseValue
}
