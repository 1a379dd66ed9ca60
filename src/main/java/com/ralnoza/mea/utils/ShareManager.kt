/*
 * Shares an item's link to Twitter, Facebook or WhatsApp, copies it to the clipboard, or opens a
 * generic chooser. Twitter sharing first checks for the exact Twitter package. It then downloads
 * the thumbnail into a file on external storage and offers text plus image to every activity whose
 * name contains "twitter". The WhatsApp and clipboard paths take a fragment: WhatsApp is launched
 * for a result on that fragment, and the clipboard path then asks the two known host fragment
 * types to show their thank-you dialog. Most failures are caught, printed and reported to
 * Crashlytics rather than thrown.
 */
package com.ralnoza.mea.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.widget.Toast

import com.ralnoza.mea.R
import com.ralnoza.mea.happening_details_v2.main_fragment.HappeningDetailsV2MainFragment
import com.ralnoza.mea.player.PlayerFragment
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection

object ShareManager {

    /**
     * Identifiers for the four share channels, one for each public share method below.
     */
    const val TWITTER = "twitter"
    const val FACEBOOK = "facebook"
    const val WHATSAPP = "whatsApp"
    const val OTHER_SHARING = "otherSharingMethods"

    /**
     * Returns a text/plain SEND intent pinned to the first resolved activity whose package or
     * class name equals the Twitter package (compared in lower case). Returns null when no
     * activity matches or when nothing handles text/plain.
     */
    private fun getShareIntent(activity: Activity, text: String): Intent? {
        var done = false
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val resInfos = activity.packageManager.queryIntentActivities(shareIntent, 0)
        if (resInfos.isNotEmpty()) {
            for (info in resInfos) {
                if (info.activityInfo.packageName.lowercase() == "com.twitter.android"
                    || info.activityInfo.name.lowercase() == "com.twitter.android"
                ) {
                    done = true
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Join me to watch in 360º Live.")
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                    shareIntent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "YOUR_FACEBOOK_APP_ID")
                    shareIntent.putExtra("com.facebook.platform.extra.TWITTER_ACCESS_TOKEN", "YOUR_TWITTER_ACCESS_TOKEN")
                    // setPackage limits the intent to the matched app, so it resolves only within
                    // that package.
                    shareIntent.setPackage(info.activityInfo.packageName)
                    break
                }
            }
            if (done) {
                return shareIntent
            }
        }

