/*
 * Common contract that maps one field to its validation result.
 */
package com.ralnoza.mea.welcome_v2.validation.interface_

import com.ralnoza.mea.welcome_v2.validation.enums.FieldEnum
import com.ralnoza.mea.welcome_v2.validation.enums.ValidationStatus

interface Validator {
    fun validate(field: FieldEnum): ValidationStatus
}
