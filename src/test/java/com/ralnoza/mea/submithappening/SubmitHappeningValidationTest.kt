package com.ralnoza.mea.submithappening

import com.ralnoza.mea.data.model.submithappening.SubmitHappeningResponse
import com.ralnoza.mea.submithappening.domain.SubmitHappening
import com.ralnoza.mea.utils.UseCaseHandler
import io.reactivex.processors.PublishProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A suggestion goes on only with a name, a place and a time, then with a category. */
class SubmitHappeningValidationTest {

    private val flagged = mutableListOf<String>()
    private val shown = mutableListOf<String>()
    /** The server's answer to a submission, given when the test says. */
    private val answer = PublishProcessor.create<SubmitHappeningResponse>()

    private val view = object : SubmitHappeningContract.View {
        override fun showLoading() { shown += "loading" }
        override fun dismissLoading() { shown += "loading dismissed" }
        override fun handleResponse(success: Boolean, message: String?) { shown += "result $success $message" }
        override fun nameFieldError() { flagged += "name" }
        override fun locationFieldError() { flagged += "location" }
        override fun dateTimeFieldError() { flagged += "dateTime" }
    }

    private val presenter = SubmitHappeningPresenter(UseCaseHandler(), SubmitHappening(
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.ralnoza.mea.data.AppDataSource::class.java)) { _, _, _ -> answer }
            as com.ralnoza.mea.data.AppDataSource)).apply {
        subscribe(view)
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

    /** The answer to a submission that comes while the form is paused (onPause unsubscribes it) reaches it when it resumes: the loading ends and the server's answer shows. */
    @Test
    fun anAnswerThatComesWhileTheFormIsPausedIsShownWhenItResumes() {
        presenter.submitHappening("Concert", "Beirut", "1/1/2027 at 20:0", null, true, "Music", null)
        presenter.unsubscribe()
        answer.onNext(SubmitHappeningResponse().apply { status = "error"; message = "The date has passed" })
        answer.onComplete()
        presenter.subscribe(view)
        assertEquals(listOf("loading", "result false The date has passed", "loading dismissed"), shown)
    }
}
