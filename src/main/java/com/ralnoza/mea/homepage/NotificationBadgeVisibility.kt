/*
 * Shows or hides the notification badge; view!! requires the fragment's view to exist.
 */
package com.ralnoza.mea.homepage

import android.view.View
import com.ralnoza.mea.R

fun HomepageFragment.updateNotificationBadgeVisibility(visible: Boolean) {
    view!!.findViewById<View>(R.id.notification_icon_badge)?.visibility =
        if (visible) View.VISIBLE else View.GONE
}
