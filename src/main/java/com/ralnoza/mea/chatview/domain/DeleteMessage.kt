/*
 * Asks the server to delete a message by sending an action event. This method passes nothing to
 * the use case's observer.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import com.google.gson.JsonObject
import javax.inject.Inject

class DeleteMessage @Inject constructor(private val mRepository: AppDataSource) : UseCase<DeleteMessage.RequestValues, DeleteMessage.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {

        val jObj = JsonObject()
        // The action type is sent as the string "1". For id "42" the payload is
        // {"actionType":"1","messageId":"42"}, sent under the event name "action".
        jObj.addProperty("actionType", "1")
        jObj.addProperty("messageId", requestValues?.id)
        val message = jObj.toString()
        mRepository.sendToServer("action", message)
    }

    class RequestValues(val id: String) : UseCase.RequestValues
    class ResponseValue : UseCase.ResponseValue

}
