/*
 * Asks the repository to update the following flag for a channel id, wraps each emitted
 * FollowResponseV2 in a ResponseValue and hands it to the use case subscriber.
 */
package com.ralnoza.mea.channeldetails_v2.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.channel_v2.FollowResponseV2
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class ChangeFollowingState
@Inject constructor(
    private val repository: AppDataSource) : UseCase<ChangeFollowingState.RequestValues, ChangeFollowingState.ResponseValue>() {

    // Request values must be non-null, since the !! on channelId throws otherwise. The following
    // flag is passed through as given.
    override fun executeUseCase(requestValues: RequestValues?) {
        repository.updateFollowing(requestValues?.channelId!!, requestValues.following)
            .flatMap { Flowable.just(ResponseValue(it)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val channelId: Int, val following: Boolean) : UseCase.RequestValues
    class ResponseValue(var response: FollowResponseV2) : UseCase.ResponseValue
}
