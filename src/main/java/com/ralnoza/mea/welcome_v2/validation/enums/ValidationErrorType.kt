/*
 * Describes why a field failed and turns that into display text, reading fixed messages from
 * string resources through the stored Context.
 */
package com.ralnoza.mea.welcome_v2.validation.enums

import android.content.Context

sealed class ValidationErrorType(){
    class Other(val description: String): ValidationErrorType()

    class Empty(val context: Context): ValidationErrorType()
    class TooShort(val context: Context, val minimumSize: Int): ValidationErrorType()
    class EmailNotValid(val context: Context): ValidationErrorType()

    /**
     * Other returns its own text, and the rest look up a string resource. TooShort fills its
     * minimum size into a format string, so TooShort(context, 6) inserts 6.
     */
    fun getErrorDescription(): String {
        return when(this) {
            is Other -> this.description
            is Empty -> this.context.getString(
                com.ralnoza.mea.R.string.validation_error_empty
            )
            is TooShort -> String.format(
                this.context.getString(
                    com.ralnoza.mea.R.string.validation_error_charlengthtoosmall
                ), this.minimumSize)
            is EmailNotValid -> this.context.getString(
                com.ralnoza.mea.R.string.validation_error_email
            )
        }
    }
    // No-op: the description is always derived from the error type.
    fun setErrorDescription(value: String) {}
}
