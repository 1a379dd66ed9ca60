package com.ralnoza.mea.utils

import android.content.Context
import android.preference.PreferenceManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The language chosen on the language screen drives every screen's resources and layout direction. */
@RunWith(RobolectricTestRunner::class)
class LocaleUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun withNoChoiceScreensOpenInEnglish() {
        val wrapped = LocaleUtils.setLocale(context)
        assertEquals("en", LocaleUtils.getLocale(wrapped.resources).language)
    }

    @Test
    fun choosingArabicIsStoredWhereTheDataLayerReadsItAndTurnsLayoutsRightToLeft() {
        LocaleUtils.setNewLocale(context, "ar")
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(context).getString("selected_language", null))

        val wrapped = LocaleUtils.setLocale(context)
        assertEquals("ar", LocaleUtils.getLocale(wrapped.resources).language)
        assertEquals(View.LAYOUT_DIRECTION_RTL, wrapped.resources.configuration.layoutDirection)
    }

    /**
     * Each switch is made from the screen of the one before, as the settings' language row does; the third too ends in its
     * language, and so does what reads the application's resources (the DI context's field errors, the push service).
     */
    @Test
    fun everySwitchEndsInTheChosenLanguage() {
        var screen = LocaleUtils.setLocale(context)
        for (language in listOf("ar", "en", "ar")) {
            LocaleUtils.setNewLocale(screen, language)
            screen = LocaleUtils.setLocale(context)
            assertEquals(language, LocaleUtils.getLocale(screen.resources).language)
            assertEquals(language, LocaleUtils.getLocale(context.applicationContext.resources).language)
        }
    }
}
