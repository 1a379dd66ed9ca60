/*
 * Loads the ad configuration of one discovery section by id and pushes each result, wrapped in a
 * ResponseValue, to the subscriber the UseCase base provides.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsAdConfigResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetDiscoveryFeedAdSectionV2 @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetDiscoveryFeedAdSectionV2.RequestValues, GetDiscoveryFeedAdSectionV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null requestValues makes the safe call yield null, so the !! throws a
        // NullPointerException before the repository is called.
        val flowable = repository
            .getDiscoveryFeedsAdSectionV2(
                requestValues?.sectionId!!
            )
            .flatMap {
                Flowable.just(ResponseValue(it))
            }

        val subscriber = getmUseCaseSubscriber()
        // If the base returns no subscriber, the !! throws and nothing is subscribed.
        flowable.subscribe(subscriber!!)
    }

    class RequestValues(
        val sectionId: Int
    ) : UseCase.RequestValues

    class ResponseValue(
        var response: DiscoverySectionsAdConfigResponse
    ) : UseCase.ResponseValue
}
