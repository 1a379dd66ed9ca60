/*
 * Compound view that shows either a static image loaded with Glide or a Lottie animation fetched
 * from a URL, switching between the two by visibility. setupCell picks the mode from the URLs and
 * toggleAnimation starts or stops playback. The lifecycle callback cancels playback when the owner
 * is destroyed.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.ralnoza.mea.R
import com.ralnoza.mea.widget.GlideApp

class AnimateImageView : RelativeLayout, DefaultLifecycleObserver {

    private lateinit var mContext: Context
    private lateinit var mInflater: LayoutInflater
    private lateinit var imageView: ImageView
    private lateinit var animView: LottieAnimationView

    constructor(context: Context) : super(context) {
        mContext = context
        mInflater = LayoutInflater.from(context)
        // init must come after the inflater is assigned, because it inflates through mInflater.
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context
        mInflater = LayoutInflater.from(context)
        init()
    }

    private fun init() {
        // Because the layout attaches to this view, the returned view is this view itself, and
        // both children are found inside it. The image starts visible and the animation hidden.
        val view = mInflater.inflate(R.layout.animator_layout, this, true)
        imageView = view.findViewById(R.id.image_view)
        animView = view.findViewById(R.id.animation_view)
        imageView.visibility = View.VISIBLE
        animView.visibility = View.GONE
        animView.setFailureListener {
            Log.d("AnimateImageView ", "Unable to parse composition")
        }
    }

    fun setupCell(lottieUrl: String?, imageUrl: String?) {
        if (lottieUrl.isNullOrEmpty()) {
            animView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            animView.clearAnimation()
        } else {
            // A non-empty URL without ".json" changes neither visibility, so whatever mode was
            // last shown stays.
            if (lottieUrl.contains(".json")) {
                animView.visibility = View.VISIBLE
                imageView.visibility = View.GONE
                animView.setAnimationFromUrl(lottieUrl)
            }
        }
        imageUrl?.let {
            GlideApp.with(context).load(imageUrl).into(imageView)
        }
    }

    fun toggleAnimation(playing: Boolean) {
        if (playing) {
            imageView.visibility = View.GONE
            animView.visibility = View.VISIBLE
            animView.playAnimation()
        } else {
            imageView.visibility = View.VISIBLE
            animView.visibility = View.GONE
            animView.cancelAnimation()
            animView.clearAnimation()
        }

    }

    fun loadAnimation(animationUrl: String) {
        setupCell(animationUrl, "")
        // For a .json URL, setupCell has already shown the animation, and the toggle then starts
        // playback; for any other URL the toggle hides and clears the animation.
        if (animationUrl.contains(".json")) {
            toggleAnimation(true)
        } else {
            toggleAnimation(false)
        }
    }

    /**
     * Called only once this view has been added as an observer to a Lifecycle; it stops playback
     * so nothing keeps animating after the owner is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        animView.cancelAnimation()
        animView.clearAnimation()
    }
}
