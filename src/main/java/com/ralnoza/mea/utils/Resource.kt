/*
 * Pairs data of type T with a SUCCESS, ERROR or LOADING status; only error() sets a message. T is
 * covariant, so Resource<String> fits where Resource<Any> is expected.
 */
package com.ralnoza.mea.utils

data class Resource<out T>(val status: Status,val data: T,val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(status = Status.SUCCESS, data = data, message = null)
        }

        fun <T> error(data: T, message: String): Resource<T> {
            return Resource(status = Status.ERROR, data = data, message = message)
        }
        fun <T> loading(data: T): Resource<T> {
            return Resource(status = Status.LOADING, data = data, message = null)
        }
    }
}
