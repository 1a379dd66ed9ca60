/*
 * Serves a fixed list of fragments and their titles to a pager, resuming only the current page.
 * Position indexes both lists, so titles needs at least as many entries as fragments.
 */
package com.ralnoza.mea.widget

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ChannelTabsV2Adapter(
    fm: FragmentManager
    , private var fragments: ArrayList<Fragment>
    , private var titles: ArrayList<String>
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the stored instance rather than creating a new fragment per call.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
