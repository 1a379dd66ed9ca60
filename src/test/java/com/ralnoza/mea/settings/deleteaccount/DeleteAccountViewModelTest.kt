package com.ralnoza.mea.settings.deleteaccount

import com.ralnoza.mea.StandInDataLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Delete account (G5): reasons, the delete call and the local logout, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {
    private val data = StandInDataLayer()
    private val viewModel = DeleteAccountViewModel(data.repository)

    @After
    fun stopBackend() = data.close()

    @Test
    fun aPickedReasonDeletesTheAccountAndLogsOut() {
        data.signIn("leaving@mail.example", "leaving-now", "subscribers/signup")
        viewModel.fetchDeleteAccountReasons()
        data.await { viewModel.deleteReasonsList.value != null }
        val reason = viewModel.deleteReasonsList.value!!.first()

        viewModel.onReasonPicked(reason.id)
        viewModel.onTextCountChanged("Too little time")
        data.await { viewModel.reasonId.value != null }
        viewModel.onDeleteBtnClicked()
        data.await { viewModel.showSuccessMessage.value != null }

        viewModel.localLogout()
        assertEquals("", data.repository.getAccessToken())
        assertTrue(data.repository.isLogout())
    }

    @Test
    fun aRefusedDeleteShowsTheServersMessage() {
        viewModel.deleteAccount(1)
        data.await { viewModel.showErrorMessage.value != null }
        assertEquals("Not signed in", viewModel.showErrorMessage.value)
        assertNotNull(viewModel.isDeleteLoading.value)
        assertTrue(viewModel.isDeleteLoading.value == false)
    }
}
