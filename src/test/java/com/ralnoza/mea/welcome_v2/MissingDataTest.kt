package com.ralnoza.mea.welcome_v2

import android.app.Application
import com.ralnoza.mea.registration.AccountStandIn
import com.ralnoza.mea.utils.UseCaseHandler
import com.ralnoza.mea.welcome_v2.domains.UpdateUserInfoDomain
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataPresenter
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** B6: the missing-data popup's presenter lets the profile be saved only with its mandatory fields filled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MissingDataTest {
    private val repository = AccountStandIn.repository()
    private val presenter = MissingDataPresenter(UseCaseHandler(), repository,
        UpdateUserInfoDomain(repository), FieldValidator(RuntimeEnvironment.getApplication()))

    @Test
    fun onlyAMandatoryFieldMustBeFilled() {
        val name = MissingDataPopupField(FieldTypeEnum.NAME, true)
        val email = MissingDataPopupField(FieldTypeEnum.EMAIL, false)
        assertFalse(presenter.validateForm(name, "", email, ""))
        assertTrue(presenter.validateForm(name, "Maya", email, ""))
        assertFalse(presenter.validateForm(name, "Maya", email, "maya@"))
    }
}
