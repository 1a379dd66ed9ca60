package com.ralnoza.mea.homepage

import android.app.Application
import android.os.Looper
import com.ralnoza.mea.data.model.homepage.HomepageSection
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.homepage.domain.CheckUpdate
import com.ralnoza.mea.homepage.domain.GetHomePage
import com.ralnoza.mea.homepage.domain.GetPackages
import com.ralnoza.mea.homepage.domain.ReportContentUseCase
import com.ralnoza.mea.homepage.domain.RequestTeleporter
import com.ralnoza.mea.player.domain.PostStatus
import com.ralnoza.mea.sectiondetails.SectionDetailsContract
import com.ralnoza.mea.sectiondetails.SectionDetailsPresenter
import com.ralnoza.mea.sectiondetails.domain.GetSectionDetailsList
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.submithappening.SubmitHappeningContract
import com.ralnoza.mea.submithappening.SubmitHappeningPresenter
import com.ralnoza.mea.submithappening.domain.SubmitHappening
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel
import com.ralnoza.mea.utils.UseCaseHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * The home feed, a section's "see all" list, upcoming events with remind-me and a submitted
 * happening, through their presenters and view models over the app's data layer and the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {

    private val data = StandInDataLayer()
    private val repository = data.repository

    @After
    fun close() = data.close()

    /** Records each call of a view interface as its name and arguments. */
    private val calls = mutableListOf<List<Any?>>()
    private inline fun <reified V> view(): V = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(V::class.java)) { _, method, args ->
        synchronized(calls) { calls += listOf(method.name) + (args?.toList() ?: emptyList()) }; null
    } as V
    /** Runs the main looper, its clock too, until the condition holds. */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun called(name: String) = synchronized(calls) { calls.firstOrNull { it[0] == name } }

    @Test
    fun theHomeFeedListsItsSectionsInOrder() {
        HomepagePresenter(UseCaseHandler(), repository, GetHomePage(repository), GetPackages(repository),
            GetAppState(repository), CheckUpdate(repository), ReportContentUseCase(repository),
            RequestTeleporter(repository), PostStatus(repository)).apply { mView = view() }.getHomepageData()
        await { called("onHomeDataLoaded") != null }
        @Suppress("UNCHECKED_CAST")
        val sections = called("onHomeDataLoaded")!![1] as List<HomepageSection>
        assertEquals(listOf("What's hot", "Live now", "Channels", "Replays"), sections.map { it.title })
    }

    @Test
    fun aSectionsSeeAllListShowsItsItems() {
        val presenter = SectionDetailsPresenter(UseCaseHandler(), GetSectionDetailsList(repository), GetAppState(repository),
            ReportContentUseCase(repository), RequestTeleporter(repository))
        presenter.subscribe(view<SectionDetailsContract.View>())
        presenter.getSectionDetailsList("https://api.mediahub.example/api/v4/sections/2", 0, 100)
        await { called("onDataLoaded") != null }
        assertTrue((called("onDataLoaded")!![1] as List<*>).isNotEmpty())
        assertTrue(called("dismissLoading") != null)
    }

    @Test
    fun upcomingEventsAreListedAndARemindMeIsKept() {
        data.signIn()
        val viewModel = UpcomingEventsViewModel(repository, AppSectionEnum.upcomingEvents)
        viewModel.fetchUpcomingEvents(0)
        await { !viewModel.upcomingEventsInfo.value.isNullOrEmpty() }
        val event = viewModel.upcomingEventsInfo.value!!.first().event
        viewModel.requestReminder(event.id, true, 0)
        await { viewModel.onRemindInfo.value != null }
        assertEquals(true, viewModel.onRemindInfo.value!!.reminder?.reminderSet)
    }

    @Test
    fun aSubmittedHappeningIsAccepted() {
        val presenter = SubmitHappeningPresenter(UseCaseHandler(), SubmitHappening(repository))
        presenter.subscribe(view<SubmitHappeningContract.View>())
        val cover = java.io.File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        presenter.submitHappening("Night market", "Old port", "1798761600", null, true, "Food", cover.path)
        await { called("handleResponse") != null }
        assertEquals(listOf("handleResponse", true, null), called("handleResponse"))
    }
}
