package com.ralnoza.mea.registration

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.data.AppDataSource
import com.ralnoza.mea.data.model.socialsignup.SocialSignupResponse
import com.ralnoza.mea.registration.login.LoginContract
import com.ralnoza.mea.registration.login.LoginPresenter
import com.ralnoza.mea.registration.login.domain.LoginUser
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome.WelcomeContract
import com.ralnoza.mea.welcome.WelcomePresenter
import com.ralnoza.mea.welcome.domain.RegisterArenaUser
import com.ralnoza.mea.welcome.domain.SignupSocialUser
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainContract
import com.ralnoza.mea.welcome_v2.domains.SubmitOTPDomain
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2MainPresenter
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinContract
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinPresenter
import io.reactivex.Flowable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Social sign-in (both welcome screens), phone code and the v1 e-mail login, through
 * their presenters and the data layer: the checks and refusals.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    /**
     * Shared by every view in a test; because each test runs on a new instance, the list starts
     * empty.
     */
    private val calls = mutableListOf<String>()

    /**
     * Records outcomes only; success carries the user id, so an unexpected sign-in would show up
     * in the comparison.
     */
    private val loginView = object : LoginContract.View {
        override fun showAPIError(message: String?) { calls += "error $message" }
        override fun showInvalidPassword() { calls += "invalid password" }
        override fun showInvalidEmail() { calls += "invalid email" }
        override fun showNextActivity(isLoggedIn: Boolean) {}
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun onLoginSuccessfull(userId: String) { calls += "signed in $userId" }
    }

    private val welcomeView = object : WelcomeContract.View {
        override fun showLoading() {}
        override fun showAPIError(error: String?) { calls += "error $error" }
        override fun dismissLoading() {}
        override fun showNextScreen(isLoggedIn: Boolean) {}
        override fun showInterestsScreen() { calls += "interests" }
        override fun setActivationIdAndSubscriptionId(token: String, subId: String) {}
    }

    private val welcomeV2View = object : WelcomeV2MainContract.View {
        override fun setActivationIdAndSubscriptionId(token: String, subId: String) {}
        override fun showInterestsScreen(userId: String) { calls += "interests $userId" }
        override fun setUserId(id: String?) {}
        override fun showAPIError(errorMsg: String?) { calls += "error $errorMsg" }
        override fun showLoading(show: Boolean) {}
    }

    @After
    fun stop() = data.close()

    @Test
    fun emailLoginChecksFieldsThenAsksTheServer() {
        val presenter = LoginPresenter(UseCaseHandler(), LoginUser(repository))
        presenter.subscribe(loginView)
        // The malformed e-mail and the five-character password are refused before any request.
        // Only the third call reaches the server, which is expected to refuse it.
        presenter.login("maya@", "harbor-lights")
        presenter.login("maya@mail.example", "abc12")
        presenter.login("maya@mail.example", "wrong-pass")
        data.await { calls.size == 3 }
        assertEquals(listOf("invalid email", "invalid password", "error Wrong e-mail or password"), calls)
    }

    @Test
    fun socialSignInWithoutAccountSaysWhy() {
        val welcome = WelcomePresenter(UseCaseHandler(), SignupSocialUser(repository), RegisterArenaUser(repository), repository)
        welcome.subscribe(welcomeView)
        welcome.registerSocialUser("Lea", null, "lea@mail.example", "", "token", "google")
        data.await { calls.size == 1 }

        val welcomeV2 = WelcomeV2MainPresenter(UseCaseHandler(), SignupSocialUser(repository), repository)
        welcomeV2.subscribe(welcomeV2View)
        // An empty provider name, which is expected to be refused as an unknown sign-in service.
        welcomeV2.registerSocialUser("Lea", "g-77", "lea@mail.example", "", null, "")
        data.await { calls.size == 2 }
        assertEquals(listOf("error The sign-in gave no account.", "error The sign-in service is not known."), calls)
    }

    /** A sign-up that fails with an error without a message (many network and null-pointer errors) still ends the loading and tells the view, which then shows its own login error. */
    @Test
    fun aSocialSignUpFailingWithoutAMessageEndsTheLoadingAndSaysSo() {
        // The proxy answers any AppDataSource method, whichever it is, with a Flowable that fails
        // with a NullPointerException, whose message is null.
        val failing = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppDataSource::class.java)) { _, _, _ ->
            Flowable.error<SocialSignupResponse>(NullPointerException())
        } as AppDataSource
        val welcomeV2 = WelcomeV2MainPresenter(UseCaseHandler(), SignupSocialUser(failing), repository)
        // Delegates every other callback to welcomeV2View, so errors are still recorded, and adds
        // the loading calls to the list.
        welcomeV2.subscribe(object : WelcomeV2MainContract.View by welcomeV2View {
            override fun showLoading(show: Boolean) { calls += "loading $show" }
        })
        welcomeV2.registerSocialUser("Lea", "g-77", "lea@mail.example", "", "token", "google")
        // There is no await, so the handler and the error path are expected to finish on the
        // calling thread. The null message is recorded as the text "error null".
        assertEquals(listOf("loading true", "loading false", "error null"), calls)
    }

    @Test
    fun phoneCodeIsCheckedByTheServer() {
        val pin = PinPresenter(UseCaseHandler(), SubmitOTPDomain(repository))
        pin.subscribe(object : PinContract.View {
            override fun showErrorDialog(message: String?) { calls += "error $message" }
            override fun loginSuccess(userId: String?) { calls += "signed in $userId" }
            override fun showLoading(show: Boolean) {}
        })
        pin.submitOTP("96171123456", "0000", "lb")
        data.await { calls.isNotEmpty() }
        assertEquals(listOf("error Unknown code"), calls)
    }
}
