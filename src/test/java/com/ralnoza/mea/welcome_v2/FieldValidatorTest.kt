/*
 * Builds one FieldValidator on the Robolectric application and checks, field by field, which error
 * message a bad value gets and that good values pass. The message text comes from the Error
 * status's own type, so a change in those texts or in the order of the checks shows up here.
 */
package com.ralnoza.mea.welcome_v2

import com.ralnoza.mea.welcome_v2.validation.enums.FieldEnum
import com.ralnoza.mea.welcome_v2.validation.enums.ValidationStatus
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The field rules of e-mail login and the missing-data form, with the messages they show. */
@RunWith(RobolectricTestRunner::class)
class FieldValidatorTest {
    private val validator = FieldValidator(RuntimeEnvironment.getApplication())

    /**
     * Casts to Error, so a value that validates as Success fails the test with a
     * ClassCastException rather than an assertion.
     */
    private fun message(field: FieldEnum) = (validator.validate(field) as ValidationStatus.Error).type.getErrorDescription()

    @Test
    fun emptyComesBeforeLengthAndFormat() {
        // Empty is checked first: an empty name would also be too short, yet the required message
        // wins.
        assertEquals("This field is required.", message(FieldEnum.UserName("")))
        assertEquals("This field is required.", message(FieldEnum.UserEmail("")))
        assertEquals("Must be at least 2 characters long.", message(FieldEnum.UserName("a")))
        // Five characters is one below the password minimum; "abc123" below, at six, passes.
        assertEquals("Must be at least 6 characters long.", message(FieldEnum.UserPassword("abc12")))
        assertEquals("Please enter a valid email.", message(FieldEnum.UserEmail("maya@")))
        assertTrue(validator.validate(FieldEnum.UserEmail("maya@mail.example")) is ValidationStatus.Success)
        assertTrue(validator.validate(FieldEnum.UserPassword("abc123")) is ValidationStatus.Success)
    }
}
