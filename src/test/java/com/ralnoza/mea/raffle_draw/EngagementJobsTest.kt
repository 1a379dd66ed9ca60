package com.ralnoza.mea.raffle_draw

import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInContract
import com.ralnoza.mea.challenges.daily_checkin.DailyCheckInPresenter
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.raffle_draw.winners.RaffleDrawWinnersViewModel
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * D4 the raffle winners list and G7 the daily check-in, through their view model and presenter and
 * the data layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EngagementJobsTest {
    private val data = StandInDataLayer()

    @After
    fun stopBackend() = data.close()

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
        presenter.postDailyCheckIn(1_765_000_000_000L)
        data.await { checkIns.isNotEmpty() }
        assertEquals(listOf(1_765_000_000_000L), checkIns)
    }

    private companion object {
        const val WINNERS = 3
    }
}
