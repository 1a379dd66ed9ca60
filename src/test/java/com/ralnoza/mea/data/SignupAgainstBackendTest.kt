package com.ralnoza.mea.data

import android.content.Context
import androidx.room.Room
import com.ralnoza.mea.backend.BackendStandIn
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.registration.signup.data.network.SignupNetworkService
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
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

/** Signing up through SignupDataSourceImpl and its Retrofit service, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignupAgainstBackendTest {
    private val backend = BackendStandIn.start(18089, 18090)

    @After
    fun stop() = backend.stop()

    @Test
    fun aNewUserIsKeptSignedInAndASecondSignupWithTheSameEmailIsRefused() {
        val context: Context = RuntimeEnvironment.getApplication()
        val local = LocalDataSource(
            Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).build().dataDao(),
            context.getSharedPreferences("signup", Context.MODE_PRIVATE), context,
            Room.inMemoryDatabaseBuilder(context, AppLocalDatabase::class.java).build()
        )
        val service = Retrofit.Builder().baseUrl("http://localhost:18089/api/v4/")
            .addConverterFactory(JacksonConverterFactory.create()).build()
            .create(SignupNetworkService::class.java)
        val signup = SignupDataSourceImpl(service, local, ResponseConverter(), Dispatchers.IO)

        val result = runBlocking { signup.fetchSignUp("new@example.com", "secret1", "New User") }
        assertTrue(result is Resource.Success)
        signup.saveLocalUser(result.data!!.data)
        assertEquals("New User", local.getLocalUser()!!.fullName)
        assertTrue(local.getAccessToken().isNotEmpty())

        val again = runBlocking { signup.fetchSignUp("new@example.com", "secret1", "New User") }
        assertTrue(again is Resource.Error)
    }
}
