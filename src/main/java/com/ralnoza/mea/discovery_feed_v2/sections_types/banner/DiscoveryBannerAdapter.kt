/*
 * Feeds a ViewPager one DiscoveryBannerItemFragment per banner entry. Each page is built on demand
 * from the shared section id and the entry at its position, and addItems appends more entries and
 * tells the pager to recount.
 */
package com.ralnoza.mea.discovery_feed_v2.sections_types.banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.ralnoza.mea.discovery_feed_v2.models.DiscoverySectionsBannerSection

class DiscoveryBannerAdapter(
    fm: FragmentManager,
    private val sectionId: Int,
    private val bannerItems: MutableList<DiscoverySectionsBannerSection> = mutableListOf<DiscoverySectionsBannerSection>()
) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return DiscoveryBannerItemFragment.newInstance(sectionId, this.bannerItems[position])
    }

    override fun getCount() = this.bannerItems.size

    fun addItems(newBannerItems: List<DiscoverySectionsBannerSection>) {
        // Because bannerItems is a val MutableList, += adds in place, so a list passed to the
        // constructor grows as well.
        this.bannerItems += newBannerItems
        notifyDataSetChanged()
    }
}
