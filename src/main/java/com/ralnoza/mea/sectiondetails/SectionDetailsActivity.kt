/*
 * Routes a section opened by an intent to the screen for its type. Channel, people, discovery and
 * other sections are each shown as a fragment in R.id.content. Interests are handed to another
 * activity, and this one closes. Routing runs only on first creation, and the channel, people and
 * default branches also report a screen event to analytics.
 */
package com.ralnoza.mea.sectiondetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.channeldetails_v2.ChannelsDetailsActivityV2
import com.ralnoza.mea.channels.ChannelsFragment
import com.ralnoza.mea.discovery.DiscoveryDetailFragment
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.utils.SectionUtils

import org.json.JSONObject

class SectionDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_section_details)

        val bundle = intent.extras
        // savedInstanceState is null only on first creation. Skipping the add after recreation
        // keeps a second fragment from stacking over the one the fragment manager restores.
        if (bundle != null && savedInstanceState == null) {
            val sectionType = bundle.getInt("EXTRA_SECTION_TYPE")
            val sectionUrl = bundle.getString("EXTRA_SECTION_URL")
            // Because of the empty-string default, the title is never null, unlike the other
            // extras.
            val sectionTitle = bundle.getString("EXTRA_SECTION_TITLE", "")
            val sectionId = bundle.getString("EXTRA_SECTION_ID")
            val filter = bundle.getString("EXTRA_SECTION_ID")

            if (sectionType == SectionUtils.SectionTypes.CHANNELS.value) {
                ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    ChannelsFragment.newInstance(sectionUrl, sectionTitle, "home"),
                    R.id.content
                )

                (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.EVENT_CHANNEL_SCREEN)


            } else if (sectionType == SectionUtils.SectionTypes.PEOPLE.value) {
                (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.EVENT_PEOPLE_WE_LOVE_SCREEN)

                ActivityUtils.addFragmentToActivity(
                    supportFragmentManager,
                    ChannelsFragment.newInstance(sectionUrl, sectionTitle, "home"),
                    R.id.content
                )
            } else if (sectionType == SectionUtils.SectionTypes.DISCOVERY.value) {


                // If there is no URL extra, the discovery endpoint string is formatted with the
                // build's BASE_URL.
                ActivityUtils.addFragmentToActivity(supportFragmentManager,
                    DiscoveryDetailFragment.newInstance(sectionUrl?: getString(R.string.discovery_api, BuildConfig.BASE_URL), sectionTitle, sectionId), R.id.content)


            } else if (sectionType == SectionUtils.SectionTypes.INTERESTS.value) {

                  // The section title is passed as the channel id, and the filter extra is left
                  // empty.
                  val intent =   Intent(this, ChannelsDetailsActivityV2::class.java)
                      .putExtra("channel_id", sectionTitle)
                      .putExtra("source", "home")
                      .putExtra("channel_filter", "")

                startActivity(intent)
                // Nothing was added to the container, so finishing makes back return to the screen
                // that opened this one.
                finish()


            } else {

                if(sectionType == SectionUtils.SectionTypes.NOW.value){

                    (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.BECOME_TELEPORTER_SCREEN)
                }

                // If there is no URL, no fragment is added, but the category event below still
                // fires.
                if (sectionTitle != null && sectionUrl != null) {

                       ActivityUtils.addFragmentToActivity(
                           supportFragmentManager,
                           SectionDetailsFragment.newInstance(
                               sectionType,
                               sectionUrl,
                               sectionTitle
                           ),
                           R.id.content
                       )


                }

                (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.EVENT_CATEGORY_DETAILS_SCREEN, JSONObject())
            }
        }
    }

    fun onBackClicked(v: View) {
        onBackPressed()
    }

    /**
     * The context returned by LocaleUtils.setLocale becomes the base for everything this activity
     * resolves, including the strings read in onCreate.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleUtils.setLocale(base)
        )
    }
}
