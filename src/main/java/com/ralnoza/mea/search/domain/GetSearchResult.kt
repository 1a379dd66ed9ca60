/*
 * Fetches one page of search results for a query, page number and limit, and hands each response,
 * paired with its query, to the use case's subscriber.
 */
package com.ralnoza.mea.search.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.search.SearchResultResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

class GetSearchResult(private val mRepository: AppDataSource) :
    UseCase<GetSearchResult.RequestValues, GetSearchResult.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        // requestValues must be non-null and the subscriber must already be set, or the !! checks
        // throw.
        mRepository.getSearchResult(
            requestValues!!.search,
            requestValues.page_no,
            requestValues.limit
        )
            .flatMap { response -> Flowable.just(ResponseValue(response, requestValues.search)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val search: String, val page_no: Int, val limit: Int) : UseCase.RequestValues

    class ResponseValue(var response: SearchResultResponse?, var query: String) : UseCase.ResponseValue
}
