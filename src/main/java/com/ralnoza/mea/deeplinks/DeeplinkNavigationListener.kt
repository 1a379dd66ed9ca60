/*
 * Receives the navigation request DeeplinkHandler makes after saving deeplink data.
 */
package com.ralnoza.mea.deeplinks

interface DeeplinkNavigationListener {
    fun onDeeplinkNavigationRequest(deeplink: Deeplink)
}
