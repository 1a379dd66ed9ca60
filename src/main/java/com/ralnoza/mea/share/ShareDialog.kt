/*
 * Shows a bottom sheet that shares one item to social apps, a copied link or the system chooser.
 * onCreate reads the item arguments, subscribes the presenter and asks it for share sections. The
 * presenter answers through setShareOptions, which stores the data and reveals one button per
 * option type. Text shares fire an intent straight from onClick. Snapchat and Instagram media
 * first go through MyAsyncTask, which downloads the sticker (when there is one) and then the main
 * media into app storage. onPostExecute then hands the file path to the matching share method,
 * which closes the sheet through clearAllDataAndCloseTheDialog.
 */
package com.ralnoza.mea.share

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf

import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.WebViewActivity
import com.ralnoza.mea.analytics.AnalyticsManager
import com.ralnoza.mea.analytics.enums.Event
import com.ralnoza.mea.analytics.enums.ScreenEvent
import com.ralnoza.mea.data.model.share.ShareOptions
import com.ralnoza.mea.data.model.share.ShareSectionData
import com.ralnoza.mea.enums.ShareByEnum
import com.ralnoza.mea.enums.ShareMediaTypeEnum
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.utils.AnalyticsParamUtils
import com.ralnoza.mea.utils.FragmentUtils
import com.ralnoza.mea.utils.ViewUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.snapchat.kit.sdk.SnapCreative
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitCompletionCallback
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitSendError
import com.snapchat.kit.sdk.creative.models.SnapContent
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent
import com.snapchat.kit.sdk.creative.models.SnapVideoContent

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.URL
import java.net.URLConnection

import javax.inject.Inject

/**
 * Deprecation warnings are silenced because the class relies on ProgressDialog, AsyncTask,
 * onActivityCreated, onRequestPermissionsResult and the no-argument Handler constructor.
 */
@Suppress("DEPRECATION")
class ShareDialog : BottomSheetDialogFragment(), ShareDialogContract.View, View.OnClickListener {

    /**
     * Filled in onCreate by the application's component; it must be injected before
     * presenter.subscribe and getShareSections run.
     */
    @Inject
    lateinit var presenter: ShareDialogPresenter
    /**
     * Stays null until the presenter calls setShareOptions. Each onClick branch reads it with !!
     * and single(), so buttons are expected to be tapped only after the data has arrived.
     */
    private var shareOptions: ShareSectionData? = null
    /**
     * Names the current share target. MyAsyncTask uses it to choose the download icon, the file
     * name, the progress scaling and the post-download action. Sticker values are switched back to
     * the base platform once the sticker file is saved. clearAllDataAndCloseTheDialog resets it to
     * none.
     */
    private var platformSelected = ShareByEnum.none
    /**
     * Set by onPostExecute after an Instagram sticker download. When non-empty,
     * shareViaInstagramStories attaches it as the interactive asset, and doInBackground starts the
     * next download's byte total at 10.
     */
    private var instagramStickerFilePath = ""
    /**
     * Set by onPostExecute after a Snapchat sticker download. When non-empty, shareBySnapChat adds
     * it as a sticker, and doInBackground starts the next download's byte total at 10.
     */
    private var snapChatStickerFilePath = ""
    /**
     * Passed to the presenter and to every analytics call as the source of the share.
     */
    private var appSection = ""
    /**
     * Read only by eventTracker for the share-click event.
     */
    private var itemTitle = ""
    /**
     * Created in onCreate; showLoadingState checks isInitialized before touching it.
     */
    private lateinit var progressDialog: ProgressDialog
    private var source = ""
    /**
     * Registered through setUpListener and invoked after every dismiss.
     */
    private var dismissCallback: (() -> Unit)? = null
    /**
     * Background colours from the Instagram story option. Index 0 is sent as the top colour and
     * index 1 as the bottom colour.
     */
    private var igStoryBackground: List<String>? = null
    /**
     * Copied from the Instagram feed option's attributionURL and sent as content_url when
     * non-empty.
     */
    private var instaFeedAttributionUri = ""
    /**
     * Copied from the Instagram story option's attributionURL and sent as content_url when
     * non-empty.
     */
    private var instaStoryAttributionUri = ""
    /**
     * Kept as text from the arguments. The presenter is only asked for sections when it parses as
     * an Int, but analytics always receives it as is.
     */
    private var itemId = "0"
    /**
     * Created in onActivityCreated. The Facebook result callback is registered only when this is
     * non-null.
     */
    var callbackManager: CallbackManager? = null
    /**
     * Bound to the main looper so the delayed steps in showShareStatus and
     * clearAllDataAndCloseTheDialog touch views on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the one option matching the tapped platform. MyAsyncTask and shareBySnapChat read its
     * mediaURL, mediaType and attributionURL after onClick returns.
     */
    private var platformSelectedShareOption: ShareOptions? = null

