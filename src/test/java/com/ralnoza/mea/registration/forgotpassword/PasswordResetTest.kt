package com.ralnoza.mea.registration.forgotpassword

import android.preference.PreferenceManager
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The password reset's rules: an unknown e-mail refused, and the e-mail and new password checked, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val data = StandInDataLayer()
    private val local = PasswordLocalDataSourceImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
    private val repository = PasswordDataSourceImpl(PasswordRemoteDataSourceImpl(data.networkService), local)
    private val forgot = ForgotPasswordViewModel(repository)
    /**
     * Receives the same local source as the repository, so both read and write one set of
     * preferences.
     */
    private val newPassword = NewPasswordViewModel(repository, local)

    @After
    fun stop() = data.close()

    @Test
    fun anUnknownEmailShowsTheServersMessage() {
        forgot.fetchForgotPassword("nobody@mail.example")
        data.await { forgot.uiState.value.errorMessage != null }
        assertEquals("No account has this e-mail", forgot.uiState.value.errorMessage)
        assertFalse(forgot.uiState.value.canNavigateForward)
    }

    @Test
    fun invalidInputNeverReachesTheServer() {
        // Each result is asserted immediately with no await. Empty and malformed e-mails are
        // therefore expected to set their flags synchronously and leave isLoading false.
        forgot.fetchForgotPassword("")
        assertTrue(forgot.uiState.value.isEmailFieldEmpty)
        forgot.fetchForgotPassword("omar@")
        assertTrue(forgot.uiState.value.isEmailFieldInvalid)
        assertFalse(forgot.uiState.value.isLoading)

        // A leading space is refused for spaces, and a five-character password as invalid. The
        // six-character password passes, so six is the shortest length accepted here.
        assertFalse(newPassword.validatePassword(" abcdefg"))
        assertTrue(newPassword.uiState.value.passwordHasSpaces)
        assertFalse(newPassword.validatePassword("abc12"))
        assertTrue(newPassword.uiState.value.isPasswordInvalid)
        assertTrue(newPassword.validatePassword("abc123"))
    }
}
