/*
 * Supplies ViewPager2 with one search tab fragment per entry of tabsData, each built from that
 * entry's id.
 */
package com.ralnoza.mea.audio_rooms.fragment.audio_room_search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ralnoza.mea.audio_rooms.models.AudioRoomSearchTabResponse

class AudioRoomDynamicTabsAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mNumOfTabs: Int,
    private val tabsData: List<AudioRoomSearchTabResponse>
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * The count comes from the constructor rather than tabsData, and createFragment indexes
     * tabsData by position, so callers pass tabsData.size.
     */
    override fun getItemCount(): Int {
        return mNumOfTabs
    }

    override fun createFragment(position: Int): Fragment {
        return AudioRoomSearchTabFragment.newInstance(tabsData[position].id)
    }
}
