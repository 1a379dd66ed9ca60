/*
 * Fetches one page of section details from the repository for the given url, page number and
 * limit, wrapping each emitted response in a ResponseValue for the subscriber held by UseCase.
 */
package com.ralnoza.mea.sectiondetails.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.sectiondetails.SectionDetailsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

class GetSectionDetailsList(private val mRepository : AppDataSource) : UseCase<GetSectionDetailsList.RequestValues, GetSectionDetailsList.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Null request values throw NullPointerException before the repository is reached, and a
        // null mUseCaseSubscriber throws at subscribe.
        mRepository.getSectionDetails(url =  requestValues!!.url, pageNo = requestValues!!.page_no, limit = requestValues!!.limit).flatMap{t ->
            Flowable.just(ResponseValue(t))
        }.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val url : String, val page_no : Int, val limit : Int) : UseCase.RequestValues

    class ResponseValue(var response : SectionDetailsResponse?) : UseCase.ResponseValue
}
