/*
 * Builds one pager page per string in the list. An empty string yields an EnvelopeFragment,
 * flagged 1 only at position 0. Any other string yields a SnapFragment. Because getItemPosition
 * always returns POSITION_NONE, every notifyDataSetChanged makes the pager recreate all of its
 * pages.
 */
package com.ralnoza.mea.widget.homepage

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ralnoza.mea.discovery.SnapFragment
import com.ralnoza.mea.sectiondetails.AnimEndLisener
import com.ralnoza.mea.sectiondetails.EnvelopeFragment

class SnapUrlPagerAdapter(
    var list: MutableList<String>,
    val fm: FragmentManager,
    var listener: AnimEndLisener
) :
    FragmentStatePagerAdapter(fm) {

    /**
     * Holds the last position that produced a SnapFragment. It starts at -1 and removeItems resets
     * it to -1.
     */
    private var prev = -1
    var primaryView: View? = null
    override fun getItem(position: Int): Fragment {
        // An empty entry stands for an envelope page
        var fragment = if (list[position] == "") EnvelopeFragment.newInstance(list[position], if (position == 0) 1 else 0, listener) else {
            prev = position
            SnapFragment.newInstance(list[position], listener)
        }
        return fragment
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Marks every page as changed, so no fragment survives a data change.
        return POSITION_NONE
    }

    /**
     * Appends an empty entry, which getItem turns into an envelope page.
     */
    fun addItemAtEnd(string: String) {
        list.add("")
        notifyDataSetChanged()
    }

    fun addItemAtStart(string: String) {
        list.add(0, string)
        notifyDataSetChanged()
    }

    /**
     * Adds to the existing entries rather than replacing them.
     */
    fun setItems(items: MutableList<String>) {
        list.addAll(items)
        notifyDataSetChanged()
    }

    fun removeItems() {
        list.removeAll(list)
        prev = -1
        notifyDataSetChanged()
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Stores the container passed in, not the primary page's own view.
        primaryView = container
    }
}
