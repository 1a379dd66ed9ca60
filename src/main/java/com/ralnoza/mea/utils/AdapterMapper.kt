/*
 * Creates one empty list adapter for a homepage section and stores it in a map the caller
 * supplies, choosing the adapter class from the section's type string. The caller later looks
 * adapters up by the same key, so the choice of key matters. Most types are keyed by type, so a
 * second section of the same type overwrites the first. Category and channel sections are keyed by
 * title, so several can exist side by side. Type comparisons are exact except for those two, which
 * ignore case.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.view.View
import com.ralnoza.mea.discovery.SnapClickListener
import com.ralnoza.mea.homepage.HomepageFragment
import com.ralnoza.mea.widget.homepage.ChannelsAdapter
import com.ralnoza.mea.widget.homepage.DiscoveryAdapter
import com.ralnoza.mea.widget.homepage.HomeUpcomingEventsAdapter
import com.ralnoza.mea.widget.homepage.InterestAdapter
import com.ralnoza.mea.widget.homepage.MyPagerAdapter
import com.ralnoza.mea.widget.homepage.OptionsClickListener
import com.ralnoza.mea.widget.homepage.ReplaysAdapter
import com.ralnoza.mea.widget.homepage.VideoListAdapter
import fi.solnotec.orion360.sdk.pro.OrionContext

object AdapterMapper {
    fun addAdapter(
        title: String?,
        type: String?,
        map: HashMap<String?, Any>,
        context: Context,
        mOrionContext: OrionContext?,
        clickListener: View.OnClickListener,
        sectionId: String,
        homepageFragment: HomepageFragment,
        optionsClickListener: OptionsClickListener?,
        snapClickListener: SnapClickListener?
    ) {
        // A type that matches no branch leaves the map unchanged.
        if (type == SectionUtils.SectionTypes.HOT.shortName) {
            map[type] = VideoListAdapter(
                ArrayList(), context,
                mOrionContext, clickListener, homepageFragment, sectionId
            )
        } else if (type == SectionUtils.SectionTypes.DISCOVERY.shortName) {
            // Discovery gets two separate adapters, one under the type and one under the type plus
            // "odd", each with its own empty list. homepageFragment must implement
            // SnapClickListener or the cast throws ClassCastException.
            map[type] = DiscoveryAdapter(
                ArrayList(), context,
                homepageFragment as SnapClickListener, sectionId
            )
            map[type + "odd"] = DiscoveryAdapter(
                ArrayList(), context,
                homepageFragment as SnapClickListener, sectionId
            )
        } else if (type == SectionUtils.SectionTypes.DISCOVERY.shortName) {
            map[type + "odd"] = DiscoveryAdapter(
                ArrayList(), context,
                homepageFragment as SnapClickListener, sectionId
            )
        } else if (type == SectionUtils.SectionTypes.PEOPLE.shortName) {
            map[type] = ChannelsAdapter(ArrayList(), context, clickListener, type, sectionId)
        } else if (type == SectionUtils.SectionTypes.INTERESTS.shortName) {
            map[type] = InterestAdapter(ArrayList(), context, clickListener, sectionId)
        } else if (type == SectionUtils.SectionTypes.REPLAYS.shortName) {
            map[type] = ReplaysAdapter(ArrayList(), context, clickListener, sectionId)
        } else if (type == SectionUtils.SectionTypes.NOW.shortName) {
            // NOW, UPCOMING and PAST all use MyPagerAdapter with no title, passing the result of
            // SectionUtils.getType for this short name.
            map[type] = MyPagerAdapter(
                ArrayList(),
                SectionUtils.getType(type),
                sectionId,clickListener, optionsClickListener, snapClickListener, null
            )
        } else if (type == SectionUtils.SectionTypes.UPCOMING_EVENTS.shortName) {
            // Upcoming-events and live-now sections both get a no-argument
            // HomeUpcomingEventsAdapter, so it receives none of the listeners and no section id.
            map[type] = HomeUpcomingEventsAdapter()
        } else if (type == SectionUtils.SectionTypes.LIVE_NOW.shortName) {
            map[type] = HomeUpcomingEventsAdapter()
        } else if (type == SectionUtils.SectionTypes.UPCOMING.shortName) {
            map[type] =
                MyPagerAdapter(
                    ArrayList(), SectionUtils.getType(type), sectionId,
                    clickListener, optionsClickListener, snapClickListener, null
                )
        } else if (type == SectionUtils.SectionTypes.PAST.shortName) {
            map[type] = MyPagerAdapter(
                ArrayList(), SectionUtils.getType(type), sectionId,
                clickListener, optionsClickListener, snapClickListener, null
            )
        } else if (type.equals(SectionUtils.SectionTypes.CATEGORY.shortName, ignoreCase = true)) {
            // This branch is keyed by title, not type. A null title is an allowed HashMap key, so
            // all untitled category sections would share one slot. The title is also passed to the
            // adapter.
            map[title] = MyPagerAdapter(
                ArrayList(), SectionUtils.getType(type), sectionId,
                clickListener, optionsClickListener, snapClickListener, title
            )
        } else if (type.equals(SectionUtils.SectionTypes.CHANNELS.shortName, ignoreCase = true)) {
            // Keyed by title like categories; unlike the people branch, it does not pass the
            // section type to ChannelsAdapter.
            map[title] = ChannelsAdapter(ArrayList(), context, clickListener, "", sectionId)
        }
    }
}
