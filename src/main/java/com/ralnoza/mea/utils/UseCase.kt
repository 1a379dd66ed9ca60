/*
 * Base for use cases: a caller stores requestValues and a result sink, then run() hands those
 * values to the subclass's executeUseCase. Results can go to a DisposableSubscriber or to a plain
 * Observer, which are kept in separate fields.
 */
package com.ralnoza.mea.utils

import io.reactivex.Observer
import io.reactivex.subscribers.DisposableSubscriber

abstract class UseCase<Q : UseCase.RequestValues, P : UseCase.ResponseValue> {

    var requestValues: Q? = null
    private var mUseCaseObserver: Observer<P>? = null
    protected var mUseCaseSubscriber: DisposableSubscriber<P>? = null

    /**
     * Despite its name, this overload fills mUseCaseSubscriber, while the Observer overload below
     * fills mUseCaseObserver; Kotlin picks one by the argument's static type.
     */
    fun setmUseCaseObserver(mUseCaseObservable: DisposableSubscriber<P>) {
        this.mUseCaseSubscriber = mUseCaseObservable
    }

    fun getmUseCaseSubscriber(): DisposableSubscriber<P>? {
        return mUseCaseSubscriber
    }

    protected abstract fun executeUseCase(requestValues: Q?)

    fun getmUseCaseObserver(): Observer<P>? {
        return mUseCaseObserver
    }

    fun setmUseCaseObserver(observer: Observer<P>) {
        this.mUseCaseObserver = observer
    }

    /**
     * Passes whatever requestValues holds, which is null if nothing has been set yet.
     */
    fun run() {
        executeUseCase(requestValues)
    }

    interface RequestValues

    interface ResponseValue
}
