/*
 * Shows creator rewards in a bottom-sheet dialog that fills the screen height. newInstance stores
 * two section strings as arguments, and onCreate reads them back. onViewCreated injects the
 * factory, then gets a view model scoped to the activity, binds it, and asks it to fetch content
 * for the navigation section. Each mainContent emission swaps a table fragment into the container.
 * showCreatorsInfoFragment stacks an info fragment built from helpContent on top of it.
 */
package com.ralnoza.mea.creator_rewards.fragments

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.creator_rewards.viewmodels.CreatorRewardsViewModel
import com.ralnoza.mea.databinding.FragmentCreatorRewardsBottomSheetBinding
import com.ralnoza.mea.di.view_models.ViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * newInstance writes these keys and onCreate reads them, so both must use the same strings or the
 * fields stay null.
 */
private const val ARG_APP_SECTION = "app_section"
private const val ARG_NAV_APP_SECTION = "app_nav_section"

class CreatorRewardsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Stays null when the fragment has no arguments, for example when it is built without
     * newInstance.
     */
    var appSection: String? = null
    var navAppSection: String? = null

    private lateinit var binding: FragmentCreatorRewardsBottomSheetBinding
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to requireActivity(), so other fragments in the same activity share this instance and
     * its LiveData.
     */
    lateinit var viewModel: CreatorRewardsViewModel

    companion object {
        @JvmStatic
        fun newInstance(appSection: String, navigationAppSection: String) =
            CreatorRewardsBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_APP_SECTION, appSection)
                    putString(ARG_NAV_APP_SECTION, navigationAppSection)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            appSection = it.getString(ARG_APP_SECTION)
            navAppSection = it.getString(ARG_NAV_APP_SECTION)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_creator_rewards_bottom_sheet, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as MyApplication).appComponent.inject(this)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CreatorRewardsViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // The observed value is ignored; showCreatorsTableFragment reads mainContent.value again
        // itself.
        viewModel.mainContent.observe(viewLifecycleOwner) {
            showCreatorsTableFragment()
        }

        // When navAppSection is null, nothing is fetched and only content already held by the
        // shared view model is shown.
        navAppSection?.let {
            viewModel.fetchCreatorRewards(it)
        }
    }

    private fun showCreatorsTableFragment() {
        val fragment = childFragmentManager.findFragmentByTag("CreatorRewardsTableFragment")
        // A visible table is left in place, so later mainContent values do not replace it or add
        // back-stack entries.
        if (fragment != null && fragment.isVisible) {
            // Fragment is already added and visible, no need to replace it
            return
        } else {
            val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
            // An enter animation of 0 means the new table appears at once; only the outgoing
            // fragment slides out to the right.
            transaction.setCustomAnimations(0, android.R.anim.slide_out_right)
            // When mainContent has no value, nothing is committed and the transaction is dropped.
            viewModel.mainContent.value?.let {
                transaction.replace(binding.container.id, CreatorRewardsTableFragment.newInstance(it), "CreatorRewardsTableFragment")
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    fun showCreatorsInfoFragment() {
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        viewModel.helpContent.value?.let {
            // Uses add rather than replace, so the table stays underneath; popping the back stack
            // removes only the info fragment.
            transaction.add(binding.container.id, CreatorRewardsInfoFragment.newInstance(it))
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            // Goes through the dialog window's attributes so the show and dismiss animation comes
            // from R.style.BottomSheetAnimation.
            val window = dialog!!.window
            val wlp = window?.attributes
            wlp?.windowAnimations = R.style.BottomSheetAnimation
        }
        (view!!.parent as View).setBackgroundColor(Color.TRANSPARENT) // Set the background to transparent

        // Set the dialog to dismiss with animation
        (requireDialog() as BottomSheetDialog).dismissWithAnimation = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Ensure full height
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // The !! throws if the Material bottom-sheet container id is not found in the dialog.
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Uses the full screen height, for example 2400 px, so even the collapsed sheet fills
            // the screen.
            behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
