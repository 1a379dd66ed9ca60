/*
 * Shows the result of a report request as either a success screen or a failure screen, based on a
 * boolean that newInstance stores in the arguments and onCreate reads back. onCreateView inflates
 * the binding and then fills in the icon, texts and ripple colour for that outcome. The screen
 * talks to its parent only through fragment results. Each time it resumes it asks for the header
 * to be hidden. Its OK button either restores the header and pops back, or asks for the view to be
 * dismissed.
 */
package com.ralnoza.mea.user.reportblock.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.ralnoza.mea.R
import com.ralnoza.mea.databinding.FragmentSuccessFailResultBinding

/**
 * Screen that handles showing a success / fail screen of a reportBlock API call
 */
class SuccessFailResultFragment : Fragment() {

    private lateinit var binding: FragmentSuccessFailResultBinding

    /**
     * Starts as false, so a fragment created without arguments shows the failure screen.
     */
    private var isSuccess : Boolean = false

    companion object {
        private const val PARAM_IS_SUCCESSFUL = "is_successful"

        @JvmStatic
        fun newInstance(isSuccess: Boolean): SuccessFailResultFragment {
            return SuccessFailResultFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(PARAM_IS_SUCCESSFUL, isSuccess)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getBoolean returns false when the key is absent.
            isSuccess = it.getBoolean(PARAM_IS_SUCCESSFUL)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        binding = FragmentSuccessFailResultBinding.inflate(inflater, container, false)

        // Must run after binding is assigned, because setUpView reads the binding's views.
        setUpView()
        return binding.root
    }

    /**
     * showing a successFail screen based on isSuccess flag
     */
    private fun setUpView() {
        if (isSuccess) {
            binding.resultImageView.setImageResource(R.drawable.ic_check_icon)
            binding.resultText.setText(getString(R.string.reportuser_success_title))
            binding.resultDescription.setText(getString(R.string.reportuser_success_description))
            binding.rippleImageContainer.startRippleAnimation(ContextCompat.getColor(requireContext(), R.color.green))
        } else {
            binding.resultImageView.setImageResource(R.drawable.ic_error_icon)
            binding.resultText.setText(getString(R.string.reportuser_failure_title))
            binding.resultDescription.setText(getString(R.string.reportuser_failure_description))
            binding.resultDescription.setText(getString(R.string.reportuser_failure_description))
            binding.rippleImageContainer.startRippleAnimation(ContextCompat.getColor(requireContext(), R.color.neon_red))
        }

        binding.okBtn.setOnClickListener {
            // On failure, the user goes back to the previous screen in the parent's child stack,
            // and the header hidden in onResume is turned back on. On success, only a
            // "dismissView" result is sent and nothing is popped here.
            if (!isSuccess) {
                setFragmentResult(
                    "showHeaderView",
                    bundleOf("showHeader" to true)
                )
                // requireParentFragment throws if this fragment is not nested inside another
                // fragment.
                requireParentFragment().childFragmentManager.popBackStackImmediate()
            }else {
                setFragmentResult("dismissView", bundleOf())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header stays hidden while this screen is visible.
        setFragmentResult(
            "showHeaderView",
            bundleOf("showHeader" to false)
        )
    }

}
