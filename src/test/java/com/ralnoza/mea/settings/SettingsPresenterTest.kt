package com.ralnoza.mea.settings

import com.ralnoza.mea.StandInDataLayer
import android.preference.PreferenceManager
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.selectlanguage.domain.SetLanguage
import com.ralnoza.mea.settings.domain.Logout
import com.ralnoza.mea.settings.domain.Unsubscribe
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Settings (G2): log out, language and subscription through the presenter and its use cases. */
@RunWith(RobolectricTestRunner::class)
class SettingsPresenterTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    private val presenter = SettingsPresenter(
        UseCaseHandler(), Logout(repository), PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
        Unsubscribe(repository), SetLanguage(repository), GetAppState(repository), repository
    )
    private val view = RecordingView()

    @After
    fun stopBackend() = data.close()

    @Test
    fun logoutEndsTheSessionAndClearsTheStoredOne() {
        data.signIn()
        repository.setSignInState(true)
        presenter.subscribe(view)
        presenter.logout("maya@mail.example")
        data.await { "dismissLoading" in view.calls }
        assertEquals(listOf("showLoading", "onLogoutSuccess", "dismissLoading"), view.calls)
        assertEquals("", repository.getAccessToken())
        assertTrue(repository.isLogout())
    }

    @Test
    fun aChosenLanguageIsStoredAndReported() {
        presenter.subscribe(view)
        presenter.changeLanguage("ar")
        data.await { view.calls.isNotEmpty() }
        assertEquals(listOf("languageChanged ar"), view.calls)
        presenter.getAppState()
        data.await { view.state != null }
        assertEquals("ar", view.state?.currentLanguage)
    }

    @Test
    fun resultsAfterTheViewLeftAreDropped() {
        presenter.subscribe(view)
        presenter.unsubscribe()
        presenter.cancelSubscription()
        presenter.changeLanguage("en")
        assertEquals(emptyList<String>(), view.calls)
    }

    private class RecordingView : SettingsContract.View {
        val calls = mutableListOf<String>()
        var state: GetAppState.ResponseValue? = null
        override fun showLoading() { calls += "showLoading" }
        override fun dismissLoading() { calls += "dismissLoading" }
        override fun onLogoutSuccess() { calls += "onLogoutSuccess" }
        override fun onError(message: String) { calls += "onError $message" }
        override fun unsubscribeSuccess() { calls += "unsubscribeSuccess" }
        override fun unsubscribeFail() { calls += "unsubscribeFail" }
        override fun navigateToWelcome() { calls += "navigateToWelcome" }
        override fun languageChanged(language: String) { calls += "languageChanged $language" }
        override fun setAppState(state: GetAppState.ResponseValue) { this.state = state }
    }
}
