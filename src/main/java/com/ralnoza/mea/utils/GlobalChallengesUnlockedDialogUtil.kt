/*
 * A full-width, frameless dialog fragment shows a challenges notice whose text and icon come from
 * a JSON string in its arguments. newInstance stores the string, and onCreateView reads it back,
 * fills the views and wires the clicks. The challenges button saves preference flags, pushes false
 * to two badge listeners, dismisses and adds ChallengesFragment. Every dismissal then pushes true
 * to the points refresh listener.
 */
package com.ralnoza.mea.utils

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.ralnoza.mea.R
import com.ralnoza.mea.challenges.challenges_list.ChallengesFragment
import com.ralnoza.mea.my_Tabs.MyTabsActivity
import com.ralnoza.mea.settings.profile.ProfileFragment
import com.ralnoza.mea.widget.GlideApp
import com.google.android.material.button.MaterialButton
import org.json.JSONObject

class GlobalChallengesUnlockedDialogUtil : DialogFragment() {

    companion object {
        const val TAG = "GlobalChallengesUnlockedDialogUtil"
        const val PAYLOAD = "payload"
    }

    /**
     * Filled from the arguments in onCreateView. When no payload was given it stays null, and the
     * text and icon are left as the layout defines them.
     */
    private var payload: String? = null

    /**
     * Builds a fresh instance and puts the payload in its arguments bundle, so the value is kept
     * if the fragment is recreated.
     */
    fun newInstance(payload: String): GlobalChallengesUnlockedDialogUtil {
        val frag = GlobalChallengesUnlockedDialogUtil()
        val args = Bundle()
        args.putString(PAYLOAD, payload)
        frag.arguments = args
        return frag
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart. Its width fills the parent, and its height follows
        // the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before super.onCreate, because the dialog is built with it
        // afterwards.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View? =
            inflater.inflate(R.layout.notification_challenges_unlocked_dialog, container)
        arguments?.let {
            payload = it.getString(PAYLOAD)
        }

        val closeButton: ImageView? =
            view?.findViewById(R.id.close_button)
        val title: TextView? =
            view?.findViewById(R.id.title)
        val description: TextView? =
            view?.findViewById(R.id.description)
        val challengeDescription: TextView? =
            view?.findViewById(R.id.challengeDescription)
        val footer: TextView? =
            view?.findViewById(R.id.footer)
        val popupIcon: ImageView? =
            view?.findViewById(R.id.popupIcon)
        val challengesButton: MaterialButton? =
            view?.findViewById(R.id.challengesButton)
        val dontShowPopupCheckBox: CheckBox? =
            view?.findViewById(R.id.dontShowPopupCheckBox)
        val dialogContainer: ConstraintLayout? =
            view?.findViewById(R.id.dialogContainer)

        // A tap anywhere on the container closes the dialog.
        dialogContainer?.setOnClickListener {
            dismiss()
        }

        // The preference stores the opposite of the box: a checked box means notifications are
        // off.
        dontShowPopupCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean("challengesNotificationsEnabled", !isChecked).apply()
        }

        challengesButton?.setOnClickListener {
            // The box state is written again here, so the flag is set from it even if the box was
            // never toggled and the listener never fired.
            if (dontShowPopupCheckBox != null) {
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                    .putBoolean("challengesNotificationsEnabled", !dontShowPopupCheckBox.isChecked).apply()
            }
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean("profileBadgeVisibility", false)
                .apply()

            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putBoolean("tabBadgeVisibility", false)
                .apply()
            // Pushes false so listening screens hide their badges at once, matching the two flags
            // just saved.
            ProfileFragment.badgeVisibilityListener.onNext(false)
            MyTabsActivity.tabBadgeVisibilityListener.onNext(false)
            // This dismissal also runs onDismiss, so the points refresh fires on this path too.
            dismiss()
            ActivityUtils.addAnotherFragmentWithBackStack(
                requireFragmentManager(),
                ChallengesFragment.newInstance(),
                R.id.content
            )
        }

        if (payload != null) {
            // getString throws JSONException when a key is missing, so all five keys must be
            // present in the payload.
            val notificationData = JSONObject(payload!!)
            title?.text = notificationData.getString("title")
            description?.text = notificationData.getString("description")
            challengeDescription?.text = notificationData.getString("challengeDescription")
            footer?.text = notificationData.getString("footer")
            popupIcon?.let {
                GlideApp.with(requireContext()).load(
                    notificationData.getString("imageURL") ?: ""
                )
                    .into(it)
            }
        }

        closeButton?.setOnClickListener {
            dialog?.dismiss()
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, whichever control closed the dialog.
        ProfileFragment.userPointsRefreshListener.onNext(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the window background transparent, so only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
