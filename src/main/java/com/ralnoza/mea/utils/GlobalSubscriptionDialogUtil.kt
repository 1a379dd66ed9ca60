/*
 * Shows an alert dialog with a title and description taken from a JSON payload. Its button opens
 * the store's subscription page, narrowed to one subscription when an id is given.
 */
package com.ralnoza.mea.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.ralnoza.mea.R
import org.json.JSONObject

object GlobalSubscriptionDialogUtil {

    const val PLAY_STORE_SUBSCRIPTION_URL =
        "https://play.google.com/store/account/subscriptions"

    fun showPlayStoreSubscriptionAlert(
        context: Activity,
        subscriptionId: String?,
        payload: String
    ) {
        val dialogBuilder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogView: View? = inflater.inflate(R.layout.play_store_subscription_dialog, null)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        val btn: Button? = dialogView?.findViewById(R.id.btn)
        val closeButton: ImageView? = dialogView?.findViewById(R.id.close_button)
        val title: TextView? = dialogView?.findViewById(R.id.title)
        val description: TextView? = dialogView?.findViewById(R.id.description)

        // Parsing happens before show, so a malformed payload or a missing title or description
        // key throws and no dialog appears.
        val notificationData = JSONObject(payload)
        title?.text = notificationData.getString("title")
        description?.text = notificationData.getString("description")

        btn?.setOnClickListener {
            var intent = Intent(Intent.ACTION_VIEW)
            // A null or empty id falls back to the general page. Otherwise sku and package are
            // appended as query parameters; for example, id abc gives
            // ?sku=abc&package=com.ralnoza.mea.
            if (subscriptionId.isNullOrEmpty()) {
                intent.data = Uri.parse(PLAY_STORE_SUBSCRIPTION_URL)
            } else {
                intent.data =
                    Uri.parse("$PLAY_STORE_SUBSCRIPTION_URL?sku=$subscriptionId&package=com.ralnoza.mea")
            }
            context.startActivity(intent)
            dialog.dismiss()
        }
        closeButton?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // Clears the default window background, so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
