package com.ralnoza.mea.gifts.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.gifts.fragments.GiftsFragment
import com.ralnoza.mea.gifts.models.GiftsCategoryResponse

/**
 * Pages are counted by mNumOfTabs, not by tabsData.size, so mNumOfTabs must not exceed
 * tabsData.size or createFragment throws for the extra positions.
 */
class DynamicTabsAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mNumOfTabs: Int,
    private val tabsData: List<GiftsCategoryResponse>,
    private val sectionId: Int,
    private val appSectionEnum: AppSectionEnum
) : FragmentStateAdapter(fragmentManager, lifecycle) {


    override fun getItemCount(): Int {
        return mNumOfTabs
    }

    override fun createFragment(position: Int): Fragment {
        return GiftsFragment.newInstance(sectionId, tabsData[position].id, position, appSectionEnum)
    }

    fun getActiveFragment(container: ViewPager, position: Int): Fragment? {
        val name = makeFragmentName(container.id, position)
        return fragmentManager.findFragmentByTag(name)
    }

    /**
     * Builds the tag that FragmentStateAdapter gives a page's fragment: "f" and the page's item id,
     * which is its index here. For example, index 2 gives "f2"; the view id takes no part.
     */
    private fun makeFragmentName(viewId: Int, index: Int): String {
        return "f${getItemId(index)}"
    }
}
