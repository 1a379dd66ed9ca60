package com.ralnoza.mea.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.preference.PreferenceManager
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Applies the language the user chose ("selected_language" in the default shared preferences,
 * the key LocalDataSource reads; "en" when none is chosen) to a context's resources.
 */
object LocaleUtils {

    private const val SELECTED_LANGUAGE = "selected_language"

    /**
     * Returns a context whose resources resolve in the stored language; used from
     * attachBaseContext.
     */
    fun setLocale(context: Context): Context {
        val language = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SELECTED_LANGUAGE, "en") ?: "en"
        return updateResources(context, language)
    }

    /**
     * Stores the language and applies it to the application's resources; returns a context in
     * it, as screens made from then on get.
     */
    fun setNewLocale(context: Context, language: String): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SELECTED_LANGUAGE, language).commit()
        return updateResources(context, language)
    }

    fun getLocale(resources: Resources): Locale {
        return ConfigurationCompat.getLocales(resources.configuration)[0] ?: Locale.getDefault()
    }

    /**
     * A screen's own resources stay as they are: they may be the shared ones of another
     * language's configuration context, which createConfigurationContext hands out again. The
     * application's resources (what DI's context and services read; there are none yet while the
     * application is attached) take the language in place, before a screen's context is made:
     * theirs is the start language's entry, which a screen only gets while that language is the
     * stored one.
     */
    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)
        fun inLanguage(resources: Resources) = Configuration(resources.configuration).apply {
            setLocale(locale)
            setLayoutDirection(locale)
        }
        context.applicationContext?.resources?.let { application ->
            application.updateConfiguration(inLanguage(application), application.displayMetrics)
        }
        return context.createConfigurationContext(inLanguage(context.resources))
    }
}
