/*
 * Drives BuyPointsPresenter, with its use cases over StandInDataLayer's repository, and records
 * what it tells the view. The view object records only points, errors and post-purchase
 * confirmations as strings in calls, and ignores the other callbacks. The presenter's work runs
 * through UseCaseHandler and answers later, so the test waits on the size of calls with data.await
 * between steps. The final list fixes both the order of the callbacks and their content.
 */
package com.ralnoza.mea.dcb

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.billing.revenuecat.IAPResult
import com.ralnoza.mea.data.model.buypoints.GetPointsPackData
import com.ralnoza.mea.data.model.buypoints.GetUserPointsData
import com.ralnoza.mea.data.model.subscriptioninlineprompt.SubscriptionInlinePromptData
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.userpoints.BuyPointsContract
import com.ralnoza.mea.userpoints.BuyPointsPresenter
import com.ralnoza.mea.userpoints.domain.BuyPointsPack
import com.ralnoza.mea.userpoints.domain.GetPointsPack
import com.ralnoza.mea.userpoints.domain.GetUserPoints
import com.ralnoza.mea.userpoints.domain.SubscriptionInlinePrompt
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules under the money screens, through their presenters and the app's data layer against
 * the backend stand-in: after a points purchase the balance is fetched once more, and only that
 * fetch tells the user the result.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyPresentersTest {
    private val data = StandInDataLayer()
    private val calls = mutableListOf<String>()

    @After
    fun stop() = data.close()

    @Test
    fun onlyTheRefreshAfterAPurchaseConfirmsItWithTheNewBalance() {
        // Signs in first, so the repository has a user whose points the backend can return.
        data.signIn()
        val repository = data.repository
        val presenter = BuyPointsPresenter(UseCaseHandler(), GetUserPoints(repository), GetPointsPack(repository),
            BuyPointsPack(repository), SubscriptionInlinePrompt(repository), GetAppState(repository))
        presenter.subscribe(object : BuyPointsContract.View {
            override fun addSubscriptionInlinePrompt(appSection: SubscriptionInlinePromptData) {}
            override fun addUserPoints(userPoints: GetUserPointsData) { calls += "points ${userPoints.points}" }
            override fun addGetPointsPack(pointsPack: List<GetPointsPackData>) {}
            override fun showLoadingState(show: Boolean) {}
            override fun apiError(message: String?) { calls += "error $message" }
            override fun setAppState(state: GetAppState.ResponseValue) {}
            override fun showErrorDialog(message: String) { calls += "error $message" }
            override fun showPostPurchaseDialog(iapResult: IAPResult, points: Int?) { calls += "confirmed $iapResult $points" }
        })
        // Passing true asks for the refresh after a purchase, which must produce two entries: the
        // balance and then the confirmation.
        presenter.getUserPoints(true)
        data.await { calls.size == 2 }
        // Passing false is a plain balance fetch that adds one entry and no confirmation.
        presenter.getUserPoints(false)
        data.await { calls.size == 3 }
        // Both fetches report 1151 from the backend, and the confirmation carries that same
        // balance with the IAPResult shown as Success.
        assertEquals(listOf("points 1151", "confirmed Success 1151", "points 1151"), calls)
    }
}
