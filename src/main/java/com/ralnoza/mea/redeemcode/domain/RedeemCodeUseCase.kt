/*
 * Submits a redeem code and video id through the repository and wraps each result in a
 * ResponseValue, which goes to the use-case subscriber.
 */
package com.ralnoza.mea.redeemcode.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.redeemcode.RedeemCodeResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class RedeemCodeUseCase @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<RedeemCodeUseCase.RequestValues, RedeemCodeUseCase.ResponseValue>() {
    /**
     * A null requestValues sends empty strings for both fields; the subscriber must already be
     * set, since the !! throws NullPointerException otherwise.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository
            .submitRedeemCode(
                redeemCode = requestValues?.redeemCode ?: "",
                videoId = requestValues?.videoId ?: ""
            )
            .flatMap { result ->
                Flowable.just(ResponseValue(result))

            }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val redeemCode: String, val videoId: String) : UseCase.RequestValues
    class ResponseValue(val response: RedeemCodeResponse) : UseCase.ResponseValue
}
