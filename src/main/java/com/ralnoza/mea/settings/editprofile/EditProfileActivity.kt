/*
 * Edit-profile screen where the user changes their full name, picks, crops and uploads a profile
 * picture, or goes to password reset. onCreate wires the views, then a coroutine renders each
 * ProfileUiState from the view model. Each one-shot flag or value it handles is acknowledged
 * through a matching view-model call. A successful update may show an interstitial ad first; the
 * ad being dismissed, all ads failing, or no ad existing leads to showNextActivity, which closes
 * the screen. Picking, cropping in UCrop, then onActivityResult run in that order before the
 * upload starts.
 */
package com.ralnoza.mea.settings.editprofile

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.ads.admanager.GoogleAdsManagerInterstitial
import com.ralnoza.mea.ads.models.AdsInfoItem
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.databinding.ActivityEditProfileBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.ralnoza.mea.registration.forgotpassword.ui.ForgotPasswordActivity
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.DialogUtils
import com.ralnoza.mea.utils.KeyboardEditText
import com.ralnoza.mea.utils.LocaleUtils
import com.ralnoza.mea.widget.GlideApp
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.ReturnMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.yalantis.ucrop.UCrop
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Same string as the extra read, written literally, in the forgot-password result handler below.
 */
const val KEY_RESET_PASSWORD = "resultResetPassword"

/**
 * Same string as the extra put, written literally, into the result returned to the caller after a
 * password reset.
 */
const val KEY_GO_TO_PROFILE_SCREEN = "keyGoToProfileScreen"

class EditProfileActivity: AppCompatActivity() {

    companion object {
        const val TAG = "EditProfileActivity"

        fun start(context: Context?) {
            val intent = Intent(context, EditProfileActivity::class.java)
            context?.startActivity(intent)
        }
    }

    private var filePath = ""
    /**
     * Each crop overwrites this one file in the cache directory, and showNextActivity deletes it.
     */
    private val SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage.jpg"
    lateinit var binding: ActivityEditProfileBinding
    var ads: GoogleAdsManagerInterstitial? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: EditProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityEditProfileBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this

        setContentView(binding.root)

