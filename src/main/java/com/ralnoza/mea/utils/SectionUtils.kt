/*
 * Translates section name strings into numeric codes. getType and getSectionType turn a name into
 * a SectionTypes value, getViewType turns it into a SectionLayoutType value, and
 * getSectionDrawable picks an icon resource. None of them keeps state: each compares the input
 * against SectionTypes.shortName or against literal strings, and returns a fallback when nothing
 * matches, including for null. The methods differ in how they handle case and in which names they
 * cover, so the same string can yield a code from one method and 0 from another.
 */
package com.ralnoza.mea.utils

import com.ralnoza.mea.R

object SectionUtils{

    /**
     * Tests the shortName against each SectionTypes entry in turn and returns the first match.
     * Only the CATEGORY test ignores case, so "Category" gives 2 while "Past_Live" falls through
     * to 0. A null type matches nothing and also gives 0.
     */
    fun getViewType(type: String?): Int {
        return if (type == SectionTypes.TELEPORT.shortName) {
            SectionLayoutType.TELEPORT.value
        } else if (type == SectionTypes.INTERESTS.shortName) {
            SectionLayoutType.HORIZONTAL_SCROLLABLE_INTERESTS.value
        } else if (type == SectionTypes.DISCOVERY.shortName) {
            SectionLayoutType.HORIZONTAL_SCROLLABLE_SNAPS.value
        } else if (type == SectionTypes.SUBMIT_HAPPENING.shortName) {
            SectionLayoutType.SUBMIT_HAPPENING.value
        } else if (type.equals(SectionTypes.CATEGORY.shortName, ignoreCase = true)) {
            SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM.value
        } else if (type == SectionTypes.DCB.shortName) {
            SectionLayoutType.DCB_ITEM.value
        } else if (type == SectionTypes.HOT.shortName) {
            SectionLayoutType.HORIZONTAL_SCROLLABLE_VIDEO.value
        } else if (type == SectionTypes.PEOPLE.shortName) {
            SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS.value
        } else if (type == SectionTypes.SUBSCRIBE.shortName) {
            SectionLayoutType.SUBSCRIBE_ITEM.value
        } else if(type == SectionTypes.CHANNELS.shortName){
            SectionLayoutType.HORIZONTAL_SCROLLABLE_CHANNELS.value
        }else if (type == SectionTypes.REPLAYS.shortName) {
            SectionLayoutType.VERTICAL_NON_SCROLLABLE_ITEM.value
        } else if (type == SectionTypes.AD.shortName) {
            SectionLayoutType.ADS_ITEM.value
        } else if (type == SectionTypes.IMA_ADS.shortName) {
            SectionLayoutType.IMA_ADS.value
        }else if (type == SectionTypes.ADS_LIST.shortName) {
            SectionLayoutType.ADS_LIST.value
        } else if (type == SectionTypes.ADMANAGER_AD.shortName) {
            SectionLayoutType.ADMANAGER_AD_ITEM.value
        } else if (type == SectionTypes.WEB_BANNER.shortName) {
            SectionLayoutType.WEB_BANNER.value
        }else if(type == SectionTypes.UPCOMING_EVENTS.shortName){
            SectionLayoutType.UPCOMING_EVENTS.value
        }else if(type == SectionTypes.LIVE_NOW.shortName){
            SectionLayoutType.LIVE_NOW.value
        }else if(type == SectionTypes.PAST.shortName ||
            type == SectionTypes.UPCOMING.shortName ||
            type == SectionTypes.NOW.shortName){
            // Past, upcoming and live sections share the layout used for CATEGORY,
            // HORIZONTAL_SCROLLABLE_ITEM (2).
            SectionLayoutType.HORIZONTAL_SCROLLABLE_ITEM.value
        }
        else {
            // No SectionLayoutType entry carries 0, so this result cannot be mistaken for a real
            // layout.
            0
        }
    }

