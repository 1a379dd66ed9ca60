/*
 * Turns a Retrofit response that wraps an Envelope into a Resource. The result is Success only
 * when the HTTP call succeeded and the body's status equals "success", ignoring case.
 */
package com.ralnoza.mea.registration.signup.data.utils

import com.ralnoza.mea.data.datasource.remote.Envelope
import javax.inject.Inject
import retrofit2.Response

class ResponseConverter @Inject constructor() {

    fun <T> responseToResult(
        response: Response<Envelope<T>>,
    ): Resource<Envelope<T>> {
        try {
            if (response.isSuccessful) {
                if (response.body()?.status.equals("success", true)) {
                    response.body()?.let {
                        return Resource.Success(it)
                    }
                }
            }
            // Every other outcome, including a thrown exception, yields an Error with neither
            // message nor data.
            if (response.errorBody() != null)
                return Resource.Error<Envelope<T>>()
            return Resource.Error()
        } catch (e: Exception) {
            return Resource.Error()
        }
    }
}
