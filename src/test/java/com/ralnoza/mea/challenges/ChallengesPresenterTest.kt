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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Challenges: the list's status and the daily check-in posted from it, against the stand-in. */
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

    /** The section of the list that the view was last given. */
    private fun section(name: String) = view.status!!.data.first { it.section == name }

    /** The done mark of a section's challenge of that title. */
    private fun done(name: String, title: String) = section(name).challenges!!.first { it.title == title }.isCompleted

    /**
     * The steps and challenges count what the user did (Maya: 1151 points, no likes), and the list reloaded after the
     * check-in shows it made; another user's list shows neither done.
     */
    @Test
    fun theListShowsTheStatusAndACheckInIsPostedForTheSavedDate() {
        data.signIn()
        presenter.subscribe(view)
        presenter.getChallengesStatus()
        data.await { view.status != null }
        assertEquals(listOf("0/5", "300/300"), listOf(section("challenges").steps!![1].progress, section("monthlyRaffle").steps!![0].progress))
        assertEquals(true to false, done("monthlyRaffle", "Collect 100 points") to done("dailyCheckin", "Check in today"))
        assertEquals(false, section("dailyCheckin").isCheckedIn)
        repository.saveDailyChallengesDate(1_765_000_000_000L)
        presenter.postDailyCheckIn()
        data.await { view.checkInDate != null }
        assertEquals(1_765_000_000_000L, view.checkInDate)
        assertEquals("1/3", view.checkIn!!.data!!.progress)
        view.status = null
        presenter.getChallengesStatus()
        data.await { view.status != null }
        assertEquals(true to "1/3", section("dailyCheckin").isCheckedIn to section("dailyCheckin").steps!![0].progress)
        assertEquals(true, done("dailyCheckin", "Check in today"))
        data.signIn("new@mail.example", "pass-word", "subscribers/signup")
        view.status = null
        presenter.getChallengesStatus()
        data.await { view.status != null }
        assertEquals(false to false, done("monthlyRaffle", "Collect 100 points") to done("dailyCheckin", "Check in today"))
    }

    /** A check-in that cannot reach the server is shown as an error, which puts the check-in button back, instead of being dropped. */
    @Test
    fun aCheckInThatCannotBeSentShowsAnError() {
        data.signIn()
        presenter.subscribe(view)
        data.backend.stop()
        presenter.postDailyCheckIn()
        data.await { view.error != null }
    }

    private class RecordingView : ChallengesContract.View {
        var status: ChallengesStatusResponse? = null
        var checkIn: PostDailyCheckInResponse? = null
        var checkInDate: Long? = null
        var error: String? = null
        override fun setDailyCheckIn(response: PostDailyCheckInResponse, checkInDate: Long) {
            checkIn = response
            this.checkInDate = checkInDate
        }
        override fun setChallengesStatus(response: ChallengesStatusResponse) { status = response }
        override fun setAppState(state: GetAppState.ResponseValue) {}
        override fun showError(error: String) { this.error = error }
    }
}
