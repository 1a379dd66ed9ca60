/*
 * Registers the device with the request's token and data plus the stored device id, keeps the
 * token locally only on a "success" reply status, then emits a fixed confirmation.
 */
package com.ralnoza.mea.splash.domain

import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.utils.UseCase
import io.reactivex.Flowable
import javax.inject.Inject

class RegisterDevice @Inject
constructor(
        private val repo: AppDataSource
) : UseCase<RegisterDevice.RequestValues, RegisterDevice.ResponseValue>() {

    override fun executeUseCase(requestValues: RegisterDevice.RequestValues?) {
        repo.registerDevice(
                requestValues!!.token,
                repo.getDeviceId(),
                requestValues?.data!!
        ).flatMap {
            // Any other status skips saving the token, but the confirmation below is still
            // emitted.
            when(it.status){
                "success" -> {
                    repo.setToken(requestValues.token)
                }
            }
            Flowable.just(ResponseValue("Registered Device"))
        }.subscribe(getmUseCaseSubscriber()!!)
    }

    class RequestValues(val token: String, val data: String) : UseCase.RequestValues {
    }

    class ResponseValue(var response: String?) : UseCase.ResponseValue {

    }
}
