package com.ralnoza.mea.channeldetails_v2

import android.app.Activity
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.share.ShareDialog
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The channel and happening pages' tabs and the share dialog, from the app's links (SplashActivity) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageJobsTest {
    private val data = StandInDataLayer()

    @After
    fun close() = data.close()

    private fun tabs(page: Activity): List<String> = page.findViewById<TabLayout>(R.id.tabs)
        ?.let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }.orEmpty()

    /** C10, D6: the channel link opens the channel page with its news and stats tabs; its share button offers Facebook and, with the app installed, Snapchat. */
    @Test
    fun theChannelPageShowsItsTabsAndSharesToFacebookAndSnapchat() {
        data.signInAsTheAppDoes()
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = ShareDialog.SNAPCHAT_PACKAGE_NAME
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        })
        val page = AppStart.launch(Uri.parse("mea://channel?content_id=720")).last() as FragmentActivity
        data.await { tabs(page).containsAll(listOf("News", "Stats")) }
        data.shown { page.findViewById<View>(R.id.share_layout)?.takeIf { it.isShown } }.performClick()
        val dialog = data.shown { page.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().firstOrNull()?.view?.takeIf { it.findViewById<View>(R.id.copy_button).isShown } }
        assertTrue(dialog.findViewById<View>(R.id.fb_button).isShown && dialog.findViewById<View>(R.id.snapchat_button).isShown)
    }

    /** C11: the happening link opens the happening page, whose other media tab lists the happening's other videos. */
    @Test
    fun theHappeningPageListsItsOtherMedia() {
        val page = AppStart.launch(Uri.parse("mea://happening?content_id=1252")).last()
        data.await { "Other media" in tabs(page) }
        page.findViewById<TabLayout>(R.id.tabs).let { it.getTabAt(tabs(page).indexOf("Other media"))!!.select() }
        data.await { AppStart.describe(page).contains("Harbor Walk") }
    }
}
