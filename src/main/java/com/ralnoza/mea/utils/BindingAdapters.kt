package com.ralnoza.mea.utils

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.github.marlonlom.utilities.timeago.TimeAgo
import com.github.marlonlom.utilities.timeago.TimeAgoMessages
import com.ralnoza.mea.R
import com.ralnoza.mea.widget.GlideApp

/**
 * The app's data-binding adapters; the generated *BindingImpl classes call them through this
 * file's facade, BindingAdaptersKt.
 */
@BindingAdapter("imageFromURL")
fun setImageFromURL(imageView: ImageView, url: String?) {
    GlideApp.with(imageView).load(url).into(imageView)
}

@BindingAdapter("profileImage")
fun setProfileImage(imageView: ImageView, url: String?) {
    GlideApp.with(imageView).load(url).placeholder(R.drawable.default_profile)
        .error(R.drawable.default_profile).into(imageView)
}

/**
 * Shows a time in ms as a relative text ("5 minutes ago") in the view's locale.
 */
@BindingAdapter("timeDescription")
fun TextView.setTimeDescription(date: Long) {
    val messages = TimeAgoMessages.Builder().withLocale(LocaleUtils.getLocale(resources)).build()
    text = TimeAgo.using(date, messages)
}

@BindingAdapter("animateProgress")
fun animateProgress(progressBar: ProgressBar, progress: Int) {
    ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, progress)
        .setDuration(500)
        .start()
}

/**
 * Shows the text followed by the drawable, at the text's line height.
 */
@BindingAdapter("drawableAfterText", "text")
fun setDrawableAfterText(textView: TextView, drawable: Drawable?, text: String) {
    if (drawable == null) {
        textView.text = text
        return
    }
    val size = textView.lineHeight
    drawable.setBounds(0, 0, size * drawable.intrinsicWidth / drawable.intrinsicHeight.coerceAtLeast(1), size)
    val spannable = SpannableString("$text  ")
    spannable.setSpan(ImageSpan(drawable), text.length + 1, text.length + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    textView.text = spannable
}

@BindingAdapter("usesBoldFont")
fun usesBoldFont(textView: TextView, bold: Boolean) {
    textView.setTypeface(textView.typeface, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * true fades the view in; false or null hides it.
 */
@BindingAdapter("fadedIn")
fun fadedIn(view: View, show: Boolean?) {
    if (show == true) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    } else {
        view.visibility = View.GONE
    }
}
