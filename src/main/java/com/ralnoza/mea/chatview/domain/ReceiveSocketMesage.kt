/*
 * Turns every JSON object from the repository's socket stream into a ResponseValue and passes it
 * to the use case observer. Each payload is treated as one of three shapes: a batch with a "list"
 * array, a control message with "actionType", or a single chat message. Exactly one of the three
 * ResponseValue fields is set, which tells the observer which shape arrived.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.chat.ChatMessage
import com.ralnoza.mea.data.model.chat.ControlMessage
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Observable
import org.json.JSONObject
import java.math.BigInteger
import javax.inject.Inject

class ReceiveSocketMesage @Inject constructor(private val mRepository: AppDataSource) : UseCase<ReceiveSocketMesage.RequestValues, ReceiveSocketMesage.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.receiveMessages()
            .flatMap {
                // The order of the checks matters. A payload holding both "list" and "actionType"
                // is handled as a batch, and anything with neither key is read as one message.
                when {
                    it.has("list") -> {

                        val list = ArrayList<ChatMessage>()

                        val array = it.getJSONArray("list")
                        for (i in 0 until array.length()) {
                            (array.get(i) as JSONObject).apply {
                                // Ids arrive as strings and are parsed into BigInteger. A missing
                                // key or a non-numeric id throws, and any exception thrown inside
                                // flatMap reaches the observer's onError and ends the stream.
                                val id = BigInteger(getString("id"))
                                val name = getJSONObject("user").getString("name")
                                val media = getJSONObject("user").getString("imageURL")
                                val text = getString("text")
                                val date = getLong("date")
                                list.add(ChatMessage(id, name, media, text, date))
                            }
                        }
                        // For {"list":[a,b]} this emits ResponseValue(null,[a,b],null). An empty
                        // array gives an empty list, not null.
                        Observable.just(ResponseValue(null,list,null))
                    }
                    it.has("actionType") -> {
                        // org.json's getInt also accepts a numeric string, so "1" is read as 1.
                        val type = it.getInt("actionType")
                        val id = BigInteger(it.getString("messageId"))
                        val msg = ControlMessage(type, id)
                        Observable.just(ResponseValue(null,null,msg))
                    }

                    else ->{
                        val id = BigInteger(it.getString("id"))
                        val name = it.getJSONObject("user").getString("name")
                        val media = it.getJSONObject("user").getString("imageURL")
                        val text = it.getString("text")
                        val date = it.getLong("date")
                        val msg = ChatMessage(id, name, media, text, date)
                        Observable.just(ResponseValue(msg,null,null))

                    }

                }
            }.subscribe(getmUseCaseObserver()!!)
    }

    class RequestValues : UseCase.RequestValues
    class ResponseValue ( val obj:ChatMessage?,val array:MutableList<ChatMessage>?,val message: ControlMessage?): UseCase.ResponseValue

}
