/*
 * A WebView that forwards each scroll change to one optional listener, after letting WebView run
 * its own handling.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView : WebView {

  /**
   * Only one listener is held; setting another replaces it, and null turns forwarding off.
   */
  var onScrollChangedCallback: OnScrollChangeListener? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
    context,
    attrs,
    defStyle
  )

  override fun onScrollChanged(
    currentHorizontalScroll: Int,
    currentVerticalScroll: Int,
    oldHorizontalScroll: Int,
    oldcurrentVerticalScroll: Int
  ) {
    super.onScrollChanged(
      currentHorizontalScroll, currentVerticalScroll,
      oldHorizontalScroll, oldcurrentVerticalScroll
    )
    // Called after super so the listener sees the view already scrolled; the four values pass
    // through unchanged, current values first, then old ones.
    onScrollChangedCallback?.onScrollChanged(
      currentHorizontalScroll,
      currentVerticalScroll, oldHorizontalScroll, oldcurrentVerticalScroll
    )
  }

  interface OnScrollChangeListener {
    fun onScrollChanged(
      currentHorizontalScroll: Int, currentVerticalScroll: Int,
      oldHorizontalScroll: Int, oldcurrentVerticalScroll: Int
    )
  }

}
