/*
 * Bottom sheet with host actions for one co-host, whose LiveRoomUserProfile comes in through the
 * fragment arguments. The remove and ban rows each open a BanUserBottomSheet as a child sheet. The
 * remove-co-host row closes the sheet and posts the profile as a fragment result under
 * KEY_REMOVE_CO_HOST. onActivityCreated then styles the dialog's animation and background.
 */
package com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.BottomSheetCohostControlsBinding
import com.ralnoza.mea.live_rooms.data.models.LiveRoomUserProfile
import com.ralnoza.mea.live_rooms.presentation.ui.bottom_sheets.banuser.BanUserBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CoHostControlsBottomSheet : BottomSheetDialogFragment() {

    companion object {

        private const val ARG_USER_PROFILE = "user_profile"
        /**
         * Result key a listener registers for to receive the co-host removal.
         */
        const val KEY_REMOVE_CO_HOST = "key_co_host_removed"
        /**
         * Bundle key under which the removed co-host's profile travels in that result.
         */
        const val KEY_USER_PROFILE = "key_user_profile"
        /**
         * The profile travels in arguments, so it is restored when the system recreates the
         * fragment.
         */
        fun newInstance(
            userProfile: LiveRoomUserProfile
        ) = CoHostControlsBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_USER_PROFILE, userProfile)
            }
        }
    }

    private lateinit var binding: BottomSheetCohostControlsBinding
    private var liveRoomUserProfile: LiveRoomUserProfile? = null
    /**
     * Stays empty when no profile argument is present, so the name label shows nothing.
     */
    private var name: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read in onCreate, before onViewCreated copies name into the label.
        arguments?.let { args ->
            liveRoomUserProfile =
                args.getParcelable(ARG_USER_PROFILE)
            liveRoomUserProfile?.let {
                name = it.name
                println("uid : "+it.id)
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity?.application as MyApplication)
            .appComponent
            .inject(this)

        binding = BottomSheetCohostControlsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cohostName.text = name
        binding.removeContainer.setOnClickListener {
            // Both rows open the same child sheet on childFragmentManager: false here, true for
            // the ban row.
            val bottomSheet = BanUserBottomSheet.newInstance(false)
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }

        binding.banContainer.setOnClickListener {
            val bottomSheet = BanUserBottomSheet.newInstance(true)
            bottomSheet.show(childFragmentManager, bottomSheet.tag)
        }

        binding.removeCohostContainer.setOnClickListener {
            // The sheet is dismissed before the result is set; the result bundle carries the
            // profile, which can be null if no argument was given.
            dismiss()
            setFragmentResult(CoHostControlsBottomSheet.KEY_REMOVE_CO_HOST, bundleOf(CoHostControlsBottomSheet.KEY_USER_PROFILE to liveRoomUserProfile))
        }
    }

    @Suppress("deprecation")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Sets the enter and exit animation, clears the container's background colour and makes
        // dismiss play the slide animation.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomSheetAnimation
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(true)
    }
}
