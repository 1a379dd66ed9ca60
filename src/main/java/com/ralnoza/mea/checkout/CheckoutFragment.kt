/*
 * Builds and validates a card payment form for one shop product, then hands the entered card to
 * CheckoutManager for tokenising and the resulting token to the injected presenter for payment.
 * Text watchers keep the card number and expiry fields in a fixed digit-and-divider pattern, cap
 * the CVV length and switch each field between regular and bold fonts. Editor-action listeners
 * check each field as the keyboard leaves it, and the buy button runs all checks together before
 * requesting a token. The presenter is subscribed in onCreateView, unsubscribed in onStop and
 * resubscribed in onStart, and it reports back through the CheckoutContract.View methods at the
 * bottom.
 */
package com.ralnoza.mea.checkout

import android.app.ProgressDialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.checkout.CardValidator
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.data.model.shop.ShopSectionItem
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.selectlanguage.domain.GetAppState
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.web_Shop.WebShopFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

/**
 * Acts as the buy-button click listener and as the presenter's view, so onClick and the contract
 * callbacks all run against this fragment's inflated layout through requireView().
 */
class CheckoutFragment : Fragment(), View.OnClickListener, CheckoutContract.View {

    companion object {
        const val TAG = "CheckoutFragment"

        /**
         * Separator between month and year in the expiry field, so a full expiry reads as two
         * digits, this character, two digits, for example 12|25.
         */
        const val CARD_DATE_DIVIDER = '|'

        /**
         * Packs the product, subscription flag and app section into the fragment arguments under
         * the keys that onCreateView reads back, so the values survive fragment recreation.
         */
        fun newInstance(
            product: ShopSectionItem?,
            subscribed: Boolean,
            section: String = ""
        ): CheckoutFragment {
            val fragment = CheckoutFragment()
            val args = Bundle()
            args.putParcelable("product", product)
            args.putBoolean("is_subscribed", subscribed)
            args.putString("app_section", section)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Filled by the application component in onCreate, so it must not be touched before onCreate
     * has run.
     */
    @Inject
    lateinit var presenter: CheckoutPresenter

    /**
     * Product being bought; its id and title feed analytics, the screen title, the payment request
     * and the failure dialog text.
     */
    private var item: ShopSectionItem? = null

    /**
     * Only reported to analytics with the purchase result; it does not change the payment flow.
     */
    private var isSubscribed: Boolean = false

    /**
     * Compared with AppSectionEnum.webShop.name to pick which back button is visible and whether a
     * successful purchase is pushed to WebShopFragment.
     */
    private lateinit var appSection: String

    /**
     * Fonts loaded in onCreateView; every watcher uses regular while its field is empty and bold
     * once it holds any text.
     */
    private lateinit var SANS_BOLD: Typeface
    private lateinit var SANS_REGULAR: Typeface

    /**
     * Created in onCreateView and shown or hidden only through showLoading and dismissLoading.
     */
    private lateinit var progressDialog: ProgressDialog

    private val CARD_NUMBER_TOTAL_SYMBOLS = 19 // size of pattern 0000 0000 0000 0000
    private val CARD_NUMBER_TOTAL_DIGITS = 16 // max numbers of digits in pattern: 0000 x 4
    private val CARD_NUMBER_DIVIDER_MODULO = 5// means divider position is every 5th symbol beginning with 1
    /**
     * Equals 4 and is given to concatString, which counts digit indices only, while isInputCorrect
     * uses the modulo of 5 because it counts characters including the spaces already inserted.
     */
    private val CARD_NUMBER_DIVIDER_POSITION = CARD_NUMBER_DIVIDER_MODULO - 1
    private val CARD_NUMBER_DIVIDER = ' '

    /**
     * Expiry limits mirror the card number ones: at most 5 characters and 4 digits, with the
     * divider as the third character.
     */
    private val CARD_DATE_TOTAL_SYMBOLS = 5 // size of pattern MM|YY
    private val CARD_DATE_TOTAL_DIGITS = 4 // max numbers of digits in pattern: MM + YY
    private val CARD_DATE_DIVIDER_MODULO = 3// means divider position is every 3th symbol beginning with 1
    /**
     * Equals 2, so concatString inserts the divider after the second digit: digits 1,2,2,5 become
     * 12|25.
     */
    private val CARD_DATE_DIVIDER_POSITION = CARD_DATE_DIVIDER_MODULO - 1
    /**
     * Only the length is capped here; whether the digits are a valid CVV for the card is left to
     * the presenter.
     */
    private val CARD_CVC_TOTAL_SYMBOLS = 4 // size of pattern CVV/CVC - 4 digits max

    /**
     * Injection has to happen here, before onCreateView uses the presenter; it assumes the hosting
     * activity's application is a MyApplication.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this.activity?.application as MyApplication).appComponent.inject(
            this)
    }

    /**
     * Wires every field of the form, fills the title from the product, sets up the loading dialog
     * and finally subscribes the presenter and asks it for app state, whose answer arrives in
     * setAppState.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_checkout_form, container, false)
        this.activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The !! assertions mean a missing font resource fails here rather than later in a
        // watcher.
        SANS_BOLD = ResourcesCompat.getFont(requireContext(), R.font.product_sans_bold)!!
        SANS_REGULAR = ResourcesCompat.getFont(requireContext(), R.font.product_sans_regular)!!

        // Reads back the three values newInstance stored, using the same keys.
        item = arguments?.getParcelable<ShopSectionItem>("product")!!
        isSubscribed = arguments?.getBoolean("is_subscribed", false)!!
        appSection = arguments?.getString("app_section", "")!!

        // Exactly one of the two back buttons is visible: the web back button when opened from the
        // web shop, the normal one otherwise.
        rootView.findViewById<ImageView>(R.id.back_btn).visibility =
            if (appSection == AppSectionEnum.webShop.name) View.INVISIBLE else View.VISIBLE

        rootView.findViewById<ImageView>(R.id.web_back_btn).visibility =
            if (appSection == AppSectionEnum.webShop.name) View.VISIBLE else View.INVISIBLE

        // Delegates to the activity's back handling so the web shop flow returns to the previous
        // screen.
        rootView.findViewById<ImageView>(R.id.web_back_btn).setOnClickListener() {
            requireActivity().onBackPressed()
        }
        // Assigned before the watcher and the email listener below, since both use this lateinit
        // field.
        emailEt = rootView.findViewById<TextInputEditText>(R.id.emailEditText)

        rootView.findViewById<MaterialButton>(R.id.btnBuy)?.setOnClickListener(this)
        emailEt.addTextChangedListener(EmailTextWatcher())

        rootView.findViewById<TextInputEditText>(R.id.cardNumberText).addTextChangedListener(
            CardNumberWatcher())
        rootView.findViewById<TextInputEditText>(R.id.cardHolderText)
            .addTextChangedListener(CardHolderWatcher())
        rootView.findViewById<TextInputEditText>(R.id.cardExpiryText)
            .addTextChangedListener(ExpiryWatcher())
        rootView.findViewById<TextInputEditText>(R.id.cardCvvText).addTextChangedListener(
            CVVWatcher())

        val productId = item?.id
        val productTitle = item?.title
        AnalyticsManager.getInstance().trackEvent("Credit_Card_Screen",
                                                  AnalyticsParamUtils.genericParams(productId,
                                                                                    productTitle))
        rootView.findViewById<TextView>(R.id.productTitle)?.text =
            java.lang.String.format(getString(R.string.product_purchase_title), item?.title)

        // Because && binds tighter than ||, the branch runs for an Enter key event or for any Done
        // or Next action even when the event is null.
        rootView.findViewById<TextInputEditText>(R.id.cardHolderText)?.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // the user is done typing.
                val name = view.text.toString().trim()

                // Returning true consumes the action, so the keyboard's Next or Done does not move
                // on while the name is rejected.
                if (!presenter.isCardNameValid(name)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardHolderTextInput),
                             requireView().findViewById<TextView>(R.id.cardHolderError),
                             getString(R.string.validation_error_creditcard_emptycardholdername))
                    return@setOnEditorActionListener true
                }

                clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardHolderTextInput),
                            requireView().findViewById<TextView>(R.id.cardHolderError))

                // This value is discarded because the if is a statement; the lambda's result comes
                // from the final false.
                false
            }
            // Returning false lets the default editor action run, so focus advances or the
            // keyboard closes as usual.
            false
        }

        // The CVV check also needs the card number, so it reads the current card field text rather
        // than only this field.
        rootView.findViewById<TextInputEditText>(R.id.cardCvvText)?.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // the user is done typing.
                val cardNo =
                    requireView().findViewById<TextInputEditText>(R.id.cardNumberText).text.toString().trim()
                val cvv = view.text.toString().trim()

                // On failure the error is shown and the action is consumed; on success the error
                // is cleared and the default action proceeds.
                if (!presenter.isCvvValid(cardNo, cvv)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardCvvTextInput),
                             requireView().findViewById<TextView>(R.id.cardCvvError),
                             getString(R.string.validation_error_creditcard_invalidcvv))
                    return@setOnEditorActionListener true
                }

                clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardCvvTextInput),
                            requireView().findViewById<TextView>(R.id.cardCvvError))

                false
            }
            false
        }

        // Two checks in order: an empty-number message first, and only when that passes, the
        // unsupported-card message.
        rootView.findViewById<TextInputEditText>(R.id.cardNumberText)?.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // the user is done typing.

                val cardNo = view.text.toString().trim()

                // The error message for this branch is the empty-number text, so the presenter
                // method is expected to return true when the number is present.
                if (!presenter.isCardNumberEmpty(cardNo)) {
                    setError(
                        requireView().findViewById<TextInputLayout>(R.id.cardNumberTextInput),
                        requireView().findViewById<TextView>(R.id.cardNumberError),
                        getString(R.string.validation_error_creditcard_emptynumber))
                    return@setOnEditorActionListener true
                }

                // Reached only when the first check passes, so at most one card number message is
                // shown at a time.
                if (!presenter.isCardNoValid(cardNo)) {
                    setError(
                        requireView().findViewById<TextInputLayout>(R.id.cardNumberTextInput),
                        requireView().findViewById<TextView>(R.id.cardNumberError),
                        getString(R.string.validation_error_creditcard_cardnotsupported))
                    return@setOnEditorActionListener true
                }

                clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardNumberTextInput),
                            requireView().findViewById<TextView>(R.id.cardNumberError))
                false
            }
            false
        }

        // The email is checked locally with Android's Patterns.EMAIL_ADDRESS instead of through
        // the presenter.
        emailEt.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // the user is done typing.

                val userEmail = view.text.toString().trim()

                if (userEmail.isEmpty()) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.emailTextInput),
                             requireView().findViewById<TextView>(R.id.emailTextError),
                             getString(R.string.empty_email))
                    return@setOnEditorActionListener true
                }

                // Runs only for non-empty input, so blank text always gets the empty-email message
                // instead of the format message.
                if (!android.util.Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.emailTextInput),
                             requireView().findViewById<TextView>(R.id.emailTextError),
                             getString(R.string.validation_error_email))
                    return@setOnEditorActionListener true
                }

                clearErrors(requireView().findViewById<TextInputLayout>(R.id.emailTextInput),
                            requireView().findViewById<TextView>(R.id.emailTextError))
                false
            }
            false
        }

        // The expiry text still contains the divider character when it reaches the presenter.
        rootView.findViewById<TextInputEditText>(R.id.cardExpiryText)?.setOnEditorActionListener { view, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                // the user is done typing.

                val expiry = view.text.toString().trim()

                if (!presenter.isExpiryValid(expiry)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardExpiryTextInput),
                             requireView().findViewById<TextView>(R.id.cardExpiryError),
                             getString(R.string.validation_error_creditcard_invalidexpirydate))

                    return@setOnEditorActionListener true
                }

                clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardExpiryTextInput),
                            requireView().findViewById<TextView>(R.id.cardExpiryError))
                false
            }
            false
        }
        // Configured once per view; setCancelable(false) below means back or outside taps cannot
        // close it, so only dismissLoading does.
        progressDialog = ProgressDialog(this.activity)
        progressDialog.setProgressDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.progress_drawable))
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))

        // Subscribing before getAppState makes sure the fragment is attached as the view when the
        // app state is delivered to setAppState.
        presenter.onSubscribe(this)
        presenter.getAppState()

        return rootView
    }

    /**
     * Declared after onCreateView but assigned inside it; any use before onCreateView throws for
     * an uninitialised lateinit.
     */
    private lateinit var emailEt: EditText

    /**
     * Empty TextWatcher base so each field watcher overrides only the callbacks it needs; being
     * inner gives the subclasses access to the fragment's fonts and helpers.
     */
    open inner class CustomWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().screenView("Credit_Card_Screen")
    }

    /**
     * onCreateView already subscribed on first display, so the flag stops a second subscribe on
     * the first start and only reattaches after an onStop.
     */
    override fun onStart() {
        super.onStart()
        // Reattaches the view when returning after onStop detached it.
        if (viewDetached) {
            viewDetached = false
            presenter.onSubscribe(this)
        }
    }

    /**
     * Set by onStop and cleared by onStart, so the presenter is subscribed at most once per
     * start-stop cycle.
     */
    private var viewDetached = false

    /**
     * Detaching here means presenter callbacks are not delivered to this view while the fragment
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        presenter.unsubscribe()
        viewDetached = true
    }

    /**
     * Keeps the card number as groups of four digits separated by spaces, at most 16 digits and 19
     * characters.
     */
    inner class CardNumberWatcher : CustomWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Formatting is rebuilt only when the text breaks the pattern; typing 5 after 1234
            // gives 12345, which fails because index 4 is not a space, and it becomes 1234 5.
            if (!isInputCorrect(s!!, CARD_NUMBER_TOTAL_SYMBOLS, CARD_NUMBER_DIVIDER_MODULO,
                                CARD_NUMBER_DIVIDER)) {
                // Replacing the Editable fires this watcher again; the rebuilt text then passes
                // isInputCorrect, so the recursion stops after one extra call.
                s.replace(0,
                          s.length,
                          concatString(getDigitArray(s, CARD_NUMBER_TOTAL_DIGITS),
                                       CARD_NUMBER_DIVIDER_POSITION,
                                       CARD_NUMBER_DIVIDER))
            }
        }

