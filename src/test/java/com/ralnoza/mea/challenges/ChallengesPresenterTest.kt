package com.ralnoza.mea.challenges

import com.ralnoza.mea.challenges.challenges_list.ChallengesContract
import com.ralnoza.mea.challenges.challenges_list.ChallengesPresenter
import com.ralnoza.mea.challenges.domains.GetChallengesStatus
import com.ralnoza.mea.challenges.domains.PostDailyCheckIn
import com.ralnoza.mea.data.model.challenges.ChallengesStatusResponse
import com.ralnoza.mea.data.model.challenges.PostDailyCheckInResponse
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Challenges (G6): the list's status and the daily check-in posted from it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChallengesPresenterTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    private val presenter = ChallengesPresenter(
        UseCaseHandler(), GetAppState(repository), GetChallengesStatus(repository), PostDailyCheckIn(repository), repository
    )
    private val view = RecordingView()

    @After
    fun stopBackend() = data.close()

    @Test
    fun theListShowsTheStatusAndACheckInIsPostedForTheSavedDate() {
        data.signIn()
        presenter.subscribe(view)
        presenter.getChallengesStatus()
        data.await { view.status != null }
        repository.saveDailyChallengesDate(1_765_000_000_000L)
        presenter.postDailyCheckIn()
        data.await { view.checkInDate != null }
        assertEquals(1_765_000_000_000L, view.checkInDate)
        assertNotNull(view.checkIn)
    }

    private class RecordingView : ChallengesContract.View {
        var status: ChallengesStatusResponse? = null
        var checkIn: PostDailyCheckInResponse? = null
        var checkInDate: Long? = null
        override fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long) {
            checkIn = response
            this.checkInDate = checkInDate
        }
        override fun setChallengesStatus(response: ChallengesStatusResponse) { status = response }
        override fun setAppState(state: GetAppState.ResponseValue) {}
        override fun showError(error: String) {}
    }
}
