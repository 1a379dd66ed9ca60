/*
 * Supplies fragments that were built beforehand to a ViewPager2 by page position.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.managecohost

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class LiveRoomManageCoHostTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mNumOfTabs: Int,
    private val fragments: List<Fragment>
) :
    FragmentStateAdapter(fragmentManager,lifecycle) {

    /**
     * The count comes from mNumOfTabs, not fragments.size. A larger count makes createFragment
     * throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = mNumOfTabs

    override fun createFragment(position: Int): Fragment {
        // Returns the fragment instance already in the list instead of building a new one.
        return fragments[position]
    }
}
