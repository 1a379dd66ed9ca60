package com.ralnoza.mea.registration.forgotpassword

import android.preference.PreferenceManager
import com.ralnoza.mea.registration.AccountStandIn
import com.ralnoza.mea.registration.AccountStandIn.await
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.data.localdata.PasswordLocalDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.data.remotedata.PasswordRemoteDataSourceImpl
import com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword.ForgotPasswordViewModel
import com.ralnoza.mea.registration.forgotpassword.ui.newpassword.NewPasswordViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** B5: forgot password, the e-mailed reset code and the new password, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {
    private val local = PasswordLocalDataSourceImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
    private val repository = PasswordDataSourceImpl(PasswordRemoteDataSourceImpl(AccountStandIn.networkService), local)
    private val forgot = ForgotPasswordViewModel(repository)
    private val newPassword = NewPasswordViewModel(repository, local)

    @Test
    fun resetCodeSetsTheNewPassword() {
        forgot.fetchForgotPassword("omar@mail.example")
        await { forgot.uiState.value.canNavigateForward }
        assertTrue(forgot.getRemainingCountdown() in 1..121000)

        newPassword.resetPassword("omar@mail.example", AccountStandIn.backend.codeSentTo("omar@mail.example"), "fresh-pass")
        await { newPassword.uiState.value.canNavigateForward }
    }

    @Test
    fun refusalsShowTheServerMessage() {
        forgot.fetchForgotPassword("nobody@mail.example")
        await { forgot.uiState.value.errorMessage != null }
        assertEquals("No account has this e-mail", forgot.uiState.value.errorMessage)
        assertFalse(forgot.uiState.value.canNavigateForward)

        newPassword.resetPassword("omar@mail.example", "000000", "fresh-pass")
        await { newPassword.uiState.value.errorMessage != null }
        assertEquals("Unknown code", newPassword.uiState.value.errorMessage)
        assertFalse(newPassword.uiState.value.canNavigateForward)
    }

    @Test
    fun invalidInputNeverReachesTheServer() {
        forgot.fetchForgotPassword("")
        assertTrue(forgot.uiState.value.isEmailFieldEmpty)
        forgot.fetchForgotPassword("omar@")
        assertTrue(forgot.uiState.value.isEmailFieldInvalid)
        assertFalse(forgot.uiState.value.isLoading)

        assertFalse(newPassword.validatePassword(" abcdefg"))
        assertTrue(newPassword.uiState.value.passwordHasSpaces)
        assertFalse(newPassword.validatePassword("abc12"))
        assertTrue(newPassword.uiState.value.isPasswordInvalid)
        assertTrue(newPassword.validatePassword("abc123"))
    }
}
