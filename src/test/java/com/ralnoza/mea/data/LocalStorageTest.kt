/*
 * Builds a LocalDataSource over two in-memory Room databases and a test preferences file, then
 * checks that the saved user, the saved OTP answer, stored products and voice room questions
 * round-trip and are cleared as expected. allowMainThreadQueries lets the DAOs run on the test
 * thread, and both databases are closed after each test.
 */
package com.ralnoza.mea.data

import android.content.Context
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.ralnoza.mea.data.datasource.local.LocalDataSource
import com.ralnoza.mea.data.datasource.local.MyDatabase
import com.ralnoza.mea.data.datasource.local.room_database.AppLocalDatabase
import com.ralnoza.mea.data.datasource.local.room_database.entity.VoiceRoomQuestions
import com.ralnoza.mea.data.model.AppUser
import com.ralnoza.mea.data.subscription.SubscriptionProduct
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user kept in the preferences, and the two Room databases behind LocalDataSource. */
@RunWith(RobolectricTestRunner::class)
class LocalStorageTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * In memory, so each test starts with empty tables.
     */
    private val products = Room.inMemoryDatabaseBuilder(context, MyDatabase::class.java).allowMainThreadQueries().build()
    private val questions = Room.inMemoryDatabaseBuilder(context, AppLocalDatabase::class.java).allowMainThreadQueries().build()
    private val local = LocalDataSource(
        products.dataDao(), context.getSharedPreferences("test", Context.MODE_PRIVATE), context, questions
    )

    @After
    fun close() {
        products.close()
        questions.close()
    }

    @Test
    fun theSavedUserComesBackEditedAndGoesAwayWhenNullIsSaved() {
        // The user starts absent, so the final null check shows removal, not a missing save.
        assertNull(local.getLocalUser())
        local.saveUser(AppUser(email = "a@b.c", fullName = "Ann", userId = "7", isPaid = 1))
        // Only the name changes; email and the paid flag stay as saved, and the empty second
        // argument is passed through as given.
        local.updateLocalUser("Anna", "")
        val user = local.getLocalUser()!!
        assertEquals("Anna", user.fullName)
        assertEquals("a@b.c", user.email)
        assertEquals(1, user.isPaid())
        // Saving null removes the user rather than storing an empty one.
        local.saveUser(null)
        assertNull(local.getLocalUser())
    }

    @Test
    fun theSavedOtpAnswerKeepsWhatTheAppAddedToIt() {
        local.setLastSavedOTPResponse(
            com.ralnoza.mea.data.model.login_v2.mobile_sign_up.SendOTPResponseObj(4, 60).apply {
                savedTime = 1000L
                enteredPhoneNumber = "5551234"
            }
        )
        val saved = local.getLastSavedOTPResponse()!!
        assertEquals(60, saved.timeUntilNextRequest)
        assertEquals(1000L, saved.savedTime)
        assertEquals("5551234", saved.enteredPhoneNumber)
        local.setLastSavedOTPResponse(null)
        assertNull(local.getLastSavedOTPResponse())
    }

    @Test
    fun productsAreReplacedByIdAndQuestionsAreHiddenOnceDismissed() {
        val dao = products.dataDao()
        // The same id 1 is inserted twice with prices 5 and 6; one row remains holding 6, so an
        // insert replaces by id.
        dao.insertProducts(listOf(SubscriptionProduct("1", "p", "5", "4", "20", "a", "b", "c", "n")))
        dao.insertProducts(listOf(SubscriptionProduct("1", "p", "6", "4", "20", "a", "b", "c", "n")))
        // blockingFirst takes the first emission of the products stream.
        val stored = dao.getProducts().blockingFirst()
        assertEquals(1, stored.size)
        assertEquals("6", stored[0].price)

        val questionDao = questions.getVoiceRoomQuestionsDao()
        // Inserted directly through the DAO, then read back through LocalDataSource by room id 9.
        questionDao.InsertQuestion(VoiceRoomQuestions(voiceRoomId = 9, questionId = 3))
        assertEquals(3, runBlocking { local.fetchVoiceRoomQuestionData(9) }?.questionId)
        // After the update for room 9, both the DAO and LocalDataSource return null, so a
        // dismissed question is no longer read.
        questionDao.UpdateQuestionData(9)
        assertNull(questionDao.FetchQuestionData(9))
        assertNull(runBlocking { local.fetchVoiceRoomQuestionData(9) })
    }
}
