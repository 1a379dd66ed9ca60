/*
 * Use case that fetches the subscription prompt for one app section from the repository. It wraps
 * each response in a ResponseValue and passes it to the subscriber supplied by the UseCase base
 * class.
 */
package com.ralnoza.mea.subscription_prompt

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.subscription_prompt.models.SubscriptionPromptResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class SubscriptionPrompt @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<SubscriptionPrompt.RequestValues, SubscriptionPrompt.ResponseValue>() {

    class RequestValues(val appSection:String) : UseCase.RequestValues

    class ResponseValue(val response: SubscriptionPromptResponse) : UseCase.ResponseValue

    override fun executeUseCase(requestValues: RequestValues?) {

        // requestValues must not be null, because the !! throws a NullPointerException otherwise.
        var flowable = mRepository.fetchSubscriptionPrompt(requestValues!!.appSection)

        // Each repository emission becomes exactly one ResponseValue, so this flatMap acts as a
        // plain map.
        flowable.flatMap {response -> Flowable.just(ResponseValue(response)) }
            .subscribe(mUseCaseSubscriber)
    }

}
