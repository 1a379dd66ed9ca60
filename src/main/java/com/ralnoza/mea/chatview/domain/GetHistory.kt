/*
 * Requests a page of past chat messages by sending a GET_MESSAGE_HISTORY event with a page size of
 * 20. Any reply is not read here.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.ChatEvent
import com.ralnoza.mea.utils.UseCase
import com.google.gson.JsonObject
import javax.inject.Inject

class GetHistory @Inject constructor(private val mRepository: AppDataSource) : UseCase<GetHistory.RequestValues, GetHistory.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        val jObj = JsonObject()
        jObj.addProperty("limit", 20)
        // "-1" means "no reference". With it the payload is just {"limit":20}, and with "105" it
        // becomes {"limit":20,"referenceMessageId":"105"}. requestValues must be non-null.
        if (requestValues!!.referenceMessageId != "-1")
            jObj.addProperty("referenceMessageId", requestValues.referenceMessageId)
        val message = jObj.toString()
        mRepository.sendToServer(ChatEvent.GET_MESSAGE_HISTORY.shortName, message)
    }

    class RequestValues(val referenceMessageId:String) : UseCase.RequestValues
    class ResponseValue : UseCase.ResponseValue

}
