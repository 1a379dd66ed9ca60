/*
 * Shows an image with a checkbox and an overlay image inside a ConstraintLayout inflated from
 * view_checked_image. The checked state is kept in isCheck, and only the overlay's visibility
 * shows it: VISIBLE when checked, GONE otherwise.
 */
package com.ralnoza.mea.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralnoza.mea.R

class CheckableImageView : ConstraintLayout {

    /**
     * Assigning this field directly skips the overlay update. setChecked changes both the field
     * and the overlay.
     */
    var isCheck: Boolean = false
    lateinit var ivOverlay: ImageView
    lateinit var checkBox: CheckBox
    lateinit var imageView: ImageView

    constructor(context: Context) : super(context) {
        // Every constructor calls init, so the lateinit views are set whichever way the view is
        // created. Reading them before init throws.
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    fun init() {
        inflate(context, R.layout.view_checked_image, this)
        imageView = findViewById(R.id.ivItemDp)
        ivOverlay = findViewById(R.id.ivItemDpCheked)
        checkBox = findViewById(R.id.cbItem)
    }

    fun isChecked() = isCheck

    fun toggle() {
        setChecked(!isCheck)
    }

    /**
     * The checkbox's own checked state is never changed here; only the overlay follows the state.
     */
    fun setChecked(checked: Boolean) {
        this.isCheck = checked
        ivOverlay.setVisibility(if (isCheck) View.VISIBLE else View.GONE)
    }
}
