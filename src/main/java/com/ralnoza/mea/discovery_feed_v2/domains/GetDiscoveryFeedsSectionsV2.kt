/*
 * Fetches one page of discovery feed sections from the data source and passes each emitted
 * response, wrapped in ResponseValue, to the subscriber held by the UseCase base class. That
 * subscriber must be set before executeUseCase runs.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetDiscoveryFeedsSectionsV2 @Inject
constructor(private val repository: AppDataSource) : UseCase<GetDiscoveryFeedsSectionsV2.RequestValues, GetDiscoveryFeedsSectionsV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Page and count are passed through unchanged. A null requestValues throws at the !!
        // before the repository is called.
        var observable = repository.getDiscoveryFeedsSectionsV2(requestValues?.page!!,requestValues.count)
        observable.flatMap { t -> Flowable.just(ResponseValue(t)) }.subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val page: Int,
                        val count: Int) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue {

        var response: DiscoverySectionsResponse

        constructor(response: DiscoverySectionsResponse) {
            this.response = response
        }
    }
}
