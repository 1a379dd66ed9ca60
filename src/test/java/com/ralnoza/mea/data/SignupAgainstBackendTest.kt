/*
 * Runs SignupDataSourceImpl over the Retrofit service from NetworkModule against the backend
 * behind StandInDataLayer, and stores the user through the layer's local data source. A single
 * test signs up a new email, stores the result, and then repeats the same signup to check that it
 * is refused.
 */
package com.ralnoza.mea.data

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.di.module.NetworkModule
import com.ralnoza.mea.registration.signup.data.repository.SignupDataSourceImpl
import com.ralnoza.mea.registration.signup.data.utils.Resource
import com.ralnoza.mea.registration.signup.data.utils.ResponseConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Signing up through SignupDataSourceImpl and its Retrofit service, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignupAgainstBackendTest {
    /**
     * Owns the Retrofit client and the local data source; stop closes it after each test.
     */
    private val data = StandInDataLayer()

    @After
    fun stop() = data.close()

    @Test
    fun aNewUserIsKeptSignedInAndASecondSignupWithTheSameEmailIsRefused() {
        val local = data.localDataSource
        // Built with Dispatchers.IO, so each fetchSignUp call runs on that dispatcher while
        // runBlocking holds the test thread until it returns.
        val signup = SignupDataSourceImpl(NetworkModule().provideSignUpService(data.retrofit), local, ResponseConverter(), Dispatchers.IO)

        val result = runBlocking { signup.fetchSignUp("new@example.com", "secret1", "New User") }
        assertTrue(result is Resource.Success)
        // The user from the Success payload is written locally by saveLocalUser, and the next two
        // checks read back its name and a non-empty access token.
        signup.saveLocalUser(result.data!!.data)
        assertEquals("New User", local.getLocalUser()!!.fullName)
        assertTrue(local.getAccessToken().isNotEmpty())

        // The same email against the same StandInDataLayer must now give Resource.Error, so the
        // backend keeps the first signup between calls.
        val again = runBlocking { signup.fetchSignUp("new@example.com", "secret1", "New User") }
        assertTrue(again is Resource.Error)
    }
}
