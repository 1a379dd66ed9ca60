/*
 * Tests EditProfileViewModel, built from a ProfileRepository over the data layer's network service
 * and the default shared preferences. The test checks the name length rule through
 * validateProfileData and justCheckFieldsValidity. It also checks that a profile load with no
 * session shows the error and leaves the user unset.
 */
package com.ralnoza.mea.settings.editprofile

import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.settings.editprofile.data.ProfileLocalDataSourceImpl
import com.ralnoza.mea.settings.editprofile.data.ProfileRemoteDataSourceImpl
import com.ralnoza.mea.settings.editprofile.data.ProfileRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Edit profile: the name rule and a profile load without a session, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class EditProfileViewModelTest {
    private val data = StandInDataLayer()
    private val viewModel = EditProfileViewModel(
        ProfileRepository(
            ProfileRemoteDataSourceImpl(data.networkService),
            ProfileLocalDataSourceImpl(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        ),
        data.repository
    )

    @After
    fun stopBackend() = data.close()

    @Test
    fun aNameOutsideTwoToSixtyCharactersIsRefused() {
        // An empty name is refused and marked as empty, not as invalid.
        assertFalse(viewModel.validateProfileData(""))
        assertTrue(viewModel.uiState.value.isFullNameFieldEmpty)
        viewModel.inValidFullNameErrorShown()
        // One character is refused and marked invalid.
        assertFalse(viewModel.validateProfileData("M"))
        assertTrue(viewModel.uiState.value.isFullNameFieldInValid)
        // Sixty-one characters are refused.
        assertFalse(viewModel.justCheckFieldsValidity("x".repeat(61)))
        // Two characters, the lower end of the range, are accepted.
        assertTrue(viewModel.validateProfileData("Mo"))
    }

    @Test
    fun withoutASessionTheProfileLoadShowsTheError() {
        // No session exists, so the load fails.
        viewModel.getProfile()
        data.await { viewModel.uiState.value.showErrorMessage }
        // The user stays null when the load fails.
        assertEquals(null, viewModel.uiState.value.user)
    }
}
