/*
 * Saves the chosen language, marks a language as selected, and then emits that language back to
 * the subscriber.
 */
package com.ralnoza.mea.selectlanguage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase

import io.reactivex.Flowable

/**
 * saving selected language in local, to use it for multi lingual support
 *
 */
class SetLanguage(private val mRepository: AppDataSource) : UseCase<SetLanguage.RequestValues, SetLanguage.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        // A null request throws here before anything is stored; both writes finish before the
        // response is emitted.
        mRepository.setSelectedLanguage(requestValues!!.language)
        mRepository.setLanguageSelected(true)
        Flowable.just(ResponseValue(language = requestValues.language)).subscribe(mUseCaseSubscriber)
    }

    class RequestValues(
            val language: String
    ) : UseCase.RequestValues

    class ResponseValue(
            val language: String
    ) : UseCase.ResponseValue

}
