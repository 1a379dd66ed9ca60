/*
 * Inflates the seek bar layout into itself from either constructor, so a bar built in code and one
 * built from XML get the same child views.
 */
package com.ralnoza.mea.playerV2.view.normalvideoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnoza.mea.R

class CustomMediaPlayerSeekBar : ConstraintLayout{
    private var mContext : Context? = null

    constructor(context: Context): super(context) {
        val inflater = LayoutInflater.from(this.getContext())
        // With attachToRoot true, the layout's views become children of this ConstraintLayout.
        inflater.inflate(R.layout.custom_player_seekbar_view, this, true)
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        val inflater = LayoutInflater.from(this.getContext())
        inflater.inflate(R.layout.custom_player_seekbar_view, this, true)
        mContext = context
    }
}
