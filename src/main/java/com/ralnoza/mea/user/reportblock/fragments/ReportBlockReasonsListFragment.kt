/*
 * Shows the report or block reasons for one user and returns the chosen reason to the host as a
 * fragment result. newInstance packs the arguments and onCreate unpacks them. onCreateView builds
 * the header, an empty list and a running shimmer. onActivityCreated then injects dependencies,
 * creates the view model and starts the fetch. When the options arrive the shimmer gives way to
 * the list; tapping an option stores it and enables continue, which posts it under
 * "showReasonSummary".
 */
package com.ralnoza.mea.user.reportblock.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.data.datasource.remote.user.models.SearchUser
import com.ralnoza.mea.databinding.ReportBlockReasonsListFragmentBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.adapters.ReportBlockReasonsAdapter
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonsListViewModel
import com.ralnoza.mea.widget.GlideApp
import javax.inject.Inject

class ReportBlockReasonsListFragment : Fragment() {
    private lateinit var binding: ReportBlockReasonsListFragmentBinding
    /**
     * Stays null until the adapter reports a selection, and continue posts nothing while it is
     * null.
     */
    private var optionsInfo: ReportBlockOptions? = null
    private lateinit var appSectionEnum: AppSectionEnum
    private lateinit var intentType: ReportBlockUsersEnum
    private var sectionId: Int = 0
    private var userInfo: SearchUser? = null

    //View Model Init
    @Inject
    lateinit var viewModelAssistedFactory: ReportBlockReasonsListViewModel.Factory
    private lateinit var viewModel: ReportBlockReasonsListViewModel

    companion object {
        private const val APP_SECTION = "appSection"
        private const val INTENT_TYPE = "intentType"
        private const val SECTION_ID = "sectionId"
        private const val USER_INFO = "user_info"

        /**
         * The bundle keys here must match those read in onCreate. A null info leaves the header
         * image and name as the layout has them.
         */
        fun newInstance(
            appSectionEnum: AppSectionEnum,
            intentType: ReportBlockUsersEnum,
            sectionId: Int,
            info: SearchUser?
        ): ReportBlockReasonsListFragment {
            val fragment = ReportBlockReasonsListFragment()
            val args: Bundle = Bundle()
            args.putSerializable(APP_SECTION, appSectionEnum)
            args.putSerializable(INTENT_TYPE, intentType)
            args.putInt(SECTION_ID, sectionId)
            args.putParcelable(USER_INFO, info)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, because the lateinit fields read in setUpView and
        // onActivityCreated are only set here.
        arguments?.let {
            appSectionEnum = it.getSerializable(APP_SECTION) as AppSectionEnum
            intentType = it.getSerializable(INTENT_TYPE) as ReportBlockUsersEnum
            sectionId = it.getInt(SECTION_ID)
            // as? yields null instead of throwing when the stored parcelable is not a SearchUser.
            userInfo = it.getParcelable<Parcelable>(USER_INFO) as? SearchUser
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportBlockReasonsListFragmentBinding.inflate(inflater, container, false)
        setUpView()
        return binding.root
    }

    private fun setUpView() {
        when (intentType) {
            ReportBlockUsersEnum.ReportUser -> {
                binding.reasonText.text = getString(R.string.reportuser_searchuser_report_title)
            }

            ReportBlockUsersEnum.BlockUser -> {
                binding.reasonText.text = getString(R.string.reportuser_searchuser_block_title)
            }
        }

        userInfo?.let {
            GlideApp
                .with(requireContext())
                .load(it.imageURL)
                .into(binding.userImg)
            binding.userName.text = it.name
        }

        binding.shimmerLoading.startShimmer()
        // The adapter starts empty and showReportBlockOptions fills it later. The adapter reports
        // taps through onOptionsSelected.
        binding.optionsList.adapter = ReportBlockReasonsAdapter(
            requireContext(),
            mutableListOf(),
            this::onOptionsSelected
        )

        binding.continueBtn.setOnClickListener {
            optionsInfo?.let { optInfo ->
                setFragmentResult("showReasonSummary", bundleOf("optionInfo" to optInfo))
            }

        }
    }

    /**
     * A null selection is ignored, so an earlier choice and the enabled button stay as they were.
     */
    private fun onOptionsSelected(optionsInfo: ReportBlockOptions?) {
        optionsInfo?.let {
            this.optionsInfo = it

            //Enable continue button
            binding.continueBtn.isEnabled = true
            binding.continueBtn.alpha = 1f
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //DI
        (activity?.application as MyApplication).appComponent.inject(this)
        // The factory hands section, intent type and sectionId to the view model. Because the
        // provider is scoped to this fragment, the same view model is returned on later calls for
        // it.
        viewModel = ViewModelProvider(
            this,
            ReportBlockReasonsListViewModel.provideFactory(
                viewModelAssistedFactory,
                appSectionEnum,
                intentType,
                sectionId
            )
        ).get(ReportBlockReasonsListViewModel::class.java)
        // The binding is created in onCreateView, which runs before this, so it can be wired to
        // the view model here.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        //=============
        //Fetch all Report Block Options
        //=============
        viewModel.fetchReportBlockOptions()
        // Observed with viewLifecycleOwner so updates stop once the view is destroyed. Each
        // emission replaces the list shown in the adapter.
        viewModel.optionsInfo.observe(viewLifecycleOwner, Observer { showReportBlockOptions(it) })
    }

    private fun showReportBlockOptions(optionsInfo: List<ReportBlockOptions>) {
        // Runs on every emission, so the shimmer is stopped and the list revealed each time new
        // options arrive.
        binding.shimmerLoading.stopShimmer()
        setVisibility()

        //==============
        //Load options to List
        //==============
        (binding.optionsList.adapter as? ReportBlockReasonsAdapter)?.updateInfo(optionsInfo)
    }

    override fun onResume() {
        super.onResume()
        // Each time the fragment resumes, it asks the host to show its back button.
        setFragmentResult("backButtonVisibility", bundleOf("isVisible" to true))
    }

    private fun setVisibility() {
        //==============
        //Show list and hide shimmer
        //==============
        binding.shimmerLoading.animate()
            .alpha(0f)
            .setDuration(300)
        // The shimmer leaves the layout right away, while the list is made visible and animated to
        // full opacity over 300 ms.
        binding.shimmerLoading.visibility = View.GONE

        binding.optionsList.visibility = View.VISIBLE
        binding.optionsList.animate()
            .alpha(1f)
            .setDuration(300)
    }
}
