package com.ralnoza.mea.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView that is created from a configuration context
 * instead of the given context.
 */
class LollipopFixedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : WebView(
    context.createConfigurationContext(Configuration()), attrs, defStyleAttr, defStyleRes
)
