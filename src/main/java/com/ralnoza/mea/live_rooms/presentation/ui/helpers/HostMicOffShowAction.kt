/*
 * Works as a no-argument callback that shows the host mic-off image layout by setting it VISIBLE
 * through the helper's binding.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.view.View

internal class HostMicOffShowAction(
    private val helper:LiveRoomVideoViewHelper
) : () -> Unit {
    override fun invoke() {
        helper.binding.hostMicOffImageParentLayout.visibility = View.VISIBLE
    }
}