    /**
     * Returns the SectionTypes value of the first entry whose shortName equals the name, comparing
     * case-sensitively except for CATEGORY. Null, and the shortNames of SUBSCRIBE, AD, TELEPORT,
     * VIDEO and TEST, reach the final 0. For example, "whats_hot" returns 7, but "subscription"
     * returns 0 here while getSectionType returns 6 for it.
     */
    fun getType(name: String?): Int {

        if (SectionTypes.SUBMIT_HAPPENING.shortName == name)
            return SectionTypes.SUBMIT_HAPPENING.value

        if (SectionTypes.NOW.shortName == name)
            return SectionTypes.NOW.value

        if (SectionTypes.PAST.shortName == name)
            return SectionTypes.PAST.value

        if (SectionTypes.PEOPLE.shortName == name)
            return SectionTypes.PEOPLE.value

        if (SectionTypes.UPCOMING.shortName == name)
            return SectionTypes.UPCOMING.value

        if (SectionTypes.REPLAYS.shortName == name)
            return SectionTypes.REPLAYS.value

        if (SectionTypes.CHANNELS.shortName == name)
            return SectionTypes.CHANNELS.value

        if (SectionTypes.HOT.shortName == name)
            return SectionTypes.HOT.value

        if (SectionTypes.DCB.shortName == name)
            return SectionTypes.DCB.value

        if (SectionTypes.INTERESTS.shortName == name)
            return SectionTypes.INTERESTS.value

        // CATEGORY is compared ignoring case, so both "CATEGORY" and "category" return 10.
        if (SectionTypes.CATEGORY.shortName.equals(name, ignoreCase = true))
            return SectionTypes.CATEGORY.value

        if (SectionTypes.DISCOVERY.shortName == name)
            return SectionTypes.DISCOVERY.value

        if (SectionTypes.IMA_ADS.shortName == name)
            return SectionTypes.IMA_ADS.value

        if (SectionTypes.ADS_LIST.shortName == name)
            return SectionTypes.ADS_LIST.value

        if (SectionTypes.ADMANAGER_AD.shortName == name)
            return SectionTypes.ADMANAGER_AD.value

        if (SectionTypes.WEB_BANNER.shortName == name)
            return SectionTypes.WEB_BANNER.value

        if (SectionTypes.UPCOMING_EVENTS.shortName == name)
            return SectionTypes.UPCOMING_EVENTS.value

        if (SectionTypes.LIVE_NOW.shortName == name)
            return SectionTypes.LIVE_NOW.value

        return 0
    }

    /**
     * Matching is case-sensitive. PEOPLE and INTERESTS share one icon.
     */
    fun getSectionDrawable(name: String?): Int {

        if (name == SectionTypes.NOW.shortName)
            return R.drawable.teleport_now

        else if (name == SectionTypes.UPCOMING.shortName)
            return R.drawable.teleport_future

        else if (name == SectionTypes.PAST.shortName)
            return R.drawable.previous_happening_icon

        else if (name == SectionTypes.REPLAYS.shortName)
            return R.drawable.replays

        else if (name == SectionTypes.CHANNELS.shortName)
            return R.drawable.channel_icon

        else if (name == SectionTypes.PEOPLE.shortName)
            return R.drawable.people_you_love_icon

        else if (name == SectionTypes.DISCOVERY.shortName)
            return R.drawable.discover_now

        else if (name == SectionTypes.INTERESTS.shortName)
            return R.drawable.people_you_love_icon

        // Any unmatched name, and null, gets the same drawable as UPCOMING, so the icon does not
        // show whether the name was recognised.
        return R.drawable.teleport_future
    }

