/*
 * Works as a no-argument callback that finds the co-host mic-off parent layout in costHostView and
 * passes it, its context and fade_in_500 to ViewUtils.doAnimate, together with a block that sets
 * that layout visible.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.helpers

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ViewUtils

internal class CoHostFadeIn5(
    private val costHostView:View
) : () -> Unit {
    override fun invoke() {
        ViewUtils().doAnimate(
            costHostView.findViewById<ConstraintLayout>(
                R.id.cohost_mic_off_image_parent_view
            ),
            costHostView.findViewById<ConstraintLayout>(R.id.cohost_mic_off_image_parent_view).context, R.anim.fade_in_500
        ) {
            // The layout is looked up again by id here rather than captured, so it is whatever
            // costHostView holds when the block runs.
            costHostView.findViewById<ConstraintLayout>(R.id.cohost_mic_off_image_parent_view).visibility = View.VISIBLE
        }
    }
}
