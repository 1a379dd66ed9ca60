/*
 * Runs a two-step flow for submitting a happening. It starts with SubmitHappeningFragment, moves
 * to the type fragment once the details pass validation, and shows the result fragment once the
 * presenter reports success. showSubmitHappeningTypeFragment must run before
 * requestSubmitHappening, because only the first creates the bundle that the second fills and
 * reads. The presenter reports back through the loading and response callbacks. It is subscribed
 * in onCreate and onResume, and unsubscribed in onPause.
 */
package com.ralnoza.mea.submithappening

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.utils.ActivityUtils
import com.ralnoza.mea.utils.LocaleUtils
import javax.inject.Inject

class SubmitHappeningActivity : AppCompatActivity(), SubmitHappeningContract.View, View.OnClickListener {

    /**
     * The dialog cannot be cancelled, so it stays up until dismissLoading runs.
     */
    private lateinit var progressDialog: ProgressDialog

    @Inject
    lateinit var presenter: SubmitHappeningPresenter
    /**
     * Holds the details from the first step. It stays null until showSubmitHappeningTypeFragment
     * succeeds, and requestSubmitHappening does nothing while it is null.
     */
    var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_happening)

        (application as MyApplication).appComponent.inject(this)

        ActivityUtils.addFragmentToActivity(supportFragmentManager, SubmitHappeningFragment.newInstance(), R.id.content)

        progressDialog = ProgressDialog(this)
        progressDialog.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progress_drawable))
        progressDialog.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progress_drawable))
        progressDialog.setCancelable(false)
        progressDialog.setMessage(getString(R.string.lbl_loading))

        presenter.subscribe(this)
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
    }

    override fun onPause() {
        super.onPause()
        // Detaches from the presenter while paused, and onResume subscribes again.
        presenter.unsubscribe()

    }

    fun onBackClicked(v: View) {
        onBackPressed()
    }

    override fun onClick(v: View?) {
    }

    override fun showLoading() {
        progressDialog.show()
    }

    override fun dismissLoading() {
        progressDialog.dismiss()
    }

    /**
     * On success the result fragment is stacked. On failure the presenter's message is shown as a
     * short toast.
     */
    override fun handleResponse(success: Boolean, message: String?) {
        if (success)
            showSubmitHappeningResultFragment()
        else
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }



    override fun nameFieldError() {

    }

    override fun locationFieldError() {

    }

    override fun dateTimeFieldError() {

    }

    fun requestSubmitHappening(isPublic: Boolean, category: String, coverImage: String?) {

        // A true result from validateTypeFragmentData is treated as invalid input here, so the
        // submit is abandoned.
        if (presenter.validateTypeFragmentData(category, coverImage)) {
            Toast.makeText(applicationContext, getString(R.string.error_please_select_category), Toast.LENGTH_SHORT).show()
            return

        } else {
            // Adds the type fields to the bundle that already holds the details, then reads all
            // seven back. Missing strings become "", except URL and cover image, which may stay
            // null.
            bundle?.let {
                it.putString(KEY_CATEGORY, category)
                it.putString(KEY_COVER_IMAGE, coverImage)
                it.putBoolean(KEY_IS_PUBLIC, isPublic)

                presenter.submitHappening(
                        it.getString(KEY_NAME) ?: "",
                        it.getString(KEY_LOCATION) ?: "",
                        it.getString(KEY_DATE_TIME) ?: "",
                        it.getString(KEY_URL),
                        it.getBoolean(KEY_IS_PUBLIC),
                        it.getString(KEY_CATEGORY) ?: "",
                        it.getString(KEY_COVER_IMAGE))
            }
        }
    }

    fun showSubmitHappeningTypeFragment(name: String, location: String, dateTime: String, url: String?) {
        // A true result means invalid details, which shows an error and keeps the user on this
        // step.
        if (presenter.validateDetailsFragmentData(name, location, dateTime, url)) {
            Toast.makeText(applicationContext, getString(R.string.error_only_url_is_optional), Toast.LENGTH_SHORT).show()

        } else {
            // Replaces any earlier bundle, so details entered again overwrite the previous ones.
            bundle = Bundle().apply {
                putString(KEY_NAME, name)
                putString(KEY_LOCATION, location)
                putString(KEY_DATE_TIME, dateTime)
                putString(KEY_URL, url)
            }

            ActivityUtils.addFragmentWithBackstack(supportFragmentManager, SubmitHappeningTypeFragment.newInstance(), R.id.content)
        }
    }


    fun showSubmitHappeningResultFragment() {
        ActivityUtils.addFragmentWithBackstack(supportFragmentManager, SubmitHappeningResultFragment.newInstance(), R.id.content)
    }

    companion object {

        /**
         * Keys shared by both steps for storing fields in the bundle.
         */
        val KEY_NAME = "name"
        val KEY_LOCATION = "location"
        val KEY_DATE_TIME = "dateTime"
        val KEY_URL = "url"
        val KEY_CATEGORY = "category"
        val KEY_COVER_IMAGE = "coverImage"
        val KEY_IS_PUBLIC = "isPublic"
    }

    override fun attachBaseContext(base: Context) {
        // Resources such as getString then resolve through the context that LocaleUtils returns.
        super.attachBaseContext(LocaleUtils.setLocale(base))
    }
}
