/*
 * Checks one validated form field and the purchase error lookup. The first test builds an
 * EditTextCreatorValidation inside a LinearLayout, sets an error message and then an empty one,
 * and reads both the error label text and the resource that the input's background came from. The
 * second test looks up numeric codes with BuyPointsErrorMapper.getByValue and compares each
 * entry's message resource.
 */
package com.ralnoza.mea.widget

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnoza.mea.R
import com.ralnoza.mea.enums.BuyPointsErrorMapper
import com.ralnoza.mea.widget.style.EditTextCreatorValidation
import com.ralnoza.mea.widget.style.EditTextInputEnum
import com.ralnoza.mea.widget.style.LayoutThemeEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The validated input fields of the forms, and the messages of the points purchase errors. */
@RunWith(RobolectricTestRunner::class)
class ValidationTest {

    @Test
    fun anErrorShowsUnderTheFieldAndClearingItRestoresTheField() {
        val container = LinearLayout(RuntimeEnvironment.getApplication())
        val field = EditTextCreatorValidation(container.context, container, LayoutThemeEnum.Light, "Email", "", EditTextInputEnum.Email)
        val input: EditText = field.inputField
        // The error label is found by position, so the field's constructor has to leave the error
        // TextView as the container's third child; adding or reordering children there breaks this
        // cast or reads the wrong view.
        val error = container.getChildAt(2) as TextView

        field.setErrorMessage("Invalid email")
        assertEquals("Invalid email", error.text.toString())
        // Robolectric's drawable shadow records the resource the drawable was loaded from, so
        // resource IDs are compared rather than drawables.
        assertEquals(R.drawable.style_edittext_error, shadowOf(input.background).createdFromResId)

        // An empty message clears the error: the label empties and the background goes back to the
        // light selector that matches LayoutThemeEnum.Light.
        field.setErrorMessage("")
        assertEquals("", error.text.toString())
        assertEquals(R.drawable.edittext_selector_light_background, shadowOf(input.background).createdFromResId)
    }

    @Test
    fun purchaseErrorCodesMapToTheirMessages() {
        // The safe call turns a missing entry into null, which fails the assertion instead of
        // throwing.
        assertEquals(R.string.buydiamonds_error_nobalance, BuyPointsErrorMapper.getByValue(9)?.getMessageResourceId())
        assertEquals(R.string.buydiamonds_error_unknown, BuyPointsErrorMapper.getByValue(7)?.getMessageResourceId())
        // Code 10 has no entry.
        assertNull(BuyPointsErrorMapper.getByValue(10))
    }
}