        /**
         * Runs before afterTextChanged; the font depends only on whether the field is currently
         * empty.
         */
        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {
            when {
                s != null && s.isEmpty() -> {
                    requireView().findViewById<TextInputEditText>(R.id.cardNumberText).typeface =
                        SANS_REGULAR
                }
                else -> {
                    requireView().findViewById<TextInputEditText>(R.id.cardNumberText).typeface =
                        SANS_BOLD
                }
            }
        }
    }

    /**
     * Changes only the font; the holder name is otherwise free text, and its validity is checked
     * by the presenter.
     */
    inner class CardHolderWatcher : CustomWatcher() {
        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {
            when {
                s != null && s.isEmpty() -> {
                    requireView().findViewById<TextInputEditText>(R.id.cardHolderText).typeface =
                        SANS_REGULAR
                }
                else -> {
                    requireView().findViewById<TextInputEditText>(R.id.cardHolderText).typeface =
                        SANS_BOLD
                }
            }
        }
    }

    /**
     * Uses the emailEt field directly, which is already set when this watcher is attached.
     */
    inner class EmailTextWatcher : CustomWatcher() {
        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {
            when {
                s != null && s.isEmpty() -> {
                    emailEt.typeface = SANS_REGULAR
                }
                else -> {
                    emailEt.typeface = SANS_BOLD
                }
            }
        }
    }

    /**
     * Keeps the expiry as MM|YY; typing 1, 2, 2 gives 122, which fails because index 2 is not the
     * divider, so it is rebuilt as 12|2.
     */
    inner class ExpiryWatcher : CustomWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // Deleting back to 12| still passes, since index 2 is the divider and the length is
            // within 5, so the divider is left in place.
            if (!isInputCorrect(s!!, CARD_DATE_TOTAL_SYMBOLS, CARD_DATE_DIVIDER_MODULO,
                                CARD_DATE_DIVIDER)) {
                s.replace(0,
                          s.length,
                          concatString(getDigitArray(s, CARD_DATE_TOTAL_DIGITS),
                                       CARD_DATE_DIVIDER_POSITION,
                                       CARD_DATE_DIVIDER))
            }
        }

        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {
            if (s != null && s.isEmpty()) {
                requireView().findViewById<TextInputEditText>(R.id.cardExpiryText).typeface =
                    SANS_REGULAR
            } else {
                requireView().findViewById<TextInputEditText>(R.id.cardExpiryText).typeface = SANS_BOLD
            }
        }
    }

    /**
     * Caps the CVV at four characters and switches its font like the other fields.
     */
    inner class CVVWatcher : CustomWatcher() {
        override fun onTextChanged(s: CharSequence?,
                                   start: Int,
                                   before: Int,
                                   count: Int) {
            when {
                s != null && s.isEmpty() -> {
                    requireView().findViewById<TextInputEditText>(R.id.cardCvvText).typeface =
                        SANS_REGULAR
                }
                else -> {
                    requireView().findViewById<TextInputEditText>(R.id.cardCvvText).typeface = SANS_BOLD
                }
            }
        }

        /**
         * Anything past the fourth character is cut off, whether typed or pasted; the delete
         * retriggers the watcher, which then finds the length within the limit.
         */
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            if (s != null) {
                val length = s.length

                if (length > CARD_CVC_TOTAL_SYMBOLS) {
                    s.delete(CARD_CVC_TOTAL_SYMBOLS, length)
                }
            }
        }
    }

    /**
     * Validates all five fields before acting, so every invalid field shows its message at once
     * instead of stopping at the first one.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnBuy -> {
                var hasError = false

                val cardNo = requireView().findViewById<TextInputEditText>(R.id.cardNumberText).text.toString().trim()
                val cardHolder = requireView().findViewById<TextInputEditText>(R.id.cardHolderText).text.toString().trim()
                val expiry = requireView().findViewById<TextInputEditText>(R.id.cardExpiryText).text.toString().trim()
                val cvv = requireView().findViewById<TextInputEditText>(R.id.cardCvvText).text.toString().trim()

                // Each check either sets or clears its own field's error, so messages left by the
                // editor-action listeners are refreshed here too.
                if (!presenter.isCardNameValid(cardHolder)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardHolderTextInput),
                             requireView().findViewById<TextView>(R.id.cardHolderError),
                             getString(R.string.validation_error_creditcard_emptycardholdername))
                    hasError = true
                } else {
                    clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardHolderTextInput),
                                requireView().findViewById<TextView>(R.id.cardHolderError))
                }

                // Same two-step order as the card number editor listener: empty message first,
                // unsupported-card message only for a non-empty number.
                if (!presenter.isCardNumberEmpty(cardNo)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardNumberTextInput),
                             requireView().findViewById<TextView>(R.id.cardNumberError),
                             getString(R.string.validation_error_creditcard_emptynumber))
                    hasError = true
                } else if (!presenter.isCardNoValid(cardNo)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardNumberTextInput),
                             requireView().findViewById<TextView>(R.id.cardNumberError),
                             getString(R.string.validation_error_creditcard_cardnotsupported))
                    hasError = true
                } else {
                    clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardNumberTextInput),
                                requireView().findViewById<TextView>(R.id.cardNumberError))
                }

                if (!presenter.isExpiryValid(expiry)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardExpiryTextInput),
                             requireView().findViewById<TextView>(R.id.cardExpiryError),
                             getString(R.string.validation_error_creditcard_invalidexpirydate))
                    hasError = true
                } else {
                    clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardExpiryTextInput),
                                requireView().findViewById<TextView>(R.id.cardExpiryError))
                }

                if (!presenter.isCvvValid(cardNo, cvv)) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.cardCvvTextInput),
                             requireView().findViewById<TextView>(R.id.cardCvvError),
                             getString(R.string.validation_error_creditcard_invalidcvv))
                    hasError = true
                } else {
                    clearErrors(requireView().findViewById<TextInputLayout>(R.id.cardCvvTextInput),
                                requireView().findViewById<TextView>(R.id.cardCvvError))
                }

                // Same local email checks as the email editor listener, repeated here because the
                // user may tap buy without leaving the field.
                if (emailEt.text.toString().trim().isEmpty()) {

                    setError(requireView().findViewById<TextInputLayout>(R.id.emailTextInput),
                             requireView().findViewById<TextView>(R.id.emailTextError),
                             getString(R.string.empty_email))
                    hasError = true

                } else if (!android.util.Patterns.EMAIL_ADDRESS.matcher(
                        emailEt.text.toString().trim()).matches()) {
                    setError(requireView().findViewById<TextInputLayout>(R.id.emailTextInput),
                             requireView().findViewById<TextView>(R.id.emailTextError),
                             getString(R.string.validation_error_email))
                    hasError = true
                } else {
                    clearErrors(requireView().findViewById<TextInputLayout>(R.id.emailTextInput),
                                requireView().findViewById<TextView>(R.id.emailTextError))
                }
                // Only a fully valid form asks CheckoutManager for a token; this fragment is
                // passed as the callback that receives onTokenGenerated.
                if (!hasError) {
                    CheckoutManager.generateCardToken(
                        requireView().findViewById<TextInputEditText>(R.id.cardNumberText).text.toString()
                            .trim(),
                        requireView().findViewById<TextInputEditText>(R.id.cardHolderText).text.toString()
                            .trim(),
                        requireView().findViewById<TextInputEditText>(R.id.cardExpiryText).text.toString()
                            .trim(),
                        requireView().findViewById<TextInputEditText>(R.id.cardCvvText).text.toString()
                            .trim(), this)
                }
            }
        }
    }


    /**
     * Shows the message in the separate TextView below the field rather than in the
     * TextInputLayout's own error line.
     */
    private fun setError(holder: TextInputLayout, textView: TextView, error: String) {
        // A single space puts the layout into its error state without visible text there, since
        // the readable message goes to textView.
        holder.error = " "
        // Hides the layout's second child only when there are exactly two children; other layouts
        // are left as they are.
        if (holder.childCount == 2) holder.getChildAt(1).visibility = View.GONE
        textView.text = error
        textView.visibility = View.VISIBLE
    }

    /**
     * Undoes setError: a null error leaves the layout's error state, and the message view is
     * emptied and removed from the layout flow.
     */
    private fun clearErrors(textInputLayout: TextInputLayout, textView: TextView) {
        textInputLayout.error = null
        textView.text = ""
        textView.visibility = View.GONE
    }

    /**
     * Returns true only when the text is within size and every character is a digit except those
     * at divider spots, which must be the divider.
     */
    private fun isInputCorrect(s: Editable,
                               size: Int,
                               dividerPosition: Int,
                               divider: Char): Boolean {
        var isCorrect = s.length <= size
        for (i in 0 until s.length) {
            // For the card number, dividerPosition 5 makes indices 4, 9 and 14 the spaces; for the
            // expiry, 3 makes index 2 the divider; i > 0 keeps index 0 a digit.
            isCorrect = isCorrect and if (i > 0 && (i + 1) % dividerPosition == 0) {
                divider == s[i]
            } else {
                Character.isDigit(s[i])
            }
        }
        return isCorrect
    }

    /**
     * Builds the display text from the digit array, skipping empty slots and inserting the divider
     * after every dividerPosition-th slot.
     */
    private fun concatString(digits: CharArray, dividerPosition: Int, divider: Char): String {
        val formatted = StringBuilder()

        for (i in digits.indices) {
            // Empty slots hold the zero char left by getDigitArray, so fewer typed digits give a
            // shorter string.
            if (digits[i] != 0.toChar()) {
                formatted.append(digits[i])
                // The i < digits.size - 1 check stops a divider after the final slot: index 15 for
                // the card and index 3 for the expiry, so a full expiry reads 12|25, not 12|25|.
                if (i > 0 && i < digits.size - 1 && (i + 1) % dividerPosition == 0) {
                    formatted.append(divider)
                }
            }
        }

        return formatted.toString()
    }

    /**
     * Pulls the digits out of the text in order, dropping dividers and any other characters, and
     * keeps at most size of them; a pasted 17-digit number keeps the first 16.
     */
    private fun getDigitArray(s: Editable, size: Int): CharArray {
        val digits = CharArray(size)
        var index = 0
        var i = 0
        // Stops at the end of the text or once the array is full; unfilled slots stay at the zero
        // char, which concatString skips.
        while (i < s.length && index < size) {
            val current = s[i]
            if (Character.isDigit(current)) {
                digits[index] = current
                index++
            }
            i++
        }
        return digits
    }

    /**
     * Continues payment after tokenising: the card type name comes from CardValidator for the card
     * number, a missing product id becomes an empty string, and the email is trimmed.
     */
    override fun onTokenGenerated(token: String, cardNumber: String, name: String) {
        if (item != null) {
            presenter.processPayment(
                token,
                CardValidator.getCardType(cardNumber).name,
                name,
                item!!.id ?: "",
                emailEt.text.toString().trim())
        }
    }

    /**
     *****************************
     * CheckoutPresenter Callbacks
     *****************************
     */

    override fun showError(message: String) {

        // The activity check avoids building a toast once the fragment is detached.
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the success dialog and logs a buy_product_result event with success true and an empty
     * error.
     */
    override fun showPurchaseSuccess(message: String) {
        Log.d(TAG, "showPurchaseSuccess")
        // Only purchases started from the web shop push true to
        // WebShopFragment.buyProductListener.
        if (appSection == AppSectionEnum.webShop.name) {
            WebShopFragment.buyProductListener.onNext(true)
        }
        DialogUtils.showResultDialog(this.activity as AppCompatActivity,
                                     true,
                                     getString(R.string.purchase_success_title),
                                     message,
                                     false,
                                     true)
        AnalyticsManager.getInstance().trackEvent(
            "buy_product_result",
            AnalyticsParamUtils.buyProductResultParams(
                item?.id,
                isSubscribed,
                true,
                ""))
    }

    /**
     * Logs the same analytics event as success, but with false and the error text; the dialog
     * message is the failure text followed by the product title.
     */
    override fun showPurchaseFail(error: String) {
        Log.d(TAG, "showPurchaseFail")

        DialogUtils.showResultDialog(this.activity as AppCompatActivity,
                                     false,
                                     getString(R.string.purchase_fail_title),
                                     getString(R.string.purchase_fail_msg) + item?.title,
                                     false,
                                     true)
        AnalyticsManager.getInstance().trackEvent(
            "buy_product_result",
            AnalyticsParamUtils.buyProductResultParams(
                item?.id,
                isSubscribed,
                false,
                error))
    }

    /**
     * The isShowing guard makes repeated calls harmless, pairing with showLoading.
     */
    override fun dismissLoading() {
        Log.d(TAG, "dismissLoading")
        if (progressDialog.isShowing) {
            progressDialog.dismiss()
        }
    }

    /**
     * Does nothing if the dialog is already visible, so overlapping showLoading calls show only
     * one dialog.
     */
    override fun showLoading() {
        Log.d(TAG, "showLoading")
        if (!progressDialog.isShowing) {
            progressDialog.show()
        }
    }


    /**
     * Prefills the email field from the app state's user when that email can be used as is.
     */
    override fun setAppState(state: GetAppState.ResponseValue) {
        // Requires a non-null, non-empty email that does not contain @360.com; any other value
        // leaves the field untouched for the user to fill in.
        val googleEmail = (state.user?.email != null && (state.user?.email!!.isNotEmpty())
                && !state.user?.email!!.contains("@360.com"))
        if (googleEmail) {
            emailEt.setText(state.user?.email)
            // with(DialogUtils) brings the placeCursorToEnd extension into scope so it can be
            // called on emailEt.
            with(DialogUtils) { emailEt.placeCursorToEnd(state.user?.email!!) }
        }
    }


}
