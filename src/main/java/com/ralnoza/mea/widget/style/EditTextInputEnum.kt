/*
 * Lists the input kinds that EditTextCreatorValidation maps to Android InputType flags.
 */
package com.ralnoza.mea.widget.style

enum class EditTextInputEnum {
    NormalText,
    Email,
    Password,
    PhoneNumber,
}
