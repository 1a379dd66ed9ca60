package com.ralnoza.mea.settings.reportproblem

import android.app.Application
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.ralnoza.mea.settings.StandInDataLayer
import com.ralnoza.mea.settings.reportproblem.adapter.ReportOptionsAdapter
import com.ralnoza.mea.settings.reportproblem.model.ReportOption
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Report a problem (C12): the options, picking one in the list, sending the report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportProblemViewModelTest {
    private val data = StandInDataLayer()
    private val viewModel = ReportProblemViewModel(data.repository)

    @Test
    fun aPickedOptionIsSentWithTheText() {
        data.signIn()
        viewModel.fetchReportOptions()
        data.await { viewModel.reportOptionList.value != null }
        val adapter = ReportOptionsAdapter()
        adapter.setOnItemClickListener { viewModel.onReportOptionPicked(it) }
        adapter.submitList(viewModel.reportOptionList.value)
        data.await { adapter.itemCount > 1 }

        val second = bindAndTap(adapter, 1)
        assertTrue(second.isChecked)
        assertTrue(viewModel.didPickReportOption.value == true)
        viewModel.onTextCountChanged("The video stops")
        viewModel.reportProblem(emptyList(), RuntimeEnvironment.getApplication().contentResolver)
        data.await { viewModel.showSuccessMessage.value != null }
        assertTrue(viewModel.isSubmitLoading.value == false)
    }

    @Test
    fun whileSendingTapsDoNotChangeTheChoice() {
        val adapter = ReportOptionsAdapter()
        adapter.submitList(listOf(ReportOption(1, "Playback"), ReportOption(2, "Account")))
        data.await { adapter.itemCount == 2 }
        bindAndTap(adapter, 0)
        adapter.setDisableClick(true)
        bindAndTap(adapter, 1)
        assertEquals(listOf(true, false), adapter.currentList.map { it.isChecked })
    }

    private fun bindAndTap(adapter: ReportOptionsAdapter, position: Int): ReportOption {
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, position)
        holder.binding.root.performClick()
        return adapter.currentList[position]
    }
}
