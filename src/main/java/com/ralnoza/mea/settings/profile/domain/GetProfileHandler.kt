/*
 * Constructing this class starts a profile refresh. It first injects itself from the application
 * component, then runs GetProfile through the handler. It ignores the emitted values and only
 * prints errors.
 */
package com.ralnoza.mea.settings.profile.domain

import android.content.Context

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.utils.UseCaseHandler

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class GetProfileHandler(val applicationContext: Context) {
    @Inject
    lateinit var getProfile: GetProfile
    @Inject
    lateinit var handler: UseCaseHandler

    /**
     * Injection must run before getProfile(), because reading a lateinit field that is still unset
     * throws. The context must be a MyApplication, or the cast fails.
     */
    init {
        (applicationContext as MyApplication).appComponent.inject(this)
        getProfile()
    }

    private fun getProfile() {
        handler.execute(getProfile, GetProfile.RequestValues(false), object : DisposableSubscriber<GetProfile.ResponseValue>() {
            override fun onComplete() {
            }

            override fun onNext(t: GetProfile.ResponseValue?) {
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }
        })
    }
}
