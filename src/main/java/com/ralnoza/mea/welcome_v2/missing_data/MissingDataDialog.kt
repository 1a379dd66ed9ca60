/*
 * Shows a dialog that collects a missing name and/or email, builds one validated input for each
 * requested field and hands validation and saving to an injected presenter. The field list travels
 * in the fragment arguments from newInstance and is read back in onViewCreated. Leaving an input
 * validates it, the confirm button's touch-up validates the whole form and requests the update,
 * and the presenter answers through the contract's view methods. The result goes to the target
 * fragment's onActivityResult: RESULT_OK with the entered values, or RESULT_CANCELED.
 */
package com.ralnoza.mea.welcome_v2.missing_data

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.analytics.InsiderTracker
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.interface_.FieldValidator
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import com.ralnoza.mea.widget.style.EditTextCreatorValidation
import com.ralnoza.mea.widget.style.EditTextInputEnum
import com.ralnoza.mea.widget.style.LayoutThemeEnum

import javax.inject.Inject

/**
 * The dialog is also the focus listener for both inputs and the touch listener for the confirm
 * button, so all user events arrive here.
 */
class MissingDataDialog : DialogFragment(), MissingDataContract.View, View.OnFocusChangeListener,
    View.OnTouchListener {

    /**
     * Holds the fields requested by the caller; it stays empty until onViewCreated reads the
     * arguments.
     */
    private var popupFields: ArrayList<MissingDataPopupField> = arrayListOf()

    @Inject
    lateinit var presenter: MissingDataPresenter

    /**
     * These stay null when the matching field was not requested, which is why every later access
     * uses safe calls.
     */
    private var nameCreator: EditTextCreatorValidation? = null
    private var emailCreator: EditTextCreatorValidation? = null

    /**
     * Kept so that validation can read isMandatory for each field.
     */
    private var namePopupField: MissingDataPopupField? = null
    private var emailPopupField: MissingDataPopupField? = null

    lateinit var validator: FieldValidator

    companion object {
        /**
         * The same key is used to write the arguments in newInstance and to read them in
         * onViewCreated.
         */
        private val POPUP_FIELDS_KEY = "Popup_Fields"

        /**
         * Passing the list through arguments rather than a constructor lets the framework rebuild
         * the fragment with the same fields.
         */
        fun newInstance(popupFields: ArrayList<MissingDataPopupField>): MissingDataDialog {
            val missingDataDialog = MissingDataDialog()
            val args = Bundle()
            args.putParcelableArrayList(POPUP_FIELDS_KEY, popupFields)
            missingDataDialog.arguments = args

            return missingDataDialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.missing_data_dialog, container, false)

        (activity!!.application as MyApplication).appComponent.inject(this)
        // Injection on the line above must run first so the presenter exists; this subscription is
        // undone in onDestroyView.
        presenter.subscribe(this)

        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window features must be requested before the window's content is set, so this runs
            // in onCreateView rather than later.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.unsubscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // Throws if the arguments lack the field list, so the dialog must be created through
            // newInstance.
            popupFields = bundle.getParcelableArrayList<MissingDataPopupField>(POPUP_FIELDS_KEY)!!

            this.validator = FieldValidator(context = requireActivity())

            // Field types other than NAME and EMAIL add nothing; a repeated type replaces the
            // stored field and creator with the last one.
            popupFields.forEach { popupField ->
                when (popupField.type) {
                    FieldTypeEnum.NAME -> {
                        this.namePopupField = popupField

                        // The title string depends on isMandatory: the plain title when required,
                        // the "optional" variant otherwise.
                        this.nameCreator = EditTextCreatorValidation(
                            requireActivity(),
                            requireView().findViewById<LinearLayout>(R.id.fields_container),
                            LayoutThemeEnum.Light,
                            getString(
                                if (this.namePopupField!!.isMandatory) R.string.common_name_field_title else R.string.common_optionalname_field_title
                            ),
                            getString(R.string.common_name_field_placeholder),
                            EditTextInputEnum.NormalText
                        )

                        // Routes focus changes to onFocusChange, which clears the error on focus
                        // and validates on blur.
                        this.nameCreator?.inputField?.onFocusChangeListener = this
                    }

                    FieldTypeEnum.EMAIL -> {
                        this.emailPopupField = popupField

                        this.emailCreator = EditTextCreatorValidation(
                            requireActivity(),
                            requireView().findViewById<LinearLayout>(R.id.fields_container),
                            LayoutThemeEnum.Light,
                            getString(
                                if (popupField.isMandatory) R.string.common_email_field_title else R.string.common_optionalemail_field_title
                            ),
                            getString(R.string.common_email_field_placeholder),
                            EditTextInputEnum.Email
                        )

                        this.emailCreator?.inputField?.onFocusChangeListener = this
                    }

                    else -> Unit
                }

            }

            // Uses a touch listener rather than a click listener; onTouch handles the submit.
            requireView().findViewById<Button?>(R.id.confirm_button)?.setOnTouchListener(this)

            requireView().findViewById<Button?>(R.id.cancel_button)?.setOnClickListener {
                // Reports a cancellation and passes along the host activity's intent.
                if (targetFragment != null) {
                    targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, activity?.intent)
                }
                dismiss()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.attributes?.windowAnimations = R.style.DialogAnimation
        }
    }

    /**
     * While loading, the progress bar replaces the confirm button, inputs fade to 30% opacity and
     * stop taking focus, and cancel ignores clicks; false restores everything.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.confirm_progress_bar).visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<Button>(R.id.confirm_button).visibility =
            if (show) View.INVISIBLE else View.VISIBLE

        this.nameCreator?.inputField?.apply {
            alpha = if (show) 0.3F else 1.0F
            isFocusableInTouchMode = !show
        }

        this.emailCreator?.inputField?.apply {
            alpha = if (show) 0.3F else 1.0F
            isFocusableInTouchMode = !show
        }

        requireView().findViewById<Button>(R.id.cancel_button)?.apply {
            alpha = if (show) 0.3F else 1.0F
            isClickable = !show
            isFocusable = !show
        }
    }

    override fun updateSuccess() {
        val intent = activity?.intent

        // An absent field yields an empty string, so both extras are always written.
        val name = nameCreator?.inputField?.text?.toString() ?: ""
        intent?.putExtra("name", name)

        val email = emailCreator?.inputField?.text?.toString() ?: ""
        intent?.putExtra("email", email)

        // For example, name "Ana" with no email field gives email "", so only the name is sent to
        // the tracker.
        if (email.isEmpty()) {
            InsiderTracker().updateName(name)
        } else {
            InsiderTracker().updateProfile(name, email)
        }

        // The extras were written into the host activity's own intent, which is the one delivered
        // here.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
        dismiss()
    }

    override fun showErrorDialog(message: String) {
        // The title is blank; only the message is shown.
        DialogUtils.appDialog(requireActivity(), "", message, false, null, R.color.neon_red)
    }

    override fun changeNameErrorMessage(errorMsg: String) {
        this.nameCreator?.setErrorMessage(errorMsg)
    }

    override fun changeEmailErrorMessage(errorMsg: String) {
        this.emailCreator?.setErrorMessage(errorMsg)
    }

    override fun showToast(message: String?) {
        if (message != null)
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Compares the event's view by equality with each input to decide which field changed focus.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (view == nameCreator?.inputField) {
            if (hasFocus) {
                this.changeNameErrorMessage("")
            } else {
                val name: String = this.nameCreator?.inputField?.text.toString()
                // namePopupField is assigned in the same branch that attaches this listener, so it
                // is set whenever this input exists.
                this.presenter.validateName(name, namePopupField!!.isMandatory)
            }
        } else if (view == emailCreator?.inputField) {
            if (hasFocus) {
                this.changeEmailErrorMessage("")
            } else {
                val email = this.emailCreator?.inputField?.text.toString()
                this.presenter.validateEmail(email, emailPopupField!!.isMandatory)
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {

        when (event?.actionMasked) {
            MotionEvent.ACTION_UP -> {
                // Hides the keyboard before validating so it does not cover any error shown by the
                // form check.
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                val imm: InputMethodManager =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view?.windowToken, 0)

                val name = this.nameCreator?.inputField?.text.toString()
                val email = this.emailCreator?.inputField?.text.toString()

                // A field that was not requested is sent to updateProfileInformation as an empty
                // string.
                if (this.presenter.validateForm(this.namePopupField, name, this.emailPopupField, email)) {
                    this.presenter.updateProfileInformation(
                        if (this.namePopupField != null) this.nameCreator?.inputField?.text.toString() else "",
                        if (this.emailPopupField != null) this.emailCreator?.inputField?.text.toString() else ""
                    )
                }
            }
            else -> Unit
        }

        // Returning false leaves the event unconsumed, so the button still gets its normal touch
        // handling.
        return false
    }
}
