/*
 * Fetches the countries list from the repository and hands each emitted CountriesResponse, wrapped
 * in a ResponseValue, to the inherited mUseCaseSubscriber.
 */
package com.ralnoza.mea.welcome_v2.domains

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.login_v2.CountriesResponse
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

import javax.inject.Inject

class GetCountriesListDomain @Inject constructor(private val mRepository: AppDataSource):
    UseCase<GetCountriesListDomain.RequestValues, GetCountriesListDomain.ResponseValue>(){
    /**
     * Request values are ignored, so passing null is allowed here.
     */
    override fun executeUseCase(requestValues: RequestValues?) {
        val flow = mRepository.getCountries().flatMap { signupResponse ->

            Flowable.just(ResponseValue(signupResponse))
        }
        flow.subscribe(mUseCaseSubscriber)

    }

    /**
     * Carries no fields because the countries call takes no input.
     */
    class RequestValues: UseCase.RequestValues {
    }

   class ResponseValue (val response: CountriesResponse): UseCase.ResponseValue
}
