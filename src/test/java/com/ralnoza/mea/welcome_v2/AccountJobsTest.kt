package com.ralnoza.mea.welcome_v2

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.facebook.FacebookActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.card.MaterialCardView
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.R
import com.ralnoza.mea.activation_screen.ActivationActivity
import com.ralnoza.mea.interests.ui.InterestsFragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.welcome_v2.missing_data.MissingDataDialog
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.ralnoza.mea.welcome_v2.sign_with_phone.SignUpWithPhoneFragment
import com.ralnoza.mea.welcome_v2.sign_with_phone.opt_popup.PinDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** The account jobs from the welcome screen, in the app as it starts, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val backend = AppStart.startBackend()
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun stop() = AppStart.closeScreensAndStop(backend)

    /** The welcome screen as the app opens it for a guest. */
    private fun welcome(): WelcomeV2Activity =
        Robolectric.buildActivity(WelcomeV2Activity::class.java, Intent(app, WelcomeV2Activity::class.java)).setup().get()

    /** Runs the main looper until the app's network work makes [value] non-null. */
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 120_000
        while (true) {
            value()?.let { return it }
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The message of the app's error dialog, once one shows. */
    private fun dialogMessage(): String = await {
        ShadowDialog.getShownDialogs().lastOrNull { it.findViewById<TextView>(R.id.app_dialog_message) != null }
            ?.findViewById<TextView>(R.id.app_dialog_message)?.text?.toString()
    }

    private fun View.release() = dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))

    /** Welcome → "already have an account" → e-mail and password → log in. */
    private fun logIn(screen: WelcomeV2Activity, email: String, password: String) {
        screen.findViewById<View>(R.id.already_have_account).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (emailField, passwordField) = screen.findViewById<LinearLayout>(R.id.fields_container).children.filterIsInstance<EditText>().toList()
        emailField.setText(email)
        passwordField.setText(password)
        screen.findViewById<View>(R.id.login_with_email).release()
    }

    private fun nextScreen(): String = await { shadowOf(app).nextStartedActivity }.component!!.className

    @Test
    fun socialSignInsThatTheSdkEndsSayTheLoginFailed() {
        val screen = welcome()
        screen.findViewById<View>(R.id.snapchat_img).performClick()
        assertEquals("snapchat onLoginFailed", dialogMessage())

        screen.findViewById<View>(R.id.g_plus_img).performClick()
        val signIn = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        assertEquals(app.getString(R.string.login_error_description), dialogMessage())
    }

    /** Facebook's login can't reach Facebook here: its screen ends with an error, which the app takes as a failed login. */
    @Test
    fun aFacebookLoginThatCantReachFacebookEndsAsFailed() {
        val screen = welcome()
        // No Facebook app is installed: its activities don't resolve.
        shadowOf(app).checkActivities(true)
        screen.findViewById<View>(R.id.facebook_img).performClick()
        val login = shadowOf(screen).nextStartedActivityForResult
        // Started for a result, as the welcome screen starts it.
        val facebook = Robolectric.buildActivity(FacebookActivity::class.java, login.intent)
            .also { shadowOf(it.get()).setCallingActivity(screen.componentName) }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = await { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { d -> d.window?.decorView?.let { findWebView(it) } } }
        // Facebook's page can't be reached from here: the web view reports the failed host lookup.
        shadowOf(page).webViewClient.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", shadowOf(page).lastLoadedUrl)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(facebook.isFinishing)
        shadowOf(screen).receiveResult(login.intent, shadowOf(facebook).resultCode, shadowOf(facebook).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("EVENT_LOGIN_ATTEMPT_FAILED") })
    }

    private fun findWebView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.children?.firstNotNullOfOrNull { findWebView(it) }

    @Test
    fun emailLoginLandsSignedInOnTheTabs() {
        // A guest's Profile tab opens the welcome screen over the tabs: Back closes it, and the tabs show again.
        val tabs = AppStart.start(MyTabsActivity::class.java)
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        val fromProfile = AppStart.next() as WelcomeV2Activity
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { fromProfile.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        assertTrue(fromProfile.isFinishing)
        // The tabs show again: no screen opens in its place (the tabs' permission request is none).
        assertEquals(listOf<String>(), generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList())

        logIn(welcome(), "maya@mail.example", "harbor-lights")
        assertEquals(MyTabsActivity::class.java.name, nextScreen())
        assertTrue(prefs.getString("access_token", "")!!.isNotEmpty())
    }

    @Test
    fun aWrongPasswordShowsTheServersRefusal() {
        logIn(welcome(), "maya@mail.example", "wrong-pass")
        assertEquals("Wrong e-mail or password", dialogMessage())
        assertEquals("", prefs.getString("access_token", ""))
    }

    @Test
    fun aForgottenPasswordGoesByTheMailedCodeToTheNewPassword() {
        val screen = welcome()
        screen.findViewById<View>(R.id.already_have_account).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<View>(R.id.forgot_password).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.email_edit_text).setText("omar@mail.example")
        screen.findViewById<View>(R.id.submit_btn).performClick()

        val boxes = await { screen.findViewById<ViewGroup>(R.id.code_input_layout) }.children.filterIsInstance<EditText>().toList()
        backend.codeSentTo("omar@mail.example").forEachIndexed { i, digit -> boxes[i].setText(digit.toString()) }
        screen.findViewById<View>(R.id.reset_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.new_password_edit_text).setText("fresh-pass")
        screen.findViewById<View>(R.id.reset_btn).performClick()
        // The new password screen closes once the server took the code and the password.
        await { Unit.takeIf { screen.findViewById<View>(R.id.new_password_edit_text) == null } }

        logIn(welcome(), "omar@mail.example", "fresh-pass")
        assertEquals(MyTabsActivity::class.java.name, nextScreen())
    }

    /** Welcome → sign up with e-mail → name, e-mail and password → the interests. */
    private fun signUpByEmail(screen: WelcomeV2Activity, name: String, email: String) {
        screen.findViewById<View>(R.id.sign_up_with_email).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.full_name_edittext).setText(name)
        screen.findViewById<EditText>(R.id.email_edittext).setText(email)
        screen.findViewById<EditText>(R.id.password_edittext).setText("cedar-road")
        screen.findViewById<View>(R.id.signup_button).performClick()
        await { screen.supportFragmentManager.findFragmentById(R.id.container) as? InterestsFragment }
    }

    /** The user's second account: a guest signs up from the Profile tab and logs out from Settings, then signs up by phone. */
    @Test
    fun aPhoneSignUpGoesByTheTextedCodeToTheInterestsAndTheTabs() {
        AppStart.start(MyTabsActivity::class.java).findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        val fromProfile = AppStart.next() as WelcomeV2Activity
        signUpByEmail(fromProfile, "Rana Khoury", "rana@mail.example")
        await { fromProfile.findViewById<View>(R.id.btFinish)?.takeIf { it.isShown } }.performClick()
        val tabs = AppStart.next() as MyTabsActivity
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        await { tabs.findViewById<View>(R.id.setting_btn)?.takeIf { it.hasOnClickListeners() } }.performClick()
        await { tabs.findViewById<View>(R.id.logout_btn) }.performClick()
        val screen = AppStart.next() as WelcomeV2Activity
        screen.findViewById<View>(R.id.sign_up_with_phone).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phoneScreen = screen.supportFragmentManager.findFragmentById(R.id.container) as SignUpWithPhoneFragment
        await { runCatching { phoneScreen.selectedCountry }.getOrNull() }
        // The country picker lists each country by its name and dial code, and Egypt is picked.
        screen.findViewById<View>(R.id.country_container).performClick()
        val picker = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val egypt = picker.adapter.getView(0, null, picker) as TextView
        assertEquals("Egypt (+20)", egypt.text.toString())
        picker.performItemClick(egypt, 0, 0)
        val country = phoneScreen.selectedCountry
        val number = PhoneNumberUtil.getInstance().getExampleNumberForType(country.isoCode, PhoneNumberUtil.PhoneNumberType.MOBILE).nationalNumber.toString()
        screen.findViewById<EditText>(R.id.phone_number).setText(number)
        screen.findViewById<View>(R.id.request_pin).performClick()

        val pin = await { (screen.supportFragmentManager.findFragmentByTag("PinDialog") as? PinDialog)?.view }
        await { pin.findViewById<ViewGroup>(R.id.pins_fields_container).getChildAt(0) as? EditText }.setText(backend.codeSentTo(country.dialCode + number))
        pin.findViewById<View>(R.id.confirm_button).performClick()
        await { screen.supportFragmentManager.findFragmentById(R.id.container) as? InterestsFragment }
        assertTrue(prefs.getString("access_token", "")!!.isNotEmpty())
        // The log-out's welcome replaced the task and stands alone in it: Finish opens the tabs.
        await { screen.findViewById<View>(R.id.btFinish)?.takeIf { it.isShown } }.performClick()
        assertEquals(MyTabsActivity::class.java.name, nextScreen())
    }

    @Test
    fun anInvalidPhoneNumberIsToldAndGetsNoCode() {
        val screen = welcome()
        screen.findViewById<View>(R.id.sign_up_with_phone).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val phoneScreen = screen.supportFragmentManager.findFragmentById(R.id.container) as SignUpWithPhoneFragment
        await { runCatching { phoneScreen.selectedCountry }.getOrNull() }
        screen.findViewById<EditText>(R.id.phone_number).setText("12")
        screen.findViewById<View>(R.id.request_pin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val error = screen.findViewById<TextView>(R.id.phone_display_error)
        assertTrue(error.isShown)
        assertEquals("Please enter a valid phone number.", error.text.toString())
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("PinDialog"))
    }

    /** Countries that can't be had are told, the loading goes, and Request with the number field left asks for nothing. */
    @Test
    fun countriesThatCantBeHadAreToldAndLeaveTheScreenUsable() {
        val screen = welcome()
        backend.stop()
        screen.findViewById<View>(R.id.sign_up_with_phone).performClick()
        assertEquals(app.getString(R.string.login_error_description), dialogMessage())
        assertFalse(ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing })
        screen.findViewById<EditText>(R.id.phone_number).requestFocus()
        screen.findViewById<View>(R.id.request_pin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, screen.supportFragmentManager.findFragmentByTag("PinDialog"))
    }

    @Test
    fun emailSignUpLeadsToTheInterestsWhoseChoiceIsKept() {
        val screen = welcome()
        signUpByEmail(screen, "Lea Nassar", "lea@mail.example")
        val token = prefs.getString("access_token", "")!!
        assertTrue(token.isNotEmpty())
        val list = screen.findViewById<RecyclerView>(R.id.interests_recycler_view)
        await { list.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.interest_item_card).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<MaterialCardView>(R.id.interest_item_card).isChecked)
        // The welcome screen stands alone in the app's task, as the splash opens it for a new user: Finish opens the tabs.
        screen.findViewById<View>(R.id.btFinish).performClick()
        assertEquals(MyTabsActivity::class.java.name, nextScreen())
        assertTrue(URL(backend.baseUrl() + "interests/list?access_token=$token").readText().contains("\"isSelected\":true"))
    }

    @Test
    fun aMissingNameIsAskedForOnTheProfileAndSaved() {
        // An account that was made without a name.
        val signUp = URL(backend.baseUrl() + "subscribers/signup").openConnection() as HttpURLConnection
        signUp.requestMethod = "POST"
        signUp.doOutput = true
        signUp.outputStream.use { it.write("email=nour@mail.example&password=olive-grove".toByteArray()) }
        signUp.inputStream.close()
        logIn(welcome(), "nour@mail.example", "olive-grove")
        assertEquals(MyTabsActivity::class.java.name, nextScreen())

        val tabs = Robolectric.buildActivity(MyTabsActivity::class.java).setup().get()
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        await { tabs.findViewById<View>(R.id.join_champions)?.takeIf { it.isShown } }.performClick()
        val dialog = await { tabs.supportFragmentManager.findFragmentByTag("MissingDataDialog") as? MissingDataDialog }
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireView().findViewById<LinearLayout>(R.id.fields_container).children.filterIsInstance<EditText>().first().setText("Nour Saleh")
        dialog.requireView().findViewById<View>(R.id.confirm_button).release()

        await { tabs.findViewById<View>(R.id.leader_list_cover).takeIf { !it.isShown } }
        val token = prefs.getString("access_token", "")
        assertTrue(URL(backend.baseUrl() + "subscribers/me?access_token=$token").readText().contains("\"fullName\":\"Nour Saleh\""))
    }

    @Test
    fun aPendingActivationIsSentAfterLoginAndTheAnswerShown() {
        prefs.edit().putString("activationToken", "act-42").commit()
        val screen = welcome()
        logIn(screen, "maya@mail.example", "harbor-lights")
        assertEquals(ActivationActivity::class.java.name, nextScreen())

        // The screen posts the token a second after it opens; the stand-in takes no payments and refuses
        // it with a message, which the screen shows with Skip and Retry and without Continue, again after a retry.
        val activation = Robolectric.buildActivity(ActivationActivity::class.java).setup().get()
        val refused = { activation.findViewById<TextView>(R.id.message).text.startsWith("This activation link can't be used")
            && activation.findViewById<View>(R.id.skip).isShown && activation.findViewById<View>(R.id.retry).isShown
            && !activation.findViewById<View>(R.id.continue_).isShown }
        await { true.takeIf { refused() } }
        activation.findViewById<View>(R.id.retry).performClick()
        await { true.takeIf { refused() } }
    }

    /** Skip on a refused activation opens the tabs; the screen that it closes is gone before its images' reset runs. */
    @Test
    fun skippingARefusedActivationOpensTheTabsAndClosesTheScreen() {
        prefs.edit().putString("activationToken", "act-42").commit()
        logIn(welcome(), "maya@mail.example", "harbor-lights")
        assertEquals(ActivationActivity::class.java.name, nextScreen())
        val activation = AppStart.start(ActivationActivity::class.java)
        await { activation.findViewById<View>(R.id.skip).takeIf { it.isShown } }.performClick()
        assertEquals(MyTabsActivity::class.java.name, nextScreen())
        // The tabs replaced the task: the system destroys the activation screen at once, within the reset's 400 ms.
        AppStart.controllers[activation]!!.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activation.isDestroyed)
    }
}
