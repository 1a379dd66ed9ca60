package com.ralnoza.mea.creator_rewards

import android.Manifest
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.audio_rooms.AudioRoomsActivity
import com.ralnoza.mea.creator_rewards.fragments.CreatorRewardsBottomSheet
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.settings.signInAsTheAppDoes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The creator rewards sheet, opened as the audio room opens it for its host, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreatorRewardsSheetTest {
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    @Test
    fun theSheetShowsTheEarningsTableFromTheStandIn() {
        data.signIn()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The first argument names where the sheet is opened from; the second is the audio room's
        // screen name from the navigation enum.
        val sheet = CreatorRewardsBottomSheet.newInstance("audioRoom", NavigationAppSectionEnum.AudioRoom.screenName)
        sheet.show(activity.supportFragmentManager, sheet.tag)

        // isAdded is checked first, since reading childFragmentManager on a fragment not yet
        // attached throws.
        data.await { sheet.isAdded && sheet.childFragmentManager.findFragmentByTag("CreatorRewardsTableFragment")?.view != null }
        val table = sheet.childFragmentManager.findFragmentByTag("CreatorRewardsTableFragment")!!.requireView()
        data.await { table.findViewById<TextView>(R.id.title_text).text.isNotEmpty() }
        assertEquals("Your rewards", table.findViewById<TextView>(R.id.title_text).text.toString())
        // Only the end of the last loaded URL is compared, so the host and path before it may
        // differ.
        assertTrue(shadowOf(table.findViewById<WebView>(R.id.rewards_webview)).lastLoadedUrl.endsWith("/rewards/1")) // the signed-in host's (Maya's) rewards
    }

    /** A verified host (the seed's Omar) opens his audio room by its link; its info button opens the creator rewards sheet. */
    @Test
    fun aVerifiedHostGetsTheCreatorRewardsButtonInHisAudioRoom() {
        // Signs in through the app's own flow with another seeded account, rather than the plain
        // data.signIn.
        data.signInAsTheAppDoes("omar@mail.example", "desert-run")
        // Granted before the launch, so the room opens with the microphone permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // AppStart.launch returns the activities the link started; the last one is taken as the
        // room.
        val room = AppStart.launch(Uri.parse("mea://audioRoom?content_id=165")).last() as AudioRoomsActivity
        // isShown is true only when the button and every parent are visible, so this waits until
        // it is really on screen.
        val info = data.shown { room.findViewById<View>(R.id.creator_rewards_info_button)?.takeIf { it.isShown } }
        info.performClick()
        // The sheet is searched one level down, among each top-level fragment's children; the wait
        // ends once one is found.
        data.shown { room.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is CreatorRewardsBottomSheet } }
    }
}
