package com.conviva.instrumentation.tracker

/**
 * These values are the keys written into the intermediary event JSON. Changing a value changes the
 * key that gets emitted.
 */
object Constants {
    // JSON Format: Intermediary keys for Network Events
    const val REQUEST_TIME_STAMP = "requestTimestamp"
    const val RESPONSE_TIME_STAMP = "responseTimestamp"
    const val TARGET_URL = "targetUrl"
    const val METHOD = "method"
    const val REQUEST_HEADERS = "rqh"
    const val RESPONSE_HEADERS = "rsh"
    const val REQUEST_BODY = "rqb"
    const val RESPONSE_BODY = "rsb"
    const val REQUEST_SIZE = "requestSize"
    const val RESPONSE_SIZE = "responseSize"
    const val DURATION = "duration"
    const val RESPONSE_STATUS_CODE = "responseStatusCode"
    const val RESPONSE_STATUS_TEXT = "responseStatusText"
    const val CONTENT_TYPE = "contentType"

    // JSON Format: Intermediary keys for Interaction Events like CLICK, TOUCH, SCROLL
    const val VIEW_TYPE = "elementType"
    const val VIEW_ID = "elementId"
    const val VIEW_CLASSES = "elementClasses"
    const val VIEW_NAME = "elementName"
    const val VIEW_VALUE = "elementValue"
    const val VIEW_TEXT = "elementText"

    /**
     * This is decimal: 10 * 1000 = 10,000 bytes, not 10,240.
     */
    const val MAX_BODY_SIZE_TO_PARSE: Int = 10 * 1000 // 10 KB
    // JSON Format: Remote Config keys
    const val REMOTE_CONFIG_NETWORK_REQUEST_CONDITIONS = "conditions"
}
