/*
 * Shows the summary of one chosen report or block reason and sends it when the user taps submit.
 * newInstance packs the section, intent type, ids and chosen option into the arguments, and
 * onCreate unpacks them into fields. onActivityCreated then injects the factory, builds the view
 * model from those fields, binds the layout and wires the submit button. The view model's success
 * or error is passed to the parent as the "showResultView" fragment result with an isSuccess flag,
 * and the button is reset afterwards.
 */
package com.ralnoza.mea.user.reportblock.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import com.ralnoza.mea.MyApplication
import com.ralnoza.mea.R
import com.ralnoza.mea.data.datasource.remote.user.models.ReportBlockOptions
import com.ralnoza.mea.databinding.ReportBlockReasonSummaryFragmentBinding
import com.ralnoza.mea.enums.AppSectionEnum
import com.ralnoza.mea.user.reportblock.enums.ReportBlockUsersEnum
import com.ralnoza.mea.user.reportblock.viewmodels.ReportBlockReasonSummaryViewModel
import com.ralnoza.mea.utils.Status
import javax.inject.Inject

class ReportBlockReasonSummaryFragment : Fragment() {
    companion object {
        private const val APP_SECTION = "appSection"
        private const val INTENT_TYPE = "intentType"
        private const val SECTION_ID = "sectionId"
        private const val USER_ID = "user_id"
        private const val REPORT_OPTION_INFO = "option_info"

        /**
         * Build the fragment through this so the arguments that onCreate reads are present. The
         * option is stored whole as a parcelable, not just its id.
         */
        fun newInstance(
            appSectionEnum: AppSectionEnum,
            intentType: ReportBlockUsersEnum,
            sectionId: Int,
            userId: Int,
            optionId: ReportBlockOptions
        ): ReportBlockReasonSummaryFragment {
            val fragment = ReportBlockReasonSummaryFragment()
            val args = Bundle()
            args.putSerializable(APP_SECTION, appSectionEnum)
            args.putSerializable(INTENT_TYPE, intentType)
            args.putInt(SECTION_ID, sectionId)
            args.putInt(USER_ID, userId)
            args.putParcelable(REPORT_OPTION_INFO, optionId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var appSectionEnum: AppSectionEnum
    private lateinit var intentType: ReportBlockUsersEnum
    private var sectionId: Int = 0
    private var userId: Int = 0
    private var optionInfo: ReportBlockOptions? = null

    private lateinit var binding: ReportBlockReasonSummaryFragmentBinding
    private lateinit var viewModel: ReportBlockReasonSummaryViewModel

    @Inject
    lateinit var viewModelAssistedFactory: ReportBlockReasonSummaryViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // App section and intent type use a hard cast, so both must be present. The option uses a
        // safe cast and may end up null. If arguments are null, the lateinit fields stay unset and
        // the factory call below throws.
        arguments?.let {
            @Suppress("DEPRECATION")
            appSectionEnum = it.getSerializable(APP_SECTION) as AppSectionEnum

            @Suppress("DEPRECATION")
            intentType = it.getSerializable(INTENT_TYPE) as ReportBlockUsersEnum

            // getInt gives 0 when the key is absent.
            sectionId = it.getInt(SECTION_ID)

            userId = it.getInt(USER_ID)

            @Suppress("DEPRECATION")
            optionInfo = it.getParcelable(REPORT_OPTION_INFO) as? ReportBlockOptions
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReportBlockReasonSummaryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here, so viewModelAssistedFactory can't be used any earlier in the
        // lifecycle.
        val myApplication = activity?.application as MyApplication
        myApplication.appComponent.inject(this)

        // With no option passed, the view model gets id 0. For example, a null optionInfo sends 0.
        val factory = ReportBlockReasonSummaryViewModel.provideFactory(
            viewModelAssistedFactory, appSectionEnum, intentType, sectionId, userId,
            optionInfo?.id ?: 0
        )
        // The provider is scoped to this fragment, so an existing view model is reused and the
        // factory's values only apply the first time it is created.
        viewModel = ViewModelProvider(this, factory).get(
            ReportBlockReasonSummaryViewModel::class.java
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.executePendingBindings()

        // The foot note is hidden only for ReportUser. Every other intent type shows it.
        if (intentType == ReportBlockUsersEnum.ReportUser) {
            binding.footNote.visibility = View.GONE
        } else {
            binding.footNote.visibility = View.VISIBLE
        }

        // Without an option, the title and summary keep whatever the layout sets.
        if (optionInfo != null) {
            binding.title.text = optionInfo!!.title
            binding.summary.text = optionInfo!!.summary
        }
        // Disabling the button blocks repeat submits until a result comes back. Clearing its text
        // leaves only the loading indicator visible.
        binding.submitBtn.setOnClickListener {
            binding.submitBtn.isEnabled = false
            binding.submitBtn.text = ""
            binding.loading.visibility = View.VISIBLE
            viewModel.submitReport()
        }
        viewModel.apply {
            // Observing with viewLifecycleOwner stops the callbacks once the view is destroyed,
            // while the binding still points at it.
            showSuccess.observe(viewLifecycleOwner, {
                showResultView(Status.SUCCESS)
            })
            showError.observe(viewLifecycleOwner, {
                showResultView(Status.ERROR)
            })
        }
    }

    /**
     * A status other than SUCCESS or ERROR sends no result, but the button is still restored.
     */
    private fun showResultView(status: Status) {
        when (status) {
            Status.SUCCESS -> setFragmentResult("showResultView", bundleOf("isSuccess" to true))
            Status.ERROR -> setFragmentResult("showResultView", bundleOf("isSuccess" to false))
            else -> {
            }
        }
        binding.submitBtn.isEnabled = true
        binding.submitBtn.text = getString(R.string.submit)
        binding.loading.visibility = View.GONE
    }

    /**
     * From API 24 (N) the legacy-mode flag is passed. Older versions use the one-argument
     * overload.
     */
    private fun String.toSpanned(): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this)
        }
    }
}
