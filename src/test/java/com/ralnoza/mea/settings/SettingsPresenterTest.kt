/*
 * Tests SettingsPresenter, built from use cases over a StandInDataLayer repository, through a view
 * that only records the names of the calls it receives. One test leaves the view before calling
 * the presenter, so no call may reach the view. The other signs in and cancels a subscription that
 * the user does not have. The server is closed after each test.
 */
package com.ralnoza.mea.settings

import com.ralnoza.mea.StandInDataLayer
import android.preference.PreferenceManager
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.settings.domain.Logout
import com.ralnoza.mea.settings.domain.Unsubscribe
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings: the presenter drops what its use cases answer once the screen has left; its cancel of a subscription. */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    /**
     * Uses the application's default shared preferences and the same repository for every use
     * case.
     */
    private val presenter = SettingsPresenter(
        UseCaseHandler(), Logout(repository), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
        Unsubscribe(repository), SetLanguage(repository), GetAppState(repository), repository
    )
    /**
     * Holds the view calls in order, so a test can compare the exact list.
     */
    private val view = RecordingView()

    @After
    fun stopBackend() = data.close()

    @Test
    fun resultsAfterTheViewLeftAreDropped() {
        // Subscribing and then unsubscribing right away means the presenter has no view when the
        // answers come back.
        presenter.subscribe(view)
        presenter.unsubscribe()
        presenter.cancelSubscription()
        presenter.changeLanguage("en")
        // Nothing reached the view, not even showLoading.
        assertEquals(emptyList<String>(), view.calls)
    }

    /** Cancelling for a user without a subscription (every user here is unpaid) is refused, and the screen says it failed. */
    @Test
    fun cancellingWithoutASubscriptionFails() {
        // Signs in so the request reaches the user's account.
        data.signIn()
        presenter.subscribe(view)
        presenter.cancelSubscription()
        // Waits for the asynchronous answer to reach the view.
        data.await { view.calls.isNotEmpty() }
        // The view gets exactly one call, unsubscribeFail.
        assertEquals(listOf("unsubscribeFail"), view.calls)
    }

    /**
     * Records each call's name, and its argument where there is one. setAppState records nothing,
     * so it never appears in calls.
     */
    private class RecordingView : SettingsContract.View {
        val calls = mutableListOf<String>()
        override fun showLoading() { calls += "showLoading" }
        override fun dismissLoading() { calls += "dismissLoading" }
        override fun onLogoutSuccess() { calls += "onLogoutSuccess" }
        override fun onError(message: String) { calls += "onError $message" }
        override fun unsubscribeSuccess() { calls += "unsubscribeSuccess" }
        override fun unsubscribeFail() { calls += "unsubscribeFail" }
        override fun navigateToWelcome() { calls += "navigateToWelcome" }
        override fun languageChanged(language: String) { calls += "languageChanged $language" }
        override fun setAppState(state: GetAppState.ResponseValue) {}
    }
}
