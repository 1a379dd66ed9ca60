/*
 * A password-reset request screen where the user enters an email and submits it through
 * ForgotPasswordViewModel. onCreate injects the factory and gets the view model, and onViewCreated
 * fills and optionally locks the email field from arguments, wires the listeners and starts two
 * collectors. The uiState collector drives the loader, error text, navigation through the host's
 * WelcomeV2NavigatorInterface and an error dialog, and calls back into the view model to clear
 * each one-shot flag it handles. The timerUiState collector runs a resend cooldown with a
 * CountDownTimer, which onPause cancels and onResume re-checks.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.forgotpassword

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.FragmentForgotPasswordBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.KeyboardEditText
import com.ralnoza.mea.utils.ViewUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch

class ForgotPasswordFragment : Fragment() {

    private lateinit var binding: FragmentForgotPasswordBinding
    /**
     * Email passed in through arguments; it stays empty when none was supplied.
     */
    private var emailString = ""

    /**
     * Null when the host activity does not implement the navigator, so the safe call in the
     * uiState collector makes navigation do nothing.
     */
    private var communicator: WelcomeV2NavigatorInterface? = null


    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: ForgotPasswordViewModel

    /**
     * Null until onViewCreated finds arguments, and the cooldown-end branch re-enables the field
     * only on an explicit false, so a null value leaves the field as it is.
     */
    private var isEmailFieldDisabled: Boolean? = null

    /**
     * Non-null while a countdown runs, and startCountdownTimer only builds a new timer when this
     * is null, so a second one cannot stack on top of it.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A successful reset result pops two back-stack entries from the activity's manager, which
        // leaves this screen and the one pushed above it.
        setFragmentResultListener("keyResetPassword") { key, bundle ->
            val results = bundle.getBoolean("isSuccess")
            if (results) {
                requireActivity().supportFragmentManager.popBackStack()
                requireActivity().supportFragmentManager.popBackStack()
            }
        }
        (activity?.application as MyApplication).appComponent.inject(this)
        // Runs after inject, because the lateinit factory would throw if read before injection;
        // scoping to this fragment lets the view model outlive configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            ForgotPasswordViewModel::class.java
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        // Inflate the layout for this fragment
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // The null check keeps emailString at its empty default when the key is absent.
            if (it.getString(PARAM_EMAIL) != null) {
                emailString = it.getString(PARAM_EMAIL, "")
            }
        }
        arguments?.let {
            // The text is only set, and the field only locked, when arguments exist; newInstance
            // always supplies them.
            isEmailFieldDisabled = it.getBoolean(PARAM_USER_LOGGED_IN)

            binding.emailEditText.setText(emailString)

            if (isEmailFieldDisabled == true) {
                disableEnableEmailEditTest(false)
            }
        }

        setOnClickListeners()

        setObservers()
        onKeyboardDismissedListener(binding.emailEditText)

    }

    /**
     * Initialize the click listeners
     */
    private fun setOnClickListeners() {
        binding.submitBtn.setOnClickListener {
            ActivityUtils.hideKeyboard(activity)
            // The trimmed text goes to the view model, which reports empty, invalid, loading,
            // success or failure back through uiState.
            viewModel.fetchForgotPassword(binding.emailEditText.text.toString().trim())
        }

        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.emailEditText.setOnClickListener {
            hideErrorText()
        }

        // Losing focus validates the text locally, and gaining focus clears any shown error.
        binding.emailEditText.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                validateErrorOnFocusChanged()
            } else {
                hideErrorText()
            }
        }


        ViewUtils.trimSpaces(binding.emailEditText)

    }

    /**
     * Removes spaces from the edit text as the user types
     */
    private fun trimSpaces(editText: EditText) {
        editText.doAfterTextChanged {
            val text = editText.text.toString()
            // setText fires this callback again, but the new text has no spaces, so this guard
            // stops the recursion.
            if (text.isNotEmpty() && text.contains(" ")) {
                editText.setText(editText.text.toString().replace(" ", ""))
                editText.setSelection(editText.selectionStart)
            }
        }
    }


    private fun setObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED and relaunched on return,
            // running the two collectors below in parallel.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect {
                        toggleSubmitButton(it.isLoading)

                        if (it.isEmailFieldEmpty) {
                            showErrorText(getString(R.string.forgotpassword_email_empty))

                            // Clearing the flag right after showing it keeps later emissions from
                            // repeating the same error.
                            viewModel.hideEmptyEmailError()
                        }

                        if (it.isEmailFieldInvalid) {
                            showErrorText(getString(R.string.forgotpassword_email_invalid))

                            viewModel.hideInvalidEmailError()
                        }


                        if (it.canNavigateForward) {

                            // The address is read again from the field, and the flag is reset
                            // afterwards so the navigation fires once.
                            communicator?.showConfirmationCodeFragment(binding.emailEditText.text.toString().trim())
                            viewModel.navigateToCodeScreen(false)
                        }

                        // Any non-null message leads to the same generic dialog; its text is not
                        // shown.
                        if (it.errorMessage != null) {
                            showErrorPopup()

                            viewModel.hideErrorMessage()
                        }
                    }
                }

                launch {
                    viewModel.timerUiState.collect {
                        // A positive remaining time locks the button and field and starts the
                        // countdown; for example 30000 runs a 30-second timer. Zero or less
                        // unlocks the button and unlocks the field only if the arguments did not
                        // lock it.
                        if (it > 0L) {
                            disableEnableSubmitButton(false)
                            disableEnableEmailEditTest(false)
                            startCountdownTimer(it)
                        } else {
                            if (isEmailFieldDisabled == false) {
                                disableEnableEmailEditTest(true)
                            }
                            disableEnableSubmitButton(true)
                        }
                    }
                }

            }
        }
    }

    fun showErrorPopup() {
        DialogUtils.showDialog(
            requireActivity(),
            getString(R.string.error),
            getString(R.string.error_generic),
            false,
            null,
            R.color.neon_red,
            false,
            null,
            false,
            false,
            { })
    }

    /**
     * Toggle the visibility of the submit button and its progress bar
     * @param isLoading Flag to toggle between loader and button text
     */
    fun toggleSubmitButton(isLoading: Boolean) {
        if (isLoading) {
            // The label is emptied so the progress bar is what shows inside the disabled button.
            binding.submitBtn.text = ""
            binding.submitBtn.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
        } else {
            binding.submitBtn.isEnabled = true
            binding.submitBtn.text = getString(R.string.submit)
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Validate the edit text when it loses focus
     */
    private fun validateErrorOnFocusChanged() {
        // An empty field is checked before the pattern, so it gets the empty message rather than
        // the invalid one. A valid address leaves any existing error in place, and only a click or
        // regained focus clears it.
        if (binding.emailEditText.text.toString().isEmpty()) {
            showErrorText(getString(R.string.forgotpassword_email_empty))
        } else if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailEditText.text.toString())
                .matches()
        ) {
            showErrorText(getString(R.string.forgotpassword_email_invalid))
        }
    }

    /**
     * All four flags are set so a locked field can neither be tapped nor take focus; the style
     * swap and half alpha on the label show the state.
     */
    fun disableEnableEmailEditTest(isEnabled: Boolean) {
        binding.emailEditText.apply {
            isClickable = isEnabled
            isFocusableInTouchMode = isEnabled
            isFocusable = isEnabled
            this.isEnabled = isEnabled
        }
        if (isEnabled) {
            binding.emailEditText.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.custom_edit_text_shape
            )
            binding.emailEditText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.emailTxt.alpha = 1.0f

        } else {
            binding.emailEditText.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.custom_edit_text_disabled_shape
            )
            binding.emailEditText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.dark_grey_72_opac
                )
            )
            binding.emailTxt.alpha = 0.5f

        }

    }

    /**
     * A disabled button is dimmed to 0.56 alpha rather than hidden.
     */
    fun disableEnableSubmitButton(isEnabled: Boolean) {
        binding.submitBtn.apply {
            isClickable = isEnabled
            isFocusable = isEnabled
            this.isEnabled = isEnabled
        }
        if (isEnabled) {
            binding.submitBtn.alpha = 1f
        } else {
            binding.submitBtn.alpha = 0.56f
        }

    }

    /**
     * Highlight the edit text with an error style and show the error message based on the argument
     * @param message Message to be shown as an error text
     */

    fun showErrorText(message: String) {
        // The error shape replaces the field background until hideErrorText or re-enabling the
        // field restores the normal shape.
        binding.emailEditText.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_edit_text_error_shape
        )
        binding.emailErrorText.text = message
        binding.emailErrorText.visibility = View.VISIBLE
    }

    /**
     * Hide the error message and revert the error styling on the editText
     */
    private fun hideErrorText() {
        binding.emailEditText.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.custom_edit_text_shape
        )
        binding.emailErrorText.text = ""
        binding.emailErrorText.visibility = View.GONE
    }

    /**
     * Invoked when the keyboard is dismissed
     * @param editText KeyboardEditText which is calling the method
     */
    private fun onKeyboardDismissedListener(editText: KeyboardEditText) {
        // Dismissing the keyboard with back validates through the view model, so any resulting
        // error arrives through uiState and not from local checks.
        editText.setListener(object : KeyboardEditText.Listener {
            override fun onImeBack(editText: KeyboardEditText) {

                val inputEmail: String = binding.emailEditText.text.toString().trim()

                viewModel.validateEmail(inputEmail)
            }
        })
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onViewCreated.
         */
        const val PARAM_EMAIL = "email"
        const val PARAM_USER_LOGGED_IN = "user_logged_in"

        /**
         * The lock flag is stored under PARAM_USER_LOGGED_IN and defaults to false, which leaves
         * the field editable.
         */
        fun newInstance(
            emailString: String,
            isEmailFieldDisabled: Boolean = false
        ): ForgotPasswordFragment {
            val args = Bundle()
            val fragment = ForgotPasswordFragment()
            args.putString(PARAM_EMAIL, emailString)
            args.putBoolean(PARAM_USER_LOGGED_IN, isEmailFieldDisabled)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A safe cast stores null instead of throwing when the host activity does not implement the
     * navigator.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Check if the host activity implements the interface
        communicator = activity as? WelcomeV2NavigatorInterface
    }


    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance()
            .track(ScreenEvent.FORGOT_PASSWORD_SCREEN)

        // The timer is checked again on every resume because onPause always cancels it.
        checkCountdownTimer()
    }

    override fun onPause() {
        super.onPause()
        // Cancelling stops ticks while paused, and clearing the reference lets the next
        // startCountdownTimer build a fresh timer.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    private fun checkCountdownTimer() {
        // The view model must refresh its remaining time before remainingTime is read on the next
        // line.
        viewModel.getRemainingCountdown()
        // Only an expired cooldown is handled here; a positive remaining time needs a timerUiState
        // emission to start a new timer.
        if (viewModel.remainingTime <= 0) {
            // The guard avoids reading binding before onCreateView has assigned it.
            if (this::binding.isInitialized)
                binding.countdownText.visibility = View.GONE
            countDownTimer = null
            viewModel.resetCountDownTimer()
        }
    }

    fun startCountdownTimer(time: Long) {
        try {
            binding.countdownText.visibility = View.VISIBLE

            if (countDownTimer == null) {
                // Ticks come every 1000 ms, and seconds are truncated, so 44999 ms shows as 44.
                countDownTimer = object : CountDownTimer(time, 1000) {
                    override fun onTick(timeLeft: Long) {
                        val template = requireContext().getString(R.string.resetpassword_timer)

                        binding.countdownText.text = ViewUtils.toSpanned(
                            String.format(
                                template,
                                "${TimeUnit.MILLISECONDS.toSeconds(timeLeft)}"
                            )
                        )
                    }

                    override fun onFinish() {
                        binding.countdownText.visibility = View.GONE
                        // Finishing hides the text, frees the slot for a new timer and resets the
                        // view model's countdown.
                        countDownTimer = null
                        viewModel.resetCountDownTimer()
                    }
                }.start()
            }

        } catch (e: Exception) {
            // Only exceptions thrown while setting up the timer are caught here, because onTick
            // and onFinish run later outside this try.
            Log.e("", e.message.toString())
        }
    }

}
