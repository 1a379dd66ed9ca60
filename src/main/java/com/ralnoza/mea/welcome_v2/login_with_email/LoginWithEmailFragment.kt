/*
 * Shows the email login screen as a fragment that injects a presenter and subscribes to it, then
 * builds the email and password inputs at runtime. When an input gains focus its error is cleared,
 * and when it loses focus the presenter is asked to validate the text. Lifting a finger on the
 * submit button validates both fields and, if both pass, starts the login and records an analytics
 * attempt. The presenter calls back through the view methods to show loading, errors, the outcome
 * and navigation. The presenter is subscribed in onCreateView and unsubscribed in onDestroyView,
 * and the inputs exist only once onViewCreated has run.
 */
package com.ralnoza.mea.welcome_v2.login_with_email

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.activation_screen.ActivationActivity
import com.ralnoza.mea.analytics.AnalyticsContract
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2NavigatorInterface
import com.ralnoza.mea.welcome_v2.validation.enums.FieldTypeEnum
import com.ralnoza.mea.welcome_v2.validation.model.MissingDataPopupField
import com.ralnoza.mea.widget.style.EditTextCreatorValidation
import com.ralnoza.mea.widget.style.EditTextInputEnum
import com.ralnoza.mea.widget.style.LayoutThemeEnum

import java.util.Locale

import javax.inject.Inject

class LoginWithEmailFragment: Fragment(), View.OnClickListener, LoginWithEmailContract.View, View.OnFocusChangeListener, View.OnTouchListener {


    companion object {

        @JvmStatic
        fun newInstance() = LoginWithEmailFragment()
    }

    /**
     * Set by the inject call in onCreateView; as a lateinit property, reading it before that
     * throws.
     */
    @Inject
    lateinit var presenter: LoginWithEmailPresenter

    /**
     * Null when the host activity does not implement the navigator interface, so forgot-password
     * taps then do nothing.
     */
    private var communicator: WelcomeV2NavigatorInterface? = null
    /**
     * Built in onViewCreated and null before then, so the safe calls in callbacks skip their work
     * until the fields exist.
     */
    private var emailCreator: EditTextCreatorValidation? = null
    private var passwordCreator: EditTextCreatorValidation? = null


    private var emailPopupField: MissingDataPopupField? = null
    private var passwordPopupField: MissingDataPopupField? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false, because the fragment system adds the returned view to
        // the container itself.
        val v = inflater.inflate(R.layout.fragment_welcome_v2_login_with_email, container, false)

        (activity?.application as MyApplication).appComponent.inject(this)
        // Injection has to come first because presenter is lateinit; after this call the presenter
        // can call back into this fragment.
        presenter.subscribe(this)