    /**
     * Lowercases the name before comparing, which makes matching effectively case-insensitive:
     * "Past_Live" becomes "past_live" and returns 2. For a null name every comparison is false, so
     * type stays 0. An unlisted string such as "whats_hot" also leaves it at 0.
     */
    fun getSectionType(name: String?): Int {
        var type = 0
        when {
            name?.lowercase().equals("past_live", ignoreCase = false) -> {
                type = SectionTypes.PAST.value
            }
            name?.lowercase().equals("people_we_love", ignoreCase = false) -> {
                type = SectionTypes.PEOPLE.value
            }
            name?.lowercase().equals("upcoming", ignoreCase = false) -> {
                type = SectionTypes.UPCOMING.value
            }
            name?.lowercase().equals("live", ignoreCase = false) -> {
                type = SectionTypes.NOW.value
            }
            name?.lowercase().equals("subscription", ignoreCase = false) -> {
                type = SectionTypes.SUBSCRIBE.value
            }
            name?.lowercase().equals("channel_list", ignoreCase = false) -> {
                type = SectionTypes.CHANNELS.value
            }
            name?.lowercase().equals("category", ignoreCase = false) -> {
                type = SectionTypes.CATEGORY.value
            }
            name?.lowercase().equals("submit_happening", ignoreCase = false) -> {
                type = SectionTypes.SUBMIT_HAPPENING.value
            }
            name?.lowercase().equals("landing_popup", ignoreCase = false) -> {
                type = SectionTypes.DCB.value
            }
            name?.lowercase().equals("snap_stories", ignoreCase = false) -> {
                type = SectionTypes.DISCOVERY.value
            }
            // Literals that contain capitals use ignoreCase = true, because the lowercased input
            // could never equal them exactly. The all-lowercase literals can be compared exactly.
            name?.lowercase().equals("imaAds", ignoreCase = true) -> {
                type = SectionTypes.IMA_ADS.value
            }
            // "ad" is the shortName of ADS_LIST and returns 19. The AD shortName
            // "dynamic_home_ads" has no branch and returns 0.
            name?.lowercase().equals("ad", ignoreCase = false) -> {
                type = SectionTypes.ADS_LIST.value
            }
            // INTERESTS is matched here by "interests", not by its shortName "categories". As a
            // result getSectionType("interests") returns 14 while getType("interests") returns 0,
            // and the reverse holds for "categories".
            name?.lowercase().equals("interests", ignoreCase = false) -> {
                type = SectionTypes.INTERESTS.value
            }
            name?.lowercase().equals("adManagerAd", ignoreCase = true) -> {
                type = SectionTypes.ADMANAGER_AD.value
            }
            name?.lowercase().equals("promoWebBanner", ignoreCase = true) -> {
                type = SectionTypes.WEB_BANNER.value
            }
            name?.lowercase().equals("upcomingEvents", ignoreCase = true) -> {
                type = SectionTypes.UPCOMING_EVENTS.value
            }
            name?.lowercase().equals("liveNow", ignoreCase = true) -> {
                type = SectionTypes.LIVE_NOW.value
            }
            name?.lowercase().equals("featured_replay", ignoreCase = false) -> {
                type = SectionTypes.REPLAYS.value
            }
        }
        return type
    }

    /**
     * Each entry pairs a numeric section code with the shortName string that the methods above
     * match against. Only CHANNELS has a non-empty alias. The codes are not unique: PEOPLE and
     * VIDEO share 11, and DISCOVERY and WEB_BANNER share 16, so a code alone does not identify a
     * single entry.
     */
    enum class SectionTypes(val value: Int, val shortName: String, val alias: String) {
        PAST(2, "past_live", ""),
        UPCOMING(3, "upcoming", ""),
        NOW(1, "live", ""),
        REPLAYS(4, "featured_replay", ""),
        CHANNELS(5, "channel_list", "channels"),
        SUBSCRIBE(6, "subscription", ""),
        HOT(7, "whats_hot", ""),
        CATEGORY(10, "category", ""),
        VIDEO(11, "videos", ""),
        DCB(13, "landing_popup", ""),
        AD(8, "dynamic_home_ads", ""),
        TELEPORT(9, "become_telereporter", ""),
        PEOPLE(11, "people_we_love", ""),
        SUBMIT_HAPPENING(12, "submit_happening", ""),
        DISCOVERY(16, "snap_stories", ""),
        INTERESTS(14, "categories", ""),
        TEST(15, "test", ""),
        ADMANAGER_AD(17, "adManagerAd", ""),
        WEB_BANNER(16, "promoWebBanner", ""),
        IMA_ADS(18,"imaAds",""),
        ADS_LIST(19,"ad",""),
        UPCOMING_EVENTS(20,"upcomingEvents",""),
        LIVE_NOW(21,"liveNow","")
    }

    /**
     * Holds the layout codes returned by getViewType. Some equal the SectionTypes code of the
     * section that uses them, such as IMA_ADS at 18. Others differ: TELEPORT is 9 as a section and
     * 8 as a layout, and DISCOVERY (16) maps to HORIZONTAL_SCROLLABLE_SNAPS (14), so the two
     * enums' values are not interchangeable.
     */
    enum class SectionLayoutType(val value: Int) {
        HORIZONTAL_SCROLLABLE_ITEM(2),
        HORIZONTAL_SCROLLABLE_VIDEO(3),
        SUBSCRIBE_ITEM(4),
        HORIZONTAL_SCROLLABLE_CHANNELS(5),
        VERTICAL_NON_SCROLLABLE_ITEM(6),
        ADS_ITEM(7),
        TELEPORT(8),
        PEOPLE(11),
        SUBMIT_HAPPENING(12),
        DCB_ITEM(13),
        HORIZONTAL_SCROLLABLE_SNAPS(14),
        HORIZONTAL_SCROLLABLE_INTERESTS(15),
        ADMANAGER_AD_ITEM(17),
        WEB_BANNER(16),
        IMA_ADS(18),
        ADS_LIST(19),
        UPCOMING_EVENTS(20),
        LIVE_NOW(21)
    }
}
