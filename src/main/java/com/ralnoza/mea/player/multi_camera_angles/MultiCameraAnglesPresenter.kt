/*
 * Holds the view from subscribe until unsubscribe; the fragment calls unsubscribe in
 * onDestroyView, so the reference is dropped when its view is destroyed.
 */
package com.ralnoza.mea.player.multi_camera_angles

import com.ralnoza.mea.utils.UseCaseHandler

import javax.inject.Inject

class MultiCameraAnglesPresenter @Inject constructor(private val handler: UseCaseHandler) :
    MultiCameraAnglesContract.Presenter {

    private var mView: MultiCameraAnglesContract.View? = null

    override fun subscribe(view: MultiCameraAnglesContract.View) {
        this.mView = view
    }


    override fun unsubscribe() {
        mView = null
    }
}
