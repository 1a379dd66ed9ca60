package com.ralnoza.mea.welcome_v2

import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataContract
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataPresenter
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The missing-data popup's presenter lets the profile be saved only with its mandatory fields filled, and shows a refusal. */
@RunWith(RobolectricTestRunner::class)
class MissingDataTest {
    private val data = StandInDataLayer()
    private val repository = data.repository
    private val presenter = MissingDataPresenter(UseCaseHandler(), repository,
        UpdateUserInfoDomain(repository), FieldValidator(RuntimeEnvironment.getApplication()))

    @After
    fun stop() = data.close()

    @Test
    fun onlyAMandatoryFieldMustBeFilled() {
        // Name is built as the mandatory field and e-mail as the optional one, so only an empty
        // name fails on emptiness.
        val name = MissingDataPopupField(FieldTypeEnum.NAME, true)
        val email = MissingDataPopupField(FieldTypeEnum.EMAIL, false)
        assertFalse(presenter.validateForm(name, "", email, ""))
        assertTrue(presenter.validateForm(name, "Maya", email, ""))
        // An optional field left empty passes, but once filled it must still be a valid e-mail:
        // "maya@" fails.
        assertFalse(presenter.validateForm(name, "Maya", email, "maya@"))
    }

    @Test
    fun aRefusedSaveShowsTheServersMessage() {
        val shown = mutableListOf<String>()
        // Only updateSuccess and showErrorDialog record anything, so the list holds just the
        // outcome.
        presenter.subscribe(object : MissingDataContract.View {
            override fun updateSuccess() { shown += "saved" }
            override fun changeEmailErrorMessage(errorMsg: String) {}
            override fun changeNameErrorMessage(errorMsg: String) {}
            override fun showErrorDialog(message: String) { shown += message }
            override fun showLoading(show: Boolean) {}
            override fun showToast(message: String?) {}
        })
        // No sign-in happened on this data layer, so the server refuses the update.
        presenter.updateProfileInformation("Maya", "")
        data.await { shown.isNotEmpty() }
        // Exactly one entry: the refusal's message is shown and updateSuccess is never called.
        assertEquals(listOf("Not signed in"), shown)
    }
}
