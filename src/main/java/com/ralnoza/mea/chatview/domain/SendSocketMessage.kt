/*
 * Sends a new chat message as a NEW_MESSAGE event. Any reply is not read here.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.enums.ChatEvent
import com.ralnoza.mea.utils.UseCase
import com.google.gson.JsonObject
import javax.inject.Inject

class SendSocketMessage @Inject constructor(private val mRepository: AppDataSource) : UseCase<SendSocketMessage.RequestValues, SendSocketMessage.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        val jObj = JsonObject()
        // For "hi" the payload is {"type":1,"text":"hi"}, with type sent as a number.
        // requestValues must be non-null.
        jObj.addProperty("type", 1)
        jObj.addProperty("text", requestValues?.message!!)
        val message = jObj.toString()
        mRepository.sendToServer(ChatEvent.NEW_MESSAGE.shortName,message)
    }

    class RequestValues(val message: String) : UseCase.RequestValues
    class ResponseValue : UseCase.ResponseValue

}
