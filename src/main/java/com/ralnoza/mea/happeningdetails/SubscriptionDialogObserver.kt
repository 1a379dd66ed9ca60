/*
 * Observes strings, and its only effect is printing the stack trace of an error. Next values and
 * completion are ignored, and the Disposable is not kept, so it cannot be disposed later.
 */
package com.ralnoza.mea.happeningdetails

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SubscriptionDialogObserver: Observer<String> {
    override fun onComplete() { }

    override fun onSubscribe(d: Disposable) { }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onNext(invitationString: String) {
    }
}
