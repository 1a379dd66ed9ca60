/*
 * Retrieves one page of voice rooms for a discovery section and relays each repository response,
 * as a ResponseValue, to the subscriber the UseCase base hands out.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsVoiceRoomsSectionResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetDiscoveryFeedVoiceRoomsSectionV2 @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetDiscoveryFeedVoiceRoomsSectionV2.RequestValues, GetDiscoveryFeedVoiceRoomsSectionV2.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null request throws at sectionId!!; otherwise the three fields are passed in the order
        // section, page, count.
        val flowable = repository
            .getDiscoveryFeedsVoiceRoomsSectionV2(
                requestValues?.sectionId!!,
                requestValues.page,
                requestValues.count
            )
            .flatMap {
                Flowable.just(ResponseValue(it))
            }

        val subscriber = getmUseCaseSubscriber()
        flowable.subscribe(subscriber!!)
    }

    class RequestValues(
        val sectionId: Int,
        val page: Int,
        val count: Int
    ) : UseCase.RequestValues

    /**
     * response is a var, so the receiver of this value may replace it after delivery.
     */
    class ResponseValue(
        var response: DiscoverySectionsVoiceRoomsSectionResponse
    ) : UseCase.ResponseValue
}
