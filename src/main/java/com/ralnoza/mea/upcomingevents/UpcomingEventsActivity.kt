/*
 * Hosts the upcoming-events screen. onCreate reads the section strings from the launching intent
 * and, on first creation only, puts a fragment built from the section id into the container. The
 * section string is kept in a field so that every onResume can log a screen event with it.
 */
package com.ralnoza.mea.upcomingevents

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.LocaleUtils

class UpcomingEventsActivity : AppCompatActivity() {


    private var appSection: String = String()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_upcoming_events)

        // A missing extra becomes the text "null" here, not an empty string, because toString is
        // called on a nullable value.
        appSection = (intent.getStringExtra("app_section") as String?).toString()

        val appSectionId = (intent.getStringExtra("app_section_id") as String?).toString()

        // On recreation this is skipped, so the fragment is not added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, UpcomingEventsFragment.newInstance(appSectionId))
                .commitNow()
        }
    }

    override fun onResume() {
        super.onResume()

        AnalyticsManager.getInstance().track(
            ScreenEvent.EVENT_UPCOMING_EVENTS_SCREEN,
            AnalyticsParamUtils.upcomingEventsScreen(appSection)
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }

}
