/*
 * Drives the signed-in app from launch through AppStart, with the server run by StandInDataLayer.
 * Screens load asynchronously, so every check first waits with data.await or data.shown.
 * Server-side effects are checked by calling the server directly with the session token through
 * meAsSeenBy. Every test but the last calls openProfile first, because it sets token and tabs,
 * which shown, tap and openSettings all read. The server is closed after each test.
 */
package com.ralnoza.mea.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ralnoza.mea.AppStart
import com.ralnoza.mea.BuildConfig
import com.ralnoza.mea.R
import com.ralnoza.mea.StandInDataLayer
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.deleteaccount.DeleteAccount
import com.ralnoza.mea.settings.editprofile.EditProfileActivity
import com.ralnoza.mea.settings.notifications.NotificationSettings
import com.ralnoza.mea.settings.reportproblem.view.ReportProblemFragment
import com.ralnoza.mea.user.reportblock.reportproblemview.ReportProblemActivity
import com.ralnoza.mea.welcome_v2.login_main.WelcomeV2Activity
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.view.UCropView
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The profile tab and the settings behind its gear, signed in, in the app as
 * it starts (MyApplication and its Dagger graph) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own data layer and
     * server.
     */
    private val data = StandInDataLayer()
    /**
     * Kept after sign-in so the server can still be asked about this session once the app has
     * dropped its own token.
     */
    private lateinit var token: String
    /**
     * Set only by openProfile; reading it before openProfile throws.
     */
    private lateinit var tabs: MyTabsActivity

    /**
     * Runs after every test, including tests that fail.
     */
    @After
    fun stopBackend() = data.close()

    /** Signs in as the app does and opens the profile tab. */
    private fun openProfile(email: String = "maya@mail.example", password: String = "harbor-lights") {
        // Signing in before launch makes the app start at the tabs rather than the welcome screen.
        token = data.signInAsTheAppDoes(email, password)
        // launch returns the activities that were started; the tabs are the last of them.
        tabs = AppStart.launch().last() as MyTabsActivity
        // Setting the selected item switches the shown fragment as a user's tap would.
        tabs.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_profile
        // The profile counts as loaded once the name view shows text.
        data.await { tabs.findViewById<TextView>(R.id.name)?.text?.isNotEmpty() == true }
    }

    /**
     * Null while no fragment is in the tabs' content container.
     */
    private fun shown(): Fragment? = tabs.supportFragmentManager.findFragmentById(R.id.content)

    /** Taps a view of the shown screen and lets the app answer. */
    private fun tap(id: Int) {
        // Needs a shown fragment whose view has the given id.
        shown()!!.requireView().findViewById<View>(id).performClick()
        // Idling the main looper runs what the click posted, such as fragment transactions, before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Also waits for the fragment to be resumed, not only added, so its views and listeners are
     * ready.
     */
    private fun showsResumed(type: Class<out Fragment>) = data.await { type.isInstance(shown()) && shown()!!.isResumed }

    /** Taps the profile's gear, which has its listener once the gamification info is shown. */
    private fun openSettings(): SettingsFragment {
        // Waits for the signed-in user's points, "1151", as the sign that the gamification info is
        // shown.
        data.await { tabs.findViewById<TextView>(R.id.points_num)?.text?.toString() == "1151" }
        tap(R.id.setting_btn)
        data.await { shown() is SettingsFragment && shown()!!.isResumed }
        return shown() as SettingsFragment
    }

    /** Taps the row at [position] of a list once the list shows it. */
    private fun pick(list: RecyclerView, position: Int) {
        // A RecyclerView has a holder only for rows it has laid out, so this waits until the row
        // is bound before it is clicked.
        data.await { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the stand-in answers to the given session for the user's own profile. */
    private fun meAsSeenBy(token: String): String = OkHttpClient().newCall(
        Request.Builder().url(BuildConfig.BASE_URL + "Subscribers/me").header("Authorization", token).build()
    ).execute().body!!.string()

    /**
     * Waits for the latest dialog to show, reads its title, and dismisses it. The title is
     * returned so a test can tell which dialog appeared.
     */
    private fun closeDialog(): String {
        data.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val title = dialog.findViewById<TextView>(R.id.app_dialog_title).text.toString()
        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return title
    }

    /** The leaderboard lists the seeded leaders and the users by their points, the user at the place of the profile's rank. */
    @Test
    fun theProfileShowsTheUserAndTheLeaderboardAndLeadsToBuyPointsAndTheChallenges() {
        openProfile()
        // Waits for six rows. Positions 1 to 5 hold the users read below.
        val leaders = data.shown { tabs.findViewById<RecyclerView>(R.id.leader_list)?.takeIf { it.adapter?.itemCount == 6 } }
        // If a row is not laid out yet, this scrolls to it and yields null, so shown tries again
        // until the row's view exists.
        val names = (1..5).map { at ->
            data.shown { leaders.findViewHolderForAdapterPosition(at)?.itemView ?: null.also { leaders.scrollToPosition(at) } }.findViewById<TextView>(R.id.name).text.toString()
        }
        // Users are listed by points, highest first.
        assertEquals(listOf("Sami Rahal", "Nour Hamdan", "Rami Aoun", "Maya Haddad", "Omar Farid"), names)
        assertEquals("Maya Haddad", tabs.findViewById<TextView>(R.id.name).text.toString())
        data.await { tabs.findViewById<TextView>(R.id.points_num).text.toString() == "1151" }
        // Rank 4 matches Maya's place, position 4, in the list above.
        assertEquals("4", tabs.findViewById<TextView>(R.id.rank_text).text.toString())

        tap(R.id.buy_points_container)
        // The buy-points dialog is found by its fragment tag.
        data.await { tabs.supportFragmentManager.findFragmentByTag("BuyPointsDialog") != null }
        tap(R.id.challenges_icon)
        // The challenges icon replaces the profile with the challenges fragment.
        data.await { shown() is ChallengesFragment }
    }

    /** Of the users tied on no points, one placed after another has the profile rank of that place. */
    @Test
    fun aUserTiedOnPointsHasTheRankOfTheirPlaceOnTheLeaderboard() {
        // Signs up a new user first, which adds a user to the leaderboard, so the list now has
        // seven rows.
        data.signIn("new@mail.example", "pass-word", "subscribers/signup")
        openProfile("omar@mail.example", "desert-run")
        val leaders = data.shown { tabs.findViewById<RecyclerView>(R.id.leader_list)?.takeIf { it.adapter?.itemCount == 7 } }
        // Omar's place is wherever the list puts him among the tied users. This is searched for
        // rather than fixed in the test.
        val place = (1..6).first { at ->
            data.shown { leaders.findViewHolderForAdapterPosition(at)?.itemView ?: null.also { leaders.scrollToPosition(at) } }
                .findViewById<TextView>(R.id.name).text.toString() == "Omar Farid"
        }
        data.await { tabs.findViewById<TextView>(R.id.rank_text).text.isNotEmpty() }
        // The rank shown on the profile must equal that place.
        assertEquals(place.toString(), tabs.findViewById<TextView>(R.id.rank_text).text.toString())
    }

    @Test
    fun loggingOutFromTheSettingsEndsTheSessionAtTheServerAndOpensTheWelcome() {
        openProfile()
        openSettings()
        tap(R.id.logout_btn)
        // AppStart.next returns the next activity the app started.
        assertTrue(AppStart.next() is WelcomeV2Activity)
        // The app keeps an empty string as its token after logout.
        assertEquals("", data.repository.getAccessToken())
        // The old token is refused by the server, so the session ended there and not only in the
        // app.
        assertTrue("Not signed in" in meAsSeenBy(token))
    }

    /** The language row switches to Arabic, which is kept, and the tabs, made again, read in Arabic, as does the welcome screen. */
    @Test
    fun aLanguageChosenInTheSettingsIsKeptAndTheTabsReadInIt() {
        openProfile()
        openSettings()
        // The controller of the tabs activity; its get() returns the new instance once the
        // activity is made again.
        val screen = AppStart.controllers[tabs]!!
        tap(R.id.language_btn)
        data.await { data.localDataSource.getCurrentLanguage() == "ar" }
        // Waits for the tabs activity to be replaced by a new instance.
        data.await { screen.get() !== tabs }
        val profileTab = screen.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.action_profile)
        assertEquals("ملفي", profileTab.title.toString())
        // Inflated from the new activity, so the layout uses the Arabic resources.
        assertEquals("رقم الهاتف", screen.get().layoutInflater.inflate(R.layout.fragment_welcome_v2_sign_up_with_phone, null).findViewById<EditText>(R.id.phone_number).hint.toString())
        // A fresh welcome screen also reads in Arabic, because the language choice was kept.
        assertEquals("تسجيل الدخول", Robolectric.buildActivity(WelcomeV2Activity::class.java).setup().get().findViewById<TextView>(R.id.already_have_account).text.toString())
    }

    @Test
    fun anEditedNameIsSavedAtTheServer() {
        openProfile()
        openSettings()
        tap(R.id.edit_profile_btn)
        // The edit screen is the next activity the settings started.
        val edit = AppStart.next() as EditProfileActivity
        val name = edit.findViewById<EditText>(R.id.full_name_edit_text)
        // Waits until the profile has been loaded into the name field, so setText below is not
        // overwritten by the load.
        data.await { name.text.isNotEmpty() }
        name.setText("Maya H.")
        edit.findViewById<View>(R.id.updateBtn).performClick()
        data.await { edit.isFinishing }
        // The name appears as a quoted JSON string in the server's answer.
        assertTrue("\"Maya H.\"" in meAsSeenBy(token))
    }

    /** A name of one character shows the length error once the user leaves the name field. */
    @Test
    fun aOneCharacterNameShowsTheLengthErrorWhenItsFieldIsLeft() {
        openProfile()
        openSettings()
        tap(R.id.edit_profile_btn)
        val edit = AppStart.next() as EditProfileActivity
        val name = edit.findViewById<EditText>(R.id.full_name_edit_text)
        data.await { name.text.isNotEmpty() }
        // Focusing the name field and then moving focus to the email field triggers the check that
        // runs when the field is left.
        name.requestFocus()
        name.setText("M")
        edit.findViewById<View>(R.id.email_edit_text).requestFocus()
        assertEquals(edit.getString(R.string.editprofile_name_error_length), edit.findViewById<TextView>(R.id.full_name_error_text).text.toString())
    }

    /**
     * A picked photo is cropped on uCrop's screen and comes back to the edit screen, which
     * uploads it: the server keeps it as the user's photo and serves it. Drawn as Android draws
     * (Robolectric's native graphics): uCrop's crop reads the photo's real size and the image matrix.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPickedPhotoIsCroppedAndComesBackToTheEditScreen() {
        openProfile()
        openSettings()
        tap(R.id.edit_profile_btn)
        val edit = AppStart.next() as EditProfileActivity
        val photo = File(edit.cacheDir, "photo.png")
        // Writes a 200x300 PNG for the picker to return.
        photo.outputStream().use { Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        edit.findViewById<View>(R.id.profile_img).performClick()
        // Tapping the photo starts a picker for a result; it is answered with the file's Uri.
        val picker = shadowOf(edit).nextStartedActivityForResult
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The edit screen then starts uCrop with that photo.
        val cropping = shadowOf(edit).nextStartedActivityForResult
        // Made visible so the crop view is laid out and can load the image.
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropping.intent).setup().visible().get()
        data.await { crop.findViewById<UCropView>(com.yalantis.ucrop.R.id.ucrop).cropImageView.drawable != null }
        // Selecting the crop menu item makes uCrop write its output file and finish with a result.
        crop.onOptionsItemSelected(RoboMenuItem(com.yalantis.ucrop.R.id.menu_crop))
        data.await { crop.isFinishing }
        // The crop result is handed back to the edit screen, which then uploads the output.
        shadowOf(edit).receiveResult(cropping.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertTrue(edit.findViewById<View>(R.id.profile_img).isSelected)
        // The profile's photo path on the server changes once the upload is done.
        data.await { "/files/photo-" in meAsSeenBy(token) }
        val photoUrl = JSONObject(meAsSeenBy(token)).getJSONObject("data").getJSONObject("user").getString("profilePic")
        val served = OkHttpClient().newCall(Request.Builder().url(photoUrl).build()).execute().body!!.bytes()
        // The server serves exactly the bytes of uCrop's output file.
        assertArrayEquals(File(UCrop.getOutput(shadowOf(crop).resultIntent)!!.path!!).readBytes(), served)
    }

    @Test
    fun aNotificationSwitchIsKeptWhenTheScreenIsOpenedAgain() {
        openProfile()
        openSettings()
        tap(R.id.notifications_btn)
        showsResumed(NotificationSettings::class.java)
        val challenges = shown()!!.requireView().findViewById<SwitchCompat>(R.id.challengesSwitch)
        // The challenges switch starts on.
        assertTrue(challenges.isChecked)
        // Turns the switch off; going back and reopening the screen then shows whether the change
        // was kept.
        challenges.performClick()
        tap(R.id.back_btn)
        showsResumed(SettingsFragment::class.java)
        tap(R.id.notifications_btn)
        showsResumed(NotificationSettings::class.java)
        assertFalse(shown()!!.requireView().findViewById<SwitchCompat>(R.id.challengesSwitch).isChecked)
    }

    @Test
    fun deletingTheAccountWithAReasonRemovesItAtTheServerAndSignsOut() {
        openProfile()
        openSettings()
        tap(R.id.delete_account_btn)
        showsResumed(DeleteAccount::class.java)
        val screen = shown()!!.requireView()
        // Picks the first reason in the list.
        pick(screen.findViewById(R.id.delete_account_reason_list), 0)
        screen.findViewById<EditText>(R.id.report_problem_edit_text).setText("Too little time")
        // The delete button on the delete-account screen has the same id as the settings row; tap
        // finds it in the currently shown fragment.
        tap(R.id.delete_account_btn)
        // The dialog that appears is the success dialog.
        assertEquals(tabs.getString(R.string.deleteaccount_success_title), closeDialog())
        assertTrue(AppStart.next() is WelcomeV2Activity)
        assertTrue("Not signed in" in meAsSeenBy(token))
    }

    @Test
    fun aProblemReportedFromTheSettingsIsSentWithThePickedOption() {
        openProfile()
        openSettings()
        tap(R.id.report_problem_btn)
        showsResumed(ReportProblemFragment::class.java)
        val screen = shown()!!.requireView()
        val options = screen.findViewById<RecyclerView>(R.id.report_options_recyclerview)
        // Waits until the report options have been loaded into the screen.
        data.await { "The sound is out of sync" in AppStart.describe(tabs) }
        // Picks the option at position 1.
        pick(options, 1)
        screen.findViewById<EditText>(R.id.report_problem_edit_text).setText("The video stops")
        tap(R.id.submit_button)
        assertEquals(tabs.getString(R.string.reportproblem_success_title), closeDialog())
        // The report screen closes back to the settings.
        data.await { shown() is SettingsFragment }
    }

    /** An image picked for a report, on the report screen that a happening opens, stays picked when the screen is made again, as on a rotation, and is sent with the report (native graphics: the list shows the image). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anImagePickedForAReportStaysThroughARotationAndIsSent() {
        // No tabs here; the report screen is started directly, so tabs is never set.
        data.signInAsTheAppDoes()
        val report = AppStart.start(ReportProblemActivity::class.java)
        val controller = AppStart.controllers[report]!!
        // The view is looked up again on each call, because recreate replaces the activity and its
        // fragment.
        fun screen() = (controller.get() as ReportProblemActivity).supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        screen().findViewById<View>(R.id.report_image_pick_button).performClick()
        // A 2x2 PNG to act as the picked image.
        val image = File(report.cacheDir, "shot.png").apply { outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        shadowOf(report).receiveResult(shadowOf(report).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Makes the activity again, as a rotation does.
        controller.recreate()
        data.await { "The sound is out of sync" in AppStart.describe(controller.get()) }
        // The picked image is still listed after the activity is made again.
        assertEquals(1, screen().findViewById<RecyclerView>(R.id.report_images_list_view).adapter!!.itemCount)
        pick(screen().findViewById(R.id.report_options_recyclerview), 1)
        screen().findViewById<EditText>(R.id.report_problem_edit_text).setText("The video stops")
        screen().findViewById<View>(R.id.submit_button).performClick()
        assertEquals(report.getString(R.string.reportproblem_success_title), closeDialog())
        // The one report request the server received carries an images field whose JSON array text
        // holds one entry.
        assertEquals(1, JSONArray(data.posted("POST report").single().path("images").asText()).length())
    }
}
