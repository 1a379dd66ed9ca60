/*
 * Fetches force-update info and emits it as a ResponseValue to the use-case subscriber. When the
 * response has no data, it emits a placeholder with version "0.0" instead.
 */
package com.ralnoza.mea.homepage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.forceupdate.UpdateResponseData
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class CheckUpdate @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<CheckUpdate.RequestValues,
            CheckUpdate.ResponseValue>() {

    /**
     * The base class's subscriber must be set before this runs, or the !! throws. In
     * HomepagePresenter the placeholder's first segment, 0, is below the local 4, so no dialog
     * follows.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository
            .checkForceUpdate()
            .flatMap {
                if (it.responseData != null) {
                    Flowable.just(ResponseValue(it.responseData!!))
                } else {
                    Flowable.just(
                        ResponseValue(
                            UpdateResponseData(
                                "0.0", 0,
                                "No updates"
                            )
                        )
                    )
                }
            }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue(var response: UpdateResponseData) : UseCase.ResponseValue
}
