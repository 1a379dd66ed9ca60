/*
 * Requests info for a numeric screen from the repository. It emits the inner infoObj, or null when
 * the response has no info, to the use case subscriber.
 */
package com.ralnoza.mea.settings.profile.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.ScreenInfoRespData
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetScreenInfo @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<GetScreenInfo.RequestValues, GetScreenInfo.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must not be null. Otherwise the !! throws NullPointerException before the
        // repository is called.
        mRepository.getScreenInfo(requestValues?.screenName!!).flatMap {
            Flowable.just(ResponseValue(it.info?.infoObj))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val screenName: Int) : UseCase.RequestValues
    class ResponseValue(val response: ScreenInfoRespData.ScreenInfo?) : UseCase.ResponseValue
}
