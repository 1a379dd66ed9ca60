/*
 * Reasons a signup field fails validation, carried by the field error events.
 */
package com.ralnoza.mea.registration.signup.ui.events

enum class ErrorType {
    InvalidEmail,
    EmptyEmail,
    EmptyPassword,
    OutLimitPassword,
    SpacesInPassword,
    OutLimitName
}
