/*
 * Fetches the player controls for one video from the repository and hands each response, wrapped
 * in a ResponseValue, to the use case's subscriber. Callers must pass RequestValues that carry the
 * videoId.
 */
package com.ralnoza.mea.player.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.multi_camera.PlayerControlsResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetPlayerControlsDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetPlayerControlsDomain.RequestValues, GetPlayerControlsDomain.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {
        // If requestValues is null, the !! throws NullPointerException before the repository is
        // called.
        val playControlsRequest: Flowable<PlayerControlsResponse> = repository.getPlayerControls(requestValues?.videoId!!)
        playControlsRequest
            .flatMap { i -> Flowable.just(ResponseValue(i)) }
            .subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val videoId: String) : UseCase.RequestValues

    class ResponseValue(var response: PlayerControlsResponse?) : UseCase.ResponseValue

}
