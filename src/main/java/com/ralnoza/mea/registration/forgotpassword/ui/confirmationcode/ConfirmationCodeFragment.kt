/*
 * Shows a row of single-character input boxes where the user types a password reset code, then
 * hands the email and the code to the hosting activity. onCreate reads the email from the
 * arguments and gets the view model, and onViewCreated wires the listeners. The boxes act as a
 * chain: at first only the first box can take focus, typing a character locks the current box and
 * moves focus forward, and delete moves it back. The reset button is enabled only while every box
 * holds a character. On tap, the boxes are checked and joined into the view model's code. The view
 * model's hasError flag records whether any box background was set to the error shape, so the
 * backgrounds are reset only after an error.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.confirmationcode

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentConfirmationCodeBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.KeyboardEditText
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface
import javax.inject.Inject

class ConfirmationCodeFragment : Fragment() {

    private lateinit var viewModel: ConfirmationCodeViewModel

    private lateinit var binding: FragmentConfirmationCodeBinding

    /**
     * Read from the arguments in onCreate; if it is missing, navigation passes an empty string
     * instead.
     */
    private var emailParam: String? = null
    /**
     * Set to false by the keyboard-back handler when a box is empty, and back to true when a box
     * is clicked. The reset button calls the method of the same name, not this field.
     */
    private var isInputValid = true
    /**
     * Set in onAttach; it stays null if the activity does not implement the interface, and then
     * navigation does nothing.
     */
    private var communicator: WelcomeV2NavigatorInterface? = null
    @Inject
    lateinit var viewModelFactory: ViewModelFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            emailParam = it.getString(EMAIL_PARAM)
        }
        (activity?.application as MyApplication).appComponent.inject(this)
        // The view model is scoped to this fragment, so codeInput and hasError outlive
        // configuration changes of the view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ConfirmationCodeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_confirmation_code,
            container, false
        )
        (activity?.application as MyApplication).appComponent.inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners depend on the binding, so they can only be set up once the view exists.
        setViewListeners()
        setText()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        communicator  = activity as? WelcomeV2NavigatorInterface
    }

    private fun setText() {
        // CODE_COUNT (6) fills the number placeholder in both strings.
        binding.errorText.text = String.format(getString(R.string.resetpassword_code_invalid), CODE_COUNT)
        binding.titleDescription.text = String.format(getString(R.string.resetpassword_instructions), CODE_COUNT)
    }

    private fun setViewListeners() {


        // Focuses the first box, which at this point is the only focusable one.
        showSoftKeyboard()

        setInputListeners()

        binding.resendCodeText.setOnClickListener {
            // Resending goes back to the previous screen instead of sending a request from here.
            requireActivity().onBackPressed()
        }

        binding.resetButton.setOnClickListener {
            // updateCodeInput appends, so the code must be cleared first. Without this, a second
            // tap on "123456" would build "123456123456".
            viewModel.resetCodeInput()
            if (isInputValid()) {
                hideShowErrorText(false)
                navigateToNewPasswordFragment()
            } else {
                hideShowErrorText(true)
            }
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }


    private fun setInputListeners() {
        val childCount = binding.codeInputLayout.childCount
        for (index in 0 until childCount) {
            // Children that are not KeyboardEditText get no listeners, but they still count as
            // positions in the chain.
            val input = binding.codeInputLayout.getChildAt(index) as? KeyboardEditText
            if (index != 0) {
                // Disable all inputs except for the first
                input?.isFocusable = false
                input?.isFocusableInTouchMode = false
            }
            input?.let {
                onInputFocusChangedListener(it)
                onKeyboardDismissedListener(it)
                onInputTextChanged(it, index, childCount)
                onInputClickListener(it)
            }
        }
    }


    private fun onInputFocusChangedListener(input: KeyboardEditText)  {
        input.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                resetAllInputBackgrounds()
                hideShowErrorText(false)
            }
        }
    }

    private fun onInputTextChanged(input: KeyboardEditText?, index: Int, childCount: Int) {
        // Handles both deleting and typing. It returns false, so the event is not consumed and the
        // box still processes the key itself.
        input?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Handle text deletion
                    toggleResetButton(false)
                    // In box k > 0, delete locks box k and makes box k-1 focusable and focused,
                    // with the cursor at its end. In the first box, delete does nothing more.
                    if (index != 0) {
                        // disable text current input
                        input.isFocusable = false
                        input.isClickable = false
                        input.isFocusableInTouchMode = false
                        val nextEditText = binding.codeInputLayout.getChildAt(index - 1)
                        nextEditText?.apply {
                            isFocusable = true
                            isClickable = true
                            isFocusableInTouchMode = true
                            requestFocus()

                            (nextEditText as? KeyboardEditText)?.let { it.setSelection(it.text?.length ?: 0) }
                        }
                    }
                }
            } else {
                // Typing is handled on key up, when the typed character is already in the box.
                if (event.action == KeyEvent.ACTION_UP) {
                    val text = input.text.toString()
                    val length = text.length
                    // Keeps only the newest character: a box holding "3" where the user types "7"
                    // reads "37" and becomes "7".
                    if (length >= 2) {
                        // Remove excess characters and retain only the last character
                        val lastChar = text.substring(length - 1, length)
                        input.setText(lastChar)
                    }
                    resetInputBackground(input)
                    val inputText = input.text.toString()
                    if (inputText.isNotEmpty()) {
                        // The last box stays focusable so the user can still delete from it.
                        if (index != childCount - 1) {
                            // disable text current input
                            input.isFocusable = false
                            input.isClickable = false
                            input.isFocusableInTouchMode = false
                        }
                        // Move focus to the next EditText
                        val nextEditText = binding.codeInputLayout.getChildAt(index + 1)
                        nextEditText?.apply {
                            isFocusable = true
                            isClickable = true
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                        if (index == childCount - 1) {
                            // Last input filled: dismiss the keyboard
                            ActivityUtils.hideKeyboard(activity)
                            input.clearFocus()
                        }
                    }
                    // Rechecks every box after each typed key, so the button turns on only once
                    // all boxes are filled.
                    shouldEnableResetButton()
                }
            }
            false
        }
    }

    private fun onInputClickListener(input: KeyboardEditText) {
        // Clicking a box clears the error text and red backgrounds and resets the field flag.
        input.setOnClickListener {
            hideShowErrorText(false)
            resetAllInputBackgrounds()
            isInputValid = true
        }
    }

    private fun hideShowErrorText(show: Boolean) {
        binding.errorText.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun onKeyboardDismissedListener(view: KeyboardEditText) {
        view.setListener(object : KeyboardEditText.Listener {
            // Runs when the keyboard is dismissed with back. Every empty box gets the error shape,
            // and the error text shows if any box was empty. The flag stays false until a box is
            // clicked.
            override fun onImeBack(editText: KeyboardEditText) {
                val childCount = binding.codeInputLayout.childCount

                for (index in 0 until childCount) {
                    val childView = binding.codeInputLayout.getChildAt(index)
                    if (childView is KeyboardEditText) {
                        val textValue = childView.text.toString()

                        if (textValue.isEmpty()) {
                            isInputValid = false
                            setInputErrorBackground(childView)
                        }
                    }
                }
                // Show or hide error
                hideShowErrorText(!isInputValid)
            }
        })
    }


    private fun showSoftKeyboard() {
        binding.codeInput1.requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.codeInput1, 0)
    }

    private fun navigateToNewPasswordFragment() {
        communicator?.apply {
            // The code is the one built by isInputValid just before this call.
            showNewPasswordFragment(emailParam ?: "", viewModel.codeInput)
        }
    }

    private fun resetInputBackground(editText: KeyboardEditText) {
        editText.background = ContextCompat.getDrawable(requireContext(), R.drawable.custom_edit_text_shape)
    }

    /**
     * Reset the background of the input to the original
     */
    private fun resetAllInputBackgrounds() {
        // Backgrounds are redrawn only if setInputErrorBackground has marked an error since the
        // last reset. The flag is then cleared, so later focus changes skip the loop.
        if (viewModel.hasError) {
            val childCount = binding.codeInputLayout.childCount
            for (index in 0 until childCount) {
                val editText = binding.codeInputLayout.getChildAt(index) as? KeyboardEditText
                editText?.apply {
                    resetInputBackground(this)
                }
            }
            viewModel.hasError = false
        }
    }

    private fun setInputErrorBackground(editText: KeyboardEditText) {
        // Recording the error here is what lets resetAllInputBackgrounds run later.
        viewModel.hasError = true
        editText.background = ContextCompat.getDrawable(requireContext(), R.drawable.custom_edit_text_error_shape)
    }


    private fun shouldEnableResetButton() {
        var allEditTextsHaveValues = true
        for (index in 0 until binding.codeInputLayout.childCount) {
            val editText = binding.codeInputLayout.getChildAt(index) as? KeyboardEditText
            // A null editText would turn into the string "null", but the null case is excluded by
            // the check below.
            val editTextValue = editText?.text.toString()

            if (editText != null && editTextValue.isEmpty()) {
                allEditTextsHaveValues = false
                break
            }

        }
        toggleResetButton(allEditTextsHaveValues)
    }

    private fun isInputValid(): Boolean {
        var allTextValid = true
        val childCount = binding.codeInputLayout.childCount
        for (index in 0 until childCount) {
            // Appends each filled box in order: boxes "4","8","1","5","2","9" give "481529". If
            // any box is empty, the code is only partial and is not used, because navigation needs
            // all boxes valid.
            val editText = binding.codeInputLayout.getChildAt(index) as? KeyboardEditText
            editText?.apply {
                val editTextValue = this.text.toString()

                if (editTextValue.isEmpty()) {
                    allTextValid = false
                    setInputErrorBackground(this)
                } else {
                    viewModel.updateCodeInput(editTextValue)
                    resetInputBackground(this)
                }
            }
        }
        return allTextValid
    }

    private fun toggleResetButton(isEnabled: Boolean) {
        binding.resetButton.isEnabled = isEnabled
        // The disabled button is dimmed to half opacity.
        binding.resetButton.alpha = if (isEnabled) 1.0f else 0.5f
    }

    companion object {

        /**
         * Stores the email in the arguments that onCreate reads.
         */
        @JvmStatic
        fun newInstance(emailParam: String) =
            ConfirmationCodeFragment().apply {
                arguments = Bundle().apply {
                    putString(EMAIL_PARAM, emailParam)
                }
            }
    }
}
