/*
 * Closes the chat socket through the repository. It reads no input and reports no result, so
 * requestValues may be null.
 */
package com.ralnoza.mea.chatview.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import javax.inject.Inject

class DisconnectSocket @Inject constructor(private val mRepository: AppDataSource) : UseCase<DisconnectSocket.RequestValues, DisconnectSocket.ResponseValue>() {

    override fun executeUseCase(requestValues: RequestValues?) {
        mRepository.disconnectSocket()
    }

    class RequestValues : UseCase.RequestValues
    class ResponseValue : UseCase.ResponseValue

}
