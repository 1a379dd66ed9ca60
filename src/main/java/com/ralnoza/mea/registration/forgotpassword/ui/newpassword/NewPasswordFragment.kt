/*
 * Shows one new-password field for the reset flow, checks it locally, and asks
 * NewPasswordViewModel to reset the password using the email and code taken from the fragment
 * arguments. User actions (reset tap, losing focus, IME back, the visibility toggle) call into the
 * view model. A coroutine collecting its uiState draws the loading state, inline errors, the error
 * dialog and navigation. After each one-shot flag is drawn, it is reported back through its
 * matching view model call. On success, ForgotPasswordActivity is notified directly, while under
 * WelcomeV2Activity the back stack is popped and a fragment result is set.
 */
package com.ralnoza.mea.registration.forgotpassword.ui.newpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.FragmentNewPasswordBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.registration.forgotpassword.ui.ForgotPasswordActivity
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.KeyboardEditText
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewPasswordFragment : Fragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  /**
   * Assigned in onCreate from the injected factory, so injection must run first; it is scoped to
   * this fragment.
   */
  lateinit var viewModel: NewPasswordViewModel

  /**
   * Read from the arguments in onCreate and passed to resetPassword unchanged, so it stays null if
   * the fragment was not built through newInstance.
   */
  private var emailParam: String? = null
  private var codeParam: String? = null

  private lateinit var binding: FragmentNewPasswordBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    (activity?.application as MyApplication).appComponent.inject(this)

    viewModel = ViewModelProvider(this, viewModelFactory)[NewPasswordViewModel::class.java]

    // These keys must match the ones written in newInstance.
    arguments?.let {
      emailParam = it.getString("email_param")
      codeParam = it.getString("code_param")
    }

  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Sets the lateinit binding, so every helper that touches binding is only valid after
    // onCreateView has run.
    binding = DataBindingUtil.inflate(
      inflater,
      R.layout.fragment_new_password, container, false
    )
    return binding.root

  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.resetBtn.setOnClickListener {
      ActivityUtils.hideKeyboard(activity)

      // The reset request is sent only when validatePassword returns true; on false this listener
      // does nothing further.
      if (viewModel.validatePassword(binding.newPasswordEditText.text.toString())) {
        clearErrors()

        viewModel.resetPassword(
          emailParam,
          codeParam,
          binding.newPasswordEditText.text.toString()
        )
      }
    }

    onKeyboardDismissedListener(binding.newPasswordEditText)

    binding.newPasswordEditText.setOnClickListener {
      clearErrors()
    }

    binding.backBtn.setOnClickListener {
      requireActivity().onBackPressed()
    }

    binding.passwordToggleImg.setOnClickListener {
      viewModel.togglePasswordUiState()
      showHidePassword()
    }

    // Set focus change listener
    binding.newPasswordEditText.onFocusChangeListener =
      View.OnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {

          // The checks run in order and only the first match is shown. For example, "ab cd" still
          // contains a space after trim, so it gets the spaces message and not the length message.
          // Leading or trailing spaces alone, as in " abcdef ", pass this check.
          when {
            binding.newPasswordEditText.text.toString().isEmpty() -> {
              showErrorText(getString(R.string.resetpassword_password_empty))
              return@OnFocusChangeListener
            }
            binding.newPasswordEditText.text.toString().trim().contains(" ") -> {
              showErrorText(getString(R.string.password_has_spaces_error_message))
              return@OnFocusChangeListener
            }
            // The minimum of 6 is also hard-coded in the uiState handler and the text watcher, so
            // all three must change together.
            binding.newPasswordEditText.text.toString().length < 6 -> {
              showErrorText(
                getString(
                  R.string.resetpassword_password_error_limit,
                  6
                )
              )
              return@OnFocusChangeListener
            }
          }

        } else {
          clearErrors()
        }
      }

    // Collection is tied to the view lifecycle and restarts each time the view reaches STARTED, so
    // binding is not touched while the view is stopped.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collect { uiState ->
          toggleResetButton(uiState.isLoading)

          // resetNavigation runs after either host has handled the success, clearing the flag for
          // later emissions.
          if (uiState.canNavigateForward) {
              (activity as? ForgotPasswordActivity)?.onPasswordChangeSuccess()
              if (activity is WelcomeV2Activity) {
                requireActivity().supportFragmentManager.popBackStack()
                // The key equals KEY_RESET_PASSWORD_FRAGMENT, and the bundle carries isSuccess set
                // to true.
                setFragmentResult("keyResetPassword", bundleOf("isSuccess" to true))
              }
            viewModel.resetNavigation()

          }

          if (uiState.isPasswordEmpty) {
            showErrorText(getString(R.string.resetpassword_password_empty))
            viewModel.passwordEmptyErrorShown()
          }

          if (uiState.isPasswordInvalid) {
            showErrorText(
              getString(
                R.string.resetpassword_password_error_limit,
                6
              )
            )
            viewModel.inValidPasswordErrorShown()
          }

          if (uiState.passwordHasSpaces) {
            showErrorText(getString(R.string.password_has_spaces_error_message))
            viewModel.passwordHasSpacesErrorShown()
          }

          if (uiState.errorMessage != null) {
            showErrorDialog()
            viewModel.errorMessageShown()
          }
        }
      }
    }

    // The button starts disabled, and the watcher below enables it at 6 characters or more:
    // "abcde" keeps it disabled, "abcdef" enables it.
    disableEnableResetButton(false)
    binding.newPasswordEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        disableEnableResetButton(s.length >= 6)
      }

      override fun afterTextChanged(s: Editable) {
      }
    })

  }


  internal fun showErrorDialog() {
    DialogUtils.showDialog(
      requireActivity(),
      getString(R.string.resetpassword_error_dialog_title),
      getString(R.string.error_generic),
      false,
      null,
      R.color.neon_red,
      isCancelable = false,
      buttonClickCallback = {}
    )
  }

  /**
   * While loading, the label is emptied and the progress bar takes its place; otherwise the label
   * is restored and the bar is removed.
   */
  internal fun toggleResetButton(isLoading: Boolean) {
    if (isLoading) {
      binding.resetBtn.text = ""
      binding.resetBtn.isEnabled = false
      binding.progressBar.visibility = View.VISIBLE

    } else {
      binding.resetBtn.isEnabled = true
      binding.resetBtn.text = getString(R.string.reset)
      binding.progressBar.visibility = View.GONE
    }
  }

  /**
   * Unlike toggleResetButton, this also sets clickable, focusable and alpha, dimming the button to
   * 0.56 when disabled.
   */
  private fun disableEnableResetButton(isEnabled: Boolean) {
    binding.resetBtn.isClickable = isEnabled
    binding.resetBtn.isFocusable = isEnabled
    binding.resetBtn.isEnabled = isEnabled
    binding.resetBtn.alpha = if (isEnabled) 1.toFloat() else .56f
  }

  internal fun showErrorText(message: String) {
    binding.newPasswordEditText.background = ContextCompat.getDrawable(
      requireContext(),
      R.drawable.custom_edit_text_error_shape
    )
    binding.newPasswordErrorText.text = message
    binding.newPasswordErrorText.visibility = View.VISIBLE
  }

  private fun clearErrors() {
    binding.newPasswordEditText.background = ContextCompat.getDrawable(
      requireContext(),
      R.drawable.custom_edit_text_shape
    )
    binding.newPasswordErrorText.text = ""
    binding.newPasswordErrorText.visibility = View.GONE
  }

  /**
   * Runs after togglePasswordUiState, so the state it reads is the new one. The cursor is moved to
   * the end after the transformation method is swapped.
   */
  private fun showHidePassword() {
    val isShowing = viewModel.isPasswordShowingUiState()
    if (isShowing) {
      binding.newPasswordEditText.transformationMethod = SingleLineTransformationMethod()
      binding.passwordToggleImg.setImageResource(R.drawable.ic_toggle_password_hide_new)
    } else {
      binding.newPasswordEditText.transformationMethod = PasswordTransformationMethod()
      binding.passwordToggleImg.setImageResource(R.drawable.ic_toggle_password_new)
    }
    binding.newPasswordEditText.setSelection(binding.newPasswordEditText.length())
  }

  /**
   * screen event
   */
  override fun onResume() {
    super.onResume()
    AnalyticsManager
      .getInstance().track(ScreenEvent.RESET_PASSWORD_SCREEN)
  }

  companion object {

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param emailParam email.
     * @param codeParam  code.
     * @return A new instance of fragment NewPasswordFragment.
     */
    @JvmStatic
    fun newInstance(emailParam: String, codeParam: String): NewPasswordFragment {
      // The argument keys here must match those read back in onCreate.
      val fragment = NewPasswordFragment()
      val args = Bundle()
      args.putString("email_param", emailParam)
      args.putString("code_param", codeParam)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * When the user dismisses the keyboard with back, the text is validated through the view model
   * and the return value is ignored here.
   */
  private fun onKeyboardDismissedListener(editText: KeyboardEditText) {
    editText.setListener(object : KeyboardEditText.Listener {
      override fun onImeBack(editText: KeyboardEditText) {
        viewModel.validatePassword(binding.newPasswordEditText.text.toString())
      }
    })
  }
}

/**
 * These hold the same keys that onCreate and newInstance spell out as literals.
 */
private const val EMAIL_PARAM = "email_param"
private const val CODE_PARAM = "code_param"

/**
 * Same string as the fragment result key set on a successful reset.
 */
const val KEY_RESET_PASSWORD_FRAGMENT = "keyResetPassword"
