/*
 * Wraps an operation's outcome: Success carries data, Error an optional message and optional data.
 */
package com.ralnoza.mea.registration.signup.data.utils

sealed class Resource<T>(val data: T? = null, val message: String? = null) {
    class Success<T>(data: T) : Resource<T>(data)
    class Error<T>(message: String? = null, data: T? = null) : Resource<T>(data, message)
}