        return v
    }

    override fun onResume() {
        super.onResume()
        (AnalyticsManager.getInstance() as AnalyticsContract).track(ScreenEvent.EVENT_LOGIN_SCREEN)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the subscribe in onCreateView, so the presenter is released whenever this
        // view is torn down.
        presenter.unsubscribe()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that is not a navigator leaves communicator null instead of
        // throwing.
        communicator = (activity) as? WelcomeV2NavigatorInterface
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needs the view from onCreateView, because the inputs are placed into fields_container
        // inside it.
        createLayoutInputFields()

        // Submit is driven by onTouch rather than onClick, so it reacts to the raw ACTION_UP
        // event.
        requireView().findViewById<TextView>(R.id.login_with_email)?.setOnTouchListener(this)
        requireView().findViewById<TextView>(R.id.forgot_password)?.setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.back_image)?.setOnClickListener(this)
        // Tapping the background root hides the keyboard through onClick.
        requireView().findViewById<ConstraintLayout>(R.id.root)?.setOnClickListener(this)

        // Submit starts disabled until the password watcher sees enough characters.
        disableEnableSubmitButton(false)
    }

    /**
     * Sets clickable, focusable and enabled together, and sets alpha to 0.56f when off. A disabled
     * view does not pass touches to its OnTouchListener, so this is what blocks submission.
     */
    private fun disableEnableSubmitButton(isEnabled: Boolean) {
        requireView().findViewById<TextView>(R.id.login_with_email).isClickable = isEnabled
        requireView().findViewById<TextView>(R.id.login_with_email).isFocusable = isEnabled
        requireView().findViewById<TextView>(R.id.login_with_email).isEnabled = isEnabled
        requireView().findViewById<TextView>(R.id.login_with_email).alpha = if(isEnabled) 1.0f else 0.56f
    }

    private fun createLayoutInputFields() {
        emailPopupField = MissingDataPopupField(FieldTypeEnum.EMAIL, true)
        emailCreator = EditTextCreatorValidation(
            requireActivity(),
            requireView().findViewById(R.id.fields_container),
            LayoutThemeEnum.Dark,
            getString(R.string.common_email_field_title).uppercase(Locale.getDefault()),
            getString(R.string.common_email_field_placeholder),
            EditTextInputEnum.Email
        )
        // Both inputs send their focus events to this fragment, and onFocusChange tells them apart
        // by the view instance.
        emailCreator?.inputField?.onFocusChangeListener = this

        passwordPopupField = MissingDataPopupField(FieldTypeEnum.PASSWORD, true)
        passwordCreator = EditTextCreatorValidation(
            requireActivity(),
            requireView().findViewById(R.id.fields_container),
            LayoutThemeEnum.Dark,
            getString(R.string.common_password_field_title).uppercase(Locale.getDefault()),
            getString(R.string.common_password_field_placeholder),
            EditTextInputEnum.Password
        )
        passwordCreator?.inputField?.onFocusChangeListener = this
        // Submit is only enabled once the password has at least 6 characters
        passwordCreator?._inputField?.addTextChangedListener(object : TextWatcher{
            // Runs on every edit, so the button follows the current length. Typing a 6th character
            // enables it, and deleting back to 5 disables it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                disableEnableSubmitButton(s.length >= 6)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    /**
     * Matches the tapped view's id against ids looked up fresh in the layout. A null v or an
     * unknown id does nothing.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            (id != null) && (id == requireView().findViewById<TextView>(R.id.forgot_password).id) -> {
                communicator?.showForgotPasswordFragment()
            }
            (id != null) && (id == requireView().findViewById<ImageView>(R.id.back_image).id) -> {
                // The back arrow acts like the system back press.
                activity?.onBackPressed()
            }
            (id != null) && (id == requireView().findViewById<ConstraintLayout>(R.id.root).id) -> {
                ActivityUtils.hideKeyboard(activity)
            }
        }
    }

    /**
     * While loading, submit and forgot-password turn invisible but keep their space, and the
     * spinner shows. The inputs fade to 0.3 alpha and stop taking touch focus; passing false
     * undoes each step.
     */
    override fun showLoading(show: Boolean) {
        requireView().findViewById<TextView>(R.id.login_with_email)?.visibility =  if (show) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.forgot_password)?.visibility =  if (show) View.INVISIBLE else View.VISIBLE
        requireView().findViewById<ProgressBar>(R.id.login_with_email_progress_bar)?.visibility =  if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.login_with_email).isClickable = !show
        emailCreator?.inputField?.alpha = if (show)  0.3f else 1f
        emailCreator?.inputField?.isFocusableInTouchMode = !show
        passwordCreator?.inputField?.alpha = if (show)  0.3f else 1f
        passwordCreator?.inputField?.isFocusableInTouchMode = !show
    }

    override fun loginResponse(isSuccess: Boolean, errorMessage: String?) {

        // On success the presenter is told to store default notification, challenge and badge
        // settings and to fetch a Firebase token, and only then to finish.
        if (isSuccess)
        {
            presenter.saveUserCheckInNotificationsState(true)
            presenter.saveDailyChallengesDate(0)
            presenter.saveChallengesNotificationsEnabled(true)
            presenter.saveProfileBadgeVisibility(false)
            presenter.saveTabBadgeVisibility(false)
            presenter.retrieveFirebaseToken()

            presenter.finish()
        }
        else {
            // On failure the dialog has an empty title and uses the built-in error text whenever
            // errorMessage is null.
            DialogUtils.appDialog(
                requireActivity(),
                "",
                errorMessage
                    ?: getString(R.string.login_error_description), false, null,
                R.color.neon_red
            )
        }

    }

    /**
     * onFocusChange passes an empty string here to clear the error when the field gains focus.
     */
    override fun changeEmailErrorMessage(errorMsg: String) {
        emailCreator?.setErrorMessage(errorMsg)
    }

    override fun changePasswordErrorMessage(errorMsg: String) {
        passwordCreator?.setErrorMessage(errorMsg)
    }

    /**
     * Losing focus sends the field's current text to the presenter for validation, and the Boolean
     * result is ignored here.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when(v){
            emailCreator?.inputField -> {
                if (hasFocus) {
                    changeEmailErrorMessage("")
                }
                else {
                    presenter.validateEmail(emailCreator?.inputField?.text.toString())
                }
            }

            passwordCreator?.inputField -> {
                if (hasFocus) {
                    changePasswordErrorMessage("")
                }
                else {
                    presenter.validatePassword(passwordCreator?.inputField?.text.toString())
                }
            }
        }
    }

    /**
     * Acts only when the finger lifts. The checks are chained with &&, so the password is checked
     * only if the email passes, and login plus the attempt event happen only when both pass.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when(event?.actionMasked) {
            MotionEvent.ACTION_UP -> {
                ActivityUtils.hideKeyboard(activity)
                // The creators are assigned in onViewCreated, before the button can receive
                // touches; !! throws if they are still null.
                val email = emailCreator!!.inputField.text.toString()
                val password = passwordCreator!!.inputField.text.toString()
                if (presenter.validateEmail(email) && presenter.validatePassword(password)) {
                    presenter.loginUsingEmail(email, password)

                    AnalyticsManager.getInstance().track(Event.EVENT_LOGIN_ATTEMPT_API, AnalyticsParamUtils.emailLoginAttempted(email, "Normal"))
                }
            }
        }
        // Returning false leaves the event unconsumed, so the TextView still runs its own touch
        // handling.
        return false
    }

    override fun showActivationScreen() {
        val intent = Intent(requireActivity(), ActivationActivity::class.java)
        // Clearing the task leaves the activation screen alone in a new task, so back does not
        // return to login.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun goToMainActivity() {
        startActivity(Intent(requireActivity(), MyTabsActivity::class.java).addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK))
        // After the same task clearing as activation, the transition uses no_animation to enter
        // and slide_from_top to exit.
        requireActivity().overridePendingTransition(R.anim.no_animation, R.anim.slide_from_top)
    }

}
