/*
 * Builds a labelled text-input block inside a caller-supplied LinearLayout. Construction appends a
 * title TextView, an EditText and an error TextView to the container, in that order, and keeps a
 * reference to each. The theme chosen at construction sets the text colours and decides which
 * background drawable the input uses, both at the start and later in setErrorMessage, which swaps
 * the input's background and fills the error line. Callers reach the EditText through inputField
 * to read or watch its text.
 */
package com.ralnoza.mea.widget.style

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.ralnoza.mea.R

/**
 * The views are added to the container as soon as the object is built, so two instances created
 * against one container stack as two blocks in creation order.
 */
class EditTextCreatorValidation (
    context: Context,
    container: LinearLayout,
    private val theme: LayoutThemeEnum = LayoutThemeEnum.Dark,
    title: String = "",
    hint: String = "",
    inputType: EditTextInputEnum,
) {
    /***
     * Holds title for field
     * */
    private var _titleView: TextView

    /***
     * Holds input field
     * */
    var _inputField: EditText

    /***
     * Holds error message
     * */
    private var _errorView: TextView

    init {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // All three views share this one params object, with a 16-pixel top margin (setMargins
        // takes pixels), so changing it after construction affects each of them.
        layoutParams.setMargins(0, 16, 0, 0)

        //title view
        _titleView = TextView(context)
        _titleView.text = title
        // Only the dark theme sets white text; the light theme keeps the TextView's default
        // colour.
        if (theme == LayoutThemeEnum.Dark) {
            _titleView.setTextColor(Color.WHITE)
        }
        _titleView.layoutParams = layoutParams
        _titleView.textSize = 10f
        _titleView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        _titleView.typeface =
            ResourcesCompat.getFont(context, R.font.product_sans_regular)

        container.addView(_titleView)

        //edit text view
        _inputField = EditText(context)
        _inputField.hint = hint
        if (theme == LayoutThemeEnum.Dark) {
            _inputField.setTextColor(Color.WHITE)
        }
        _inputField.layoutParams = layoutParams
        _inputField.textSize = 14f
        _inputField.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        _inputField.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        _inputField.typeface =
            ResourcesCompat.getFont(context, R.font.product_sans_regular)
        // This is the theme's normal selector; calling setErrorMessage with an empty string
        // restores exactly this drawable.
        _inputField.setBackgroundResource(
            if (theme === LayoutThemeEnum.Dark) {
                R.drawable.edittext_selector_dark_background
            } else {
                R.drawable.edittext_selector_light_background
            }
        )
        _inputField.setHintTextColor(
            ContextCompat.getColor(
                context, R.color.hint_text_color
            )
        )
        // Each enum value maps to an InputType bit set. Email combines the text class with the
        // email-address variation and the no-suggestions flag, and Password combines the text
        // class with the password variation, which masks the typed characters.
        _inputField.inputType = when(inputType) {
            EditTextInputEnum.NormalText -> InputType.TYPE_CLASS_TEXT
            EditTextInputEnum.Email -> { InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT
            }
            EditTextInputEnum.Password -> InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            EditTextInputEnum.PhoneNumber -> InputType.TYPE_CLASS_PHONE
        }
        container.addView(_inputField)

        // The error line starts with no text, so it stays blank until setErrorMessage is called;
        // its colour is fixed and does not follow the theme.
        _errorView = TextView(context)
        _errorView.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.edittext_input_error_color
            )
        )
        _errorView.layoutParams = layoutParams
        _errorView.textSize = 10f
        _errorView.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        _errorView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        _errorView.typeface =
            ResourcesCompat.getFont(context, R.font.product_sans_regular)
        container.addView(_errorView)
    }

    /***
     * Gives access to the input component
     * */
    val inputField: EditText get() = _inputField

    /***
     * Sets/Reset error message
     * */
    fun setErrorMessage(errorMessage: String) {
        // An empty message clears the error state by returning to the theme's normal selector, and
        // any other text picks the theme's error drawable. For example, Light with "Required"
        // gives style_edittext_error and shows "Required" below the field.
        val backgroundDrawable = when {
            errorMessage.isEmpty() -> if (theme === LayoutThemeEnum.Dark) {
                R.drawable.edittext_selector_dark_background
            } else {
                R.drawable.edittext_selector_light_background
            }
            theme === LayoutThemeEnum.Dark -> R.drawable.style_edittext_error_dark
            else -> R.drawable.style_edittext_error
        }
        _inputField.setBackgroundResource(backgroundDrawable)
        // Setting an empty string also blanks the error line, so a single method both shows and
        // clears an error.
        _errorView.text = errorMessage
    }
}
