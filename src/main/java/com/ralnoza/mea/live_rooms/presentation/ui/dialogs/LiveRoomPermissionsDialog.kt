/*
 * Shows a dialog in bottom-sheet style asking the user about permissions. Cancel dismisses it and
 * sends a fragment result under KEY_PERMISSION_CHOICE with EXTRA_CHOICE_CANCEL set to true.
 * Settings dismisses it and opens this app's system details page. To receive the cancel result, a
 * caller must register a result listener for that key on the same FragmentManager.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.DialogLiveRoomPermissionBinding

class LiveRoomPermissionsDialog : DialogFragment() {

    private lateinit var binding: DialogLiveRoomPermissionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the app's bottom-sheet theme in place of the default dialog look.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogLiveRoomPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lvPermissionCancelButton.setOnClickListener {
            dismiss()
            // The setFragmentResult extension delivers to the parent FragmentManager, where a
            // listener for KEY_PERMISSION_CHOICE receives this bundle.
            setFragmentResult(
                KEY_PERMISSION_CHOICE, bundleOf(EXTRA_CHOICE_CANCEL to true)
            )
        }

        // This path sends no fragment result, so a listener waiting on KEY_PERMISSION_CHOICE hears
        // nothing when Settings is chosen.
        binding.lvPermissionSettingsButton.setOnClickListener {
            dismiss()
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // A package URI holding this app's own package name makes the details-settings action
            // open this app's page.
            val uri: Uri = Uri.fromParts(
                "package", requireContext().packageName, null
            )
            intent.data = uri
            requireContext().startActivity(intent)
        }
    }

    companion object {
        const val TAG = "LiveRoomPermissionsDialog"

        @JvmStatic
        fun newInstance(): LiveRoomPermissionsDialog {
            return LiveRoomPermissionsDialog()
        }

        const val KEY_PERMISSION_CHOICE = "permission_choice"
        const val EXTRA_CHOICE_CANCEL = "choice_cancel"
    }
}
