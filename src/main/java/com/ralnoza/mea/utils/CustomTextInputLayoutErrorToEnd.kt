/*
 * A Material TextInputLayout whose error text is aligned to the view's end each time an error is
 * set.
 */
package com.ralnoza.mea.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.ralnoza.mea.R
import com.google.android.material.textfield.TextInputLayout

class CustomTextInputLayoutErrorToEnd @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int=0
) : TextInputLayout(context, attrs, defStyleAttr) {


    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // The error TextView is looked up by Material's id after super.setError runs; if none is
        // found, the alignment is skipped.
        val errorView = findViewById<TextView>(R.id.textinput_error)
        errorView?.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        errorView?.textAlignment = View.TEXT_ALIGNMENT_TEXT_END
    }

}
