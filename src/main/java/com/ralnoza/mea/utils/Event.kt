package com.ralnoza.mea.utils

/**
 * Wraps a LiveData value that is to be consumed once, such as a toast or a navigation request:
 * the first getContentIfNotHandled() returns the content, every later call returns null.
 */
open class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled") get() = getContentIfNotHandled()

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
