/*
 * Observes strings for a HappeningDetailsFragment. Errors are printed as stack traces, completion
 * and subscription are ignored, and each next value only reads the fragment's item.
 */
package com.ralnoza.mea.happeningdetails

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class InviteObserver(val fragment: HappeningDetailsFragment): Observer<String> {
    override fun onComplete() { }

    override fun onSubscribe(d: Disposable) { }

    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onNext(invitationString: String) {
        val response = fragment.item
    }
}
