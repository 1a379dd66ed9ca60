/*
 * Result of one field validation: success, or an error carrying its cause.
 */
package com.ralnoza.mea.welcome_v2.validation.enums

sealed class ValidationStatus {
    class Success(): ValidationStatus()
    class Error(val type: ValidationErrorType): ValidationStatus()
}
