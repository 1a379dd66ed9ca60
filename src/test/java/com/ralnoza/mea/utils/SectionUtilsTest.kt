/*
 * Checks SectionUtils' mapping from backend section names to section type values and drawable
 * icons.
 */
package com.ralnoza.mea.utils

import com.ralnoza.mea.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Home sections are typed by their backend name, whatever its casing, and get their icon. */
class SectionUtilsTest {

    @Test
    fun sectionNamesMapToTypesIgnoringCase() {
        // Mixed-case names such as Past_Live and imaAds still match their types.
        assertEquals(SectionUtils.SectionTypes.PAST.value, SectionUtils.getSectionType("Past_Live"))
        assertEquals(SectionUtils.SectionTypes.IMA_ADS.value, SectionUtils.getSectionType("imaAds"))
        assertEquals(SectionUtils.SectionTypes.ADS_LIST.value, SectionUtils.getSectionType("ad"))
        // A null name gives 0.
        assertEquals(0, SectionUtils.getSectionType(null))
    }

    @Test
    fun unknownSectionsShowTheUpcomingIcon() {
        assertEquals(R.drawable.teleport_now, SectionUtils.getSectionDrawable("live"))
        // A name with no match falls back to teleport_future.
        assertEquals(R.drawable.teleport_future, SectionUtils.getSectionDrawable("something_new"))
    }
}
