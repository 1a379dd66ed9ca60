/*
 * An error code paired with its message text.
 */
package com.ralnoza.mea.data.model

data class ErrorResponse(
    val errorCode: Int,
    val message: String
)