    companion object {
        const val TAG = "ShareDialog"
        /**
         * Used when requesting storage permission. onRequestPermissionsResult does not check it,
         * because that handler only inspects the current permission state.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 2
        const val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
        const val TWITTER_PACKAGE_NAME = "com.twitter.android"
        /**
         * Requested only below API 30 (Build.VERSION_CODES.R), before downloading media for
         * Snapchat or Instagram.
         */
        private const val STORAGE_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
        const val INSTA_PACKAGE_NAME = "com.instagram.android"
        const val SNAPCHAT_PACKAGE_NAME = "com.snapchat.android"
    }

    /**
     * setShareOptions later changes the visibility of the buttons and labels in this layout, one
     * option type at a time.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_share, container, false)
    }

    /**
     * Runs on every resume, so coming back from a share target records the drawer screen event
     * again.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsManager.getInstance().track(
            ScreenEvent.SHARE_DRAWER_SCREEN,
            AnalyticsParamUtils.shareDrawerScreenParams(itemId, appSection)
        )
    }

    /**
     * The order matters: inject first, then read the arguments, register the result listeners,
     * build the progress dialog, subscribe, and only then request sections so the presenter has a
     * view to answer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetPan)
        (activity?.application as MyApplication).appComponent.inject(this)
        // If there is no arguments bundle, the safe call yields null and toString() turns it into
        // the text "null". The same applies to id and title below.
        appSection = arguments?.getString("appSection", "").toString()
        itemId = arguments?.getString("id", "0").toString()
        itemTitle = arguments?.getString("title", "").toString()
        // Another fragment can post "hideDialog" or "showDialog" with shareDialog=true to hide or
        // reshow the sheet without dismissing it. The listeners are tied to this fragment's
        // lifecycle.
        parentFragmentManager.setFragmentResultListener("hideDialog", this) { _, bundle ->
            val result = bundle.getBoolean("shareDialog")
            if (result) dialog?.hide()
        }
        parentFragmentManager.setFragmentResultListener("showDialog", this) { _, bundle ->
            val result = bundle.getBoolean("shareDialog")
            if (result) dialog?.show()
        }
        progressDialog = ProgressDialog(activity)
        progressDialog.setProgressDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.progress_drawable
            )
        )
        progressDialog.setIndeterminateDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.progress_drawable
            )
        )
        progressDialog.setCancelable(true)
        progressDialog.setMessage(getString(R.string.lbl_loading))
        // Subscribing comes before the request so that setShareOptions or apiError can reach this
        // view.
        presenter.subscribe(this)
        // For example, "42" requests sections for 42. "abc" or "null" gives toIntOrNull() == null,
        // so nothing is requested and no buttons get revealed.
        itemId.toIntOrNull()?.let {
            presenter.getShareSections(appSection, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The content view exists at this point. Its parent sheet container is made transparent so
     * only the layout's own background shows, the dismiss animates, and every share button routes
     * to onClick.
     */
    override fun onActivityCreated(arg0: Bundle?) {
        super.onActivityCreated(arg0)
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation

        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)

        callbackManager = CallbackManager.Factory.create()

