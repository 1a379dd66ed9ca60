/*
 * Wraps the repository's account-link call as a use case: it turns each ActivationResponse into a
 * ResponseValue and sends it to the use case's subscriber.
 */
package com.ralnoza.mea.activation_screen.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.activation.ActivationResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class LinkAccount @Inject constructor(private val repository: AppDataSource): UseCase<LinkAccount.RequestValues, LinkAccount.ResponseValue>() {
    override fun executeUseCase(requestValues: RequestValues?) {
        // Throws if requestValues is null. getmUseCaseSubscriber must already be set before this
        // runs, or the `!!` on it throws.
        repository.linkAccount(requestValues?.activationToken!!,requestValues.subscriptionId).flatMap {
            Flowable.just(ResponseValue(it))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val activationToken: String,val subscriptionId: String): UseCase.RequestValues
    class ResponseValue(var response: ActivationResponse): UseCase.ResponseValue
}
