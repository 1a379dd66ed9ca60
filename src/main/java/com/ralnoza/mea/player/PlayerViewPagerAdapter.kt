/*
 * Feeds a ViewPager2 from the fragment list passed in, which it keeps and edits directly, so the
 * caller's list and the pager share one object. Item ids come from fragment hash codes, so
 * replacing a fragment at a position makes ViewPager2 create a new page instead of reusing the old
 * one.
 */
package com.ralnoza.mea.player

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

class PlayerViewPagerAdapter(
    fm: FragmentManager,
    fragmentActivity: FragmentActivity,
    val fragments: MutableList<Fragment>
) :
    FragmentStateAdapter(fragmentActivity) {
    val fm = fm
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    // Ids follow the fragment instance, so a page whose fragment is replaced gets the new one.
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    /**
     * Must agree with getItemId; it scans the whole list.
     */
    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    fun add(fragment: Fragment) {
        fragments.add(fragment)
        notifyItemInserted(fragments.size - 1)
    }

    fun addAll(fragmentList: List<Fragment>) {
        fragments.addAll(fragmentList)
        notifyDataSetChanged()
    }


    /**
     * Replaces the fragment at position and reports a removal then an insertion there; callback
     * runs right after, on the same call.
     */
    fun refreshFragment(position: Int, newFragment: Fragment, callback: () -> Unit) {
        fragments.remove(fragments[position])
        fragments.add(position, newFragment)
        notifyItemRemoved(position)
        notifyItemInserted(position)
        callback()
    }


    /**
     * Replaces one fragment with several, e.g. position 2 with three new ones puts them at 2 to 4
     * and shifts later items by two.
     */
    fun refreshFragments(
        position: Int,
        newFragments: List<Fragment>,
        callback: () -> Unit
    ) {
        fragments.remove(fragments[position])
        fragments.addAll(position, newFragments)
        notifyItemRemoved(position)
        notifyItemRangeInserted(position, newFragments.size)
        callback()
    }
}