        val snapChatShareButton = requireView().findViewById<AppCompatImageButton>(R.id.snapchat_button)
        snapChatShareButton.setOnClickListener(this)
        val igstoryButton = requireView().findViewById<AppCompatImageButton>(R.id.igstory_button)
        igstoryButton.setOnClickListener(this)
        val igButton = requireView().findViewById<AppCompatImageButton>(R.id.ig_button)
        igButton.setOnClickListener(this)
        val twitterButton = requireView().findViewById<AppCompatImageButton>(R.id.twitter_button)
        twitterButton.setOnClickListener(this)
        val whatsappBtn = requireView().findViewById<AppCompatImageButton>(R.id.whatsapp_btn)
        whatsappBtn.setOnClickListener(this)
        val fbButton = requireView().findViewById<AppCompatImageButton>(R.id.fb_button)
        fbButton.setOnClickListener(this)
        val copyButton = requireView().findViewById<AppCompatImageButton>(R.id.copy_button)
        copyButton.setOnClickListener(this)
        val othersButton = requireView().findViewById<AppCompatImageButton>(R.id.others_btn)
        othersButton.setOnClickListener(this)
    }

    /**
     * Posts an empty "playVideo" result to the parent fragment manager and then runs the
     * registered callback, whichever way the sheet was closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentFragmentManager.setFragmentResult("playVideo", bundleOf())
        dismissCallback?.invoke()
    }

    /**
     * Shows or hides the dialog only when the requested state differs from the current one. Calls
     * made before onCreate has built the dialog are ignored.
     */
    override fun showLoadingState(state: Boolean) {
        if (::progressDialog.isInitialized) {
            if (state && !progressDialog.isShowing) {
                progressDialog.show()
            } else if (!state && progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        }
    }

    /**
     * Each branch compares the tapped view's id with a button looked up in this layout, which in
     * effect matches the R.id constants. Snapchat and both Instagram buttons download media. The
     * others share a URL taken from shareOptions or from a view tag.
     */
    override fun onClick(v: View) {

        if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.snapchat_button).id) {
            // Below API 30 a missing storage permission triggers a request and the click ends.
            // After granting, the user has to tap again, because the permission result does not
            // restart the share.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (!FragmentUtils.checkPermissionByName(this, STORAGE_PERMISSION)) {
                    FragmentUtils.requestPermissionNyName(
                        this, STORAGE_PERMISSION,
                        STORAGE_PERMISSION_REQUEST_CODE
                    )
                    return
                }
            }

            platformSelected = ShareByEnum.snapchat
            // single() needs exactly one option whose type equals the platform's methodName.
            platformSelectedShareOption =
                shareOptions?.options?.filter { it.type == platformSelected.methodName }!!.single()
            var downloadUrl = platformSelectedShareOption?.data?.mediaURL!!

            // A non-empty sticker URL is downloaded first under snapchatSticker. onPostExecute
            // then saves that path, switches back to snapchat and downloads mediaURL.
            platformSelectedShareOption?.data?.stickerURL?.let {
                if (it.isNotEmpty()) {
                    platformSelected = ShareByEnum.snapchatSticker
                    downloadUrl = it
                }
            }
            // Recorded as a Snapchat share whether or not a sticker is involved.
            eventTracker(appSection, ShareByEnum.snapchat.methodName, itemId)
            MyAsyncTask(this).execute(downloadUrl)

        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.ig_button).id) {
            // If Instagram is not installed, this tap does nothing.
            if (appInstalledOrNot(INSTA_PACKAGE_NAME)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!FragmentUtils.checkPermissionByName(this, STORAGE_PERMISSION)) {
                        FragmentUtils.requestPermissionNyName(
                            this, STORAGE_PERMISSION,
                            STORAGE_PERMISSION_REQUEST_CODE
                        )
                        return
                    }
                }
                platformSelected = ShareByEnum.instagramFeed
                platformSelectedShareOption =
                    shareOptions?.options?.filter { it.type == platformSelected.methodName }!!.single()
                eventTracker(appSection, ShareByEnum.instagramFeed.methodName, itemId)
                // The media file is handed to shareViaInstagram once downloaded.
                MyAsyncTask(this).execute(platformSelectedShareOption?.data?.mediaURL!!)
            }
        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.twitter_button).id) {
            // The shared text is the url of the Twitter option. With the app installed it goes
            // through ACTION_SEND to that package. Otherwise the tweet web intent opens in
            // WebViewActivity with the URL appended to the query. Both paths record the event.
            val shareAttribution =
                shareOptions?.options?.filter { it.type == ShareByEnum.twitter.methodName }!!
                    .single().data?.url
            if (appInstalledOrNot(TWITTER_PACKAGE_NAME)) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareAttribution)
                intent.type = "text/plain"
                intent.setPackage(TWITTER_PACKAGE_NAME)
                startActivity(intent)
                eventTracker(appSection, ShareByEnum.twitter.methodName, itemId)
            } else {
                WebViewActivity.start(
                    activity,
                    "https://twitter.com/intent/tweet?text=" + shareAttribution,
                    "Twitter"
                )
                eventTracker(appSection, ShareByEnum.twitter.methodName, itemId)
            }
        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.whatsapp_btn).id) {
            // Sends the WhatsApp option's url as plain text to that package only. If no activity
            // takes it, ActivityNotFoundException turns into a toast, and the event is tracked
            // either way.
            val shareAttribution =
                shareOptions?.options?.filter { it.type == ShareByEnum.whatsApp.methodName }!!
                    .single().data?.url
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                setPackage(WHATSAPP_PACKAGE_NAME)
                putExtra(Intent.EXTRA_TEXT, shareAttribution)
            }
            try {
                activity!!.startActivity(shareIntent)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    "Whatsapp have not been installed.",
                    Toast.LENGTH_LONG
                ).show()
            }
            eventTracker(appSection, ShareByEnum.whatsApp.methodName, itemId)
        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.copy_button).id) {
            // The link was stored in copy_txt's tag by setShareOptions.
            if (requireView().findViewById<TextView>(R.id.copy_txt).tag.toString().isNotEmpty()) {
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText(
                        "Copied Text",
                        requireView().findViewById<TextView>(R.id.copy_txt).tag.toString()
                    )
                clipboard.setPrimaryClip(clip)
                // With no message, the layout's default status stays in place and the sheet closes
                // after 2 seconds.
                showShareStatus()
                eventTracker(appSection, ShareByEnum.directLink.methodName, itemId)
            }
        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.others_btn).id) {
            // The tag holds the generic option's url, or an empty string when it had none. An
            // empty tag makes the tap do nothing. Otherwise the system chooser opens with that
            // text.
            requireView().findViewById<TextView>(R.id.others_txt)?.apply txtOthers@{
                tag?.let {
                    if (it.toString().isNotEmpty()) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_SEND
                        intent.putExtra(Intent.EXTRA_TEXT, it.toString())
                        intent.type = "text/plain"
                        startActivity(Intent.createChooser(intent, null))
                        eventTracker(
                            appSection,
                            ShareByEnum.genericShare.methodName,
                            itemId
                        )
                    }

                }

            }

        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.igstory_button).id) {
            // This mirrors the Snapchat branch. A non-empty sticker URL is fetched first as
            // instagramSticker, and the story media follows, with the result going to
            // shareViaInstagramStories.
            if (appInstalledOrNot(INSTA_PACKAGE_NAME)) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    if (!FragmentUtils.checkPermissionByName(this, STORAGE_PERMISSION)) {
                        FragmentUtils.requestPermissionNyName(
                            this, STORAGE_PERMISSION,
                            STORAGE_PERMISSION_REQUEST_CODE
                        )
                        return
                    }
                }

                platformSelected = ShareByEnum.instagramStory
                platformSelectedShareOption =
                    shareOptions?.options?.filter { it.type == platformSelected.methodName }!!.single()

                var downloadUrl = platformSelectedShareOption?.data?.mediaURL!!

                platformSelectedShareOption?.data?.stickerURL?.let {
                    if (it.isNotEmpty()) {
                        platformSelected = ShareByEnum.instagramSticker
                        downloadUrl = it
                    }
                }

                eventTracker(appSection, ShareByEnum.instagramStory.methodName, itemId)
                MyAsyncTask(this).execute(downloadUrl)
            }
        } else if (v.id == requireView().findViewById<AppCompatImageButton>(R.id.fb_button).id) {
            // Shares the Facebook option's url as link content. The SDK dialog is written with its
            // full name because this class is also called ShareDialog. The callback is registered
            // after show(), and only onError changes the UI.
            val shareAttribution =
                shareOptions?.options?.filter { it.type == ShareByEnum.facebook.methodName }!!
                    .single().data?.url

            val manager = requireActivity()
            val shareDialog = com.facebook.share.widget.ShareDialog(manager)

            val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareAttribution))
                .build()

            shareDialog.show(content)
            if (callbackManager != null) {
                shareDialog.registerCallback(
                    callbackManager!!,
                    object : FacebookCallback<Sharer.Result> {
                        override fun onSuccess(result: Sharer.Result) {
                            Log.w("facebook Share", "onSuccess")
                        }

                        override fun onCancel() {
                            Log.w("facebook Share", "onCancel")
                        }

                        override fun onError(error: FacebookException) {
                            Log.w("facebook Share", error.message.orEmpty())
                            showShareStatus(getString(R.string.sharedrawer_error_download))
                        }
                    })
            }
            eventTracker(
                appSection,
                ShareByEnum.facebook.methodName,
                itemId
            )

        }

    }

    /**
     * An empty message keeps the layout's default icon and text. A non-empty one switches to the
     * error icon and that text. In both cases the status appears, the options collapse and become
     * GONE after 700 ms, and the sheet closes 2000 ms after the call.
     */
    private fun showShareStatus(errorMessage: String = "") {
        if (errorMessage.isNotEmpty()) {
            val statusImageButton =
                requireView().findViewById<AppCompatImageButton>(R.id.status_icon)
            statusImageButton.setImageResource(R.drawable.ic_error_icon)

            val statusTextView = requireView().findViewById<TextView>(R.id.status_text)
            statusTextView.setText(errorMessage)
        }

        requireView().findViewById<ConstraintLayout>(R.id.status_container).visibility =
            View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.option_container)
            ?.let { it.visibility = View.INVISIBLE }
        requireView().findViewById<ConstraintLayout>(R.id.download_container).visibility =
            View.INVISIBLE

        // The 700 passed here matches the 700 ms delay below that hides option_container for good.
        ViewUtils().collapse(
            requireView().findViewById<ConstraintLayout>(R.id.option_container),
            700,
            0
        )
        // The delayed steps call requireView(), so they expect the view to still exist when they
        // run.
        handler.postDelayed({
            requireView().findViewById<ConstraintLayout>(R.id.option_container)
                ?.let { it.visibility = View.GONE }
        }, 700)

        handler.postDelayed({
            dismissAllowingStateLoss()
        }, 2000)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The request code and the grant results are not read. Only the current permission state
        // decides what happens.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            Toast.makeText(
                requireActivity(), getString(R.string.permission_granted),
                Toast.LENGTH_LONG
            ).show()
        }
        // When the permission is still denied and shouldShowRequestPermissionRationale returns
        // false, the system will no longer ask, so the user is sent towards the app settings
        // instead.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                displayEnablePermissionManuallyDialog()
            }
        }
    }

    /**
     * The positive button opens this app's details screen in system settings through a package:
     * URI. Cancel only closes the alert.
     */
    private fun displayEnablePermissionManuallyDialog() {
        AlertDialog.Builder(context)
            .setTitle(R.string.sharedrawer_sharing_message)
            .setMessage(getString(R.string.permission_storage_description))
            .setOnDismissListener {
            }
            .setPositiveButton(getString(R.string.common_settings)) { _, _ ->
                val i = Intent()
                i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                i.data = Uri.fromParts("package", context!!.packageName, null)
                context!!.startActivity(i)
            }
            .setNegativeButton(getString(R.string.common_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * When the sheet appears, peekHeight is set to the full screen height in pixels and the state
     * to expanded, so it opens at full height rather than half-way.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val d = dialog1 as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(
                bottomSheet!!
            )
            val peakHeight = Resources.getSystem().displayMetrics.heightPixels
            behaviour.peekHeight = peakHeight
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * From API 24 the legacy-mode flag is passed. Older versions use the one-argument form, which
     * parses the same way.
     */
    private fun toSpanned(text: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is not visible to this app,
     * and that exception becomes false.
     */
    private fun appInstalledOrNot(packageName: String): Boolean {
        var appInstalled = false
        try {
            requireContext().packageManager.getApplicationInfo(packageName, 0)
            appInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            appInstalled = false
        }
        return appInstalled
    }

    private fun shareViaInstagram(imageURL: String?) {
        val share = Intent(Intent.ACTION_SEND)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        share.type = "${requireView().findViewById<AppCompatImageButton>(R.id.ig_button).tag}/*"

        if (imageURL?.isNotEmpty() == true) {
            // Create the URI from the media
            val media = File(imageURL)
            val uri = FileProvider.getUriForFile(
                requireContext(),
                context!!.applicationContext.packageName + ".fileprovider",
                media
            )
            // Add the URI to the Intent.
            share.putExtra(Intent.EXTRA_STREAM, uri)
        }
        // An empty title is always sent. content_url is added only when an attribution URL was
        // stored.
        share.putExtra(Intent.EXTRA_TITLE, "")
        if (instaFeedAttributionUri.isNotEmpty()) {
            share.putExtra("content_url", instaFeedAttributionUri)
        }
        share.setPackage(INSTA_PACKAGE_NAME)
        if (share.resolveActivity(requireContext().packageManager) != null) {
            startActivity(share)
        }
        clearAllDataAndCloseTheDialog()

    }

    /**
     * Builds Instagram's ADD_TO_STORY intent. The downloaded file becomes the background as
     * video/mp4 when igstory_button's tag is "video", otherwise as image/jpg. A saved sticker goes
     * in as interactive_asset_uri, and the stored colours and attribution are added as extras.
     */
    private fun shareViaInstagramStories(files: String?) {
        // Instantiate implicit intent with ADD_TO_STORY action,
        // sticker asset, and background colors
        val storiesIntent = Intent("com.instagram.share.ADD_TO_STORY")
        var stickerUri: Uri = Uri.parse("")

        if (files?.isNotEmpty() == true) {
            // Create the URI from the media
            val media = File(files)
            val uri = FileProvider.getUriForFile(
                requireContext(),
                context!!.applicationContext.packageName + ".fileprovider",
                media
            )
            // Add the URI to the Intent.
            storiesIntent.setDataAndType(
                uri,
                if (requireView().findViewById<AppCompatImageButton>(R.id.igstory_button).tag == "video") "video/mp4" else "image/jpg"
            )
        }
        // The sticker path comes from the earlier sticker download in the chain.
        if (instagramStickerFilePath.isNotEmpty()) {
            // Create the URI from the media
            val media = File(instagramStickerFilePath)
            val uri = FileProvider.getUriForFile(
                requireContext(),
                context!!.applicationContext.packageName + ".fileprovider",
                media
            )
            stickerUri = uri
            storiesIntent.putExtra("interactive_asset_uri", uri)
        }
        if (instaStoryAttributionUri.isNotEmpty()) {
            storiesIntent.putExtra("content_url", instaStoryAttributionUri)
        }

        storiesIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // Both indexes are read, so a non-null background list needs at least two entries.
        igStoryBackground?.apply {
            if (!this[0].isNullOrEmpty()) {
                storiesIntent.putExtra("top_background_color", this[0])
            }
            if (!this[1].isNullOrEmpty()) {
                storiesIntent.putExtra("bottom_background_color", this[1])
            }
        }

        // The read grant set by the flag covers the intent's data. The sticker is only an extra,
        // so read access to its URI is granted to Instagram explicitly.
        storiesIntent.setPackage(INSTA_PACKAGE_NAME)
        activity!!.grantUriPermission(
            INSTA_PACKAGE_NAME,
            stickerUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        // Instantiate activity and verify it will resolve implicit intent
        if (storiesIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(storiesIntent)
        }
        clearAllDataAndCloseTheDialog()
    }

    /**
     * Called by the presenter with the section data. The title, message and footnote are rendered
     * from HTML. Then each option reveals its button and label, and per-option values are stored
     * in view tags and fields for onClick and the share methods. WhatsApp, Snapchat and both
     * Instagram options are shown only when the app is installed.
     */
    override fun setShareOptions(shareOptions: ShareSectionData) {
        this.shareOptions = shareOptions
        requireView().findViewById<TextView>(R.id.share_txt).text =
            shareOptions.title?.let { toSpanned(it) }
        requireView().findViewById<TextView>(R.id.share_points_txt).text =
            shareOptions.message?.let { toSpanned(it) }
        requireView().findViewById<TextView>(R.id.shareFooter).text =
            shareOptions.footnote?.let { toSpanned(it) }

        shareOptions.options?.forEachIndexed { index, shareOption ->
            if (shareOption.type == ShareByEnum.whatsApp.methodName &&
                appInstalledOrNot(WHATSAPP_PACKAGE_NAME)
            ) {
                requireView().findViewById<AppCompatImageButton>(R.id.whatsapp_btn).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.whatsapp_txt).visibility = View.VISIBLE
            }

            if (shareOption.type == ShareByEnum.twitter.methodName) {
                requireView().findViewById<AppCompatImageButton>(R.id.twitter_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.twitter_txt).visibility = View.VISIBLE
            }

            if (shareOption.type == ShareByEnum.facebook.methodName
            ) {
                requireView().findViewById<AppCompatImageButton>(R.id.fb_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.fb_txt).visibility = View.VISIBLE
            }

            if (shareOption.type == ShareByEnum.directLink.methodName) {
                requireView().findViewById<AppCompatImageButton>(R.id.copy_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.copy_txt).visibility = View.VISIBLE
                // onClick copies this tag to the clipboard.
                requireView().findViewById<TextView>(R.id.copy_txt).tag = shareOption.data?.url
            }

            if (shareOption.type == ShareByEnum.snapchat.methodName && appInstalledOrNot(
                    SNAPCHAT_PACKAGE_NAME
                )
            ) {
                requireView().findViewById<AppCompatImageButton>(R.id.snapchat_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.snapchat_txt).visibility = View.VISIBLE
            }

            if (shareOption.type == ShareByEnum.instagramFeed.methodName && appInstalledOrNot(
                    INSTA_PACKAGE_NAME
                )
            ) {
                requireView().findViewById<AppCompatImageButton>(R.id.ig_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.ig_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.ig_txt).tag = index
                // shareViaInstagram builds its MIME type from this tag.
                requireView().findViewById<AppCompatImageButton>(R.id.ig_button).tag =
                    shareOption.data?.mediaType
                // attributionURL goes through toString() here, so a null value is stored as the
                // text "null".
                instaFeedAttributionUri = shareOption.data?.attributionURL.toString()
            }

            if (shareOption.type == ShareByEnum.instagramStory.methodName && appInstalledOrNot(
                    INSTA_PACKAGE_NAME
                )
            ) {
                requireView().findViewById<AppCompatImageButton>(R.id.igstory_button).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(R.id.igstory_txt).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.igstory_txt).tag = index
                // shareViaInstagramStories compares this tag with "video" to choose between mp4
                // and jpg.
                requireView().findViewById<AppCompatImageButton>(R.id.igstory_button).tag =
                    shareOption.data?.mediaType
                igStoryBackground = shareOption.data?.background
                instaStoryAttributionUri = shareOption.data?.attributionURL.toString()
            }

            if (shareOption.type == ShareByEnum.genericShare.methodName) {
                requireView().findViewById<AppCompatImageButton>(R.id.others_btn)
                    ?.apply btnOthers@{
                        this@btnOthers.visibility = View.VISIBLE
                    }

                requireView().findViewById<TextView>(R.id.others_txt)?.apply txtOthers@{
                    this@txtOthers.visibility = View.VISIBLE
                }

                // An empty string is stored when the option has no url, and the others button then
                // does nothing when tapped.
                requireView().findViewById<TextView>(R.id.others_txt)?.apply txtOthers@{
                    this@txtOthers.tag = shareOption.data?.url.orEmpty()
                }
            }
        }
    }

    /**
     * Downloads one URL on a background thread while the sheet shows download progress.
     * onPostExecute either starts the second download of a sticker-then-media pair or passes the
     * finished file to the share method for platformSelected. Each instance runs once, so every
     * download needs a new MyAsyncTask.
     */
    private class MyAsyncTask(context: ShareDialog) :
        AsyncTask<String, Void, String>() {
        private val activityReference: WeakReference<ShareDialog> = WeakReference(context)
        val dialog = activityReference.get()!!

        override fun onPreExecute() {
            super.onPreExecute()
            // Shows the Snapchat icon for Snapchat targets and the Instagram icon for the three
            // Instagram targets. Any other value leaves the icon unchanged.
            if (dialog.platformSelected == ShareByEnum.snapchat || dialog.platformSelected == ShareByEnum.snapchatSticker) {
                dialog.requireView()
                    .findViewById<AppCompatImageButton>(R.id.downloading_platform_icon)?.apply button@{
                        this@button.setImageResource(R.drawable.ic_snapchat_button)
                    }
            } else if (dialog.platformSelected == ShareByEnum.instagramStory || dialog.platformSelected == ShareByEnum.instagramFeed || dialog.platformSelected == ShareByEnum.instagramSticker) {
                dialog.requireView()
                    .findViewById<AppCompatImageButton>(R.id.downloading_platform_icon)?.apply button@{
                        this@button.setImageResource(R.drawable.ic_ig_button)
                    }
            }
            // Swaps the options for the download panel, using the same collapse followed by GONE
            // after 700 ms that showShareStatus uses.
            dialog.requireView().findViewById<ConstraintLayout>(R.id.download_container)
                ?.apply layout@{
                    this@layout.visibility = View.VISIBLE
                }
            dialog.requireView().findViewById<ConstraintLayout>(R.id.option_container)
                ?.apply layout@{
                    this@layout.visibility = View.INVISIBLE
                }
            ViewUtils().collapse(
                dialog.requireView().findViewById<ConstraintLayout>(R.id.option_container),
                700,
                0
            )
            // dialog.view? is used here because the sheet may already be gone when the delay ends.
            Handler().postDelayed({
                dialog.view?.findViewById<ConstraintLayout>(R.id.option_container)
                    ?.apply layout@{
                        this@layout.visibility = View.GONE
                    }
            }, 700)
        }

        /**
         * Streams params[0] into app storage in 1024-byte chunks. The file name depends on the
         * target: both sticker types write SampleAppSticker.png, image media writes SampleApp.png
         * and anything else writes SampleApp.mp4. On any exception the partial file is deleted and
         * the path is still returned, so onPostExecute sees a missing file and shows the download
         * error.
         */
        override fun doInBackground(vararg params: String): String {
            Log.w("Download Link", params[0])
            var input: InputStream? = null
            var output: OutputStream? = null
            var destinationDir = ""
            try {
                val url = URL(params[0])
                // This connection is used only to read contentLength. The bytes themselves are
                // read from a second stream opened by url.openStream().
                val connection = url.openConnection() as URLConnection
                connection.connect()
                // this will be useful so that you can show a typical 0-100% progress bar
                val fileLength = connection.contentLength

                // download the file
                input = BufferedInputStream(url.openStream(), 8192)
                destinationDir = dialog.getAppSpecificStorageDir().toString()
                destinationDir += when {
                    dialog.platformSelected == ShareByEnum.snapchatSticker
                            || dialog.platformSelected == ShareByEnum.instagramSticker -> "/SampleAppSticker.png"
                    dialog.platformSelectedShareOption?.data?.mediaType == ShareMediaTypeEnum.image.type -> "/SampleApp.png"
                    else -> "/SampleApp.mp4"
                }
                output = FileOutputStream(destinationDir)
                val data = ByteArray(1024)
                // Starts at 10 when a sticker has already been saved, so the second download of a
                // pair begins at 10%. For example, after 500,000 of 1,000,000 bytes the total is
                // 500,010 and the progress is 50%.
                var total: Long = if (dialog.instagramStickerFilePath.isEmpty() && dialog.snapChatStickerFilePath.isEmpty()) {
                    0
                }else {
                    10
                }
                var count: Int
                while (input.read(data).also { count = it } != -1) {
                    // A Snapchat sticker never adds to total, so its progress stays at 0.
                    if (dialog.platformSelected != ShareByEnum.snapchatSticker) {
                        total += count
                    }
                    // publishing the progress....
                    var progress = (total * 100 / fileLength)
                    // An Instagram sticker is scaled to 10%. For example, 5,000 of 5,000 bytes
                    // gives 5000*10/5000 = 10.
                    if (dialog.platformSelected == ShareByEnum.snapchatSticker || dialog.platformSelected == ShareByEnum.instagramSticker) {
                        progress = (total * 10 / fileLength)
                    }
                    Log.w("progress", progress.toString())

                    // Views may only be touched on the UI thread, so each chunk posts its
                    // percentage through the activity. It is skipped if the fragment has lost its
                    // activity.
                    dialog.activity?.runOnUiThread {
                        dialog.view?.findViewById<ProgressBar>(R.id.progressBarHorizontal)
                            ?.progress = progress.toInt()
                        dialog.view?.findViewById<TextView>(R.id.downloading_percetn)
                            ?.apply txtDownloadPercent@{
                                this@txtDownloadPercent.text = "${progress}%"
                            }
                    }

                    // writing data to file
                    output.write(data, 0, count)
                }
                output.flush()
                output.close()
                input.close()
            } catch (e: Exception) {
                e.printStackTrace()
                if (destinationDir.isNotEmpty()) File(destinationDir).delete()
            } finally {
                // These repeat the closes so the streams are also released when an exception
                // skipped them. runCatching swallows errors from closing twice.
                runCatching { output?.close() }
                runCatching { input?.close() }
            }
            return destinationDir
        }

        /**
         * Runs only while the fragment is still added. A saved sticker stores its path, switches
         * platformSelected back to the base platform and downloads mediaURL with a new task. A
         * saved main file goes to the matching share method. Any other value does nothing.
         */
        override fun onPostExecute(path: String) {
            if (dialog.isAdded) {
                if (File(path).exists()) {
                    when (dialog.platformSelected) {
                        ShareByEnum.snapchatSticker -> {
                            dialog.snapChatStickerFilePath = path
                            dialog.platformSelected = ShareByEnum.snapchat
                            MyAsyncTask(dialog).execute(dialog.platformSelectedShareOption?.data?.mediaURL)
                        }
                        ShareByEnum.instagramSticker -> {
                            dialog.instagramStickerFilePath = path
                            dialog.platformSelected = ShareByEnum.instagramStory
                            MyAsyncTask(dialog).execute(dialog.platformSelectedShareOption?.data?.mediaURL)

                        }
                        ShareByEnum.snapchat -> {
                            dialog.shareBySnapChat(path)
                        }
                        ShareByEnum.instagramFeed -> {
                            dialog.shareViaInstagram(path)
                        }
                        ShareByEnum.instagramStory -> {
                            dialog.shareViaInstagramStories(path)
                        }
                        else -> {}
                    }
                } else {
                    dialog.showShareStatus(dialog.getString(R.string.sharedrawer_error_download))
                }
            }
        }
    }

    /**
     * Builds a photo or video snap from the downloaded file according to the option's mediaType.
     * If that fails, it shows a toast and returns without closing the sheet. Otherwise it adds the
     * saved sticker (100 by 100 dp at 0.2/0.8) and the attribution URL, sends the snap, and closes
     * the sheet.
     */
    private fun shareBySnapChat(filePath: String) {
        val mediaFactory = SnapCreative.getMediaFactory(requireContext())
        val snapContent: SnapContent = try {
            if (platformSelectedShareOption?.data?.mediaType == ShareMediaTypeEnum.image.type) {
                SnapPhotoContent(mediaFactory.getSnapPhotoFromFile(File(filePath)))
            } else {
                SnapVideoContent(mediaFactory.getSnapVideoFromFile(File(filePath)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(requireActivity(), e.localizedMessage, Toast.LENGTH_LONG).show()
            return
        }

        if (snapChatStickerFilePath.isNotEmpty()) {
            val snapSticker = mediaFactory.getSnapStickerFromFile(File(snapChatStickerFilePath))
            snapSticker.apply {
                heightDp = 100f
                widthDp = 100f
                posX = 0.2f
                posY = 0.8f
            }
            snapContent.snapSticker = snapSticker
        }
        snapContent.attachmentUrl = platformSelectedShareOption?.data?.attributionURL
        SnapCreative.getApi(requireContext())
            .sendWithCompletionHandler(snapContent, object : SnapCreativeKitCompletionCallback {
                override fun onSendSuccess() {
                }

                // Success needs no UI change. A send failure shows the error status.
                override fun onSendFailed(error: SnapCreativeKitSendError) {
                    showShareStatus(getString(R.string.sharedrawer_error_download))
                }
            })
        clearAllDataAndCloseTheDialog()
    }

    /**
     * After 300 ms this clears the Snapchat sticker path, the selected platform and the selected
     * option, resets the progress bar and label to 0, and dismisses the sheet while allowing state
     * loss.
     */
    private fun clearAllDataAndCloseTheDialog() {
        handler.postDelayed({
            snapChatStickerFilePath = ""
            platformSelected = ShareByEnum.none
            platformSelectedShareOption = null
            requireView().findViewById<ProgressBar>(R.id.progressBarHorizontal)
                ?.progress = 0
            requireView().findViewById<TextView>(R.id.downloading_percetn)
                ?.apply txtDownloadPercent@{
                    this@txtDownloadPercent.text = "0%"
                }
            dismissAllowingStateLoss()
        }, 300)
    }

    /**
     * Shows a generic error toast and finishes the host activity unless it is a MyTabsActivity.
     */
    override fun apiError(message: String?) {
        Toast.makeText(activity, R.string.error_occurred, Toast.LENGTH_LONG).show()
        if (activity !is MyTabsActivity) {
            activity?.finish()
        }
    }

    /**
     * Callers pass appSection as source. itemTitle is read from the field.
     */
    private fun eventTracker(source: String, platform: String, itemId: String) {
        AnalyticsManager.getInstance().track(
            Event.EVENT_SHARE_SOCIAL_CLICKED,
            AnalyticsParamUtils.shareSocialParams(
                platform,
                itemId,
                source,
                itemTitle
            )
        )
    }

    // App-specific external directory where downloaded share media is stored.
    private fun getAppSpecificStorageDir(): File {
        // mkdirs() returns false when the folder already exists as well as when it cannot be
        // created, so this log line also appears on later calls. The File is returned either way.
        val file = File(requireContext().getExternalFilesDir(null), "SampleAppMedia")
        if (!file.mkdirs()) {
            Log.e(TAG, "Directory not created")
        }
        return file
    }

    /**
     * Keeps one callback, replacing any earlier one. onDismiss invokes it after posting the
     * playVideo result.
     */
    fun setUpListener(dismissCallback: () -> Unit) {
        this.dismissCallback = dismissCallback
    }
}
