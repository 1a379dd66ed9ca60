/*
 * Loads request values and an optional result sink into a use case, then runs it. Each overload
 * calls run() directly on the calling thread, and the handler itself schedules nothing.
 */
package com.ralnoza.mea.utils

import io.reactivex.Observer
import io.reactivex.subscribers.DisposableSubscriber

class UseCaseHandler {

    fun <T : UseCase.RequestValues, R : UseCase.ResponseValue> execute(useCase: UseCase<T, R>, requestValues: T, useCaseCallback: DisposableSubscriber<R>?) {
        useCase.requestValues = requestValues
        // A null callback leaves in place whatever sink the use case held from an earlier call.
        if (useCaseCallback != null) {
            useCase.setmUseCaseObserver(useCaseCallback)
        }

        useCase.run()
    }

    fun <T : UseCase.RequestValues, R : UseCase.ResponseValue> execute(useCase: UseCase<T, R>, values: T, observer: Observer<R>?) {
        useCase.requestValues = values
        if (observer != null) {
            useCase.setmUseCaseObserver(observer)
        }
        useCase.run()
    }


    /**
     * Leaves both sinks untouched, so any sink set by an earlier call stays attached.
     */
    fun <T : UseCase.RequestValues, R : UseCase.ResponseValue> execute(useCase: UseCase<T, R>, values: T) {
        useCase.requestValues = values
        useCase.run()
    }
}
