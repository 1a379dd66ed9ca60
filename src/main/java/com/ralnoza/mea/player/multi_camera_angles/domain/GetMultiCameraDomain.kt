/*
 * Fetches the multi-camera angle data for one video from the repository and passes it, wrapped in
 * a ResponseValue, to the subscriber the base UseCase supplies.
 */
package com.ralnoza.mea.player.multi_camera_angles.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.multi_camera.MultiCamerasAngleResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetMultiCameraDomain @Inject constructor(private val repository: AppDataSource) :
    UseCase<GetMultiCameraDomain.RequestValues, GetMultiCameraDomain.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null request throws NullPointerException before the fetch, and a null subscriber
        // throws before anything subscribes.
        repository.getMultiCameraAngles(requestValues?.videoId!!)
            .flatMap {
                Flowable.just(ResponseValue(it))
            }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val videoId: String) : UseCase.RequestValues

    class ResponseValue(var response: MultiCamerasAngleResponse?) : UseCase.ResponseValue
}
