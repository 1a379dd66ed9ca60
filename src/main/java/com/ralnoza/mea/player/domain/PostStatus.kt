/*
 * Posts an event name, a value and optional data to the repository. The outcome is only logged
 * under the "PostStatus" tag, and no ResponseValue is built.
 */
package com.ralnoza.mea.player.domain

import android.util.Log
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class PostStatus @Inject constructor(private val mRepository: AppDataSource) :
    UseCase<PostStatus.RequestValues, PostStatus.ResponseValue>() {


    override fun executeUseCase(requestValues: RequestValues?) {
        val eventName = requestValues!!.eventName
        val value = requestValues.value
        val data = requestValues.data

        // Null data is sent as an empty string. A null status in a reply is also logged as an
        // empty string, and errors only print their stack trace.
        mRepository.postStatus(eventName, value, data ?: "")
            .subscribe({ t -> Log.d("PostStatus", t.status ?: "") },
                { e -> e.printStackTrace() },
                { Log.d("PostStatus", "Posted")
            })
    }

    class RequestValues(val eventName: String, val value: String, val data : String?) : UseCase.RequestValues

    class ResponseValue: UseCase.ResponseValue


}
