/*
 * Use case that asks the repository for the share sections of one section name and item id. It
 * wraps each repository response in a ResponseValue and hands it to the subscriber supplied by the
 * UseCase base class, which for the presenter is its inner subscriber.
 */
package com.ralnoza.mea.share.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.share.ShareSectionResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class GetShareSections @Inject constructor(
    private val mRepository: AppDataSource
) : UseCase<GetShareSections.RequestValues, GetShareSections.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // requestValues must not be null, because a null throws here before the repository is
        // called.
        val sectionName = requestValues!!.sectionName
        val itemId = requestValues.itemId
        mRepository.getShareSections(sectionName, itemId).flatMap { response ->
            Flowable.just(ResponseValue(response))
        }.subscribe(getmUseCaseSubscriber())
    }


    class RequestValues(val sectionName: String, val itemId: Int) : UseCase.RequestValues

    class ResponseValue(val response: ShareSectionResponse) : UseCase.ResponseValue


}
