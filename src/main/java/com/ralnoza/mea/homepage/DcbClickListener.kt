/*
 * Click callback that takes a Boolean result and ignores it.
 */
package com.ralnoza.mea.homepage

/**
 * Listener for onClick
 */

object DcbClickListener : ((Boolean) -> Unit) {
    override fun invoke(result: Boolean) {

    }
}
