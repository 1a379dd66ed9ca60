package com.ralnoza.mea.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.text.HtmlCompat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * View helpers: the static ones (units, time texts) in the companion, the ones that animate or
 * move the keyboard on an instance, which UiModule provides.
 */
class ViewUtils {

    /**
     * Plays the animation resource on the view and calls onAnimationEnd when it ends.
     */
    fun doAnimate(view: View, context: Context, animationRes: Int, onAnimationEnd: (() -> Unit)? = null) {
        val animation = AnimationUtils.loadAnimation(context, animationRes)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                onAnimationEnd?.invoke()
            }
        })
        view.startAnimation(animation)
    }

    fun hideSoftKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: View(activity)
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showSoftKeyboard(context: Context, view: View) {
        view.requestFocus()
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Animates the view's height down to targetHeight px over duration ms. */
    fun collapse(view: View, duration: Int, targetHeight: Int) {
        animateHeight(view, duration, targetHeight)
    }

    /** Animates the view's height up to targetHeight px over duration ms. */
    fun expand(view: View, duration: Int, targetHeight: Int) {
        view.visibility = View.VISIBLE
        animateHeight(view, duration, targetHeight)
    }

    private fun animateHeight(view: View, duration: Int, targetHeight: Int) {
        val startHeight = view.height
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                view.layoutParams.height = startHeight + ((targetHeight - startHeight) * interpolatedTime).toInt()
                view.requestLayout()
            }
        }
        animation.duration = duration.toLong()
        view.startAnimation(animation)
    }

    companion object {

        fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

        /** A playback position in ms as "mm:ss", or "h:mm:ss" from one hour on. */
        fun formatProgress(millis: Long): String = formatTime(millis)

        /** A duration in ms, in the same form as formatProgress. */
        fun formatDuration(millis: Long): String = formatTime(millis)

        /** The live position in ms as a running clock, always "hh:mm:ss". */
        fun formatCountdownProgress(millis: Long): String {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
        }

        private fun formatTime(millis: Long): String {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millis.coerceAtLeast(0))
            val hours = seconds / 3600
            return if (hours > 0) {
                String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, seconds % 3600 / 60, seconds % 60)
            } else {
                String.format(Locale.ENGLISH, "%02d:%02d", seconds / 60, seconds % 60)
            }
        }

        /** Removes every space the user types or pastes into the field (e-mail inputs). */
        fun trimSpaces(editText: EditText) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString() ?: return
                    if (text.contains(" ")) {
                        val trimmed = text.replace(" ", "")
                        editText.setText(trimmed)
                        editText.setSelection(trimmed.length)
                    }
                }
            })
        }

        fun toSpanned(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