        return null
    }


    /**
     * Goes ahead only when getShareIntent finds the exact Twitter package; otherwise a long toast
     * says the app is missing. The returned intent serves only as that check, and the actual share
     * goes through shareFinalTwitter.
     */
    fun shareViaTwitter(activity: Activity, id: String, title: String, thumb: String, shortUrl: String) {
          if (getShareIntent(activity, shortUrl) != null) {

              // Declared nullable outside the first try so that the second block can tell how far
              // the download and file setup got before any exception.
              var b: Bitmap? = null
              var file: File? = null
              var outputStream: OutputStream? = null
              // The image file is only prepared when the thumbnail download succeeded
              try {
                  val url = URL(thumb)
                  // Wraps the connection for Firebase Performance network monitoring; reading
                  // inputStream blocks on the network, so callers must run this off the main
                  // thread, where Android rejects network I/O.
                  val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                  val input = connection.inputStream
                  // decodeStream returns null for data it cannot decode; b then stays null,
                  // compress is skipped, and an empty file is shared.
                  b = BitmapFactory.decodeStream(input)

                  val externalStorage = Environment.getExternalStorageDirectory().toString()
                  // A fixed folder under the external storage root; an existing entry with that
                  // name is deleted first and the folder is then created again.
                  val folder = File(externalStorage + File.separator + "folder_name" + File.separator)
                  if (folder.exists()) {
                      folder.delete()
                  }
                  folder.mkdir()
                  // The file name is the same on every call, so each share overwrites the previous
                  // image.
                  file = File(folder, "myPicName.jpg")
                  Uri.fromFile(file)
                  outputStream = FileOutputStream(file)
              } catch (e: Exception) {
                  e.printStackTrace()
                  FirebaseCrashlytics.getInstance().recordException(e)
              }

              // The second stage writes the bitmap and shares it; it runs even when the first
              // stage stopped part-way, guarded by the null checks.
              try {
                  if (outputStream != null) {
                      // Quality 100 is passed, but PNG is lossless and ignores the quality
                      // setting.
                      b?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                      outputStream.flush()
                      outputStream.close()
                  }
                  // file is assigned before the stream opens, so a failure while opening the
                  // stream still reaches shareFinalTwitter with that path.
                  if (file != null) {
                      // With title "Finals" and shortUrl "u1", the message is the fixed invitation
                      // line, then "Finals", then "u1", each on its own line.
                      shareFinalTwitter(activity, file.toString(), "Join me to watch in 360º Live\n$title\n$shortUrl")
                  }
              } catch (e: Exception) {
                  e.printStackTrace()
                  FirebaseCrashlytics.getInstance().recordException(e)
              }

            } else {
                Toast.makeText(activity, "Twitter app not found.", Toast.LENGTH_LONG).show()
            }

    }

    /**
     * Builds one image/jpeg SEND intent for each resolved activity whose package or class name
     * contains "twitter", a looser match than getShareIntent's exact one. Each intent carries the
     * message and the file URI. The first becomes the chooser's target and the rest are added as
     * EXTRA_INITIAL_INTENTS, so every match appears as a choice.
     */
    private fun shareFinalTwitter(activity: Activity, imagePath: String, message: String) {
        try {
            val pkgAppsList = ArrayList<Intent>()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            val resInfos = activity.packageManager.queryIntentActivities(shareIntent, 0)
            if (!resInfos.isEmpty()) {
                for (info in resInfos) {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/jpeg"
                    if (info.activityInfo.packageName.lowercase().contains("twitter")
                        || info.activityInfo.name.lowercase().contains("twitter")
                    ) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Photo")
                        intent.putExtra(Intent.EXTRA_TEXT, message)
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(imagePath)))
                        intent.setPackage(info.activityInfo.packageName)
                        pkgAppsList.add(intent)
                    }
                }
                // Brings up a popup menu asking to choose between the apps.
                val openInChooser = Intent.createChooser(pkgAppsList.removeAt(0), "Select app to share")
                val extraIntents = pkgAppsList.toTypedArray()
                openInChooser!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
                activity.startActivity(openInChooser)
            }
        } catch (e: Exception) {
            // Any failure here, including one from startActivity, is printed and reported to
            // Crashlytics instead of reaching the caller.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /**
     * Shows the Facebook SDK share dialog for url, hosted by the given fragment, and returns that
     * same dialog to the caller. Uri.parse does no validation, so any string reaches the dialog as
     * the content URL.
     */
    fun shareViaFacebook(source: String, fragment: androidx.fragment.app.Fragment, url: String, item_id: String, buttonLocation: String?): ShareDialog{
        val shareDialog = ShareDialog(fragment)
        /**
         * Create share dialog link content
         * & Show dialog to share
         */
        val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build()
        shareDialog.show(linkContent)

        return  shareDialog
    }

    /**
     * The fragment must be attached, because activity!! throws NullPointerException otherwise. The
     * WhatsApp package is checked first so that a missing app gets a toast instead of a launch
     * attempt.
     */
    fun shareViaWhatsApp(source: String, fragment: androidx.fragment.app.Fragment, shortUrl: String, item_id: String, buttonLocation: String?) {
        val isWhatsAppInstalled = appInstalledOrNot(fragment.activity!!)
        if (isWhatsAppInstalled) {
            shareOnWhatsApp(fragment, shortUrl)
        } else {
            Toast.makeText(fragment.activity!!, "Whats app not found.", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Launches the WhatsApp text share for a result using HappeningDetailsV2MainFragment's request
     * code, so the outcome comes back to the passed fragment's onActivityResult under that code
     * whatever the fragment's type. If no activity accepts the intent, ActivityNotFoundException
     * produces a short toast.
     */
    private fun shareOnWhatsApp(fragment: androidx.fragment.app.Fragment, shareText: String) {
        try {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
            sendIntent.type = "text/plain"
            sendIntent.setPackage("com.whatsapp")
            fragment.startActivityForResult(sendIntent, HappeningDetailsV2MainFragment.shareRequestCode)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(fragment.activity, "App not found", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies shortUrl to the clipboard under the label "url" and confirms with a toast. It then
     * shows the thank-you dialog only when the fragment is one of the two known types; any other
     * fragment gets just the toast. The fragment must be attached.
     */
    fun shareViaOtherMethods(source: String, fragment: androidx.fragment.app.Fragment, shortUrl: String, item_id: String, buttonLocation: String?) {
        val activity = fragment.activity!!
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText("url", shortUrl)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(fragment.activity, fragment.activity!!.getString(R.string.common_copied), Toast.LENGTH_SHORT).show()

        if (fragment is HappeningDetailsV2MainFragment) {
            fragment.showThankYouForSharingDialog()
        } else if (fragment is PlayerFragment) {
            fragment.showThankYouForSharingDialog()
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the WhatsApp package is not found, which
     * maps to false. GET_ACTIVITIES only widens the returned info, which is discarded here.
     */
    private fun appInstalledOrNot(activity: Activity): Boolean {
        val pm: PackageManager = activity.packageManager
        return try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        }

    }


    //opening share intent
    fun openShareIntent(activity: Activity, shareText: String) {
        // No package is set, unlike the Twitter and WhatsApp paths, so the chooser lists every app
        // that accepts text/plain.
        val sharingIntent = Intent()
        sharingIntent.action = Intent.ACTION_SEND
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        // Show app choices
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.txt_share_to)))
    }
}
