/*
 * Requests every homepage section's URL at once and merges the results into one stream for the
 * use-case subscriber.
 */
package com.ralnoza.mea.homepage.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.homepage.HomepageSection
import com.ralnoza.mea.data.model.homepage.SectionResponse
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable

class GetSections(private val mRepository: AppDataSource) :
    UseCase<GetSections.RequestValues,
            GetSections.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        val list = ArrayList<Flowable<ResponseValue>>()
        // A null requestValues or a null section list makes the !! throw; a section with a null
        // URL is requested with an empty string.
        for (i in 0 until requestValues?.homepageSections?.size!!) {
            list.add(
                mRepository.getSection(requestValues!!.homepageSections?.get(i)?.url.orEmpty())
                    .flatMap {
                        Flowable.just(ResponseValue(it))
                    })
        }
        // merge emits responses in the order they complete, not in list order.
        Flowable.merge(list).subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(var homepageSections: List<HomepageSection>?) :
        UseCase.RequestValues

    class ResponseValue(var response: SectionResponse?) : UseCase.ResponseValue
}
