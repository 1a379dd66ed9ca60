/*
 * Tells the repository to increment the seen count. The request values are ignored, so a null
 * argument is accepted, and both nested classes carry no data.
 */
package com.ralnoza.mea.player.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class ViewIncrementer @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<ViewIncrementer.RequestValues, ViewIncrementer.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.incrementSeenCount()
    }

    class RequestValues : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue


}
