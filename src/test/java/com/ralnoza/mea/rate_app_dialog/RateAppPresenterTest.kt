package com.ralnoza.mea.rate_app_dialog

import com.ralnoza.mea.data.model.rating.RateAppResponseData
import com.ralnoza.mea.rate_app_dialog.domain.RateAppDomain
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Rate the app: the rating is sent and the server's answer reaches the dialog. */
@RunWith(RobolectricTestRunner::class)
class RateAppPresenterTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    private val presenter = RateAppPresenter(UseCaseHandler(), GetAppState(repository), repository, RateAppDomain(repository))
    private val calls = mutableListOf<String>()

    @After
    fun stopBackend() = data.close()

    @Test
    fun aRatingIsSentAndItsAnswerShown() {
        data.signIn()
        presenter.subscribe(object : RateAppContract.View {
            override fun rateAppResponse(response: RateAppResponseData?) { calls += "answer ${response?.title}" }
            override fun showProgressbar(show: Boolean) { calls += "progress $show" }
            override fun setAppState(state: GetAppState.ResponseValue) {}
            override fun hideCategoriesList() {}
            override fun showCategoriesList() {}
        })
        // Sends category ids, a comment and a rating of 5. The expected list has only the
        // progress-on call before the answer, so a progress-off call arriving second would fail
        // the comparison.
        presenter.rateTheApp(intArrayOf(1), "Smooth playback", 5)
        data.await { calls.size == 2 }
        assertEquals(listOf("progress true", "answer Thank you"), calls)
    }
}
