package com.ralnoza.mea.settings.profile.widget

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.ralnoza.mea.R
import com.ralnoza.mea.data.model.getprofile.gamification.UserPointsInfo

/**
 * The two pages of the points-info dialog, one for each part of pointsInfo: how points are got,
 * then how they are used. PointsInfo holds no field to show yet, so each page shows its title.
 */
class PointsInfoAdapter(pointsInfo: UserPointsInfo) : PagerAdapter() {

    private val pages = listOf(R.string.pointsinfo_get_points_title, R.string.pointsinfo_use_points_title)

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = TextView(container.context)
        page.gravity = Gravity.CENTER
        page.setText(pages[position])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
