package com.ralnoza.mea.submithappening

import com.ralnoza.mea.submithappening.domain.SubmitHappening
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A suggestion goes on only with a name, a place and a time, then with a category. */
class SubmitHappeningValidationTest {

    private val flagged = mutableListOf<String>()

    private val presenter = SubmitHappeningPresenter(UseCaseHandler(), SubmitHappening(
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.ralnoza.mea.data.AppDataSource::class.java)) { _, _, _ -> null }
            as com.ralnoza.mea.data.AppDataSource)).apply {
        subscribe(object : SubmitHappeningContract.View {
            override fun showLoading() {}
            override fun dismissLoading() {}
            override fun handleResponse(success: Boolean, message: String?) {}
            override fun nameFieldError() { flagged += "name" }
            override fun locationFieldError() { flagged += "location" }
            override fun dateTimeFieldError() { flagged += "dateTime" }
        })
    }

    @Test
    fun blankDetailsAreEachFlaggedAndTheUrlIsOptional() {
        assertTrue(presenter.validateDetailsFragmentData(" ", "", "1/1/2027 at 20:0", null))
        assertEquals(listOf("name", "location"), flagged)
        assertFalse(presenter.validateDetailsFragmentData("Concert", "Beirut", "1/1/2027 at 20:0", null))
    }

    @Test
    fun aCategoryIsNeededButNoCoverImage() {
        assertTrue(presenter.validateTypeFragmentData("", "cover.png"))
        assertFalse(presenter.validateTypeFragmentData("Music", null))
    }
}
