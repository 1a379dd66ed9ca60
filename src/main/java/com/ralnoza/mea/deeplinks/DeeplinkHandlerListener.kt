/*
 * Callback that receives a parsed deeplink; DeeplinkHandler implements it.
 */
package com.ralnoza.mea.deeplinks

interface DeeplinkHandlerListener {
    fun onDeeplinkParsed(deeplink: Deeplink)
}
