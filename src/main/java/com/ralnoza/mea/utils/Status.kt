/*
 * Three states an operation can report: succeeded, failed, or still loading.
 */
package com.ralnoza.mea.utils

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
