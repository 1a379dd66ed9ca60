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

/** Edit profile (G3) over the profile repository and the app repository, against the stand-in. */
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
    fun renamingLoadsTheProfileSavesTheNameAndClosesTheScreen() {
        data.signIn("omar@mail.example", "desert-run")
        viewModel.getProfile()
        data.await { viewModel.uiState.value.user != null }
        assertEquals("Omar Farid", viewModel.uiState.value.user?.fullName)
        assertEquals("Omar Farid", viewModel.getFullNameInitialValue())

        viewModel.updateProfile("Omar F.")
        data.await { viewModel.uiState.value.isProfileUpdated }
        assertFalse(viewModel.uiState.value.isLoading)
        viewModel.userProfileRendered()
        viewModel.getProfile()
        data.await { viewModel.uiState.value.user != null }
        assertEquals("Omar F.", viewModel.uiState.value.user?.fullName)
    }

    @Test
    fun aNameOutsideTwoToSixtyCharactersIsRefused() {
        assertFalse(viewModel.validateProfileData(""))
        assertTrue(viewModel.uiState.value.isFullNameFieldEmpty)
        viewModel.inValidFullNameErrorShown()
        assertFalse(viewModel.validateProfileData("M"))
        assertTrue(viewModel.uiState.value.isFullNameFieldInValid)
        assertFalse(viewModel.justCheckFieldsValidity("x".repeat(61)))
        assertTrue(viewModel.validateProfileData("Mo"))
    }

    @Test
    fun withoutASessionTheProfileLoadShowsTheError() {
        viewModel.getProfile()
        data.await { viewModel.uiState.value.showErrorMessage }
        assertEquals(null, viewModel.uiState.value.user)
    }
}
