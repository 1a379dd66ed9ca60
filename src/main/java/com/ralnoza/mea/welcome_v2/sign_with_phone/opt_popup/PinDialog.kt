/*
 * A dialog fragment that collects a one-time numeric code of digitsCount digits, with one EditText
 * per digit, and sends it with the phone number and country code to the presenter. A code can
 * arrive by typing, by an SMS caught through the SmsRetriever broadcast, by a four-digit clipboard
 * copy, or by autofill. The SMS and clipboard paths write the whole code into the first field, and
 * that field's TextWatcher spreads it across the others. Arguments from newInstance are read in
 * onCreate, which also starts SMS listening; onCreateView injects and subscribes the presenter,
 * and onDestroyView and onDestroy remove the clipboard listener, the subscription and the
 * receiver. The presenter answers through showLoading, showErrorDialog and loginSuccess, and
 * loginSuccess returns RESULT_OK to the target fragment and dismisses the dialog.
 */
package com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.autofill.HintConstants
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.billing.revenuecat.InAppPurchaseHandler
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's view for loading, error and success callbacks, and as the click listener
 * for both the confirm and the cancel button.
 */
class PinDialog : DialogFragment(), View.OnClickListener,
    PinContract.View {
    /**
     * Assigned from the application in onCreateView, so it is null before then; loginSuccess skips
     * the purchase login while it is null.
     */
    var inAppPurchaseHandler: InAppPurchaseHandler? = null

    /**
     * Filled by appComponent.inject in onCreateView; as a lateinit property, any use before that
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: PinPresenter
    private lateinit var progressDialog: ProgressDialog
    /**
     * Defaults to 4 until onCreate reads the argument. It sets how many fields are built, the
     * digit count the SMS regex expects, and the length the code must have on confirm.
     */
    private var digitsCount = 4
    private var phoneNumber = ""
    private var countryCode = ""

    /**
     * Holds the fields in creation order, so a field's list index equals its loop index in
     * createPinDigitsViews. The SMS and clipboard paths write to index 0 and need the fields to
     * exist already.
     */
    private val pinEditTextArray = ArrayList<EditText>()

    lateinit var clipboard: ClipboardManager
    private lateinit var onPrimaryClipChangedListener: ClipboardManager.OnPrimaryClipChangedListener

    /**
     * Reacts only to SMS_RETRIEVED_ACTION with a SUCCESS status; any other status code is ignored.
     */
    private val smsVerificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val extras = intent.extras!!
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String?
                        Timber.d("OTP: SMS received")
                        // Takes the first word-bounded run of exactly digitsCount digits. With 4
                        // digits, "code 5821 expires" yields "5821", while "58213" gives no match.
                        // A null message is searched as "".
                        val verificationCode =
                            "\\b(\\d{$digitsCount})\\b".toRegex().find(message ?: "")?.groupValues?.get(1)

                        Timber.d("OTP: VERIFICATION CODE found > ${verificationCode != null}")

                        if (verificationCode != null) {
                            // Puts the whole code into the first field, which has no length
                            // filter; its TextWatcher then splits the code across all fields.
                            pinEditTextArray[0].setText(verificationCode)
                        }

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the defaults stay in place (4 digits, empty phone and country code).
        // When arguments exist, both strings must be present because of the !! checks.
        val bundle = arguments
        if (bundle != null) {
            digitsCount = bundle.getInt(DIGIT_COUNT)
            phoneNumber = bundle.getString(PHONE_NUMBER)!!
            countryCode = bundle.getString(COUNTRY_CODE)!!
        }

        // Starts SMS listening once per fragment creation; the matching unregister happens in
        // onDestroy.
        startListeningForSMS()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pin_dialog_layout, container, false).also {
            (activity?.application as MyApplication).appComponent.inject(this)
            presenter.subscribe(this)

            // This progress dialog cannot be cancelled by the user; only showLoading shows or
            // hides it.
            progressDialog = ProgressDialog(activity).apply {
                setProgressDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.progress_drawable
                    )
                )
                setIndeterminateDrawable(ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.progress_drawable
                ))
                setCancelable(false)
                setMessage(getString(R.string.lbl_loading))
            }

            // Gives the dialog window a transparent background and removes its title.
            // requestFeature has to run before the window's content is set, which is why it sits
            // here.
            if (dialog != null && dialog!!.window != null) {
                dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            }

            inAppPurchaseHandler = (requireActivity().application as MyApplication).inAppPurchaseHandler

            // Read code from the clipboard and set OTP into the EditText fields

            clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Runs on each change of the primary clip. It reads only the text of the first clip
            // item and ignores clips without text.
            onPrimaryClipChangedListener = ClipboardManager.OnPrimaryClipChangedListener {
                if (clipboard.hasPrimaryClip()) {
                    val clipData = clipboard.primaryClip
                    val item = clipData?.getItemAt(0)
                    val textToPaste = item?.text

                    if (textToPaste != null) {
                        val copiedText = textToPaste.toString()
                        Timber.d("COPIED!")

                        // Accepts exactly four digits whatever digitsCount is. For example, "5821"
                        // is filled in, while "58 21" or "58210" is ignored.
                        if (copiedText.length == 4 && copiedText.matches("\\d{4}".toRegex())) {
                            pinEditTextArray[0].setText(copiedText)
                        }
                    }
                }
            }

            clipboard.addPrimaryClipChangedListener(onPrimaryClipChangedListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields and button listeners are set up only when arguments exist; otherwise the dialog
        // shows no digit fields.
        if (arguments != null) {
            createPinDigitsViews(view)

            val requestButton = view.findViewById<Button>(R.id.confirm_button)
            requestButton.setOnClickListener(this)
            val cancelButton = view.findViewById<Button>(R.id.cancel_button)
            cancelButton.setOnClickListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(ScreenEvent.PHONE_OTP_SCREEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener added in onCreateView so the clipboard no longer writes into fields
        // of a destroyed view.
        clipboard.removePrimaryClipChangedListener(onPrimaryClipChangedListener)
        presenter.unsubscribe()
    }

    override fun onDestroy() {
        // Uses the same API-level check as the registration in startListeningForSMS, so it
        // unregisters only a receiver that was registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.unregisterReceiver(smsVerificationReceiver)
        }
        super.onDestroy()
    }

    /**
     * Shared by every field's TextWatcher. The split in afterTextChanged calls setText on the
     * fields, which re-enters their watchers synchronously; while the flag is set, those nested
     * calls skip the split logic.
     */
    var isAutofillInProgress = false

    private fun createPinDigitsViews(view: View) {
        // Create views and set appropriate attributes
        val pinFieldLayout = view.findViewById<LinearLayout>(R.id.pins_fields_container)
        for (index in 0 until digitsCount) {
            val pinEditText = EditText(activity).apply {
                // Each field gets weight 1f, so all digitsCount fields share the container width
                // equally.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                ).apply {
                    // setMargins takes pixels, so the spacing is 12 px on each side whatever the
                    // screen density.
                    setMargins(12, 0, 12, 0)
                }

                // Calling setText("") when delete is pressed in an empty field fires the text
                // watchers again, and onTextChanged's empty branch then moves focus back.
                // Returning false lets the key event continue as usual.
                setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (this.text.toString().isEmpty()) {
                            this.setText("")
                        }
                    }
                    false
                }


                this.setBackgroundResource(R.drawable.pin_edittext_selector)
                inputType = InputType.TYPE_CLASS_NUMBER
                gravity = Gravity.CENTER

                // Only the first field starts focusable and has no length cap, so it can take a
                // full pasted or autofilled code. Each other field holds one character and becomes
                // focusable only when the watcher moves focus to it.
                if (index != 0) {
                    filters = arrayOf(InputFilter.LengthFilter(1))
                    isFocusable = false
                    isFocusableInTouchMode = false
                }

                // Forces left-to-right layout so the digit order reads left to right even in
                // right-to-left locales.
                layoutDirection = View.LAYOUT_DIRECTION_LTR
                if (index == digitsCount - 1) {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                } else {
                    imeOptions = EditorInfo.IME_ACTION_NEXT
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Each field gets the SMS OTP autofill hint for its 1-based position; for example,
                // index 0 gets the hint for character 1.
                pinEditText.importantForAutofill =
                    View.IMPORTANT_FOR_AUTOFILL_YES
                pinEditText.setAutofillHints(
                    HintConstants.generateSmsOtpHintForCharacterPosition(
                        index + 1
                    )
                )
            }

            if (index == 0) {
                pinEditText.requestFocus()
            }

            pinEditTextArray.add(pinEditText)

            // Textwatchers to move focus between the fields
            pinEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    Timber.d("afterTextChanged: ${s.length}")

                    // onTextChanged runs before this method. When "5821" lands in the first field,
                    // field 0's setText("5") re-enters onTextChanged, which moves focus to field
                    // 1, and the same happens for fields 1 and 2; the write to field 3 hides the
                    // keyboard. If the first field holds some other non-empty text whose length is
                    // not 4, it is cut to its first character, so "58" becomes "5".
                    if(!isAutofillInProgress) {
                        isAutofillInProgress = true
                        val otpCodeText = s.toString()

                        // A full code in the first field is split one digit per field, e.g. "5821"
                        // becomes "5", "8", "2", "1". The split writes every one of the
                        // digitsCount fields.
                        if (pinEditText == pinEditTextArray.first() && otpCodeText.isNotEmpty() && otpCodeText.length == digitsCount && otpCodeText.matches("\\d{$digitsCount}".toRegex())) {
                            // Handle Autofill 1 open & fill sequence

                            for (i in 0 until digitsCount) {
                                pinEditTextArray[i].setText(otpCodeText.subSequence(i, i + 1))
                            }
                        } else if (pinEditText == pinEditTextArray.first() && otpCodeText.isNotEmpty() && otpCodeText.length != 4) {
                            // Handle Autofill 2 open & fill sequence

                            pinEditTextArray[0].setText(otpCodeText.subSequence(0,1))
                        }

                        // Cleared after all writes so that later typing in any field goes through
                        // the split logic again.
                        isAutofillInProgress = false
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // One character in a field moves focus forward: the current field is locked
                    // and the next one unlocked and focused. The last field instead clears focus
                    // and hides the keyboard.
                    if (pinEditText.text.toString().length == 1) {
                        pinEditText.clearFocus()

                        if (pinEditText != pinEditTextArray.last()) {
                            pinEditTextArray[index].isFocusable = false
                            pinEditTextArray[index].isFocusableInTouchMode = false

                            pinEditTextArray[index + 1].isFocusable = true
                            pinEditTextArray[index + 1].isFocusableInTouchMode = true

                            pinEditTextArray[index + 1].requestFocus()
                        } else {
                            pinEditText.clearFocus()

                            // Hide the keyboard
                            try {
                                val imm =
                                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

                                // view here is the root view passed to createPinDigitsViews, and
                                // its window token is used to hide the keyboard.
                                imm.hideSoftInputFromWindow(view.windowToken, 0)
                            } catch (error: NullPointerException) {
                                error.printStackTrace()
                            }
                        }
                    } else if (pinEditText.text.toString().isEmpty()) {
                        if (pinEditText != pinEditTextArray.first()) {
                            pinEditText.clearFocus()

                            pinEditTextArray[index].isFocusable = false
                            pinEditTextArray[index].isFocusableInTouchMode = false

                            pinEditTextArray[index - 1].isFocusable = true
                            pinEditTextArray[index - 1].isFocusableInTouchMode = true

                            pinEditTextArray[index - 1].requestFocus()
                            pinEditTextArray[index - 1].setSelection(pinEditTextArray[index - 1].text.length)
                        }
                    }
                }
            })

            pinFieldLayout?.addView(pinEditText)
        }
    }

    @Deprecated("")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Applies the DialogAnimation style to the window's enter and exit animations, using the
        // window attributes.
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        val window = dialog?.window
        val params = window?.attributes
        params?.windowAnimations = R.style.DialogAnimation
    }

    override fun onClick(v: View?) {
        val id = v?.id
        // Matches the clicked view's id against the confirm and cancel buttons found in the
        // current view.
        if (id == view!!.findViewById<Button>(R.id.confirm_button).id) {
            var pin = ""
            // Joins all fields in order. With 4 fields holding "5", "8", "2" and "", the pin is
            // "582"; its length 3 is not 4, so the invalid-code text is shown and nothing is
            // submitted.
            for (pinField in pinEditTextArray) {
                pin += pinField.text
            }
            if (pin.length == digitsCount) {
                presenter.submitOTP(
                    phoneNumber, pin,
                    countryCode
                )
                view!!.findViewById<TextView>(R.id.invalid_pin_code_text).visibility =
                    View.INVISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.invalid_pin_code_text).visibility =
                    View.VISIBLE
            }
        } else if (id == view!!.findViewById<Button>(R.id.cancel_button).id) {
            dismiss()
        }
    }

    /**
     * Each call is idempotent: it shows the dialog only if it is hidden and dismisses it only if
     * it is showing.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
        }
        if (!show) {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    override fun showErrorDialog(message: String?) {
        // Falls back to the generic login error text when message is null. The raw message,
        // possibly null, goes to the failure analytics.
        DialogUtils.appDialog(
            activity!!,
            "",
            message ?: getString(R.string.login_error_description),
            false,
            null,
            R.color.neon_red
        )

        AnalyticsManager.getInstance().track(
            Event.EVENT_LOGIN_ATTEMPT_FAILED,
            AnalyticsParamUtils.phoneLoginFailed(phoneNumber, message))
    }

    override fun loginSuccess(userId: String?) {
        // Returns RESULT_OK with the host activity's intent to the target fragment before
        // dismissing the dialog.
        targetFragment?.onActivityResult(
            targetRequestCode,
            Activity.RESULT_OK,
            activity?.intent
        )
        dismiss()

        AnalyticsManager.getInstance().track(
            Event.EVENT_LOGIN_SUCCESS_API,
            AnalyticsParamUtils.phoneLoginSuccess(phoneNumber,"Normal", userId))

        // The purchase login runs only when both the handler and userId are non-null, and its two
        // callbacks are empty.
        inAppPurchaseHandler?.apply {
            userId?.let {
                loginRevenueCat(it, {

                }, {

                })
            }
        }
    }

    private fun startListeningForSMS() {
        // Runs from onCreate, where the fragment is attached, so context is available. Both task
        // listeners are empty, so a failure to start the retriever goes unreported.
        val client = SmsRetriever.getClient(context!!)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener(
            OnSuccessListener<Void?> {
            })

        task.addOnFailureListener(
            OnFailureListener {
            })

        // Register the BroadcastReceiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered with SmsRetriever.SEND_PERMISSION, so only broadcasters holding that
            // permission reach the receiver. On API levels below 26 no receiver is registered, and
            // SMS codes are not picked up.
            val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            context?.registerReceiver(
                smsVerificationReceiver,
                filter, SmsRetriever.SEND_PERMISSION,
                null
            )
        }
    }

    companion object {
        private const val PHONE_NUMBER = "phoneNumber"
        private const val DIGIT_COUNT = "digit_count"
        private const val COUNTRY_CODE = "countryCode"
        /**
         * Builds the argument bundle that onCreate reads. Creating the dialog any other way leaves
         * the default 4 digits and empty strings, and no fields are built.
         */
        fun newInstance(
            phoneNumber: String,
            digitCount: Int,
            countryCode: String
        ): PinDialog {
            return PinDialog().apply {
                val bundle = Bundle()
                bundle.putString(PHONE_NUMBER, phoneNumber)
                bundle.putInt(DIGIT_COUNT, digitCount)
                bundle.putString(COUNTRY_CODE, countryCode)
                arguments = bundle
            }
        }
    }
}
