/*
 * Defines a use case whose request carries a page number and a limit, both as Double values, and
 * whose response holds a SectionDetailsResponse that may be null.
 */
package com.ralnoza.mea.channeldetails.subchannels.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.sectiondetails.SectionDetailsResponse
import com.ralnoza.mea.utils.UseCase

class GetChannelDetailsListSubChannels(private val mRepository: AppDataSource):
    UseCase<GetChannelDetailsListSubChannels.RequestValues,GetChannelDetailsListSubChannels.ResponseValue>(){

    override fun executeUseCase(requestValues: RequestValues?) {}

    class RequestValues(
        val page_no: Double,
        val limit: Double
    )
        : UseCase.RequestValues

    class ResponseValue(var response: SectionDetailsResponse?): UseCase.ResponseValue
}
