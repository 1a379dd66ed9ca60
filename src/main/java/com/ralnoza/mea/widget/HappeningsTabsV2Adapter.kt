/*
 * Presents a caller-supplied, mutable fragment list as ViewPager2 pages, one per entry in list
 * order; add() instantiates a fragment class by name and appends it.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The !! throws when the activity is null.
 */
class HappeningsTabsV2Adapter(
        fragmentActivity: FragmentActivity?,
        private val context: Context,
        private val fragments: MutableList<Fragment>
) : FragmentStateAdapter(fragmentActivity!!) {

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun add(c: Class<Fragment>, b: Bundle?) {
        fragments.add(Fragment.instantiate(context, c.name, b))
    }
}