        (application as MyApplication).appComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(EditProfileViewModel::class.java)

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }

        binding.viewModel = viewModel

        // Collection runs only while the activity is at least started and is cancelled when it
        // stops, so views are not touched while the screen is hidden.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->

                    if (uiState.isLoading) {
                        // The label is cleared while the progress bar is visible and restored when
                        // loading ends.
                        binding.updateBtn.text = ""
                        binding.updateProgressBar.visibility = View.VISIBLE
                    } else {
                        binding.updateBtn.text = getString(R.string.editprofile_update_button_title)
                        binding.updateProgressBar.visibility = View.GONE
                    }

                     when (uiState.isImageUploading) {
                        true -> binding.profileImgProgressBar.visibility = View.VISIBLE
                        false -> binding.profileImgProgressBar.visibility = View.GONE
                    }

                    // After a successful update the screen shows a toast and goes back. It then
                    // tells the view model the event was handled.
                    if (uiState.isProfileUpdated) {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.profileupdate_success_description),
                            Toast.LENGTH_SHORT
                        ).show()
                        this@EditProfileActivity.onBackPressed()

                        viewModel.profileUpdated()
                    }

                    // showAdsInfo builds an ad manager only for a non-empty list, so ads can still
                    // be null afterwards.
                    if (uiState.adsInfo != null) {
                        showAdsInfo(uiState.adsInfo!!.ads)
                        viewModel.adsInfoShown()
                    }
                    // With no ad manager built, the screen moves straight to showNextActivity,
                    // which finishes it.
                    if (uiState.showAds) {
                        if (ads != null) {
                            ads?.showAds()
                        } else {
                            showNextActivity()
                        }
                        viewModel.resetShowAds()
                    }
                    if (uiState.adsShowNextScreen) {
                        showNextActivity()
                        viewModel.adsNextScreenOpened()
                    }
                    if (uiState.user != null) {
                        binding.user = uiState.user
                        viewModel.userProfileRendered()
                    }
                    // An empty name and an invalid name both show the same length message.
                    if (uiState.isFullNameFieldInValid || uiState.isFullNameFieldEmpty) {
                        setError(binding.fullNameEditText, binding.fullNameErrorText, getString(R.string.editprofile_name_error_length))
                        viewModel.inValidFullNameErrorShown()
                    }
                    if (uiState.userProfileImage != null) {
                        GlideApp
                                .with(applicationContext)
                                .load(uiState.userProfileImage)
                                .placeholder(R.drawable.default_profile)
                                .error(R.drawable.default_profile)
                                .into(binding.profileImg)
                        viewModel.userProfileImageShown()
                    }


                    // The dialog's button does nothing, and the flag is acknowledged right after
                    // the dialog is shown.
                    if(uiState.showErrorMessage){
                        DialogUtils.showDialog(
                            activity = this@EditProfileActivity,
                            title = getString(R.string.error),
                            message = getString(R.string.error_generic),
                            isSuccess = false,
                            rippleColor = R.color.neon_red,
                            isCancelable = false,
                            buttonClickCallback = { }
                        )

                        viewModel.errorMessageShown()
                    }

                }
            }
        }

        // Validation uses the text trimmed of every character up to ' ' (spaces and control
        // characters). Only if validation passes is the error cleared and the update sent, using
        // the standard trim.
        binding.updateBtn.setOnClickListener {

            AnalyticsManager.getInstance().track(Event.EVENT_EDIT_PROFILE_ATTEMPT_API, JSONObject())

            ActivityUtils.hideKeyboard(this@EditProfileActivity)

            if (viewModel.validateProfileData(binding.fullNameEditText.text.toString().trim { it <= ' ' })) {
                clearErrors(binding.fullNameEditText, binding.fullNameErrorText)
                viewModel.updateProfile(binding.fullNameEditText.text.toString().trim())
            }
        }

        // The typed email is passed to the reset screen, and launchForgotPasswordActivity handles
        // its result.
        binding.resetPasswordTxt.setOnClickListener {
            val intent = Intent(this, ForgotPasswordActivity::class.java)
            intent.putExtra("email", binding.emailEditText.text.toString())
            launchForgotPasswordActivity.launch(intent)
        }
        // Only the first picked image is used. UCrop crops it to a 2:3 aspect ratio, at most 300
        // by 300 pixels, into the cache file, and the result arrives in onActivityResult.
        val launcher = registerImagePicker { result ->
            val result = result.firstOrNull()
            if (result != null) {
                val image = File(result.path)

                // Marks an image as pending; onActivityResult clears the mark when the crop does
                // not succeed.
                binding.profileImg.isSelected = true

                val destinationUri = Uri.fromFile(File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME))
                val uCrop = UCrop.of(Uri.fromFile(image), destinationUri)
                advancedConfig(uCrop)
                        .withAspectRatio(2F, 3F)
                        .withMaxResultSize(300, 300)
                        .start(this)

            }
        }

        // Single image, picked from the gallery only, with videos excluded.
        val config = ImagePickerConfig {
            mode = ImagePickerMode.SINGLE
            returnMode = ReturnMode.GALLERY_ONLY
            isIncludeVideo = false
        }

        binding.profileImg.setOnClickListener {
            launcher.launch(config)
        }

        binding.profileImg.isSelected = false

        viewModel.getProfile()

        binding.fullNameEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Each change sends the length and the text to the view model. The update button stays
            // disabled while the text equals the initial name, compared case-sensitively, so
            // changing "Ana" to "ana" counts as an edit. Otherwise the button is enabled only when
            // justCheckFieldsValidity accepts the trimmed text.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                p0?.let {
                    viewModel.updateFullNameCounterFromUi(p0.length)
                    viewModel.updateFullNameValueFromUi(p0.toString())
                }
                if (viewModel.getFullNameInitialValue().equals(p0.toString(), ignoreCase = false)) {
                    binding.updateBtn.isEnabled = false
                } else {
                    binding.updateBtn.isEnabled = viewModel.justCheckFieldsValidity(p0.toString().trim { it <= ' ' })
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })

        // Gaining focus shows the counter and clears any error. Losing focus hides the counter and
        // flags a length outside 2 to 60. The length counts untrimmed text, so two spaces have
        // length 2 and raise no error here.
        binding.fullNameEditText.setOnFocusChangeListener { _, hasFocus ->

            if (hasFocus) {
                binding.fullNameCounterText.visibility = View.VISIBLE
                clearErrors(binding.fullNameEditText, binding.fullNameErrorText)
            } else {
                binding.fullNameCounterText.visibility = View.INVISIBLE
                val length = binding.fullNameEditText.text.toString().length
                if (!(length >= 2 && length <= 60 && length != 0)) {
                    setError(binding.fullNameEditText, binding.fullNameErrorText, getString(R.string.editprofile_name_error_length))
                }
            }

        }
        binding.fullNameEditText.setOnClickListener {
            clearErrors(binding.fullNameEditText, binding.fullNameErrorText)
        }

        onKeyboardDismissedListener(binding.fullNameEditText)
    }
    override fun onResume() {
        super.onResume()

        AnalyticsManager.getInstance().track(ScreenEvent.EVENT_EDIT_PROFILE_SCREEN)
    }
    /**
     * Restores the normal field background and hides the error text, undoing setError below.
     */
    private fun clearErrors(editText: EditText,
                            errorText: TextView) {
        editText.background = ContextCompat.getDrawable(this, R.drawable.custom_edit_text_shape)
        errorText.text = ""
        errorText.visibility = View.GONE
    }

    fun setError(editText: EditText,
                 errorText: TextView, errorMessage: String?) {
        editText.background = ContextCompat.getDrawable(this, R.drawable.custom_edit_text_error_shape)
        errorText.text = errorMessage
        errorText.visibility = View.VISIBLE
    }
    /**
     * Only a non-empty list builds the interstitial manager, and an empty list leaves ads as it
     * was. Of the callbacks, only dismissal and the case where all ads fail to load move on to
     * showNextActivity; the others only log.
     */
    fun showAdsInfo(adsInfoItems: List<AdsInfoItem>) {
        val adsInfo = adsInfoItems

        if (adsInfo.isNotEmpty()) {
            ads = GoogleAdsManagerInterstitial(this, adsInfo, null, {
                Log.d(TAG, "Ad was Loaded.")
            }, {
                Log.d(TAG, "Ad Failed To Load.")
            }, {
                Log.d(TAG, "Ad was Dismissed.")
                showNextActivity()
            }, {
                Log.d(TAG, "Ad Failed to Show.")
            }, {
                Log.d(TAG, "Ad is Showing.")
            }, {
                Log.d(TAG, "All Ads Failed to Load.")
                showNextActivity()
            })

            ads!!.initiateAdManager(false)
        }
    }

    /**
     * Final step after a successful update: it records the success event, shows a toast, deletes
     * the cropped image file and finishes the activity.
     */
    fun showNextActivity() {

        AnalyticsManager.getInstance().track(Event.EVENT_EDIT_PROFILE_SUCCESS_API, JSONObject())

        Toast.makeText(this, getString(R.string.update_success), Toast.LENGTH_SHORT).show()

        File(cacheDir, SAMPLE_CROPPED_IMAGE_NAME).delete()

        this.finish()
    }

    /**
     * This is registered as a property initializer, so it exists before the activity starts, as
     * the activity result API requires. On RESULT_OK with data, a missing resultResetPassword
     * extra counts as true. The screen then returns RESULT_OK with keyGoToProfileScreen set and
     * finishes.
     */
    private val launchForgotPasswordActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val intent = result.data

            if (intent != null && intent.getBooleanExtra("resultResetPassword", true)) {
                val returnIntent = Intent()
                returnIntent.putExtra("keyGoToProfileScreen", true)
                setResult(RESULT_OK, returnIntent)
                this.finish()
            }
        }
    }
    /**
     * Dismissing the keyboard with back runs validation again; the boolean it returns is unused
     * here.
     */
    private fun onKeyboardDismissedListener(view: KeyboardEditText) {
        view.setListener(object : KeyboardEditText.Listener {
            override fun onImeBack(ctrl: KeyboardEditText?) {
                viewModel.validateProfileData(binding.fullNameEditText.text.toString().trim { it <= ' ' })
            }
        })
    }
    /**
     * A successful crop is decoded, shown at once, and its path stored and uploaded. Any other
     * result, such as a cancelled crop, clears the pending-image mark.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
            val resultUri = UCrop.getOutput(data)
            val file = File(resultUri!!.path)
            val myBitmap = BitmapFactory.decodeFile(file.absolutePath)

            GlideApp
                    .with(applicationContext)
                    .load(myBitmap)
                    .into(binding.profileImg)

            filePath = file.path

            viewModel.uploadImage(filePath)
        } else {
            binding.profileImg.isSelected = false
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Applies default UCrop options to the crop request.
     */
    private fun advancedConfig(uCrop: UCrop): UCrop {
        return uCrop.withOptions(UCrop.Options())
    }

    /**
     * The base context is replaced by the one LocaleUtils.setLocale returns, before the activity
     * uses it to look up resources.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.setLocale(newBase))
    }
}
