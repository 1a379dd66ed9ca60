/*
 * Requests one page of audio rooms for a discovery section, passing page and count to the
 * repository unchanged, and delivers each response as a ResponseValue to the subscriber from the
 * UseCase base.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.discovery_feed_v2.models.DiscoveryAudioRoomResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetDiscoveryFeedAudioRoomSection @Inject constructor(
    private val repository: AppDataSource
) : UseCase<GetDiscoveryFeedAudioRoomSection.RequestValues, GetDiscoveryFeedAudioRoomSection.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // Only the first access is null-guarded: the !! on sectionId throws for a null request, so
        // page and count can then be read without a further check.
        val flowable = repository
            .getDiscoveryFeedAudioRoom(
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

    class ResponseValue(
        var response: DiscoveryAudioRoomResponse
    ) : UseCase.ResponseValue
}
