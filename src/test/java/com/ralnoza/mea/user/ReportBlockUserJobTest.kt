/*
 * Drives the report-a-user flow through NormalVideoPlayerActivity against the StandInDataLayer
 * backend: options popup, user search, reason list, summary, then the result screen. Each test
 * builds the player with the same extras and walks the screens with two local helpers. step waits
 * until a fragment of the given type is resumed anywhere in the fragment tree and returns its
 * view. pick waits for a list row to exist before clicking it. The success test reads what the
 * backend recorded through reports(). The failure test stops the backend just before submitting.
 */
package com.ralnoza.mea.user

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.enums.NavigationAppSectionEnum
import com.ralnoza.mea.playerV2.view.NormalVideoPlayerActivity
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockOptionsPopup
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonSummaryFragment
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockReasonsListFragment
import com.ralnoza.mea.user.reportblock.fragments.ReportBlockUsersListFragment
import com.ralnoza.mea.user.reportblock.fragments.SuccessFailResultFragment
import com.ralnoza.mea.widget.RippleBackground
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A user reported from the normal video player's options, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportBlockUserJobTest {
    private val data = StandInDataLayer()

    @After
    fun stopBackend() = data.close()

    /**
     * Flattens the fragment tree depth-first, so a fragment nested in any child manager is found
     * too; each parent comes before its own children.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Reads the backend's private posted map by reflection and returns the bodies recorded under
     * the report endpoint key, or an empty list when nothing was posted there.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reports() = (data.backend.javaClass.getDeclaredField("posted").apply { isAccessible = true }
        .get(data.backend) as Map<String, List<JsonNode>>)["POST communication/user/report"].orEmpty()

    @Test
    fun aUserFoundFromThePlayerIsReportedForAPickedReason() {
        data.signInAsTheAppDoes()
        // As the happening page starts the normal player (HappeningDetailsV2MainFragment.startNormalPlayer).
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalVideoPlayerActivity::class.java)
            .putExtra("video_source", NavigationAppSectionEnum.Happening.screenName).putExtra("source_id", 1330)
            .putExtra("video_id", 1330).putExtra("video_type", "normal").putExtra("video_title", "")
        // setup() takes the activity through create, start and resume, so its views exist for the
        // clicks below.
        val player = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup().get()
        // Waits for a resumed instance of the type, then returns the view of the last instance in
        // the flattened list; if an older instance is still attached, the later one in list order
        // wins.
        fun <T : Fragment> step(type: Class<T>): View {
            data.await { player.supportFragmentManager.all().any { type.isInstance(it) && it.isResumed } }
            return player.supportFragmentManager.all().last { type.isInstance(it) }.requireView()
        }
        // A row exists only once the adapter has data and the list has laid out, so the click
        // waits for the view holder first.
        fun pick(list: RecyclerView, position: Int) {
            data.await { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        player.findViewById<View>(R.id.options).performClick()
        step(ReportBlockOptionsPopup::class.java).findViewById<View>(R.id.report_user_btn).performClick()
        val users = step(ReportBlockUsersListFragment::class.java)
        users.findViewById<SearchView>(R.id.search_view).setQuery("Riz", false)
        val found = users.findViewById<RecyclerView>(R.id.users_list)
        data.await { found.adapter?.itemCount == 1 } // the one seeded user whose name holds the term
        pick(found, 0)
        val reasons = step(ReportBlockReasonsListFragment::class.java)
        // Position 2 is the third reason in the list; its id is asserted below as reportOptionId.
        pick(reasons.findViewById(R.id.options_list), 2)
        reasons.findViewById<View>(R.id.continue_btn).performClick()
        step(ReportBlockReasonSummaryFragment::class.java).findViewById<View>(R.id.submit_btn).performClick()
        val result = step(SuccessFailResultFragment::class.java).findViewById<TextView>(R.id.result_text)
        assertEquals(player.getString(R.string.reportuser_success_title), result.text.toString())
        // single() also asserts that exactly one report was posted; userId is the user found by
        // the search and reportOptionId is the reason picked at position 2.
        assertEquals(2542, reports().single()["userId"].asInt())
        assertEquals(2560, reports().single()["reportOptionId"].asInt())
    }

    /** A report that can't reach the backend ends on the failure screen, whose ripple started again keeps one set of rings. */
    @Test
    fun aReportThatFailsShowsTheFailureScreenWithOneSetOfRings() {
        data.signInAsTheAppDoes()
        val intent = Intent(RuntimeEnvironment.getApplication(), NormalVideoPlayerActivity::class.java)
            .putExtra("video_source", NavigationAppSectionEnum.Happening.screenName).putExtra("source_id", 1330)
            .putExtra("video_id", 1330).putExtra("video_type", "normal").putExtra("video_title", "")
        val player = Robolectric.buildActivity(NormalVideoPlayerActivity::class.java, intent).setup().get()
        fun <T : Fragment> step(type: Class<T>): View {
            data.await { player.supportFragmentManager.all().any { type.isInstance(it) && it.isResumed } }
            return player.supportFragmentManager.all().last { type.isInstance(it) }.requireView()
        }
        fun pick(list: RecyclerView, position: Int) {
            data.await { list.findViewHolderForAdapterPosition(position) != null }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        player.findViewById<View>(R.id.options).performClick()
        step(ReportBlockOptionsPopup::class.java).findViewById<View>(R.id.report_user_btn).performClick()
        val users = step(ReportBlockUsersListFragment::class.java)
        users.findViewById<SearchView>(R.id.search_view).setQuery("Riz", false)
        // Unlike the first test, this does not wait for exactly one search result; pick only waits
        // for a row at position 0.
        pick(users.findViewById(R.id.users_list), 0)
        val reasons = step(ReportBlockReasonsListFragment::class.java)
        pick(reasons.findViewById(R.id.options_list), 2)
        reasons.findViewById<View>(R.id.continue_btn).performClick()
        val submit = step(ReportBlockReasonSummaryFragment::class.java).findViewById<View>(R.id.submit_btn)
        // Stopping the backend after the summary has loaded but before the tap makes only the
        // submit call fail.
        data.backend.stop()
        submit.performClick()
        val result = step(SuccessFailResultFragment::class.java)
        assertEquals(player.getString(R.string.reportuser_failure_title), result.findViewById<TextView>(R.id.result_text).text.toString())
        val ripple = result.findViewById<RippleBackground>(R.id.ripple_image_container)
        val shown = ripple.childCount // the result's picture and the rings of the first start
        // Starting the ripple again must not add a second set of ring views, so the child count
        // must stay as it was after the first start.
        ripple.startRippleAnimation(player.getColor(R.color.neon_red))
        assertEquals(shown, ripple.childCount)
    }
}
