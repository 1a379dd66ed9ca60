/*
 * Logs the user out through the repository. It sends the stored access token, or an empty string
 * when getAccessToken returns null, and passes the response unchanged to the use-case subscriber.
 * That subscriber must be set before executeUseCase runs.
 */
package com.ralnoza.mea.settings.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.BaseResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

class Logout(
    private val mRepository: AppDataSource
) : UseCase<Logout.RequestValues, Logout.ResponseValue>() {

    class RequestValues : UseCase.RequestValues

    class ResponseValue(var response: BaseResponse?) : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.logout(mRepository.getAccessToken() ?: "")
            .flatMap { baseResponse: BaseResponse ->
                Flowable.just(ResponseValue(baseResponse))
            }.subscribe(mUseCaseSubscriber!!)
    }
}
