/*
 * Checks a field's text and reports success or the first failed rule. validate dispatches on the
 * field kind, and each private check runs its conditions in order and stops at the first one that
 * matches.
 */
package com.ralnoza.mea.welcome_v2.validation.interface_

import android.content.Context
import android.util.Patterns
import com.ralnoza.mea.welcome_v2.validation.enums.FieldEnum
import com.ralnoza.mea.welcome_v2.validation.enums.ValidationErrorType
import com.ralnoza.mea.welcome_v2.validation.enums.ValidationStatus

class FieldValidator(private val context: Context): Validator {
    override fun validate(field: FieldEnum): ValidationStatus = when(field){
        is FieldEnum.UserName -> validateUsername(field.username)
        is FieldEnum.UserEmail -> validateEmail(field.email)
        is FieldEnum.UserPassword -> validateUserPassword(field.password)
    }

    /**
     * Empty is tested before length, so "" reports Empty rather than TooShort, "a" fails as
     * TooShort with minimum 2, and "ab" passes.
     */
    private  fun validateUsername(username: String): ValidationStatus = when{
        username.isEmpty() -> ValidationStatus.Error(ValidationErrorType.Empty(context))
        username.length < 2 ->ValidationStatus.Error(ValidationErrorType.TooShort(context,2))
        else -> ValidationStatus.Success()
    }

    private fun validateUserPassword(password: String): ValidationStatus = when {
        password.isEmpty() -> ValidationStatus.Error(ValidationErrorType.Empty(context))
        // Six characters are the minimum, so "abcde" fails and "abcdef" passes.
        password.length < 6 -> ValidationStatus.Error(ValidationErrorType.TooShort(context,6))
        else -> ValidationStatus.Success()
    }

    private fun validateEmail(email: String): ValidationStatus = when {
        email.isEmpty() -> ValidationStatus.Error(ValidationErrorType.Empty(context))
        // matches() requires the whole string to fit Android's email pattern, not just a part of
        // it.
        !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> ValidationStatus.Error(
            ValidationErrorType.EmailNotValid(context)
        )
        else -> ValidationStatus.Success()
    }
}
