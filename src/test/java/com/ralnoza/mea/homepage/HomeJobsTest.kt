package com.ralnoza.mea.homepage

import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.upcomingevents.UpcomingEventsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Upcoming events' remind-me through their view model over the app's data layer and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    private val data = StandInDataLayer()
    private val repository = data.repository

    @After
    fun close() = data.close()

    @Test
    fun upcomingEventsAreListedAndARemindMeIsKept() {
        data.signIn()
        val viewModel = UpcomingEventsViewModel(repository, AppSectionEnum.upcomingEvents)
        viewModel.fetchUpcomingEvents(0)
        data.await { !viewModel.upcomingEventsInfo.value.isNullOrEmpty() }
        val event = viewModel.upcomingEventsInfo.value!!.first().event
        viewModel.requestReminder(event.id, true, 0)
        data.await { viewModel.onRemindInfo.value != null }
        assertEquals(true, viewModel.onRemindInfo.value!!.reminder?.reminderSet)
    }
}
