package com.ralnoza.mea.raffle_draw

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInContract
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInPresenter
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.raffle_draw.models.OngoingRaffleDrawInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawPrizeInformation
import com.ralnoza.mea.raffle_draw.models.RaffleDrawUpdate
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersDialog
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.settings.signInAsTheAppDoes
import com.ralnoza.mea.utils.UseCaseHandler
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The raffle winners and the refusals of an entry, the challenges list, the daily check-in: from the app's
 * links (MyApplication and its Dagger graph), and the rules they rest on, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EngagementJobsTest {
    private val data = StandInDataLayer()

    @After
    fun stopBackend() = data.close()

    /**
     * Walks the fragment tree depth first, listing each fragment before those in its child
     * manager, so a dialog nested inside another fragment is still found.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Joins the text of every TextView under the view, one per line in child order; any other leaf
     * view contributes an empty line.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun theRaffleWinnersLinkShowsTheWinners() {
        // The cast expects the last thing launch returns to be the tabs activity; if it is
        // anything else, the test fails here.
        val tabs = AppStart.launch(Uri.parse("mea://raffleDrawWinners")).last() as MyTabsActivity
        // The dialog may show up only after the winners load, so the lookup is retried. A missing
        // dialog or view yields false rather than an error, and the check passes once the expected
        // winner's name is among its texts.
        data.await {
            val winners = tabs.supportFragmentManager.all().firstOrNull { it is RaffleDrawWinnersDialog }
            winners?.view?.let { "Dina Mourad" in texts(it) } == true
        }
    }

    /** An entry without the points it costs is refused with the offer to buy points; one where no draw is open, as ended. */
    @Test
    fun anEntryIsRefusedWithoutEnoughPointsOrWithoutAnOpenDraw() {
        // Signs up a fresh account and keeps its token, which the view model uses to load that
        // user's data.
        val token = data.signIn("new@mail.example", "pass-word", "subscribers/signup")
        val prize = RaffleDrawPrizeInformation("Festival Weekend Pass", "", "", "", 10)
        // Each entry makes the view visible and waits until user data has loaded and the submit
        // button is enabled before it submits, so the outcome depends on the loaded user data.
        fun enter(happeningId: Int) = SubmitRaffleDrawEntryViewModel(happeningId, token, OngoingRaffleDrawInformation(prize, RaffleDrawUpdate(0, 50))).apply {
            onViewVisibilityChanged(true)
            data.await { submitButtonIsEnabled.value == true && isLoadingUserData.value == false }
            onSubmitEntryClicked()
        }
        // Happening 1330 is expected to have an open draw. Its refusal must therefore be the
        // buy-points drawer, with the draw not marked ended.
        val withoutPoints = enter(1330)
        data.await { withoutPoints.showBuyPointsDrawer.value != null }
        assertFalse(withoutPoints.raffleEnded)
        // Each view model is hidden after its check, balancing the visible call that started it.
        withoutPoints.onViewVisibilityChanged(false)
        // Happening 1252 is expected to have no open draw. It must be marked ended and must offer
        // no buy-points drawer.
        val noDraw = enter(1252)
        data.await { noDraw.raffleEnded }
        assertEquals(null, noDraw.showBuyPointsDrawer.value)
        noDraw.onViewVisibilityChanged(false)
    }

    @Test
    fun theChallengesLinkOpensTheChallengesListOnTheProfile() {
        data.signInAsTheAppDoes()
        // The tabs jump to Home 500 ms after they open with a link pending, and the home feed then
        // hands the link on to the profile; the feed is held until that jump has passed, as on a
        // network slower than 500 ms (a faster feed loses the challenges to the jump).
        val feed = CountDownLatch(1)
        val http = BackendStandIn::class.java.getDeclaredField("http").apply { isAccessible = true }.get(data.backend) as HttpServer
        val handle = BackendStandIn::class.java.getDeclaredMethod("handle", HttpExchange::class.java).apply { isAccessible = true }
        http.createContext("/api/v4/Feeds/list") { feed.await(10, TimeUnit.SECONDS); handle.invoke(data.backend, it) }
        val tabs = AppStart.launch(Uri.parse("mea://challengesList")).last() as MyTabsActivity
        // The latch is released only after launch has returned; if the 10-second wait runs out
        // first, the request goes through anyway.
        feed.countDown()
        // Waits for text from the challenges list to appear anywhere in the tabs before checking
        // which fragment holds the content container.
        data.await { "Watch a happening" in AppStart.describe(tabs) }
        assertTrue(tabs.supportFragmentManager.findFragmentById(R.id.content) is ChallengesFragment)
    }

    @Test
    fun theWinnersListLoadsAndAShortPageEndsPaging() {
        val viewModel = RaffleDrawWinnersViewModel(data.repository)
        viewModel.getWinnerList()
        data.await { viewModel.winnersList.value != null }
        assertEquals(WINNERS, viewModel.winnersList.value!!.size)
        assertEquals(1, viewModel.page)
        assertFalse(viewModel.canLoadMore)
    }

    @Test
    fun aDailyCheckInIsPostedForTheDayItWasMadeFor() {
        data.signIn()
        val presenter = DailyCheckInPresenter(UseCaseHandler(), GetAppState(data.repository), data.repository, PostDailyCheckIn(data.repository))
        val checkIns = mutableListOf<Long>()
        presenter.subscribe(object : DailyCheckInContract.View {
            override fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long) { checkIns += checkInDate }
            override fun setAppState(state: GetAppState.ResponseValue) {}
            override fun showError(error: String) {}
        })
        // A fixed millisecond timestamp. The view must receive exactly this value back, not the
        // current time, which shows that the check-in is tied to the day passed in.
        presenter.postDailyCheckIn(1_765_000_000_000L)
        data.await { checkIns.isNotEmpty() }
        // Comparing the whole list also proves that the callback ran only once.
        assertEquals(listOf(1_765_000_000_000L), checkIns)
    }

    private companion object {
        const val WINNERS = 3
    }
}
