/*
 * Requests the subscription inline prompt for one app section from the repository and passes each
 * response, wrapped in a ResponseValue, to the base class subscriber.
 */
package com.ralnoza.mea.userpoints.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class SubscriptionInlinePrompt @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<SubscriptionInlinePrompt.RequestValues, SubscriptionInlinePrompt.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // If requestValues is null, the safe call yields null and !! throws NullPointerException;
        // appSection itself is declared as a non-null String.
        mRepository.getSubscriptionInlinePrompt(requestValues?.appSection!!)
            .flatMap { response -> Flowable.just(ResponseValue(response)) }
            .subscribe(getmUseCaseSubscriber())
    }

    class RequestValues(val appSection: String) : UseCase.RequestValues

    class ResponseValue(val response: SubscriptionInlinePromptResponse) : UseCase.ResponseValue
}
