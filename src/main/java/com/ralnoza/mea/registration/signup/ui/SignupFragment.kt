/*
 * Runs a signup screen that collects email, password and full name and reports them to
 * SignupViewModel as UserEvents, on focus loss and on submit. It then renders the UIEvents the
 * view model emits: field errors, password masking, the loading state, a failure dialog and, on
 * success, navigation. onCreate injects dependencies and builds the view model before any view
 * exists. onCreateView creates the binding, and onViewCreated wires the event collector and
 * listeners, so each method that touches binding needs onCreateView to have run first. Input
 * checks live in the view model; the fragment itself only gates submit on password length.
 */
package com.ralnoza.mea.registration.signup.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.FragmentSignupBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.registration.signup.ui.events.ErrorType
import com.ralnoza.mea.registration.signup.ui.events.UIEvent
import com.ralnoza.mea.registration.signup.ui.events.UserEvents
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class SignupFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = SignupFragment()
    }

    /**
     * Filled by appComponent.inject in onCreate; it must be set before ViewModelProvider reads it,
     * or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: SignupViewModel
    lateinit var binding: FragmentSignupBinding
    private var communicator: WelcomeV2NavigatorInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = activity?.application as MyApplication
        application.appComponent.inject(this)

        // The provider is scoped to this fragment, so the same SignupViewModel instance is
        // returned while this fragment's ViewModelStore lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[SignupViewModel::class.java]

        // The direction is set on the activity window's decor view, so it applies to every view in
        // the host activity, not only this fragment.
        if (viewModel.isArabic()) {
            requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        } else {
            requireActivity().window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_signup, container, false)
        // The screen event is tracked on each view creation, so a recreated view tracks it again.
        AnalyticsManager.Companion.getInstance().track(ScreenEvent.EVENT_SIGNUP_SCREEN)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setObservers()
        setInputObservers()
        initViews()
        // Stays null when the host activity does not implement WelcomeV2NavigatorInterface;
        // showInterestFragment then does nothing.
        communicator = activity as? WelcomeV2NavigatorInterface
        // The button starts disabled; only the password watcher below turns it on.
        disableEnableSubmitButton(false)

        // Submit is only enabled once the password has at least 6 characters
        binding.passwordEdittext.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Only length is checked, spaces included: "abcde" keeps submit off, "abcdef"
                // turns it on, and deleting back to five characters turns it off again.
                if (s.length >= 6) disableEnableSubmitButton(true)
                else disableEnableSubmitButton(false)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {}
        })


    }

    /**
     * Enabled, clickable and focusable move together, and a disabled button is dimmed to 0.56
     * alpha.
     */
    private fun disableEnableSubmitButton(enableButton: Boolean) {
        binding.signupButton.isClickable = enableButton
        binding.signupButton.isFocusable = enableButton
        binding.signupButton.isEnabled = enableButton
        if (enableButton) binding.signupButton.alpha = 1f
        else binding.signupButton.alpha = 0.56f
    }

    private fun initViews() {
        // Matches what the full-name watcher computes for an empty field, 60 minus 0; the watcher
        // only runs once the text changes.
        binding.fullNameCount.setText(
            "60"
        )
        ViewUtils.trimSpaces(binding.emailEdittext)
    }

    private fun setObservers() {
        // Launched in the view lifecycle scope, so collection ends when the view is destroyed and
        // never touches a stale binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection runs only while the view is at least STARTED and restarts on each
                // return to STARTED; collectLatest cancels unfinished handling when a newer event
                // arrives.
                viewModel.uiEventFlow.collectLatest { uiEvent ->
                    when (uiEvent) {
                        is UIEvent.ShowEmailError -> showEditTextError(
                            binding.emailEdittext,
                            binding.emailErrorText,
                            uiEvent.errorType
                        )

                        is UIEvent.ShowPasswordError -> showEditTextError(
                            binding.passwordEdittext,
                            binding.passwordErrorText,
                            uiEvent.errorType
                        )

                        is UIEvent.ShowNameError -> showEditTextError(
                            binding.fullNameEdittext,
                            binding.fullNameErrorText,
                            uiEvent.errorType
                        )

                        is UIEvent.HideEmailError -> hideEditTextError(
                            binding.emailEdittext, binding.emailErrorText
                        )

                        is UIEvent.HidePasswordError -> hideEditTextError(
                            binding.passwordEdittext, binding.passwordErrorText
                        )

                        is UIEvent.HideNameError -> hideEditTextError(
                            binding.fullNameEdittext, binding.fullNameErrorText
                        )

                        is UIEvent.ShowHidePassword -> {
                            // isVisible true shows the hide icon and applies the single-line
                            // method so the text reads plainly; false shows the show icon and
                            // masks the text.
                            if (uiEvent.isVisible) {
                                binding.showHidePassword.setBackgroundResource(R.drawable.ic_hide_password)
                                togglePasswordVisibility(binding.passwordEdittext, false)
                            } else {
                                binding.showHidePassword.setBackgroundResource(R.drawable.ic_show_password)
                                togglePasswordVisibility(binding.passwordEdittext, true)
                            }
                        }

                        is UIEvent.SignUpFailed -> {
                            // The loader is hidden before the dialog so the button label is
                            // restored behind it.
                            toggleLoader(false)
                            showErrorDialog()
                        }

                        is UIEvent.SignUpLoading -> {
                            toggleLoader(true)
                        }

                        is UIEvent.SignUpSuccessful -> {
                            toggleLoader(false)
                            showInterestFragment()
                        }
                    }
                }
            }
        }
    }

    /**
     * While loading, the label is cleared so the loader stands in for it. Only isEnabled changes
     * here; the clickable, focusable and alpha values set by disableEnableSubmitButton stay as
     * they were.
     */
    internal fun toggleLoader(isShow: Boolean) {
        binding.signupButton.isEnabled = !isShow
        binding.signUpLoader.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.signupButton.text = if (isShow) "" else requireContext().getString(R.string.lbl_sign_up)
    }

    /**
     * true applies PasswordTransformationMethod, which masks the text; false applies
     * SingleLineTransformationMethod, which shows it.
     */
    internal fun togglePasswordVisibility(passwordEditText: EditText, isToShowPassword: Boolean) {
        if (isToShowPassword) {
            passwordEditText.transformationMethod = PasswordTransformationMethod()
        } else {
            passwordEditText.transformationMethod = SingleLineTransformationMethod()
        }
        // Moves the cursor to the end of the text after the transformation is swapped; the length
        // always comes from the bound password field.
        passwordEditText.setSelection(binding.passwordEdittext.length())
    }

    private fun setInputObservers() {

        // Focus gain clears the error at once, so the user edits without the red border; focus
        // loss sends the value for validation.
        binding.emailEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideEditTextError(binding.emailEdittext, binding.emailErrorText)
            } else {
                viewModel.onEvent(
                    UserEvents.EmailUnselected(
                        binding.emailEdittext.text.toString().replace(" ", "")
                    )
                )
            }
        }

        binding.passwordEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideEditTextError(binding.passwordEdittext, binding.passwordErrorText)
            } else {
                // The password is sent unchanged, so the view model can report SpacesInPassword.
                viewModel.onEvent(
                    UserEvents.PasswordUnselected(
                        binding.passwordEdittext.text.toString()
                    )
                )
            }
        }
        binding.fullNameEdittext.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hideEditTextError(binding.fullNameEdittext, binding.fullNameErrorText)
            } else {
                viewModel.onEvent(
                    UserEvents.FullNameUnselected(
                        binding.fullNameEdittext.text.toString()
                    )
                )
            }
            // The remaining-character counter is visible only while the name field has focus.
            binding.fullNameCount.visibility = if (hasFocus) View.VISIBLE else View.GONE

        }

        // Clearing focus runs the focus-loss listener of whichever field had focus, so that
        // field's Unselected event reaches the view model before SignUpClicked.
        binding.signupButton.setOnClickListener {
            ActivityUtils.hideKeyboard(activity)
            removeFocusInputs()
            viewModel.onEvent(
                UserEvents.SignUpClicked(
                    binding.emailEdittext.text.toString().replace(" ", ""),
                    binding.passwordEdittext.text.toString(),
                    binding.fullNameEdittext.text.toString()
                )
            )
        }

        // The close icon and the login text both leave through the activity's back handling.
        binding.closeImageview.setOnClickListener {
            activity?.onBackPressed()
        }

        binding.loginText.setOnClickListener {
            activity?.onBackPressed()
        }

        // Remaining characters out of 60 for the full name
        binding.fullNameEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // For "Jane Doe", 8 characters, the counter shows 52.
                val charCount = 60 - s.toString().length
                binding.fullNameCount.setText("$charCount")
            }
        })

        binding.showHidePassword.setOnClickListener {
            viewModel.onEvent(UserEvents.ShowHidePassword)
        }
    }

    private fun removeFocusInputs() {
        binding.fullNameEdittext.clearFocus()
        binding.emailEdittext.clearFocus()
        binding.passwordEdittext.clearFocus()
    }


    /**
     * The when is used as an expression with no else branch, so adding an ErrorType value needs a
     * matching branch here before this compiles.
     */
    private fun getErrorString(errorType: ErrorType): String {
        return when (errorType) {
            ErrorType.EmptyEmail -> getString(R.string.signup_email_empty)
            ErrorType.EmptyPassword -> getString(R.string.signup_password_empty)
            ErrorType.InvalidEmail -> getString(R.string.signup_email_invalid)
            ErrorType.OutLimitPassword -> getString(R.string.signup_password_error_limit)
            ErrorType.OutLimitName -> getString(R.string.signup_name_error_length)
            ErrorType.SpacesInPassword -> getString(R.string.signup_password_error_spaces)
        }
    }

    internal fun showEditTextError(
        editText: EditText,
        errorTextView: TextView,
        errorType: ErrorType
    ) {
        // The error border replaces the field's background until hideEditTextError restores
        // custom_edit_text_selector, so each shown error needs a matching hide event or refocus.
        editText.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.edit_text_error_border
        )
        errorTextView.text = getErrorString(errorType)
        errorTextView.isVisible = true
    }

    internal fun hideEditTextError(editText: EditText, errorTextView: TextView) {
        editText.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_edit_text_selector
        )
        errorTextView.isVisible = false
    }

    /**
     * Every call in this class passes no message, so the generic error text is shown; the dialog
     * is not cancelable, and its button runs an empty callback.
     */
    private fun showErrorDialog(message: String? = null) {
        val description = message ?: resources.getString(R.string.error_generic)
        DialogUtils.showDialog(
            requireActivity(),
            resources.getString(R.string.error),
            description,
            false,
            rippleColor = R.color.neon_red,
            isCancelable = false,
            buttonClickCallback = { }
        )
    }

    // show interest fragment after successful sign up
    internal fun showInterestFragment() {
        // The safe call skips navigation when no navigator was resolved in onViewCreated.
        communicator?.showInterestsFragment()
    }
}
