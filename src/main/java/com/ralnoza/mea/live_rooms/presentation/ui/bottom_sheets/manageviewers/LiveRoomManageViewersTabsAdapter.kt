/*
 * Supplies fragments to a ViewPager2 tab pager from a list given at construction. The page count
 * comes from mNumOfTabs, and each page is the fragment stored at that index.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.manageviewers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class LiveRoomManageViewersTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mNumOfTabs: Int,
    private val tabsData: List<String>,
    private val fragments: List<Fragment>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count comes from mNumOfTabs, not from fragments.size, so fragments must hold at least
     * this many entries.
     */
    override fun getItemCount(): Int {
        return mNumOfTabs
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
