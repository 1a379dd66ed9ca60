/*
 * Wraps each validated input field with its raw text.
 */
package com.ralnoza.mea.welcome_v2.validation.enums

sealed class FieldEnum {
    class UserName(val username: String): FieldEnum()
    class UserEmail(val email: String): FieldEnum()
    class UserPassword(val password: String): FieldEnum()
}
