package com.ralnoza.mea.player.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.exoplayer2.ui.AdViewProvider

import fi.solnotec.orion360.sdk.pro.view.OrionViewContainer

/**
 * The 360° player's view: the Orion view container that the scene is drawn in, with the layer
 * above it where the IMA ads loader shows its ad UI.
 */
class OrionViewContainerIma @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AdViewProvider {

    val orionViewContainer = OrionViewContainer(context)
    private val adViewGroup = FrameLayout(context)

    init {
        addView(orionViewContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(adViewGroup, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun getAdViewGroup(): ViewGroup = adViewGroup
}
