/*
 * Inflates an onboarding overlay that fades in ten seconds after showOnBoardingLayout and fades
 * out three seconds later, unless a swipe or tap on it hides it first. Both steps are posted on
 * the view's handler under callbackToken, so a new show call or cancelOnBoardingLayout drops
 * whichever step is still pending. Every hide also clears the application's first-play-in-session
 * flag, and after a gesture no further steps are scheduled.
 */
package com.ralnoza.mea.player

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.widget.OnSwipeTouchListener

class PlayerOnBoardingCustomView : ConstraintLayout {
    private var view: View
    private var mContext: Context
    /**
     * Never cleared here, so after one gesture showOnBoardingLayout schedules nothing for the life
     * of this view.
     */
    private var onBoardingTouchDetected = false
    private val initialDelay: Long = 10000
    private val dismissTimeout: Long = 3000
    /**
     * Token for postAtTime and removeCallbacksAndMessages, so clearing removes only this view's
     * posts from the shared UI-thread handler.
     */
    private val callbackToken = Any()

    constructor(context: Context) : super(context) {
        mContext = getContext()
        val inflater = LayoutInflater.from(getContext())
        // With attachToRoot true, inflate returns this view itself, holding the layout as
        // children.
        view = inflater.inflate(R.layout.layout_player_onboarding, this, true)
        setOnBoardingSwipeGestures()

        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = getContext()
        val inflater = LayoutInflater.from(getContext())
        view = inflater.inflate(R.layout.layout_player_onboarding, this, true)
        setOnBoardingSwipeGestures()

        mContext = context
    }

    fun showOnBoardingLayout() {
        // getHandler is null until the view is attached to a window; then nothing is cleared or
        // posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(callbackToken)
        }
        runAutomaticDelay(handler, initialDelay) {
            showParentLayout()
            // Posted only when the show step runs, so the hide fires dismissTimeout after the
            // fade-in starts.
            runAutomaticDelay(handler, dismissTimeout) {
                hideParentLayout()
            }
        }
    }

    fun cancelOnBoardingLayout() {
        handler?.removeCallbacksAndMessages(callbackToken)
    }

    private fun setOnBoardingSwipeGestures() {
        val onBoardingLayout: ConstraintLayout = view.findViewById(R.id.parent_onboarding_layout)
        onBoardingLayout.setOnTouchListener(object :
            OnSwipeTouchListener(mContext), OnTouchListener {
            override fun onSwipeDown() {
                super.onSwipeDown()
                onBoardingLayoutGesture()
            }

            override fun onSwipeUp() {
                super.onSwipeUp()
                onBoardingLayoutGesture()
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                onBoardingLayoutGesture()
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                onBoardingLayoutGesture()
            }

            public override fun onClick() {
                super.onClick()
                onBoardingLayoutGesture()
            }
        })
    }

    fun onBoardingLayoutGesture() {
        onBoardingTouchDetected = true

        hideParentLayout()
    }

    /**
     * Clears the flag even when the overlay is hidden, then fades out only a VISIBLE overlay; the
     * lambda given to doAnimate sets it GONE.
     */
    private fun hideParentLayout() {
        (context.applicationContext as MyApplication).setIsFirstPlayInSession(false)

        if (view.findViewById<ConstraintLayout>(R.id.parent_onboarding_layout)
                .getVisibility() == View.VISIBLE
        ) {
            val viewUtils: ViewUtils = ViewUtils()

            viewUtils.doAnimate(view!!.findViewById(R.id.parent_onboarding_layout), mContext, R.anim.fade_out_500, {view!!.findViewById<ConstraintLayout>(R.id.parent_onboarding_layout).visibility=View.GONE})

        }
    }

    private fun showParentLayout() {
        view.findViewById<ConstraintLayout>(R.id.parent_onboarding_layout)
            .setVisibility(View.VISIBLE)

        val viewUtils: ViewUtils = ViewUtils()

        viewUtils.doAnimate(view!!.findViewById(R.id.parent_onboarding_layout), mContext, R.anim.fade_in_800, {view!!.findViewById<ConstraintLayout>(R.id.parent_onboarding_layout).visibility=View.VISIBLE})
    }

    private fun runAutomaticDelay(handler: Handler?, time: Long, callback: () -> Unit) {
        if (!onBoardingTouchDetected) {
            runDelay(handler, time) { callback() }
        }
    }

    private fun runDelay(handler: Handler?, time: Long, callback: () -> Unit) {
        // Runs at uptime plus delay, e.g. uptime 50000 and time 10000 post for 60000; uptime stops
        // during deep sleep.
        handler?.postAtTime(kotlinx.coroutines.Runnable { callback() }, callbackToken, SystemClock.uptimeMillis() + time)
    }

}
