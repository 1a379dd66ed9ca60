/*
 * Asks the repository to unsubscribe and turns the response into a boolean. The result is true
 * only when the status equals "success" ignoring case, and false for any other status. It goes to
 * the use-case subscriber, which must be set before executeUseCase runs.
 */
package com.ralnoza.mea.settings.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class Unsubscribe @Inject constructor(
    private val mRepository: AppDataSource
) : UseCase<Unsubscribe.RequestValues, Unsubscribe.ResponseValue>() {

    class RequestValues : UseCase.RequestValues

    class ResponseValue(val isSuccess: Boolean?) : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.unsubscribe()
            .flatMap {
                if (it.status.equals("success", ignoreCase = true)) {
                    Flowable.just(ResponseValue(true))
                } else {
                    Flowable.just(ResponseValue(false))
                }
            }.subscribe(mUseCaseSubscriber!!)
    }
}
