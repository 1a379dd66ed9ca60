/*
 * Callback that reports a content item together with a reason string.
 */
package com.ralnoza.mea.widget.homepage

interface OptionsClickListener {
    fun reportContent(reportReason: String, contentId: String)
}
