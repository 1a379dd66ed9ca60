/*
 * Shows one snap page in a web view and tells its host when the user swipes down over it.
 * newInstance puts the URL into the fragment's arguments and keeps the host reference.
 * onCreateView reads the URL back, sets up the web view, hides the progress bar when a page
 * finishes and loads the URL. A touch listener records where each touch starts. On release it
 * turns the start and end points into an angle (getAngle), then into a Direction (fromAngle), and
 * calls onSwipeDown only for a long enough downward move.
 */
package com.ralnoza.mea.discovery

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.ralnoza.mea.R
import com.ralnoza.mea.sectiondetails.AnimEndLisener
import com.ralnoza.mea.widget.Direction
import com.ralnoza.mea.widget.LollipopFixedWebView

import kotlin.math.atan2

class SnapFragment : Fragment() {

  private var downX = 0.0f
  private var downY = 0.0f
  var TAG: String = "SnapFragment::"
  /**
   * Position of the latest ACTION_DOWN. It is kept across touch events so that ACTION_UP can
   * measure the whole gesture from it.
   */
  var initialX = 0.0f
  var initialY = 0.0f

  /**
   * The host that newInstance was given. A page that the system restored after its host was made
   * again has none, and calls the pager's host, its parent fragment.
   */
  private var listener: AnimEndLisener? = null
    get() = field ?: parentFragment as? AnimEndLisener

  companion object {
    /**
     * Key under which newInstance stores the page URL and onCreateView reads it back.
     */
    val KEY_URL = "snap_url"
    fun newInstance(
      value: String,
      tListener: AnimEndLisener
    ): SnapFragment {
      val fragmentFirst =
        SnapFragment()
      val args = Bundle()
      args.putString(KEY_URL, value)
      fragmentFirst.arguments = args
      fragmentFirst.listener = tListener
      return fragmentFirst
    }
  }

  var snapUrl: String? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val mView = inflater.inflate(R.layout.snap_page_layout, container, false)
    // The URL is null if the fragment has no arguments or no such key; loadUrl then gets an empty
    // string.
    snapUrl = arguments?.getString(KEY_URL)
    mView.findViewById<LollipopFixedWebView>(R.id.webview)
      .requestFocus()
    mView.findViewById<LollipopFixedWebView>(R.id.webview).settings.javaScriptEnabled = true
    mView.findViewById<LollipopFixedWebView>(R.id.webview).settings.domStorageEnabled = true

    // Zero is a fully transparent colour, so whatever lies behind the web view shows through until
    // the page paints.
    mView.findViewById<LollipopFixedWebView>(R.id.webview).setBackgroundColor(0)
    mView.findViewById<LollipopFixedWebView>(R.id.webview)
      .webChromeClient = WebChromeClient()
    mView.findViewById<LollipopFixedWebView>(R.id.webview)
      .webViewClient = object : WebViewClient() {
      override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
      ): Boolean {
        Log.d(TAG, "shouldOverrideUrlLoading")

        // Returns the default result, so the web view handles link navigation itself.
        return super.shouldOverrideUrlLoading(view, request)
      }

      override fun onPageFinished(
        view: WebView?,
        url: String?
      ) {
        super.onPageFinished(view, url)
        Log.d(TAG, "onPageFinished")
        mView?.findViewById<ProgressBar>(R.id.pb)
          ?.visibility = View.GONE
      }
    }

    mView.findViewById<LollipopFixedWebView>(R.id.webview)
      .setOnTouchListener(object :
        View.OnTouchListener {
        override fun onTouch(
          v: View,
          event: MotionEvent
        ): Boolean {
          // The listener only reads events. ACTION_MOVE is only logged, and other actions fall
          // through without effect.
          when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
              initialX = event.x
              initialY = event.y
              Log.d(TAG, "Action was DOWN")
            }

            MotionEvent.ACTION_MOVE -> { Log.d(TAG, "Action was MOVE")
            }

            // Both checks are needed. Dragging from (0,0) to (100,30) moves 30px vertically, but
            // getAngle gives about 343°, which is right, so no swipe is reported.
            MotionEvent.ACTION_UP -> {
              val finalX = event.x
              val finalY = event.y

              // Minimum vertical travel in pixels to count as a swipe
              val threshold = 20
              // Only a downward move of more than the threshold calls onSwipeDown.
              if (Math.abs(finalY - initialY) > threshold &&
                getDirection(initialX, initialY, finalX, finalY) == Direction.down
              ) {
                Log.d(TAG, "swipeDown")
                // If no host was given and the parent fragment is not an AnimEndLisener, the swipe
                // is ignored.
                listener?.onSwipeDown()
              }

            }
          }

          // The event is never consumed, so the web view still scrolls and handles taps during a
          // swipe.
          return false
        }
      })

    Log.d(TAG, "Loading url:$snapUrl")
    mView.findViewById<LollipopFixedWebView>(R.id.webview)
      .loadUrl(
        snapUrl ?: ""
      )

    return mView
  }

  private fun getDirection(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float
  ): Direction? {
    // Chains getAngle and fromAngle. It never actually returns null, because fromAngle falls back
    // to left.
    return fromAngle(
      getAngle(
        x1,
        y1,
        x2,
        y2
      )
    )
  }

  /**
   * The ranges are half-open. Up is [45,135), right is [0,45) or [315,360), down is [225,315), and
   * everything else, [135,225), is left. So exactly 45° counts as up and exactly 225° as down.
   */
  private fun fromAngle(angle: Double): Direction? {
    return if (inRange(
        angle,
        45f,
        135f
      )
    ) {
      Direction.up
    } else if (inRange(
        angle,
        0f,
        45f
      ) || inRange(
        angle,
        315f,
        360f
      )
    ) {
      Direction.right
    } else if (inRange(
        angle,
        225f,
        315f
      )
    ) {
      Direction.down
    } else {
      Direction.left
    }
  }

  private fun getAngle(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float
  ): Double {
    // Screen y grows downward, so y1 - y2 is upward travel. The result is the standard
    // counterclockwise angle in [0,360). For example, (100,100) to (100,200) gives atan2(-100,0) =
    // -π/2, plus π gives π/2, which is 90°; adding 180 gives 270, which stays 270 mod 360, so it
    // is down. A move straight right gives 0 + π = 180°, plus 180 is 360, which wraps to 0.
    val rad = atan2(
        (y1 - y2).toDouble(),
        (x2 - x1).toDouble()
    ) + Math.PI
    return (rad * 180 / Math.PI + 180) % 360
  }

  private fun inRange(
    angle: Double,
    init: Float,
    end: Float
  ):Boolean {
    // Includes the start and excludes the end, so adjacent ranges never overlap.
    return angle >= init && angle < end
  }
}
