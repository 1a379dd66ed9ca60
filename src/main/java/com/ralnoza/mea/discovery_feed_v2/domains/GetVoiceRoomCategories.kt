/*
 * Loads a page of voice room categories and passes each response, wrapped in ResponseValue, to the
 * subscriber inherited from UseCase. Unlike the other use cases in this package, it accepts a null
 * request.
 */
package com.ralnoza.mea.discovery_feed_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.voiceroom.VoiceRoomCategoriesResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetVoiceRoomCategories @Inject
constructor(private val repository: AppDataSource) : UseCase<GetVoiceRoomCategories.RequestValues, GetVoiceRoomCategories.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // With no requestValues, page falls back to 0 and count to 25. For example, executing with
        // null asks for page 0 with 25 items.
        var observable = repository.getVoiceRoomCategories(requestValues?.page?:0, requestValues?.count?:25)

        observable.flatMap { t -> Flowable.just(ResponseValue(t)) }
                .subscribe(mUseCaseSubscriber!!)
    }

    class RequestValues(val page:Int,val count: Int) : UseCase.RequestValues

    class ResponseValue : UseCase.ResponseValue {

        var response: VoiceRoomCategoriesResponse

        constructor(response: VoiceRoomCategoriesResponse) {
            this.response = response
        }
    }
}
