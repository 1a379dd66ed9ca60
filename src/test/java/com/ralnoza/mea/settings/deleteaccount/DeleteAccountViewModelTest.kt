/*
 * Tests DeleteAccountViewModel against the StandInDataLayer server without signing in, so the
 * delete is refused. The server's message must reach showErrorMessage, and isDeleteLoading must be
 * set back to false.
 */
package com.ralnoza.mea.settings.deleteaccount

import com.ralnoza.mea.StandInDataLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Delete account: a delete that the stand-in refuses shows its message and ends the loading. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountViewModelTest {
    private val data = StandInDataLayer()
    private val viewModel = DeleteAccountViewModel(data.repository)

    @After
    fun stopBackend() = data.close()

    @Test
    fun aRefusedDeleteShowsTheServersMessage() {
        // No one has signed in, so the server refuses the request.
        viewModel.deleteAccount(1)
        data.await { viewModel.showErrorMessage.value != null }
        assertEquals("Not signed in", viewModel.showErrorMessage.value)
        assertNotNull(viewModel.isDeleteLoading.value)
        // Loading is set to false, not left unset.
        assertTrue(viewModel.isDeleteLoading.value == false)
    }
}
