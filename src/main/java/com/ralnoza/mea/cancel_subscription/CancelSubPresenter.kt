/*
 * Reads the stored user id, access token and selected language from the repository and passes them
 * to whichever view subscribed. unsubscribe clears that view.
 */
package com.ralnoza.mea.cancel_subscription

import com.ralnoza.mea.data.AppDataSource

import javax.inject.Inject

class CancelSubPresenter @Inject constructor(private val mRepository: AppDataSource) :
    CancelSubContract.Presenter {

    private var mView: CancelSubContract.View? = null

    override fun getCancelSubData() {
        val id = mRepository.getLocalUser()?.userId
        // Throws here if there is no local user or it has no id.
        id!!
        val token = mRepository.getAccessToken()
        mRepository.getSelectedLangauge().map { lng ->
            mView?.setCancelSubData(id, lng, token!!)
        }.subscribe()

    }

    override fun subscribe(view: CancelSubContract.View) {
        this.mView = view
    }

    override fun unsubscribe() {
        mView = null
    }
}
