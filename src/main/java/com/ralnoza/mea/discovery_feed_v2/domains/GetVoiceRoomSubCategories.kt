/*
 * Fetches one page of subcategories for a category and section from the repository. Each response
 * is wrapped in a ResponseValue and delivered to the UseCase base-class subscriber.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomSubCategoriesResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomSubCategories @Inject constructor(
    private val repository: AppDataSource
) :
        UseCase<GetVoiceRoomSubCategories.RequestValues, GetVoiceRoomSubCategories.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null RequestValues fails at this !! assertion, so callers must pass one.
        val categoryId = requestValues?.categoryId!!
        val sectionId = requestValues?.sectionId!!
        val page = requestValues?.page ?: 0
        val count = requestValues?.count ?: 25
        val observable = repository.getVoiceRoomSubCategories(categoryId, sectionId, page, count)

        // Each repository emission is mapped through a single-item Flowable into exactly one
        // ResponseValue.
        val flowable: Flowable<ResponseValue> =
                observable.flatMap { response -> Flowable.just(ResponseValue(response)) }

        // A null base-class subscriber throws at this !! assertion, so the subscriber must be set
        // before execution.
        flowable.subscribe(getmUseCaseSubscriber()!!)
    }

    /**
     * parameters which are required to execute the use case.
     */
    class RequestValues(
            val categoryId: String,

        val sectionId: String,

        val page: Int,
        val count:Int
    ) : UseCase.RequestValues

    class ResponseValue(var response: VoiceRoomSubCategoriesResponse) :
            UseCase.ResponseValue

}
