package com.ralnoza.mea.homepage

/**
 * No-op DCB callback used when handling an activity result.
 */

object DcbActivityResultListener : ((Boolean) -> Unit) {
    /**
     * Ignores the result; invoking this listener has no effect.
     */
    override fun invoke(result: Boolean) {

    }

}
