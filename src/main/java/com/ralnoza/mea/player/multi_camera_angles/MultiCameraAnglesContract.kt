/*
 * Pairs the camera-angle view with a presenter that the view attaches through subscribe.
 */
package com.ralnoza.mea.player.multi_camera_angles

import com.ralnoza.mea.base.BasePresenter
import com.ralnoza.mea.base.BaseView

interface MultiCameraAnglesContract {

    interface View : BaseView<Presenter> {

    }

    interface Presenter : BasePresenter {
        fun subscribe(view: View)
    }
}
