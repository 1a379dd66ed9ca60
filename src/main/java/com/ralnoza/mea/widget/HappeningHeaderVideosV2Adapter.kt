/*
 * Feeds ViewPager2 a fixed list of header video fragments built by the caller, one page per
 * fragment.
 */
package com.ralnoza.mea.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningHeaderVideoFragmentV2

import java.util.ArrayList

class HappeningHeaderVideosV2Adapter(
    fragmentActivity: FragmentActivity,
    private val fragments: ArrayList<HappeningHeaderVideoFragmentV2>
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        // Returns the instance already in the list, so each position maps to the fragment object
        // the caller supplied instead of a newly built one.
        return fragments[position]
    }

    override fun getItemCount(): Int = fragments.size

}
