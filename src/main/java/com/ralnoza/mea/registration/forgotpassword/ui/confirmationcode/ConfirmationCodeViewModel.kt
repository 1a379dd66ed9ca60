/*
 * Holds the code the fragment builds box by box, and the flag that says whether box backgrounds
 * need resetting.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode

import androidx.lifecycle.ViewModel
import com.ralnoza.mea.registration.forgotpassword.data.PasswordDataSource
import javax.inject.Inject

class ConfirmationCodeViewModel @Inject constructor(
  private val repository: PasswordDataSource
) :
    ViewModel() {

    var codeInput = ""

    var hasError = false

    /**
     * Appends, so callers must call resetCodeInput first or the digits pile up.
     */
    fun updateCodeInput(newCode: String) {
        // append value
        codeInput += newCode
    }

    fun resetCodeInput() {
        codeInput = ""
    }
}
