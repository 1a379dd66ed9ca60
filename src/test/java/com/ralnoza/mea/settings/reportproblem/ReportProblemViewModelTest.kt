package com.ralnoza.mea.settings.reportproblem

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.settings.reportproblem.viewmodel.ReportProblemViewModel
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Report a problem (C12): the options, picking one, sending the report, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportProblemViewModelTest {
    private val data = StandInDataLayer()
    private val viewModel = ReportProblemViewModel(data.repository)

    @After
    fun stopBackend() = data.close()

    @Test
    fun aPickedOptionIsSentWithTheText() {
        data.signIn()
        viewModel.fetchReportOptions()
        data.await { viewModel.reportOptionList.value != null }
        viewModel.onReportOptionPicked(viewModel.reportOptionList.value!![1])
        assertTrue(viewModel.didPickReportOption.value == true)
        viewModel.onTextCountChanged("The video stops")
        viewModel.reportProblem(emptyList(), RuntimeEnvironment.getApplication().contentResolver)
        data.await { viewModel.showSuccessMessage.value != null }
        assertTrue(viewModel.isSubmitLoading.value == false)
    }
}
