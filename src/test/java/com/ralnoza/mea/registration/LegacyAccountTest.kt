/*
 * Runs the forgot-password and sign-up presenters with views that append each outcome callback, as
 * a string, to one shared list. Each test therefore checks both which outcomes happened and their
 * order. Input checks answer at once, while server calls are awaited by list size. The
 * forgot-password test also reads back the e-mail that the presenter stores in the default shared
 * preferences.
 */
package com.ralnoza.mea.registration

import android.preference.PreferenceManager
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.model.AppEnums
import com.ralnoza.mea.registration.forgotpassword.ForgotPasswordContract
import com.ralnoza.mea.registration.forgotpassword.ForgotPasswordPresenter
import com.ralnoza.mea.registration.forgotpassword.domain.ForgotPassword
import com.ralnoza.mea.registration.signup.SignupContract
import com.ralnoza.mea.registration.signup.SignupPresenter
import com.ralnoza.mea.registration.signup.domain.SignupUser
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The v1 forgot-password and sign-up screens' presenters, through their use cases and the
 * repository's password and sign-up calls, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyAccountTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    /**
     * These are the Robolectric application's default preferences; the presenter writes to them
     * and the test reads back the same instance.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    private val calls = mutableListOf<String>()

    @After
    fun stop() = data.close()

    /**
     * Only error, invalid-input and navigation callbacks are recorded; loading callbacks are
     * ignored, so the list length counts outcomes.
     */
    private val forgotView = object : ForgotPasswordContract.View {
        override fun showLoading() {}
        override fun hideLoading() {}
        override fun showAPIError(message: String?) { calls += "error $message" }
        override fun showInvalidEmail() { calls += "invalid email" }
        override fun showEmptyEmail() { calls += "empty email" }
        override fun navigateToCodeScreen() { calls += "code screen" }
    }

    @Test
    fun forgotPasswordSendsACodeOrSaysWhyNot() {
        val presenter = ForgotPasswordPresenter(UseCaseHandler(), ForgotPassword(repository), prefs)
        presenter.subscribe(forgotView)
        // The empty and malformed addresses are refused locally, and the third reaches the server.
        // Waiting for three calls waits for the server's refusal, and the fourth request starts
        // only afterwards, so its result lands last.
        presenter.forgotPassword("")
        presenter.forgotPassword("omar@")
        presenter.forgotPassword("nobody@mail.example")
        data.await { calls.size == 3 }
        presenter.forgotPassword("omar@mail.example")
        data.await { calls.size == 4 }

        assertEquals(listOf("empty email", "invalid email", "error No account has this e-mail", "code screen"), calls)
        // Only the accepted request is expected to leave the e-mail under the forgot_password key.
        assertEquals("omar@mail.example", prefs.getString("forgot_password", null))
    }

    @Test
    fun signupChecksFieldsAndRefusesATakenEmail() {
        val presenter = SignupPresenter(UseCaseHandler(), SignupUser(repository))
        presenter.subscribe(object : SignupContract.View {
            override fun showLoading() {}
            override fun dismissLoading() {}
            override fun showNextActivity(isLoggedIn: Boolean) { calls += "next" }
            override fun showAPIError(message: String?) { calls += "error $message" }
            override fun showInvalidName() { calls += "invalid name" }
            override fun showInvalidEmail() { calls += "invalid email" }
            override fun showInvalidPassword() { calls += "invalid password" }
        })
        presenter.signupUser("Maya", "maya@", "secret", "device-1", AppEnums.Gender.FEMALE)
        presenter.signupUser("Maya", "maya@mail.example", "abc", "device-1", AppEnums.Gender.FEMALE)
        presenter.signupUser("", "maya@mail.example", "secret", "device-1", AppEnums.Gender.FEMALE)
        presenter.signupUser("Maya", "maya@mail.example", "secret", "device-1", AppEnums.Gender.FEMALE)
        data.await { calls.size == 4 }

        assertEquals(listOf("invalid email", "invalid password", "invalid name", "error This e-mail is already registered"), calls)
        // A refused sign-up must leave no local user stored.
        assertEquals(null, repository.getLocalUser())
    }
}
